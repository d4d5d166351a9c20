/*
 * Runs one HTTP exchange and buffers the whole response body in memory. perform connects, writes
 * the body only for POST, and reads the reply in HTTP_READ_LENGTH chunks through readData. On an
 * unknown-host failure it retries through performCandidate with the request's current candidate
 * host. Otherwise performEnd disconnects and sends the finish message through the session handler.
 * didTaskFinish passes the collected bytes, response and error either to the native completion or
 * to the Java Callback, under the same lock that didCancel uses to detach both.
 */
package com.pelvotia.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;

/**
 * 普通HTTP任务类
 * 
*/
public class HttpDataTask extends HttpTask
{
	private static final long serialVersionUID = 1L;
	/**
	 * Receives the body bytes (null when nothing was read), the response and any error when the
	 * task finishes.
	 */
	public static interface Callback
	{
		public void didComlection(HttpDataTask task, byte[] data, HttpResponse response, HttpError error);
	}

	protected Callback m_callback;
	protected ByteArrayOutputStream m_data;
	protected boolean m_isTaskSuccess = false;
	protected int m_nResultCode = -1;
			
	public HttpDataTask()
	{
		super();
	}
	
	public static HttpDataTask createForJni() 
	{
		HttpDataTask t = new HttpDataTask();
		t.setIsForJni(true);
		return t;
	}
	
	protected static native void didNativeComlection(	
			int taskId, 
			byte[] response, 
			HttpResponse netResponse, 
			HttpError error);	
	
	@Override
	public void didCancel()
	{
		// Both targets are cleared under the lock, so a finish that runs after cancel delivers to
		// neither the native side nor a callback.
		synchronized(this)
		{
			m_callback = null;
			m_isForJni = false;
		}
	}
	
	@Override
	public void didProgress(long curBytes,long totalBytes)
	{
		// 普通请求不发消息刷新进度
	}
	
	@Override
	public void didTaskFinish()
	{
		synchronized(this)
		{
			// This stays null when no body chunk was read, so receivers get null rather than an
			// empty array.
			byte[] data = null;
			
			try
			{
				if( null != m_data )
				{
					data = m_data.toByteArray();
					
					m_data.close();
				}
			}
			catch( IOException e )
			{
			}
			
			HttpLog.log(m_request, m_response, m_error);
			
			// The JNI flag wins over any Java callback that was also set.
			if ( m_isForJni ) 
			{
				didNativeComlection(
						m_taskId,
						data,
						m_response,
						m_error);
			}
			else if ( null != m_callback )
			{
				m_callback.didComlection(
						this,
						data,
						m_response, 
						m_error);
			}
		}
	}
	
	/**
	 * This is the chunk size for each body read; the download task also sizes its buffer from it.
	 */
	public static final int HTTP_READ_LENGTH = 8 * 1024;	
	
	@Override
	public void perform()
	{
		m_usingCandidate = false;
		
		// 连接服务器
		JavaHttp jh = this.getJavaHttp();
		
		if( jh.startRequest() )
		{
			// 只有POST才发送请求体
			if(    null != m_request.getHttpBody()
				&& m_request.getHttpMethod().equals("POST"))
			{
				jh.writeData(m_request.getHttpBody());				
			}
			
			// 接收响应信息
			if( jh.queryResponse() )
			{
				byte [] buffer = new byte[HTTP_READ_LENGTH];
				int nReadLen;
				
				// The loop runs until readData returns zero or less, and each chunk is appended to
				// m_data in order.
				while( 0 < (nReadLen = jh.readData(buffer) ) )
				{
					readData(buffer, nReadLen);
				}
			}
			else if( m_error.getException() instanceof UnknownHostException )
			{
				String candidateUrl = m_request.currentCandidate();
				
				if(    null != candidateUrl 
					&& !candidateUrl.isEmpty() )
				{
					m_usingCandidate = true;
				}
			}
		}
		
		// 未使用备用域名时直接走完毕流程
		if( !m_usingCandidate )
		{
			performEnd();
		}
		else
		{
			performCandidate();
		}
	}
	
	protected void performCandidate()
	{
		String candidateUrl = m_request.currentCandidate();
		String[] protocols = {"https://", "http://"};
		String selProtocol = "https://";
		String originUrl = m_request.getURL();
		
		boolean useHttps = originUrl.indexOf(protocols[0]) == 0;
		
		selProtocol = useHttps ? protocols[0] : protocols[1];
		
		int protocolIndex = selProtocol.length();
		
		int pathIndex = originUrl.indexOf("/", protocolIndex);
		
		selProtocol += candidateUrl;
		
		if( -1 != pathIndex )
		{
			selProtocol += originUrl.substring(pathIndex);
		}
		
		// 设置当前Request的URL为备用域名 
		m_request.setCurrentURL(selProtocol);
		// The failure is cleared so the retried perform starts without the previous error.
		m_error = null;
		
		// 为下次执行备用域名准备Index
		m_request.nextCandidate();
		
		// This call is recursive: the chain continues while each retry fails on DNS and
		// currentCandidate still returns a non-empty host.
		perform();
	}
	
	protected void performEnd()
	{
		JavaHttp jh = this.getJavaHttp();
		jh.disconnect();
		
		HttpSessionHandler handler = getHandler();
		handler.sendFinishMsg(this);		
	}
	
	public void readData(byte[] data, int nLength)
	{
		synchronized(this)
		{
			// The buffer is created lazily on the first chunk.
			if( null == m_data )
			{
				m_data = new ByteArrayOutputStream();
			}
			
			m_data.write(data, 0, nLength);
		}
	}
	
	public void setCallback(Callback callback)
	{
		m_callback = callback;
	}
}
