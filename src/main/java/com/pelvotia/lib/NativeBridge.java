package com.pelvotia.lib;

import java.util.HashMap;

/**
 * Calls into the game's native side. The native method is the game's, not this library's.
 */
public class NativeBridge
{
	/**
	 * Calls the named static method of the named class on the native side. params may be null.
	 */
	public static native void callNativeStaticMethod(String className, String methodName, HashMap<String, String> params);
}
