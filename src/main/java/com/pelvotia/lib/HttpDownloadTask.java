/*
 * Downloads a URL into a file with resume support. Bytes go to an intermediate file named after
 * the target plus ".download". Every write ends with a tail that records a marker, the expected
 * total size and the bytes written so far. On the next perform, isMidFile reads that tail back to
 * restore m_totalBytes and m_writedBytes, and m_writedBytes becomes the Range start.
 * adjustFilesizeFromResponse checks the status and size, readData appends chunks, and endDownload
 * strips the tail and renames the file to the target once every byte has arrived. Progress and
 * completion go to the native side when built for JNI, and otherwise to the Delegate.
 */
package com.pelvotia.lib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;

/**
 * HTTP下载任务代理类
 * 
*/
public class HttpDownloadTask extends HttpTask
{
	private static final long serialVersionUID = 1L;
	protected static byte[] VerifyCode = {'b', 'o', 'y', 'i'};
	/**
	 * The tail is the marker length plus two 8-byte longs (total, then written); with the
	 * four-byte marker that is 20 bytes.
	 */
	protected static int FileTailLength = VerifyCode.length + 8 + 8;
	
	public static interface Delegate
	{
		public void didComlection(HttpDownloadTask task, HttpResponse response, HttpError error);
		public void didProgress(HttpDownloadTask task, long writingBytes, long totalBytes);
	}

	protected Delegate m_delegate;
	
	protected String m_filePath;
	protected String m_fileName;
	protected String m_midFileName;
	protected String m_midFilePath;
	
	protected long m_totalBytes;		// 文件大小
	/**
	 * Counts the body bytes already stored in the intermediate file; it is also the offset for the
	 * next write and the Range start.
	 */
	protected long m_writedBytes;
	/**
	 * Holds the last integer percentage reported, so progress messages go out only when it
	 * changes.
	 */
	protected int m_curProcess;
	/**
	 * This is set after the first initNamesAndPaths, so candidate retries, which call perform
	 * again, do not append ".download" a second time.
	 */
	protected boolean m_isPathInit;
	protected RandomAccessFile m_midFile;
	
	public HttpDownloadTask()
	{
		super();
		m_filePath = "";
		m_fileName = "";
		m_midFileName = "";
		m_midFilePath = "";
		
		m_totalBytes = 0;
		m_writedBytes = 0;
		m_curProcess = 0;
		m_isPathInit = false;
		m_midFile = null;
	}
	
	public static HttpDownloadTask createForJni(String savePath) 
	{
		HttpDownloadTask t = new HttpDownloadTask();
		
		t.setSavePath(savePath);
		t.setIsForJni(true);
		
		return t;
	}
	
	/**
	 * JNI更新下载进度
	 */
	protected static native void didNativeProgress( int taskId, long progress, long total);	
	
	/**
	 * JNI下载完成回调
	 */
	protected static native void didNativeComlection(int taskId, HttpResponse response, HttpError error);
	
	/**
	 * 下载文件大小设定并进行相关校验
	 */
	protected boolean adjustFilesizeFromResponse()
	{
		HttpResponse response = getResponse();
		int code = response.getStatusCode();
		
		// 验证有可能的错误
		if(    HttpURLConnection.HTTP_OK != code 
			&& HttpURLConnection.HTTP_PARTIAL != code)
		{
			// A 416 status means the Range start lies past the end of the remote file, so the
			// intermediate file is dropped and the next run starts from byte 0.
			if( code == 416 )  //Offsetisbeyondtheendofthefile
			{
				File midFile = new File(m_midFilePath);
				
				if( midFile.exists() )
				{
					midFile.delete();
				}
			}
			recordHttpError(code, response.getDescription());
			
			return false;
		}
		
		long length = 0;
		
		if( HttpURLConnection.HTTP_PARTIAL == code )
		{
			// 206需要从Content-Range中获取文件大小
			// eg:Content-Range: bytes 701333-2796543/2796544
			String contentRangeStr = response.getHttpHeader("Content-Range");
	
			// 头不全
			if( null == contentRangeStr )
			{
				recordHttpError(-1,"Content-Range is null");
				return false;
			}
	
			// Splitting "bytes 701333-2796543/2796544" on "/" gives two parts; any other count is
			// rejected.
			String[] rangeFile = contentRangeStr.split("/");
			
			if( 2 != rangeFile.length )
			{
				recordHttpError(-1,"Content-Range is null");
				return false;
			}
			
			// Takes the total after "/", e.g. "bytes 701333-2796543/2796544" gives 2796544. An
			// unknown total ("*") ends the task with an error.
			try
			{
				length = Long.parseLong(rangeFile[1].trim());
			}
			catch (NumberFormatException e)
			{
				recordHttpError(-1, "Content-Range is invalid");
				return false;
			}
		}
		else
		{
			String lengthStr = response.getHttpHeader("Content-Length");
			
			// Content-Length头不全
			if( null == lengthStr || lengthStr.equals("") )
			{
				recordHttpError(-1, "Content-Length is null");
				return false;
			}
	
			try
			{
				length = Long.parseLong(lengthStr.trim());
			}
			catch (NumberFormatException e)
			{
				recordHttpError(-1, "Content-Length is invalid");
				return false;
			}
			
			// 200 carries the whole file, so writing starts again at byte 0.
			m_writedBytes = 0;
		}
		
		// m_totalBytes holds the size read from an intermediate file's tail, or 0 when there is
		// none. A different length means the saved bytes do not match the remote file's current
		// size.
		if( length != m_totalBytes )
		{
			File midFile = new File(m_midFilePath);
			
			if( midFile.exists() )
			{
				//重置进度重新下载
				m_writedBytes = 0;
				midFile.delete();
				
				// A 206 body starts at the old offset of the changed file, so it is not written;
				// the next run starts from byte 0.
				if( HttpURLConnection.HTTP_PARTIAL == code )
				{
					recordHttpError(-1, "Remote file changed");
					return false;
				}
			}
			
			m_totalBytes = length;		// 文件大小
		}
		
		// Reports the starting percentage; for example, resuming at 701333 of 2796544 bytes
		// reports 25.
		caculProcess();
		
		return true;
	}
	
