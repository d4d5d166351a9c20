/*
 * Records failed HTTP requests. log skips when there is no network, or when no error was recorded
 * and the status is 200 or 206. Otherwise it builds a multi-line detail message and a single-line
 * underscore-separated summary, reports the detail to every registered bug-report SDK, and appends
 * it to a daily log file. The file is shared static state: setEnableFileLog must turn logging on
 * before init opens it, writeToFile does nothing while it is null, and close releases it.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class HttpLog
{
	// 日志文件
	public static RandomAccessFile g_file;
	
	// 日志文件开关
	public static boolean g_enableFileLog = false;
	
	public static void close()
	{
		if( null != g_file )
		{
			try 
			{
				g_file.close();
				// The handle is set to null only after a successful close, so init can then open a
				// file again.
				g_file = null;
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
		
	protected static String genDetailMsg(HttpRequest request, String timeStr, String strLan, String errorDesc, String errorCode, String netFlag)
	{
		byte[] body = request.getHttpBody();
		String requestbody = "";
		
		if( null != body )
		{
			try 
			{
				requestbody = new String(body, 0, body.length , "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{
			}
		}
		
		StringBuffer errorMsg = new StringBuffer();
		String url = request.getURL();
		String method = request.getHttpMethod();
		
		errorMsg.append(timeStr + ":\n");
		errorMsg.append("Url:" + url + "\n");
		errorMsg.append("Method:" + method + "\n");
		errorMsg.append("HttpBody:" + requestbody + "\n");
		errorMsg.append("Error:" + errorDesc + "\n");
		errorMsg.append("ErrorCode:" + errorCode + "\n");
		errorMsg.append("NetType:" + netFlag + "\n");
		errorMsg.append("Lan:" + strLan + "\n");
		
		return errorMsg.toString();
	}
	
	/**
	 * Returns {description, code}. With an exception, it uses the class name and "-1", e.g.
	 * "java.net.UnknownHostException" and "-1". Without one, it uses the error's own description
	 * and code. With no error at all, it gives an empty description and the server status code.
	 */
	protected static String[] genErrorMsg(HttpError error, int serverCode)
	{
		String errorDesc = "";
		String errorCode = "";
		
		if( null != error )
		{
			Exception exception = error.getException();
			
			if( null != exception )
			{
				Class<? extends Exception> clazz = exception.getClass(); 
				errorDesc = clazz.getName(); 
				errorCode = String.valueOf(-1);
			}
			else
			{
				errorDesc = error.getDescription();
				errorCode = String.valueOf(error.getCode());
			}
		}
		else
		{
			errorDesc = "";
			errorCode = String.valueOf(serverCode);
		}
		
		String[] errorMsg = {errorDesc, errorCode};

		return errorMsg;
	}
	
	/**
	 * Returns {detail, short}: "Wifi"/"W", "4G or 3G"/"G" for any other connection, or "No
	 * network"/"N".
	 */
	protected static String[] genNetFlag()
	{
		String smallNetType;
		String detailNetType;
		
		if( Connectivity.isNetworkConnected() )
		{
			if( Connectivity.isWifiConnected() )
			{
				detailNetType = "Wifi";
				smallNetType = "W";
			}
			else
			{
				detailNetType = "4G or 3G";
				smallNetType = "G";
			}
		}
		else
		{
			detailNetType = "No network";
			smallNetType = "N";
		}
		
		String netType[] = {detailNetType,smallNetType};
		
		return netType;
	}
	
	/**
	 * Produces time_host_port_net_desc_code_lang, with the host and port taken by HttpURL from the
	 * request URL.
	 */
	protected static String genSmallMsg(HttpRequest request, String timeStr, String strLan, String errorDesc, String errorCode, String netFlag)
	{
		String url = request.getURL();
		HttpURL srcURL = new HttpURL();
		srcURL.parse(url);
		
		StringBuffer errorMsg = new StringBuffer();

		errorMsg.append(timeStr + "_");
		errorMsg.append(srcURL.getHost() + "_");
		errorMsg.append(srcURL.getPort() + "_");
		errorMsg.append(netFlag + "_");
		errorMsg.append(errorDesc + "_");
		errorMsg.append(errorCode + "_");
		errorMsg.append(strLan);
		
		return errorMsg.toString();
	}
	
	public static void init(Activity activity)
	{
		// 没有开启日志，直接跳过初始化
		if( !g_enableFileLog )
		{
			return;
		}
		
		// The file is opened only once; later calls keep the existing handle.
		if( null == g_file )
		{
			try 
			{
				// 不存在SD卡
				if( !isSdCardExist() )	
				{
					return;
				}
				
				File extDir = activity.getExternalFilesDir(null);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr = df.format(Calendar.getInstance().getTime());	
				// There is one file per day under the app's external files directory, named like
				// yyyy-MM-dd.txt; "rw" creates it if missing and keeps earlier content.
				String logFilePath = extDir.getAbsolutePath() + "/" + dateStr + ".txt";			
				g_file = new RandomAccessFile(logFilePath, "rw");		
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				return;
			}
		}
	}
	
	/**
	 * 判断是否存在sd卡
	 */
	public static boolean isSdCardExist()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
	
	/**
	 * 记录请求失败信息
	 * @param request
	 * @param response
	 * @param error
	 */
	public static void log(HttpRequest request, HttpResponse response, HttpError error)
	{
		if( !Connectivity.isNetworkConnected() )
		{
			return;
		}
		
		int statusCode = 0;
		
		// When an error is present, statusCode stays 0 and genErrorMsg reads the error itself
		// instead; when it is absent, response must be non-null.
		if( null == error )
		{
			statusCode = response.getStatusCode();
			
			if( HttpURLConnection.HTTP_OK == statusCode || HttpURLConnection.HTTP_PARTIAL == statusCode )
			{
				return;
			}
		}
		
		// 获取当前网络状态
		String [] netStatus = genNetFlag();
		
		// 获取错误信息及错误Code
		String []errorMsg = genErrorMsg(error,statusCode);
		
		// 时间戳
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
		String timeStr = df.format( cal.getTime() );
		String strLan = Locale.getDefault().getLanguage();
		
		// 生成详细信息用于日志和反馈
		String detailMsg = genDetailMsg(request, timeStr, strLan, errorMsg[0], errorMsg[1], netStatus[0]);
		
		// 生成简要信息用于分析
		String smallMsg = genSmallMsg(request, timeStr, strLan, errorMsg[0], errorMsg[1], netStatus[1]);
				
		uploadToBugReport(detailMsg);
		
		uploadToGameAnalysis(smallMsg);
		
		writeToFile(detailMsg);
	}
	
	/**
	 * 开启日志功能，需在init(activity)之前调用，否则日志文件不会创建
	 */
	public static boolean setEnableFileLog(boolean enable)
	{
		// Returns the value just set.
		return g_enableFileLog = enable;
	}
	
	/**
	 * 上传至bugreport
	 * @param errorMsg
	 */
	protected static void uploadToBugReport(String errorMsg) 
	{
		HashMap<String,ISDK> map = SDKCenter.bugReport();
		
		if( null != map )
		{
			Iterator<String> iterator = map.keySet().iterator();
			
			// One Exception carrying the message is shared by every SDK report.
			Exception exception = new Exception(errorMsg);
			
			while( iterator.hasNext() )
			{	
				// Every value in the map is cast to BugReportSDK, so each must be one or the cast
				// throws ClassCastException.
				BugReportSDK sdk = (BugReportSDK)map.get(iterator.next());
				
				sdk.reportException(exception);
			}
		}
	}

	/**
	 * 上传至分析后台
	 * @param errorMsg
	 */
	protected static void uploadToGameAnalysis(final String errorMsg)
	{
		
	}
	
	/**
	 * 写入文件
	 * @param errorMsg
	 */
	protected static void writeToFile(String errorMsg) 
	{
		// 无法初始化，放弃写入文件
		if( null == g_file )
		{
			return;
		}
		
		// 把文件指针移动到文件的尾部，并且写入下一条错误信息
		try 
		{
			// Seeking to the current length appends after earlier entries, and each detail message
			// already ends with a newline, so entries stay on separate lines.
			g_file.seek(g_file.length());
			byte []errorString = errorMsg.getBytes("UTF-8");
			g_file.write(errorString, 0, errorString.length);
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}
