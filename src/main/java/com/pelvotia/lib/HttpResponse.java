/*
 * Holds the result of an HTTP call: status code, status description and headers. Adding a header
 * under an existing key replaces its value, and allHeaders returns the live map rather than a
 * copy.
 */
package com.pelvotia.lib;

import java.util.HashMap;

public class HttpResponse {
	/**http响应码*/
	protected int m_statusCode;
	/**响应描述*/
	protected String m_description;
	protected HashMap<String, String> m_allHeaders;

	public HttpResponse() {
		m_allHeaders = new HashMap<String, String>();
	}

	public void addHttpHeader(String szKey, String szValue) {
		m_allHeaders.put(szKey, szValue);
	}

	public HashMap<String, String> allHeaders() {
		return m_allHeaders;
	}

	public String getDescription() {
		return m_description;
	}

	public String getHttpHeader(String szKey) {
		return m_allHeaders.get(szKey);
	}

	public int getStatusCode() {
		return m_statusCode;
	}

	public void setDescription(String description) {
		this.m_description = description;
	}

	public void setStatusCode(int m_statusCode) {
		this.m_statusCode = m_statusCode;
	}
}
