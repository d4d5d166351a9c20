/*
 * Splits an http or https URL into host, port and host-with-port, and can swap that authority part
 * inside the stored URL.
 */
package com.pelvotia.lib;

public class HttpURL {
	/**当前使用的url地址*/
	protected String m_url;
	/**主机名*/
	protected String m_host;
	/**主机名+端口名*/
	protected String m_hostWithPort;
	/**当前使用端口号*/
	protected String m_port;
	/**域名是否为ip*/
	protected boolean m_isIP;
	/**是否为https*/
	protected boolean m_isHttps;

	public HttpURL() {
		super();
		m_url = "";
		m_host = "";
		m_hostWithPort = "";
		m_port = "";
	}

	public String getHost() {
		return m_host;
	}

	public String getHostWithPort() {
		return m_hostWithPort;
	}

	public boolean getIsHttps() {
		return m_isHttps;
	}

	public boolean getIsIP() {
		return m_isIP;
	}

	public String getPort() {
		return m_port;
	}

	public String getUrl() {
		return m_url;
	}

	/**解析url*/
	public void parse(String url) {
		m_url = url;
		String[] schemeArray = new String[] { "https://", "http://" };
		int desIndex = -1;
		int schemeIndex = 0;
		for (; schemeIndex < schemeArray.length; ++schemeIndex) {
			String scheme = schemeArray[schemeIndex];
			// The scheme is taken only at the start, so a URL inside the query is not read as the
			// host.
			if (m_url.startsWith(scheme)) {
				desIndex = scheme.length();
				break;
			}
		}

		m_isHttps = schemeIndex == 0;
		if (-1 == desIndex) {
			m_hostWithPort = "";
			m_host = "";
			m_port = "";
			return;
		}

		//查找末尾位置
		int endIndex = url.indexOf("/", desIndex);
		if (-1 == endIndex) {
			endIndex = m_url.length();
		}
		m_hostWithPort = m_url.substring(desIndex, endIndex);
		desIndex = m_hostWithPort.indexOf(":");
		if (-1 != desIndex) {
			m_host = m_hostWithPort.substring(0, desIndex);
			m_port = m_hostWithPort.substring(desIndex + 1);
		} else {
			m_host = m_hostWithPort;
			m_port = "";
		}
	}

	public void replaceHostWithPort(String hostWithPort) {
		int desIndex = hostWithPort.indexOf(":");
		if (-1 != desIndex) {
			m_host = hostWithPort.substring(0, desIndex);
			m_port = hostWithPort.substring(desIndex + 1);
		} else {
			m_host = hostWithPort;
			m_port = "";
		}

		String oldHostWithPort = m_hostWithPort;
		if (m_port.length() != 0) {
			m_hostWithPort = m_host + ":" + m_port;
		} else {
			m_hostWithPort = m_host;
		}
		m_url = m_url.replace(oldHostWithPort, m_hostWithPort);
	}

}
