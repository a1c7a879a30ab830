/*
 * Runs queued Itask callbacks one at a time, oldest first, on a single background thread. start()
 * must be called before anything runs. stop() clears the thread field, and the run loop checks
 * that field to exit.
 */
package com.dranevel.zatoufadaquan.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskQueue implements Runnable
{
	private String TAG = "TaskQueue";

	private static TaskQueue taskqueue = null;

	private List<Itask> _queue = Collections.synchronizedList(new ArrayList<Itask>());
	private volatile Thread thread = null;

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
				Itask task = null;
				try
				{
					// The task stays at the head while it runs and is removed only afterwards. A
					// thrown error is printed and the task is still removed, so one failure does
					// not stop the queue.
					task = _queue.get(0);
					task.invoke();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				_queue.remove(task);
			}
		}
	}
}
