/*
 * Holds one HTTP request before it is sent: method (GET by default), URL, headers, body,
 * URL-encoded parameters and a list of fallback hosts. getFinalURL turns the parameters into
 * either a query string or, for a POST with no body yet, a form-encoded body with its headers. The
 * fallback hosts come from one '#'-separated string, and currentCandidate and nextCandidate walk
 * that list by index until it runs out. setCurrentURL records the URL in use, so getFinalURL
 * builds on it instead of the base URL.
 */
package com.pelvotia.lib;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HttpRequest {
	/**请求参数/已做URL编码*/
	protected HashMap<String, String> m_mapParams;
	/**备选地址*/
	protected ArrayList<String> m_candidateArray;
	/**当前使用的备选地址*/
	protected int m_candidateIndex = 0;
	/**备选域名/由#分隔*/
	protected String m_candidateHost;
	/**网络请求方式*/
	protected String m_httpMethod;
	/**请求url*/
	protected String m_URL;
	/**正在使用的URL*/
	protected String m_currentURL;
	/**请求超时*/
	protected int m_timeout;
	/**消息头*/
	protected HashMap<String, String> m_headers;
	/** 消息体*/
	protected byte[] m_httpBody;

	/**
	 * m_currentURL stays null here, so getFinalURL starts from szURL until setURL or setCurrentURL
	 * sets a current URL.
	 */
	public HttpRequest(String szURL) {
		m_URL = szURL;
		m_headers = new HashMap<String, String>();
		m_mapParams = new HashMap<String, String>();
		m_httpMethod = "GET";
		m_timeout = 30;
	}

	public static HttpRequest create(String szURL, String candidate) {
		HttpRequest ret = new HttpRequest(szURL);
		ret.setCandidateURL(candidate);
		return ret;
	}

	public void addParam(String param, double value) {
		if (param != null) {
			addParam(param, Double.toString(value));
		}
	}

	public void addParam(String param, float value) {
		if (param != null) {
			addParam(param, Float.toString(value));
		}
	}

	public void addParam(String param, int value) {
		if (param != null) {
			addParam(param, Integer.toString(value));
		}
	}

	public void addParam(String param, long value) {
		if (param != null) {
			addParam(param, Long.toString(value));
		}
	}

	/**
	 * Name and value are both encoded before they are stored, so toParamsUrl can join them as they
	 * are; for example ("q", "a b") is stored as q -> a+b. A repeated name replaces the earlier
	 * value, and a null name or value is ignored.
	 */
	public void addParam(String param, String value) {
		if (param == null || value == null) {
			return;
		}
		try {
			param = URLEncoder.encode(param, "UTF8");
			value = URLEncoder.encode(value, "UTF8");
			m_mapParams.put(param, value);
		} catch (UnsupportedEncodingException e) {
		}
	}

	public HashMap<String, String> allHeaders() {
		return m_headers;
	}

	public String currentCandidate() {
		if (m_candidateArray != null
				&& m_candidateIndex < m_candidateArray.size()) {
			return m_candidateArray.get(m_candidateIndex);
		} else {
			return null;
		}
	}

	public String getCandidateHost() {
		return m_candidateHost;
	}

	public String getCurrentURL() {
		return m_currentURL;
	}

	public String getFinalURL() {
		boolean isParamUrl = true;
		String url = m_currentURL;
		if (url == null) {
			url = m_URL;
		}

		String paramUrl = toParamsUrl();
		// A POST with params and no body yet sends the params as a form-encoded body and leaves
		// the URL without a query; setHttpBody also sets Content-Length.
		if (m_httpMethod.equals("POST") && m_httpBody == null
				&& paramUrl.length() != 0) {
			setHttpHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
			setHttpBody(paramUrl.getBytes());
			isParamUrl = false;
		}

		if (isParamUrl) {
			if (url.indexOf("?") != -1) {
				// Joins the params to a query that the URL already has.
				if (paramUrl.length() != 0 && !url.endsWith("?") && !url.endsWith("&")) {
					url += "&";
				}
				url += paramUrl;
			} else {
				url += "?" + paramUrl;
			}
		}
		return url;
	}

	public byte[] getHttpBody() {
		return m_httpBody;
	}

	public String getHttpHeader(String szKey) {
		return m_headers.get(szKey);
	}

	public String getHttpMethod() {
		return m_httpMethod;
	}

	public int getTimeout() {
		return m_timeout;
	}

	public String getURL() {
		return m_URL;
	}

	public String nextCandidate() {
		// Advances past the last entry too, so once every host has been tried currentCandidate
		// returns null and the fallback ends.
		if (m_candidateArray != null
				&& m_candidateIndex < m_candidateArray.size()) {
			++m_candidateIndex;
		}
		return currentCandidate();
	}

	/**
	 * Empty pieces are dropped and the index goes back to the first host, so "h1##h2#" gives [h1,
	 * h2]; m_candidateHost keeps the raw string.
	 */
	public void setCandidateURL(String candidate) {
		m_candidateHost = candidate;
		String[] candidateArray = candidate
				.split("#");
		m_candidateArray = new ArrayList<String>();
		for (int i = 0; i < candidateArray.length; i++) {
			String url = candidateArray[i];
			if (!url.isEmpty()) {
				m_candidateArray.add(url);
			} 
		}
		m_candidateIndex = 0;
	}

	public void setCurrentURL(String url) {
		m_currentURL = url;
	}

	/**
	 * Content-Length is taken from the array length, so it matches the bytes stored.
	 */
	public void setHttpBody(byte[] data) {
		m_httpBody = data;
		setHttpHeader("Content-Length",
				String.valueOf(data.length));
	}

	public void setHttpHeader(String szKey, String szValue) {
		if (szKey == null || szValue == null) {
			return;
		}
		m_headers.put(szKey, szValue);
	}

	public void setHttpMethod(String method) {
		m_httpMethod = method;
	}

	/**设置json格式的消息体*/
	public void setJsonHttpBody(byte[] data) {
		setHttpHeader("Content-Type",
				"application/json;charset=utf-8");
		setHttpBody(data);
	}

	/**设置text/plain格式的消息体*/
	public void setPlainHttpBody(byte[] data) {
		setHttpHeader("Content-Type",
				"text/plain");
		setHttpBody(data);

	}

	/**设置超时时长*/
	public void setTimeout(int timeout) {
		m_timeout = timeout;
	}

	/**设置url*/
	public void setURL(String szURL) {
		m_URL = szURL;
		setCurrentURL(szURL);
	}

	/**设置xml格式的消息体*/
	public void setXmlHttpBody(byte[] data) {
		setHttpHeader("Content-Type",
				"text/xml");
		setHttpBody(data);
	}

	protected String toParamsUrl() {
		// HashMap gives no fixed key order, so the order of the pairs in the result is
		// unspecified. An empty map yields "".
		Iterator<String> iterator = m_mapParams.keySet().iterator();
		boolean isFirstKey = true;
		String url = "";
		while (iterator.hasNext()) {
			if (isFirstKey) {
				isFirstKey = false;
			} else {
				url += "&";
			}
			String key = iterator.next();
			String value = m_mapParams.get(key);
			url += key;
			url += "=";
			url += value;
		}
		return url;
	}
}
