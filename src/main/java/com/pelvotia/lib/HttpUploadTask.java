/*
 * Uploads one file as a multipart/form-data POST on the HttpSession worker thread. init prepares
 * the boundary, the part header, the trailer and the exact Content-Length. perform then opens the
 * request, and upload streams header, file bytes and trailer through JavaHttp before the response
 * is read; a finish message is sent on every path. Progress and completion go to native callbacks
 * keyed by task id for tasks made by createForJni, and to a Delegate otherwise. didCancel clears
 * both targets.
 */
package com.pelvotia.lib;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

public class HttpUploadTask extends HttpTask {
	private static final long serialVersionUID = 1L;
	protected native static void didNativeComlection(int taskId, HttpResponse response, HttpError error);
	protected native static void didNativeProgress(int taskId, long curBytes, long totalBytes);
	
	public static HttpUploadTask createForJni(String filePath) {
		HttpUploadTask ret = new HttpUploadTask();
		ret.setFilePath(filePath);
		ret.setIsForJni(true);
		return ret;
	}
	/**当前完成百分比*/
	protected int m_curProcess;
	/**文件总字节数*/
	protected long m_totalBytes;
	/**已写字节数*/
	protected long m_readBytes;
	/**开始部分*/
	protected byte[] m_beginPart;
	/**结束部分*/
	protected byte[] m_endPart;
	/**内容长度*/
	protected long m_contentLength;
	/**文件路径*/
	protected String m_filePath;
	protected Delegate m_delegate;

	public HttpUploadTask() {
		m_readBytes = m_totalBytes = 0;
		m_curProcess = 0;
		m_filePath = "";
	}

	/**
	 * Example: 4096 of 10000 bytes gives 40. A message goes out only when the whole percent
	 * changes, so there is at most one per percent step. It locks this, as the callbacks do.
	 */
	protected void caculProcess() {
		synchronized (this) {
			int curProcess = (int) (m_readBytes * 1.0 / m_totalBytes * 100);
			if (curProcess != m_curProcess) {
				m_curProcess = curProcess;
				getHandler().sendProgressMsg(this, m_readBytes, m_totalBytes);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.pelvotia.lib.HttpTask#didCancel()
	 */
	@Override
	public void didCancel() {
	// Both targets are cleared under the lock, so a finish or progress message still queued for
	// the handler reaches neither native code nor the delegate.
	synchronized (this) {
			m_delegate = null;
			m_isForJni = false;
	}
	}

	/* (non-Javadoc)
	 * @see com.pelvotia.lib.HttpTask#didProgress(long, long)
	 */
	@Override
	public void didProgress(long curBytes, long totalBytes) {
		synchronized (this) {
			if (m_isForJni) {
				didNativeProgress(m_taskId, curBytes, totalBytes);
			} else if (m_delegate != null) {
				m_delegate.didProgress(this, curBytes, totalBytes);
			} 
		}
	}

	/* (non-Javadoc)
	 * @see com.pelvotia.lib.HttpTask#didTaskFinish()
	 */
	@Override
	public void didTaskFinish() {
		synchronized (this) {
			if (m_isForJni) {
				didNativeComlection(m_taskId, m_response, m_error);
			} else if (m_delegate != null) {
				m_delegate.didComlection(this, m_response, m_error);
			} 
		}
	}

	public String getFilePath() {
		return m_filePath;
	}

	protected boolean init() {
		HttpRequest request = getRequest();
		if (request == null) {
			recordHttpError(-1, "Request is null");
			return false;
		}

		if (m_filePath == null) {
			recordHttpError(-1, "File path is null");
			return false;
		}

		File file = new File(m_filePath);
		if (!file.exists()) {
			recordHttpError(-1, "File not exists");
			return false;
		}

		// Keeps only the part after the last '/', so "/data/a.txt" is sent as filename "a.txt".
		int desIndex = m_filePath.lastIndexOf("/");
		String fileName = m_filePath;
		if (-1 != desIndex) {
			fileName = m_filePath.substring(desIndex + 1);
		}

		m_readBytes = 0;
		m_totalBytes = file.length();

		// A random boundary per call makes it unlikely to appear inside the file bytes.
		String boundary = "---------"
				+ UUID.randomUUID().toString();

		request.setHttpHeader("Content-Type",
				"multipart/form-data; boundary=" + boundary);
		request.setHttpMethod("POST");

		String beginPartStr = "--" + boundary + "\r\n";
		String contentDisposition = "Content-Disposition: form-data;name=\"file\";filename=\""
				+ fileName + "\"" + "\r\n";
		beginPartStr += contentDisposition;
		beginPartStr += "Content-Type:application/octet-stream" + "\r\n"
				+ "\r\n";
		m_beginPart = beginPartStr.getBytes();

		m_endPart = ("\r\n" + "--" + boundary + "--" + "\r\n")
				.getBytes();

		// The header and trailer lengths come from the same byte arrays that upload writes, so
		// Content-Length matches the bytes sent; for example 150 + 50 + 1000 file bytes gives
		// 1200.
		m_contentLength = m_beginPart.length + m_endPart.length + m_totalBytes;
		request.setHttpHeader("Content-Length",
				String.valueOf(m_contentLength));
		return true;
	}

	/* (non-Javadoc)
	 * @see com.pelvotia.lib.HttpTask#perform()
	 */
	@Override
	public void perform() {
		JavaHttp javaHttp = getJavaHttp();
		javaHttp.setChunkedSize(8192);
		// do/while(false) acts as a block that any failed step leaves by break, so the disconnect
		// and finish message below run on every path.
		do {
			if (!init()) {
				break;
			}
			if (!javaHttp.startRequest()) {
				break;
			}
			if (!upload(m_filePath, javaHttp)) {
				break;
			}
			javaHttp.queryResponse();
		} while (false);

		javaHttp.disconnect();
		getHandler().sendFinishMsg(this);
	}

	public void setDelegate(Delegate delegate) {
		m_delegate = delegate;
	}

	public void setFilePath(String m_filePath) {
		this.m_filePath = m_filePath;
	}

	protected boolean upload(String filePath, JavaHttp javaHttp) {
		boolean isSuccess = false;
		try {
			do {
				if (!javaHttp.writeData(m_beginPart)) {
					break;
				}
				DataInputStream in = new DataInputStream(new FileInputStream(
						filePath));
				byte[] buffer = new byte[8196];
				int count = 0;
				boolean isChunkFailed = false;
				try {
					// read returns -1 at end of file. count may be less than the buffer size, so
					// only count bytes are written and added to m_readBytes.
					while ((count = in.read(buffer)) != -1) {
						if (!javaHttp.writeData(buffer, count)) {
							isChunkFailed = true;
							break;
						}
						m_readBytes += count;
						caculProcess();
					}
				} finally {
					in.close();
				}
				// A chunk that failed leaves the file short, so the upload ends without its trailer.
				if (isChunkFailed) {
					break;
				}

				if (!javaHttp.writeData(m_endPart)) {
					break;
				}

				javaHttp.endWriteData();
				isSuccess = true;
			} while (false);
		} catch (FileNotFoundException e) {
			recordHttpError(e);
			isSuccess = false;
		} catch (IOException e) {
			recordHttpError(e);
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * Receives the callbacks for uploads not made for JNI, on the handler's thread.
	 */
	public interface Delegate {
		public abstract void didComlection(HttpUploadTask task, HttpResponse response, HttpError error);
		public abstract void didProgress(HttpUploadTask task, long curBytes,
				long totalBytes);
	}
}
