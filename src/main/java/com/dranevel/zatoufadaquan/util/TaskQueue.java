package com.dranevel.zatoufadaquan.util;

import java.util.ArrayList;

public class TaskQueue implements Runnable
{
	private String TAG = "TaskQueue";

	private static TaskQueue taskqueue = null;

	private ArrayList<Itask> _queue = new ArrayList<Itask>();
	private Thread thread = null;

	public static TaskQueue getTaskQueue()
	{
		if (taskqueue == null)
			taskqueue = new TaskQueue();

		return taskqueue;
	}

	public void start()
	{
		thread = new Thread(this);
		thread.start();
	}

	public void stop()
	{
		thread = null;
	}

	public void add(Itask task)
	{
		_queue.add(task);
	}

	public void clear()
	{
		_queue.clear();
	}

	public interface Itask
	{
		public void invoke();
	}

	@Override
	public void run()
	{
		Thread current = Thread.currentThread();
		while (thread == current)
		{
			while (!_queue.isEmpty())
			{
				Itask task = _queue.get(0);
				try
				{
					task.invoke();
				}
				catch (Throwable e)
				{
				}
				_queue.remove(task);
			}
		}
	}
}
