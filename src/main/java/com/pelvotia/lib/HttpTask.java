/*
 * Base for a request that runs through HttpSession: start stores the request and queues the task,
 * and its perform runs later on the session worker thread. Subclasses do the network work in
 * perform and report through the did* callbacks, which HttpSessionHandler calls on its own thread.
 * The response and any error are stored on the task for those callbacks to read.
 */
package com.pelvotia.lib;

import java.io.Serializable;

/**http池中的http请求对象*/
public abstract class HttpTask implements Serializable {
	/**
	 * Serializable so that HttpSessionHandler can put the task in a message Bundle.
	 */
	private static final long serialVersionUID = 1L;
	protected HttpSessionHandler m_handler = null;
	/**请求*/
	protected HttpRequest m_request;
	/**响应*/
	protected HttpResponse m_response;
	/**错误*/
	protected HttpError m_error;
	/**http对象*/
	protected JavaHttp m_javaHttp;
	/**是否使用备用域名*/
	protected boolean m_usingCandidate = false;
	/**http请求标识*/
	protected int m_taskId = -1;
	/**用于jni层*/
	protected boolean m_isForJni = false;
	/**用于识别请求*/
	protected String m_tag;
	/**该请求是否已经执行*/
	protected boolean m_isPerform = false;

	public HttpTask() {
		m_javaHttp = new JavaHttp(this);
	}

	/**取消该任务*/
	public void cancel() {
		// Removes the task from the session queue and id map, then calls didCancel and disconnects
		// its JavaHttp, all under the session lock.
		HttpSession.getInstance().cancelTask(this);
	}

	/**当请求被取消时*/
	public abstract void didCancel();

	/**进度*/
	public abstract void didProgress(long curBytes, long totalBytes);

	/**任务完成*/
	public abstract void didTaskFinish();

	public HttpError getError() {
		return m_error;
	}

	protected HttpSessionHandler getHandler() {
		return m_handler;
	}
	/**判断该请求是否已经执行*/
	protected boolean getIsPerform() {
		return m_isPerform;
	}

	protected JavaHttp getJavaHttp() {
		return m_javaHttp;
	}

	public HttpRequest getRequest() {
		return m_request;
	}

	public HttpResponse getResponse() {
		return m_response;
	}

	/**
	 * @return the taskId
	 */
	public int getTaskId() {
		return m_taskId;
	}

	/**
	 * 是否是指定标签的请求
	 * @param tag 标签
	 * @return true：是
	 */
	public boolean isCurrentTag(String tag) {
		// False when either tag is null, so an untagged task matches nothing.
		return tag != null && m_tag != null && m_tag.equals(tag);
	}
	/**
	 * 是否为jni调用
	 * @return true是
	 */
	public boolean isForJni() {
		return m_isForJni;
	}

	public boolean isUsingCandidate() {
		return m_usingCandidate;
	}

	/**Http请求执行者*/
	public abstract void perform();
	
	/**
	 * 记录错误
	 * @param code
	 * @param description
	 */
	public void recordHttpError(int code, String description) {
		HttpError error = new HttpError();
		error.setCode(code);
		error.setDescription(description);
		setError(error);
	}

	/**
	 * 记录错误
	 * @param e java层异常
	 */
	public void recordHttpError(Exception e) {
		HttpError error = new HttpError();
		error.setException(e);
		// The description is the exception's localized message, which may be null.
		error.setDescription(e.getLocalizedMessage());
		setError(error);
	}

	public void setError(HttpError error) {
		m_error = error;
	}

	protected void setHandler(HttpSessionHandler handle) {
		m_handler = handle;
	}

	/**
	 * 设置来源为jni调用
	 * @param isForJni 是否是jni调用
	 */
	public void setIsForJni(boolean isForJni) {
		m_isForJni = isForJni;
	}

	protected void setIsPerform(boolean isPerform) {
		m_isPerform = isPerform;
	}

	public void setResponse(HttpResponse response) {
		m_response = response;
	}

	public void setTag(String tag) {
		m_tag = tag;
	}

	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(int taskId) {
		m_taskId = taskId;
	}

	/**
	 * 开始一个httptask
	 * @param request
	 * @return 返回任务id
	 */
	public int start(HttpRequest request) {
		// pushTask assigns the id under the session lock before executeTask returns, so the
		// returned id can be passed to cancelTask(int).
		m_request = request;
		HttpSession.getInstance().executeTask(this);
		return m_taskId;

	}
}
