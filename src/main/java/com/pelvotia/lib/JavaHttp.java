/*
 * Runs one HTTP exchange for an HttpTask over HttpURLConnection. The expected order is
 * startRequest to open and configure the connection, optional writeData for a request body,
 * queryResponse to put status, message and headers into an HttpResponse on the task, then readData
 * until the body is consumed, and endWriteData, endReadData or disconnect to release streams.
 * Streams are opened lazily on first write or read under the object's lock, which disconnect also
 * takes, so disconnect can run from another thread. Most errors go to the task through
 * recordHttpError; readData instead disconnects and returns 0.
 */
package com.pelvotia.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.regex.Pattern;

public class JavaHttp {
	protected HttpTask m_task;
	protected HttpURLConnection m_httpConnection;
	protected InputStream m_reader;
	protected OutputStream m_writer;
	/**
	 * Set by disconnect even when no connection was open, so every later disconnect does nothing.
	 */
	protected boolean m_isDisconnect;
	/**
	 * 0 keeps default streaming; any other value turns on chunked streaming with that chunk size,
	 * applied in startRequest, so it must be set before that call.
	 */
	protected int m_chunkedSize;

	private static boolean isIp(URL url) {
		String host = url.getHost();
		return Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}").matcher(host).matches();
	}
	
	public JavaHttp(HttpTask task) {
		m_task = task;
		m_isDisconnect = false;
		m_chunkedSize = 0;
	}

	/**
	 * Closes reader and writer, ignoring close errors, then drops the connection; only the first
	 * call with a live connection does this work.
	 */
	public void disconnect() {
		synchronized (this) {
			if (m_httpConnection != null && !m_isDisconnect) {
				try {
					if (m_reader != null) {
						m_reader.close();
					}
					if (m_writer != null) {
						m_writer.close();
					}
				} catch (IOException e) {
					// do nothing.
				}
				m_httpConnection.disconnect();
			}
			m_isDisconnect = true;
		}
	}

	public void endReadData() {
		synchronized (this) {
			if (m_reader != null) {
				try {
					m_reader.close();
				} catch (IOException e) {
					// do nothing.
				}
			}
		}
	}

	public void endWriteData() {
		synchronized (this) {
			if (m_writer != null) {
				try {
					m_writer.close();
				} catch (IOException e) {
					// do nothing.
				}
			}
		}
	}

	/**
	 * Must follow any body write, because getResponseCode sends the request. Header indexes start
	 * at 1 because index 0 of HttpURLConnection is the status line, whose null key would end the
	 * loop at once.
	 */
	public boolean queryResponse() {
		try {
			int statusCode = m_httpConnection.getResponseCode();
			HttpResponse response = new HttpResponse();
			response.setStatusCode(statusCode);
			response.setDescription(m_httpConnection.getResponseMessage());
			for (int i = 1;; ++i) {
				String key = m_httpConnection.getHeaderFieldKey(i);
				if (key == null) {
					break;
				}
				String value = m_httpConnection.getHeaderField(key);
				response.addHttpHeader(key, value);
			}
			m_task.setResponse(response);

			return true;
		} catch (UnknownHostException e) {
			m_task.recordHttpError(e);
		} catch (IOException e) {
			m_task.recordHttpError(e);
		}
		return false;
	}

	/**
	 * Returns what InputStream.read returns (bytes read, or -1 at end of stream), or 0 after an
	 * I/O error, by which time the connection is already disconnected.
	 */
	public int readData(byte[] bytesBuffer) {
		try {
			synchronized (this) {
				if (m_reader == null) {
					m_reader = m_httpConnection.getInputStream();
				}
			}
			return m_reader.read(bytesBuffer);
		} catch (IOException e) {
			disconnect();
			return 0;
		}
	}

	/**
	 * Same as above, but reads at most bufferSize bytes into the start of the buffer.
	 */
	public int readData(byte[] bytesBuffer, int bufferSize) {
		try {
			synchronized (this) {
				if (m_reader == null) {
					m_reader = m_httpConnection.getInputStream();
				}
			}
			return m_reader.read(bytesBuffer, 0, bufferSize);
		} catch (IOException e) {
			disconnect();
		}
		return 0;
	}

	public void setChunkedSize(int chunkedSize) {
		m_chunkedSize = chunkedSize;
	}

	protected void setRequestHeader(HttpRequest request) {
		HashMap<String, String> headers = request.allHeaders();
		if (headers != null) {
			for (String key : headers.keySet()) {
				String value = headers.get(key);
				m_httpConnection.setRequestProperty(key, value);
			}
		}
	}

	/**
	 * Fails with code -1 when the task has no request. This only configures the connection;
	 * nothing is sent until a stream or the response is requested.
	 */
	public boolean startRequest() {
		HttpRequest request = m_task.getRequest();
		if (request == null) {
			m_task.recordHttpError(-1, "Request is null");
			return false;
		}
		try {
			URL url = new URL(request.getFinalURL());

			URLConnection conn = url.openConnection();
			synchronized (this) {
				m_httpConnection = (HttpURLConnection) conn;
				if (m_chunkedSize != 0) {
					m_httpConnection.setChunkedStreamingMode(m_chunkedSize);
				}
			}

			m_httpConnection.setRequestMethod(request.getHttpMethod());
			// The request timeout is in seconds: 30 becomes 30000 ms. Only the connect timeout is
			// set here.
			m_httpConnection.setConnectTimeout(request.getTimeout() * 1000);
			// Only POST enables output, so writeData for any other method hits the IOException
			// path when the output stream is requested.
			if (request.getHttpMethod().equals("POST")) {
				m_httpConnection.setDoOutput(true);
			}
			m_httpConnection.setDoInput(true);
			setRequestHeader(request);

			return true;
		} catch (MalformedURLException e) {
			m_task.recordHttpError(e);
		} catch (IOException e) {
			m_task.recordHttpError(e);
		}
		return false;
	}

	public boolean writeData(byte[] bytesBuffer) {
		return this.writeData(bytesBuffer, bytesBuffer.length);
	}
	
	/**
	 * Writes the first bufferSize bytes and flushes on every call; a failure records the error and
	 * disconnects.
	 */
	public boolean writeData(byte[] bytesBuffer, int bufferSize) {
		try {
			synchronized (this) {
				if (m_writer == null) {
					m_writer = m_httpConnection.getOutputStream();
				}
			}
			m_writer.write(bytesBuffer, 0, bufferSize);
			m_writer.flush();

			return true;
		} catch (IOException e) {
			m_task.recordHttpError(e);
			disconnect();
			return false;
		}
	}
}