	/**
	 * 添加文件尾信息
	 */
	protected void appendTail( byte[] readBuff,int nLength )
	{
		//添加标识
		System.arraycopy(VerifyCode, 0, readBuff, nLength, VerifyCode.length);
		
		//添加总字节数
		ByteBuffer buf = ByteBuffer.allocate(8);
		// ByteBuffer writes big-endian, matching getTotalBytes and getWritedBytes, which read the
		// tail back the same way. Callers must leave FileTailLength free bytes after nLength in
		// readBuff.
		buf.putLong(m_totalBytes);
		byte[] verifyCode = buf.array();
		System.arraycopy(verifyCode, 0, readBuff, nLength + VerifyCode.length, 8);
		
		//添加已写字节数
		buf = ByteBuffer.allocate(8);
		buf.putLong(m_writedBytes);
		verifyCode = buf.array();
		System.arraycopy(verifyCode, 0, readBuff, nLength + VerifyCode.length + 8, 8);
	}
	
	/**
	 * 计算进度
	 */
	protected void caculProcess()
	{
		synchronized (this) 
		{		
			// The integer percent is truncated, so 2796543 of 2796544 gives 99. A zero total with
			// nothing written gives 0.0/0, which is NaN and casts to 0, so no message goes out
			// while m_curProcess is still 0.
			int process = (int) (m_writedBytes * 1.0 / m_totalBytes * 100);
			
			if( process != m_curProcess )
			{
				m_curProcess = process;
				HttpSessionHandler handler = getHandler();
				handler.sendProgressMsg(this,m_writedBytes, m_totalBytes);
			}
		}
	}
	
	/**
	 * 清除干涉文件
	 */
	protected void clearInterferenceFile()
	{
		if( null == m_filePath )
		{
			return;
		}
		
		File oldFile = new File(m_filePath);		//目标不能存在
		
		if( oldFile.exists() )
		{
			oldFile.delete();
		}
		
		// isMidFile also loads m_totalBytes and m_writedBytes from the tail. A valid intermediate
		// file is therefore kept and resumed, while an invalid one is deleted with both counters
		// reset to 0.
		boolean isMidFile = isMidFile(m_midFilePath);
		
		if( !isMidFile )
		{
			File midFile = new File(m_midFilePath);	//非正常中间文件需要删除
			
			if( midFile.exists() )
			{
				midFile.delete();
			}	
		}
	}
	
	@Override
	public void didCancel()
	{
		synchronized(this)
		{
			m_delegate = null;
			m_isForJni = false;
		}
	}
	
	@Override
	public void didProgress(long curBytes,long totalBytes)
	{
		synchronized(this)
		{
			if ( m_isForJni ) 
			{
				didNativeProgress(m_taskId, curBytes, totalBytes);
			}
			else if( null != m_delegate )
			{
				m_delegate.didProgress(this, curBytes, totalBytes);
			}
		}
	}
	
	@Override
	public void didTaskFinish()
	{
		synchronized(this)
		{
			// The JNI flag wins over any Delegate that was also set; after didCancel neither is
			// called.
			if ( m_isForJni ) 
			{
				didNativeComlection(m_taskId, m_response, m_error);
			}
			else if( null != m_delegate )
			{
				m_delegate.didComlection(this, m_response, m_error);
			}
		}
	}
	
