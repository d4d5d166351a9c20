/*
 * Collects device and app facts for the game and exposes them through one lazily created shared
 * instance. init must run first, on a thread that has a Looper. It reads the package name,
 * version, label and screen size from the game activity, and it creates the handler that openURL
 * later posts to. The static helpers work on their own: CPU architecture mapping, metadata lookup,
 * current process name, an emulator check against build properties, a group-join deep link and an
 * MD5 hex digest. Among them, only determineTermuxArchName reads instance state, the arm64 skip
 * flag.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Device {
    /**
     * Created by the first getInstance call and returned unchanged after that; init does not
     * replace it.
     */
    private static Device s_Instance = null;
    /**
     * Null until init runs. openURL dereferences it, so calling openURL before init throws
     * NullPointerException.
     */
    private DeviceHandler m_handler;

    /**
     * Every string field starts as "", so getters return "" rather than null until filled.
     * deviceName and sytstemVersion also treat "" as not yet read.
     */
    private String m_uniqueIdentifier = "";
    private String m_bundleVersion = "";  //app版本
    private String m_bundleIdentifier = "";  //包名
    private String m_systemName = ""; //系统版本
    private String m_deviceName = ""; //设备型号
    private String m_displayName = ""; //应用名
    private String m_ip = "";

    private String m_channelId = "";

    /**
     * Pixel size of the default display, 0 until init calls initScreenInfo.
     */
    private int m_nScreenWidth = 0;
    private int m_nScreenHeight = 0;

    private Device() {}

    /**
     * Walks Build.SUPPORTED_ABIS in the device's preference order and maps the first recognised
     * ABI to an architecture name. With the skip flag set, as it is by default, arm64-v8a is
     * passed over: for [arm64-v8a, armeabi-v7a, armeabi] the result is "arm", and with the flag
     * cleared it is "aarch64". If no entry matches, for example on an arm64-only device with the
     * flag set, it throws RuntimeException listing the ABIs.
     */
    public static String determineTermuxArchName(HashMap<String, String> params){
        // Read from the shared instance, so setIngoreArm64 must be called before this method for a
        // change to take effect.
        Boolean isIgnoreArm64=Device.getInstance().getIngoreArm64();
        for (String androidArch : Build.SUPPORTED_ABIS) {
            switch (androidArch) {
                case "arm64-v8a":
                    // break leaves only the switch, not the for loop, so the search goes on with
                    // the next ABI.
                    if(isIgnoreArm64) break;

                    return "aarch64";
                case "armeabi-v7a":
                    return "arm";
                case "x86_64":
                    return "x86_64";
                case "x86":
                    return "i686";
                default:
                    break;
            }
        }

        throw new RuntimeException("Unable to determine arch from Build.SUPPORTED_ABIS =  " + Arrays.toString(Build.SUPPORTED_ABIS));

    }

    /**
     * A random (version 4) UUID in its 36-character hyphenated form.
     */
    public static String genUUID() { return UUID.randomUUID().toString(); }

    /**
     * Takes the "key" entry of params and asks ISDK for the metadata value of that name for the
     * game activity. A null answer becomes the literal "Unknown".
     */
    public static String getMetaData(final HashMap<String, String> params){
        String name = params.get("key");
        String retSrc = ISDK.getMetaData(LibMain.getsGameActivity(), name);
        if (retSrc != null) {
            return retSrc;
        } else {
            return "Unknown";
        }

    }

    /**
     * Finds the calling process's name by matching its pid against the running-process list.
     * Returns null when the list is unavailable or has no entry with this pid.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Logs a set of Build properties, then tests groups of them against fixed markers in this
     * order: ID, PRODUCT, PRODUCT with USER, MANUFACTURER, BRAND, DEVICE, MODEL, HARDWARE and
     * FINGERPRINT. The first group that matches returns true. false only means that no group
     * matched.
     */
    public static boolean isEmulatorAbsoluly(HashMap<String, String> map)
    {
        Log.i("Unity", "PRODUCT:" + Build.PRODUCT);

        Log.i("Unity", "MANUFACTURER:" + Build.MANUFACTURER);

        Log.i("Unity", "BRAND:" + Build.BRAND);

        Log.i("Unity", "DEVICE:" + Build.DEVICE);

        Log.i("Unity", "MODEL:" + Build.MODEL);

        Log.i("Unity", "HARDWARE:" + Build.HARDWARE);

        Log.i("Unity", "FINGERPRINT:" + Build.FINGERPRINT);

        Log.i("Unity", "BOARD:" + Build.BOARD);

        Log.i("Unity", "CPU_ABI:" + Build.CPU_ABI);

        Log.i("Unity", "CPU_ABI2:" + Build.CPU_ABI2);

        Log.i("Unity", "HOST:" + Build.HOST);

        Log.i("Unity", "TYPE:" + Build.TYPE);

        Log.i("Unity", "ID:" + Build.ID);

        Log.i("Unity", "RADIO:" + Build.RADIO);

        Log.i("Unity", "USER:" + Build.USER);

        Log.i("Unity", "TAGS:" + Build.TAGS);

        Log.i("Unity", "SERIAL:" + Build.SERIAL.toString());

        // Most checks use contains, so a marker matches anywhere in the property; the equals
        // checks need the whole value to match.
        if (Build.ID.contains("KOT49H")) {
            return true;
        }
        if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains("Andy") || Build.PRODUCT.contains("Droid4X") || Build.PRODUCT.contains("nox") || Build.PRODUCT.contains("vbox86p"))
            return true;
        // Both conditions must hold; this product value on its own does not return true.
        if (Build.PRODUCT.contains("MLA-AL10") && Build.USER.contains("compiler"))
            return true;
        if (
                        Build.MANUFACTURER.equals("Genymotion")
                        || Build.MANUFACTURER.contains("Andy")
                        || Build.MANUFACTURER.contains("nox")
                        || Build.MANUFACTURER.contains("TiantianVM"))
            return true;

        if (Build.BRAND.contains("Andy"))
            return true;

        if (
                        Build.DEVICE.contains("Andy")
                        || Build.DEVICE.contains("Droid4X")
                        || Build.DEVICE.contains("nox")
                        || Build.DEVICE.contains("vbox86p"))
            return true;

        if (Build.MODEL.contains("Emulator") || Build.MODEL.equals("google_sdk") || Build.MODEL.contains("Droid4X") || Build.MODEL.contains("TiantianVM") || Build.MODEL.contains("Andy") || Build.MODEL.equals("Android SDK built for x86_64") || Build.MODEL.equals("Android SDK built for x86") || Build.MODEL.equals("MuMu"))
            return true;

        if (Build.HARDWARE.equals("vbox86") || Build.HARDWARE.contains("nox") || Build.HARDWARE.contains("ttVM_x86") || Build.HARDWARE.contains("android_x86"))
            return true;

        if (Build.FINGERPRINT.contains("generic/sdk/generic")
                || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                || Build.FINGERPRINT.contains("Andy")
                || Build.FINGERPRINT.contains("ttVM_Hdragon")
                || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                || Build.FINGERPRINT.contains("vbox86p")
                || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p"))
        {
            return true;
        }
        return false;
    }

    /**
     * Builds a custom-scheme URI whose query ends with the "key" entry of params, appended without
     * encoding, and starts an activity for it from the game activity. Returns false if
     * startActivity throws, for example when no installed app handles the scheme. Otherwise it
     * returns true once the call returns.
     */
    public static boolean joinQQGroup(final HashMap<String, String> params){
        String key = params.get("key");
        Log.i("Unity", "QQ Group Key:" + key);
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + key));
        try {
            LibMain.getsGameActivity().startActivity(intent);
        } catch (Exception e) {
            Log.i("Unity", "未安装手Q或安装的版本不支持!");//未安装手Q或安装的版本不支持
            return false;
        }
        return true;
    }

    /**
     * Hex MD5 of s: each of the 16 digest bytes becomes two lowercase hex digits, giving 32
     * characters. The input bytes come from getBytes with the platform default charset. Returns ""
     * if the MD5 algorithm is unavailable.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0..255: byte -5 gives 251, printed
                // "fb". Byte 10 gives "a", which the loop below pads to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Implemented in native code; the library that provides it must be loaded before the first
     * call, or the call fails with UnsatisfiedLinkError.
     */
    public static native String renderTexture(String picPath);



    public String bundleIdentifier()
    {
        return m_bundleIdentifier;
    }

    public String bundleVersion()
    {
        return m_bundleVersion;
    }

    private void initUniqueIdentifier(Activity activity)
    {
    }

    private void initChannelId(Activity activity) {
    }

    /**
     * Fills version name, package name and app label from this package's own PackageInfo. If the
     * lookup fails, the stack trace is printed and all three keep their earlier values, which are
     * "" on the first run.
     */
    private void initPackageInfo(Activity activity)
    {
        PackageManager pm = activity.getPackageManager();
        try {
        	PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            m_bundleVersion = pInfo.versionName;
            m_bundleIdentifier = pInfo.packageName;
            m_displayName = pInfo.applicationInfo.loadLabel(pm).toString();

        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }

    public String channelId()
    {
        return m_channelId;
    }

    public String uniqueIdentifier()
    {
        return m_uniqueIdentifier;
    }

    /**
     * Reads Build.VERSION.RELEASE on the first call and returns the stored value on later calls.
     */
    public String sytstemVersion()
    {
        if (m_systemName == "")
        {
            m_systemName = android.os.Build.VERSION.RELEASE;
        }
        return m_systemName;
    }

    /**
     * Reads Build.MODEL on the first call, then returns the stored copy.
     */
    public String deviceName()
    {

        if (m_deviceName == "")
        {
            m_deviceName = android.os.Build.MODEL;
        }
        return m_deviceName;
    }

    public String displayName()
    {
        return m_displayName;
    }

    public String ip()
    {
        return m_ip;
    }


    /**
     * Opens m_url in an explicit browser component, or where it is missing in the default handler,
     * whenever any message arrives; the message itself carries nothing. Handler's no-argument
     * constructor binds it to the Looper of the thread that creates it, here the thread calling
     * init.
     */
    private class DeviceHandler extends Handler {
        protected Activity m_handlerActivity;
        protected String m_url = null;
        public DeviceHandler(Activity activity)
        {
            m_handlerActivity = activity;
        }
        public void handleMessage(Message msg) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(m_url);
            intent.setData(content_url);
            // Naming an explicit component makes startActivity throw ActivityNotFoundException
            // when that app is absent, and the catch below depends on that exception.
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            try {
                m_handlerActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Without the stock browser the page opens in whatever handles the link.
                intent.setComponent(null);
                // This second attempt has no guard, so if nothing handles the URI the exception
                // escapes handleMessage.
                m_handlerActivity.startActivity(intent);
            }
        }

        public void setUrl(String strUrl)
        {
            m_url = strUrl;
        }
    }





    /**
     * The activity comes from LibMain and must already be set. The handler binds to the calling
     * thread's Looper, so init must run on a thread that has one, such as the UI thread. Calling
     * init again rereads every value and replaces the handler.
     */
    public void init(){
        Activity activity = LibMain.getsGameActivity();
        initPackageInfo(activity);
        initScreenInfo(activity);
        initUniqueIdentifier(activity);
        initChannelId(activity);
        m_handler = new DeviceHandler(activity);

    }

    /**
     * Stores the URL on the handler, then posts an empty message. The browser opens only when the
     * handler's thread processes that message, so this method returns before any activity starts.
     */
    public void openURL(String strUrl)
    {
        m_handler.setUrl(strUrl);
        m_handler.sendMessage(new Message());
    }

    /**
     * Reads the display size once. A later rotation does not change the stored values unless init
     * runs again.
     */
    private void initScreenInfo(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        m_nScreenWidth = dm.widthPixels;
        m_nScreenHeight = dm.heightPixels;
    }

    public int screenWidth() {
        return m_nScreenWidth;
    }

    public int screenHeight() {
        return m_nScreenHeight;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. It
     * does not call init, so callers must call init before relying on any of the instance's
     * values.
     */
    public static Device getInstance()
    {
        if (s_Instance == null ) {
            s_Instance = new Device();
        }
        return s_Instance;
    }

    //默认不打开
    private Boolean m_bIgnoreArm64 = true;
    //是否跳过Arm64初始化
    public Boolean getIngoreArm64(){
        return m_bIgnoreArm64;
    }
    //接入代码里面来控制是否跳过Arm64初始化
    public void setIngoreArm64(boolean val){
        m_bIgnoreArm64 = val;
    }

}
