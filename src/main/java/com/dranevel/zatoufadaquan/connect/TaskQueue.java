package com.dranevel.zatoufadaquan.connect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//用来存放异步请求（上传，连续刷新）接口的队列
public class TaskQueue implements Runnable
{
	private static TaskQueue taskqueue=null;
	public interface Itask {
		public abstract void invoke();
	}

	// Shared between the callers' threads and the queue thread, so every access is synchronized.
	private List<Itask> _queue = null;
	private volatile Thread thread = null;

	private String TAG = "TaskQueue";

	/**
	 * Creates one shared instance on the first call and returns it afterwards. The public
	 * constructor still allows separate queues.
	 */
	public static TaskQueue getTaskQueue(){
		if (taskqueue == null ){
			taskqueue = new TaskQueue();
		}
		return taskqueue;
	}

	public TaskQueue() {
		_queue = Collections.synchronizedList(new ArrayList<Itask>());
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void stop() {
		thread = null;
	}

	public void add(Itask task) {
		_queue.add(task);
	}

	public void clear() {
		_queue.clear();
	}

	@Override
	public void run() {
		Thread current = Thread.currentThread();
		// Stops once stop() clears thread or start() replaces it. The check only runs after the
		// queue drains.
		while (thread == current) {
			while (!_queue.isEmpty()) {
				Itask task = null;
				// A throwing task is printed and still removed, so one failure never blocks the
				// tasks behind it; get(0) sits in the try because clear() may empty the queue first.
				try {
					task = _queue.get(0);
					task.invoke();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				_queue.remove(task);
			}
		}
	}
}
