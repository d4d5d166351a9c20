/*
 * Carries task results from the HttpSession worker thread to the thread whose Looper this handler
 * is bound to, which is the thread that calls HttpSession.init. The send methods pack the task
 * into a message, along with the byte counts for progress. handleMessage unpacks them on that
 * thread and calls the task's finish or progress callback.
 */
package com.pelvotia.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class HttpSessionHandler extends Handler {
	/**http请求完成*/
	public static final int HttpTaskFinish = 1;
	/**http请求进度*/
	public static final int HttpTaskProgress = 2;

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// A message whose bundle has no "task" entry is dropped.
		Bundle bundle = msg.peekData();
		HttpTask task = (HttpTask) bundle.getSerializable("task");
		if (task == null) {
			return;
		}
		if (HttpTaskFinish == msg.what) {
			task.didTaskFinish();
		} else if (HttpTaskProgress == msg.what) {
			long curBytes = bundle.getLong("curBytes");
			long totalBytes = bundle.getLong("totalBytes");
			task.didProgress(curBytes, totalBytes);
		}
	}
	
	public void sendFinishMsg(HttpTask task) {
		Message message = new Message();
		message.what = HttpTaskFinish;
		Bundle bundle = new Bundle();
		bundle.putSerializable("task", task);
		message.setData(bundle);
		sendMessage(message);
	}
	
	public void sendProgressMsg(HttpTask task, long curBytes, long totalBytes) {
		Message message = new Message();
		message.what = HttpTaskProgress;
		Bundle bundle = new Bundle();
		bundle.putLong("curBytes", curBytes);
		bundle.putLong("totalBytes", totalBytes);
		bundle.putSerializable("task", task);
		message.setData(bundle);
		sendMessage(message);
	}
}
