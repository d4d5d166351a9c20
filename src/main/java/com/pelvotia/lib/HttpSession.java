package com.pelvotia.lib;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Single worker thread that runs queued tasks one at a time, in order. m_lock guards the queue,
 * the id map and the counter, and the worker waits on it for the next task.
 */
public class HttpSession extends Thread {
	private Object m_lock = null;
	private static HttpSession s_instance = null;
	/**请求队列*/
	protected Queue<HttpTask> m_taskQueue;
	/**任务列表*/
	protected SparseArray<HttpTask> m_mapTask;
	/**下一个分配的任务id*/
	protected int m_taskId;
	private HttpSessionHandler m_handler = null;

	private HttpSession() {
		m_taskQueue = new LinkedList<HttpTask>();
		m_mapTask = new SparseArray<HttpTask>();
		m_lock = new Object();
		m_taskId = 0;
	}

	public static HttpSession getInstance() {
		if (s_instance == null) {
			s_instance = new HttpSession();
		}
		return s_instance;
	}

	/**
	 * 取消http任务/任务一旦被取消，将不再运行
	 * @param taskId 要取消的taskId
	 */
	public void cancelTask(int taskId) {
		synchronized (m_lock) {
			HttpTask task = m_mapTask.get(taskId);
			// A finished or unknown id has nothing left to cancel.
			if (task == null) {
				return;
			}
			m_mapTask.remove(taskId);
			Iterator<HttpTask> iterator = m_taskQueue.iterator();
			while (iterator.hasNext()) {
				HttpTask iterTask = iterator.next();
				if (iterTask == task) {
					m_taskQueue.remove(iterTask);
					break;
				}
			}
			// Runs even if the worker is performing this task; the disconnect aborts its
			// connection.
			task.didCancel();
			task.getJavaHttp().disconnect();
		}
	}

	public void cancelTask(HttpTask task) {
		synchronized (m_lock) {
			m_mapTask.remove(task.getTaskId());
			Iterator<HttpTask> iterator = m_taskQueue.iterator();
			while (iterator.hasNext()) {
				HttpTask iterTask = iterator.next();
				if (iterTask == task) {
					m_taskQueue.remove(iterTask);
					break;
				}
			}
			task.didCancel();
			task.getJavaHttp().disconnect();
		}
	}

	public void executeTask(HttpTask task) {
		task.setHandler(m_handler);
		pushTask(task);
	}

	protected HttpTask frontTask() {
		synchronized (m_lock) {
			HttpTask task = null;
			if (!m_taskQueue.isEmpty()) {
				task = m_taskQueue.peek();
				// The head stays queued while it runs and is removed only after perform returns.
				task.setIsPerform(true);
			}
			return task;
		}
	}

	public HttpSessionHandler getHandler() {
		return m_handler;
	}
	
	public boolean hasTask(HttpTask task) {
		synchronized (m_lock) {
			return null != m_mapTask.get(task.getTaskId());
		}
	}
	
	/**
	 * Must run before executeTask, otherwise tasks are given a null handler. The thread is started
	 * only once.
	 */
	public void init() {
		if (m_handler == null) {
			m_handler = new HttpSessionHandler();
			start();
		}
	}

	protected void popTask() {
		synchronized (m_lock) {
			if (!m_taskQueue.isEmpty()) {
				HttpTask task = m_taskQueue.poll();
				m_mapTask.remove(task.getTaskId());
			}
		}
	}

	protected void pushTask(HttpTask task) {
		synchronized (m_lock) {
			// Ids rise from 0 and are never reused within one session.
			task.setTaskId(m_taskId);
			m_taskQueue.add(task);
			m_mapTask.put(m_taskId, task);
			++m_taskId;
			// Notify only on the empty-to-one transition: while a task runs it is still in the
			// queue, so the worker is not waiting.
			if (m_taskQueue.size() == 1) {
				m_lock.notify();
			}
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				HttpTask task = frontTask();
				if (task == null) {
					// The queue is checked again under the lock, so a push since frontTask is
					// not missed.
					synchronized (m_lock) {
						if (m_taskQueue.isEmpty()) {
							m_lock.wait();
						}
					}
				}
				task = frontTask();
				// The only queued task may have been cancelled meanwhile.
				if (task == null) {
					continue;
				}
				task.perform();
				// A task cancelled during perform is already gone from the queue and map, so
				// popping here would drop the next task. The check and the pop hold the lock
				// together, so a cancel cannot come between them.
				synchronized (m_lock) {
					if (hasTask(task)) {
						popTask();
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
