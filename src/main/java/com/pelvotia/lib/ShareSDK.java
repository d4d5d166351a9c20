/*
 * Offers invite, like and sharing of text, images, links, music and video, but the base methods do
 * nothing, so a subclass overrides them, and isDefault tells whether the plain class is in use.
 * The *InGLThread methods hand a request to the activity's UI thread, and the matching method then
 * runs there. Results come back through the notify methods. Each one forwards a description and an
 * error code to a static native callback, and success is sent as a null description with code 0.
 */
package com.pelvotia.lib;

import java.io.File;
import java.util.HashMap;

public class ShareSDK extends ISDK
{
	/**
	 * Empty default. With the plain class, any request is dropped and no notify call happens, so
	 * native code gets no result.
	 */
	public void invite(String appLinkURL, String descp, String imgUrlOrPath, HashMap<String,String> parameters) { }
	public void like(HashMap<String,String> parameters) { }
	public void shareImage(String shareImage, String thumbImage, String tagName, String description, String title, String messageExt, String action, int scene, int shareType) { }
	public void shareLinkURL(String urlString, String tagName, String description, String title, String thumbImage, int scene) { }
	public void shareMusic(String musicURL, String dataURL, String description, String title, String thumbImage, int scene) { }
	public void shareText(String text, int scene) { }
	public void shareVideo(String videoURL, String description, String title, String thumbImage, int scene) { }
	
	/**
	 * The description and code pass through unchanged. Only the Success variants fix them, at null
	 * and 0.
	 */
	public void notifyInviteFinish(String descp, int erroCode)
	{
		didInviteFinish(descp, erroCode);
	}
	
	public void notifyInviteSuccess()
	{
		didInviteFinish(null, 0);
	}
	
	public void notifyLikeFinish(String descp, int erroCode)
	{
		didLikeFinish(descp, erroCode);
	}
	
	public void notifyLikeSuccess()
	{
		didLikeFinish(null, 0);
	}
	
	public void notifyShareFinish(String descp, int erroCode)
	{
		didShareFinish(descp, erroCode);
	}
	
	public void notifyShareSuccess()
	{
		didShareFinish(null, 0);
	}
	
	/**
	 * This needs an exact runtime class name match, so any subclass gives false, even one that
	 * overrides nothing. If the class were renamed or moved, this would return false for every
	 * instance.
	 */
	public boolean isDefault()
	{
		if(this.getClass().getName().equals("com.pelvotia.lib.ShareSDK"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * These are implemented in a loaded native library. Because they are static, the native side
	 * gets no instance. Calling one before the library is loaded throws UnsatisfiedLinkError.
	 */
	private static native void didInviteFinish(String descp, int erroCode);
	private static native void didLikeFinish(String descp, int erroCode);
	private static native void didShareFinish(String descp, int erroCode);
	
	///////////////////////////////////////////////////////////////////////////////////////
	
	protected void inviteInGLThread(final String _appLinkURL, final String _descp, final String _imgUrlOrPath, final HashMap<String,String> _parameters)
	{
		// runOnUiThread runs the action at once if the caller is already on the UI thread, and
		// otherwise queues it. From another thread, this method may return before invite runs. The
		// parameters are final so the anonymous Runnable can capture them.
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   invite(_appLinkURL, _descp, _imgUrlOrPath, _parameters);
	        }
		});
	}
	protected void likeInGLThread(final HashMap<String,String> _parameters)
	{
		// Same hand-off as for invite. like sees the same map object, so changing it after this
		// call can change what like reads.
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   like(_parameters);
	        }
		});
	}
	protected void shareImageInGLThread(final String _shareImage, final String _thumbImage, final String _tagName, final String _description, final String _title, final String _messageExt, final String _action, final int _scene, final int _shareType)
	{
		// All nine arguments are captured as they are, and the scene and shareType ints are passed
		// through without checks.
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   shareImage(_shareImage, _thumbImage, _tagName, _description, _title, _messageExt, _action, _scene, _shareType);
	        }
		});
	}
	protected void shareLinkURLInGLThread(final String _urlString, final String _tagName, final String _description, final String _title, final String _thumbImage, final int _scene)
	{
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   shareLinkURL(_urlString, _tagName, _description, _title, _thumbImage, _scene);
	        }
		});
	}
	protected void shareMusicInGLThread(final String _musicURL, final String _dataURL, final String _description, final String _title, final String _thumbImage, final int _scene)
	{
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   shareMusic(_musicURL, _dataURL, _description, _title, _thumbImage, _scene);
	        }
		});
	}
	protected void shareTextInGLThread(final String _text, final int _scene)
	{
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   shareText(_text, _scene);
	        }
		});
	}
	protected void shareVideoInGLThread(final String _videoURL, final String _description, final String _title, final String _thumbImage, final int _scene)
	{
		getGameActivity().runOnUiThread(new Runnable() 
		{
	        public void run() 
	        {
	                   shareVideo(_videoURL, _description, _title, _thumbImage, _scene);
	        }
		});
	}
	
	protected String getAbsolutelyFilePath(String fileName)
	{
		File file = new File(fileName);
		if(!file.exists() || file.isDirectory())
		{
		}
		
		return fileName;
	}
}