	/**
	 * 结束下载
	 */
	protected void endDownload()
	{
		try 
		{
			// Only a byte count exactly equal to the expected total counts as complete. A short
			// read is recorded as a server disconnect, and the intermediate file stays for a later
			// resume.
			if( m_writedBytes == m_totalBytes )
			{
				// An empty file reads no data, so its intermediate file is opened only here.
				if( null == m_midFile )
				{
					m_midFile = new RandomAccessFile(m_midFilePath,"rw");
				}
				
				//把中间文件设为正常文件，去掉文件尾
				m_midFile.setLength(m_totalBytes);
				
				if( null != m_midFile )
				{
					m_midFile.close();
				}
				
				File midFile = new File(m_midFilePath);
				File binFile = new File(m_filePath);
	
				// A failed rename is recorded as an error rather than thrown.
				if(!midFile.renameTo(binFile))
				{
					recordHttpError(-1,"File rename failed");
				}
			}
			else
			{
				recordHttpError(-1,"Server disconnect");
			}
		} 
		catch (IOException e) 
		{
			recordHttpError(e);
		}
	}
	
	public String getFileName()
	{
		return m_fileName;
	}
	
	public String getSavePath()
	{
		return m_filePath;
	}
	
	protected long getTotalBytes(byte[] tailCtn)
	{
		// Wrapping with an offset starts reading at that offset, so this reads the 8 bytes right
		// after the marker.
		ByteBuffer lengthBytes = ByteBuffer.wrap(tailCtn, VerifyCode.length, 8);
		return lengthBytes.getLong();
	}
	
	protected long getWritedBytes(byte[] tailCtn)
	{
		ByteBuffer lengthBytes = ByteBuffer.wrap(tailCtn, VerifyCode.length + 8, 8);
		return lengthBytes.getLong();
	}
	
	protected boolean hasVerifyCode(byte[] tailCtn)
	{
		ByteBuffer buf = ByteBuffer.wrap(tailCtn, 0, VerifyCode.length);
		// ByteBuffer.equals compares the remaining bytes, so this is true only when the first
		// marker-length bytes of the tail match VerifyCode.
		return buf.equals(ByteBuffer.wrap(VerifyCode));
	}
		
	protected boolean initNamesAndPaths()
	{
		if( null == m_filePath )
		{
			recordHttpError(-1,"File path is null");
			return false;
		}
		
		// 已经初始化过了
		if( m_isPathInit )
		{
			return true;
		}
		
		// Backslashes become slashes so one lastIndexOf finds the name; for example, "C:\dl\a.zip"
		// gives name "a.zip" and intermediate path "C:/dl/a.zip.download". Without any slash,
		// m_fileName stays "".
		m_filePath = m_filePath.replace("\\", "/");
		
		int fileNameIndex = m_filePath.lastIndexOf("/");
		
		if( -1 != fileNameIndex )
		{
			m_fileName = m_filePath.substring(fileNameIndex + 1);
		}
		
		// 中间文件名为：原始名 + .download
		m_midFileName += m_fileName + ".download";	
		
		// 中间文件路径为：原始路径 + .download
		m_midFilePath += m_filePath + ".download";
		
		m_isPathInit = true;
		
		return true;
	}
	
	/**
	 * 判断path是否为下载的中间文件
	 * 并判断中间文件的正确性
	 */
	protected boolean isMidFile(String path)
	{
		boolean isMidFile = true;

		try 
		{
			RandomAccessFile file = new RandomAccessFile(path,"r");
			long length = file.length();
			// A file shorter than the tail cannot be an intermediate file.
			isMidFile = isMidFile && length >= FileTailLength;
			
			if( isMidFile )
			{
				file.seek(length - FileTailLength);
				
				byte[] tailCtn = new byte[FileTailLength];
				
				file.read(tailCtn);
				
				boolean hasVerifyCode = hasVerifyCode(tailCtn);
				isMidFile = isMidFile && hasVerifyCode;
				
				if(isMidFile)
				{
					//赋值总bytes
					m_totalBytes = getTotalBytes(tailCtn);
				
					//赋值当前下载进度
					m_writedBytes = getWritedBytes(tailCtn);
					
					//校验进度与文件长度
					isMidFile = isMidFile && m_writedBytes < m_totalBytes;
					// The file is valid only when fewer bytes than the total were written and it
					// holds exactly those bytes plus one tail; a file whose length disagrees fails
					// here.
					isMidFile = isMidFile && m_writedBytes == length - FileTailLength;
				}
			}
			
			// Resetting both counters makes a rejected file start the download from byte 0.
			if( !isMidFile )
			{
				m_totalBytes = 0;
				m_writedBytes = 0;
			}
			
			file.close();
			
			return isMidFile;
		} 
		catch (FileNotFoundException e) 
		{
			return false;
		}
		catch (IOException e) 
		{
			return false;
		}
	}
	
