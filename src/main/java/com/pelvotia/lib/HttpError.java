/*
 * Holds the outcome of a failed HTTP task as a numeric code, a description and, when there was
 * one, the causing exception. setException derives the code from the exception type through
 * getExceptionCode and takes the description from the exception's localized message, overwriting
 * both fields. setCode and setDescription set those fields directly for failures that have no
 * exception.
 */
package com.pelvotia.lib;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

/*!
 *	@class HttpError
 *
 *	@brief 封装HTTP错误结果的对象
 */
public class HttpError
{
	public static final int HttpBadUrl =								-1000;			///< 错误的URL
	public static final int HttpTimeout =								-1001;			///< 请求超时
	public static final int HttpUnsupportURL =							-1002;			///< 无法解析URL
	public static final int HttpCannotFindHost =						-1003;			///< 无法查找主机
	public static final int HttpCannotConnectToHost =					-1004;			///< 无法连接主机
	public static final int HttpNetworkConnectionLost =					-1005;			///< 网络连接失败
	public static final int HttpDNSLookupFailed =						-1006;			///< DNS查询失败
	public static final int HttpCannotParseResponse =					-1017;			///< 无法解析响应
	public static final int HttpSecureConnectionFailed =				-1200;			///< 安全连接失败
	public static final int HttpServerCertificateUntrusted =			-1202;			///< 证书无效
	public static final int HttpOtherError =							-1999;			///< 其他错误
	
	protected int m_code;
	protected String m_description;
	protected Exception m_exception;
	
	/**
	 * The checks run in order and the first match wins; any type not listed maps to
	 * HttpOtherError.
	 */
	protected static int getExceptionCode(Exception exception)
	{
		int code = HttpOtherError;

		if( exception instanceof MalformedURLException )		// 无法解析的URL
		{
			code = HttpBadUrl;		
		}
		else if( exception instanceof ConnectException )
		{
			code = HttpNetworkConnectionLost;
		}
		else if( exception instanceof NoRouteToHostException )	// 不能找到主机,网络断连
		{
			code = HttpCannotConnectToHost;		
		}
		else if( exception instanceof SocketTimeoutException )	// 连接或读取超时
		{
			code = HttpTimeout;		
		}
		else if( exception instanceof UnknownHostException )			// 域名解析失败
		{
			code = HttpDNSLookupFailed;							
		}
		else if( exception instanceof SSLHandshakeException )	// SSl证书验证失败
		{
			code = HttpServerCertificateUntrusted;							
		}
		else if( exception instanceof SSLException )			// SSl连接失败
		{
			code = HttpSecureConnectionFailed;
		}
		
		return code;
	}
	
	public int getCode()
	{
		return m_code;
	}
	public String getDescription()
	{
		return m_description;
	}
	public Exception getException()
	{
		return m_exception;
	}
	
	public void setCode(int code)
	{
		m_code = code;
	}
	
	public void setDescription(String desc)
	{
		m_description = desc;
	}
	
	public void setException(Exception exception)
	{
		m_exception = exception;
		
		// This replaces any code set earlier through setCode.
		m_code = getExceptionCode(exception);
		
		// The description may be null when the exception carries no message.
		m_description = exception.getLocalizedMessage();
	}

}