	@Override
	public void perform()
	{
		m_usingCandidate = false;
		
		if( this.initNamesAndPaths() )
		{
			// This call must follow initNamesAndPaths, which sets the paths, and precede the Range
			// header, since it sets m_writedBytes.
			this.clearInterferenceFile();
			
			JavaHttp jh = this.getJavaHttp();
			
			HttpRequest req = this.getRequest();
			
			// The method is forced to GET, and the header asks for everything from m_writedBytes
			// on, e.g. "bytes=0-" on a fresh start.
			req.setHttpMethod("GET");
			// 从已写入的位置断点续传
			req.setHttpHeader("Range", "bytes="+m_writedBytes+"-");

			// 先连接服务器获取文件信息
			if( jh.startRequest() )
			{
				if( jh.queryResponse() )
				{
					// 根据响应校验并设置文件大小
					if( this.adjustFilesizeFromResponse() )
					{
						// 读取数据并写入中间文件
						this.readData(jh);
					}
				}
				else
				{
					String candidateUrl = m_request.currentCandidate();
					
					if(    null != m_error 
						&& null != candidateUrl 
						&& !candidateUrl.isEmpty() )
					{
						String url = m_request.getCurrentURL();
						
						String originUrl = null == url ? m_request.getURL() : url;
						String[] protocols = {"https://","http://"};
						String selProtocol = "https://";
						
						boolean useHttps = originUrl.indexOf(protocols[0]) == 0;
						
						selProtocol = useHttps ? protocols[0] : protocols[1];

						int protocolLen = selProtocol.length();
						int indexOfCandidate = originUrl.indexOf(candidateUrl);
						m_usingCandidate = protocolLen != indexOfCandidate;
					}
				}
			}
			
			// The connection is closed on every path that got this far, before the file is closed
			// and the finish message or retry follows.
			jh.disconnect();
		}
		
		try 
		{
			if( null != m_midFile )
			{
				m_midFile.close();
			}
		} 
		catch (IOException e) 
		{
			recordHttpError(e);
		}
		
		// 未使用备用域名时直接走完毕流程
		if( m_usingCandidate )
		{
			// performCandidate calls perform again, so only the last attempt in the chain sends
			// the finish message.
			performCandidate();
		}
		
		else
		{
			HttpSessionHandler handler = getHandler();
			handler.sendFinishMsg(this);
		}
	}	
	
	protected void performCandidate()
	{
		String candidateUrl = m_request.currentCandidate();
		String[] protocols = {"https://","http://"};
		String selProtocol = "https://";
		// The new URL is built from the original URL, not the current one, so each candidate
		// replaces the original host with the scheme and path kept.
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
		m_error = null;
		
		// 为下次执行备用域名准备Index
		m_request.nextCandidate();
		
		perform();
	}
	
	public void readData(JavaHttp jh)
	{
		try 
		{
			// Leaving room for FileTailLength bytes after each chunk lets appendTail place the
			// tail right after the data, so one write stores both.
			byte[] buffer = new byte[HttpDataTask.HTTP_READ_LENGTH + FileTailLength];
			int nReadLen;
			
			while( 0 < (nReadLen = jh.readData(buffer, HttpDataTask.HTTP_READ_LENGTH)) )
			{
				if( null == m_midFile )
				{
					m_midFile = new RandomAccessFile(m_midFilePath,"rw");
				}
				
				// Seeking to the written count overwrites the previous tail, so the file always
				// holds the body plus exactly one tail. For example, 8192 bytes written from 0
				// leave a file of 8212 bytes, and a following 100-byte chunk written at 8192 gives
				// 8312.
				m_midFile.seek(m_writedBytes);
				// Counting before appendTail makes the tail record this chunk as written.
				m_writedBytes += nReadLen;
				appendTail(buffer,nReadLen);
				
				// 每次写入尾部信息
				m_midFile.write(buffer, 0, nReadLen + FileTailLength);
				
				this.caculProcess();
			}
			
			// Reached when the stream ends; an I/O failure skips it, leaving the intermediate file
			// for a later resume.
			endDownload();
		} 	
		catch (FileNotFoundException e) 
		{
			this.recordHttpError(e);
		}
		catch (IOException e) 
		{
			this.recordHttpError(e);
		}
	}
	
	public void setDelegate(Delegate delegate)
	{
		m_delegate = delegate;
	}
	
	public void setSavePath( String savePath )
	{
		m_filePath = savePath;
	}
}
