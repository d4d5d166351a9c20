/*
 * Hosts the Unity player in an Android activity and ties it to two SDK layers: LibMain with its
 * SDKCenter wrappers, and the YxmeSDK singleton. onCreate registers the account, analytics,
 * purchase and push wrappers, then doInit installs the YxmeSDK result listener and creates the
 * player either at once or after privacy consent. Lifecycle, input, permission and activity-result
 * callbacks forward in a fixed order to YxmeSDK, the activity base, LibMain and the player, and
 * they check the player for null because it may not exist yet. SDK results feed back into the
 * wrappers for login, account switch, logout and the push token, or show toasts. Helpers restart
 * the app, build the expansion file path, read the device language and copy logcat to a file.
 */
package com.obbevo.gap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.pelvotia.lib.Device;
import com.pelvotia.lib.LibMain;
import com.pelvotia.lib.SDKCenter;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;
import com.cylarex.sdk.IPrivacyClauseListener;
import com.cylarex.sdk.IYxmeSDKListener;
import com.cylarex.sdk.InitResult;
import com.cylarex.sdk.PayResult;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.plugin.YxmePush;
import com.cylarex.sdk.plugin.YxmeTouFang;
import com.cylarex.sdk.plugin.YxmeUser;
import com.cylarex.sdk.verify.UToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Stays null until doInit creates it, which may wait for privacy consent, so the forwarding
     * callbacks check it for null first.
     */
    protected UnityPlayer mUnityPlayer;

    private static final String TAG = "Unity";

    /**
     * Each SDK wrapper field is set in onCreate only when SDKCenter does not already hold an SDK
     * of that class name; otherwise it stays null.
     */
    private Accounts mAccount;
    private U8Purchase mPurchase;
    private U8Analytics mAnalytics;
    private U8RemotePush mRemotePush;

    private static final String EXP_PATH = "/Android/obb/";
    /**
     * Set to true by the YxmeSDK result listener when it reports code 1; nothing in this class
     * sets it back to false.
     */
    public static boolean sdkInit = false;
    /**
     * The logcat child started by the latest saveLogcatToFile call, kept so the next call can stop
     * it.
     */
    private static Process sLogcatProcess = null;

    /**
     * Only logs; the back key's real handling is LibMain.onBackPressed, called next to this in
     * dispatchKeyEvent.
     */
    private void onCustomBackPressed()
    {
        Log.i("Unity", "onCustomBackPressed");
    }
    /**
     * Copies the output of a logcat child process into moreLog.txt under the app's external files
     * directory, on a new thread so the caller is not blocked. A new call ends the previous copy.
     */
    public static void saveLogcatToFile(Context context) throws IOException {
        // The *:V filter spec asks logcat for every tag at verbose level and above, which means
        // all messages.
        String[] command = new String[] { "logcat", "*:V"};
        // Stopping the previous child means this method leaves at most one logcat child running.
        if (sLogcatProcess != null) {
            sLogcatProcess.destroy();
        }
        final Process process = Runtime.getRuntime().exec(command);
        sLogcatProcess = process;
        final InputStream stream = process.getInputStream();

        new Thread() {
            public void run() {
                FileOutputStream out = null;
                try {
                    // An existing moreLog.txt is deleted first so each call starts a new log
                    // rather than continuing an old one.
                    File logFile = new File(context.getExternalFilesDir("").getAbsolutePath()+"/moreLog.txt");
                    if (logFile.isFile()){
                        logFile.delete();
                    }
                    out = new FileOutputStream(logFile);

                    byte[] buffer = new byte[1024];
                    int count = 0;

                    // read from the inputStream and write to the file
                    while (-1 != (count = stream.read(buffer))) {
                        out.write(buffer, 0, count);
                        // Flushing each chunk keeps the file holding everything read so far, even
                        // if the app dies mid-run.
                        out.flush();
                    }
                } catch (Exception e) {
                    // Any read or write error ends the copy; the finally block still closes the
                    // file and stops the child.
                    Log.d("writelog", "read logcat process failed. message: " + e.getMessage());
                } finally {
                    if (null != out) {
                        try {
                            out.close();
                            out = null;
                        } catch (IOException e) {
                        }
                    }
                    // Ends the child process and closes its streams.
                    process.destroy();
                }
            }
        }.start();
    }

    /**
     * Hook for subclasses to rewrite the Unity command line; here it returns the value unchanged,
     * including null when the intent has no such extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.i("Unity", "====== onCreate ======");
        // Window features must be requested before any content is set; setContentView happens
        // later, in doInit.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The possibly rewritten command line is stored back under the same extra, so later reads
        // of the intent see it.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        SDKCenter.setIsPortrait(false);//横竖屏
        Device.getInstance().setIngoreArm64(false);
        /* --- START SCVLIB --- */
        LibMain.initForUnity(savedInstanceState, this);
        /* --- 2.1：创建并设置SDK--- */
        if(!SDKCenter.hasThisSDK(Accounts.class.getName())) {
            // The account wrapper is built and made the default only when SDKCenter has none of
            // this class. LibMain.initForUnity runs before any wrapper is registered, and
            // LibMain.onCreate runs only after all four are.
            mAccount = new Accounts();
            SDKCenter.setDefaultAccountSDK(mAccount);
        }

        if(!SDKCenter.hasThisSDK(U8Analytics.class.getName())) {
            mAnalytics = new U8Analytics();
            // The analytics wrapper is prepared before it is added to SDKCenter.
            mAnalytics.prepareSDK();
            SDKCenter.addGameAnalyticSDK(mAnalytics);
        }

        if(!SDKCenter.hasThisSDK(U8Purchase.class.getName())) {
            mPurchase = new U8Purchase();
            SDKCenter.setDefaultPurchaseSDK(mPurchase);
        }

        if(!SDKCenter.hasThisSDK(U8RemotePush.class.getName()))
        {
            mRemotePush = new U8RemotePush();
            SDKCenter.setDefaultRemotePushSDK(mRemotePush);
        }

        // doInit comes last because its listener uses mAccount, mPurchase and mRemotePush, which
        // are assigned above.
        LibMain.onCreate(savedInstanceState, this);
        doInit();
    }

    public void InitalizeSdkInGameApp()
    {
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // YxmeSDK sees the new intent first, then the activity, the player and LibMain in that
        // order.
        YxmeSDK.getInstance().onNewIntent(intent);
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
        if (mUnityPlayer != null)
        {
            mUnityPlayer.newIntent(intent);
        }
        /* --- CALL START --- */
        LibMain.onNewIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy()
    {
        // Shutdown order is YxmeSDK, then the player, then the activity base, and LibMain last.
        YxmeSDK.getInstance().onDestroy();
        if (mUnityPlayer != null)
        {
            mUnityPlayer.destroy();
        }
        super.onDestroy();
        /* --- CALL START --- */
        LibMain.onDestroy(this);
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onPause()
    {
        // YxmeSDK and LibMain are told of the pause even when the player itself is kept running.
        YxmeSDK.getInstance().onPause();
        super.onPause();
        /* --- START SCVLIB --- */
        LibMain.onPause(this);
        /* --- START SCVLIB --- */

        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            // When resizable multi-window is allowed, the game stays visible beside other apps, so
            // it keeps running on pause and is paused in onStop instead.
            return;
        }
        if (mUnityPlayer != null)
        {
            mUnityPlayer.pause();
        }
    }
    @Override protected void onResume()
    {
        Log.i("Unity", "====== onResume ======");
        YxmeSDK.getInstance().onResume();
        super.onResume();
        /* --- START SCVLIB --- */
        LibMain.onResume(this);
        /* --- START SCVLIB --- */

        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            // In resizable multi-window mode the player is resumed by onStart, so it is not
            // resumed a second time here.
            return;
        }
        if (mUnityPlayer != null)
        {
            mUnityPlayer.resume();
        }
    }
    @Override protected void onStart()
    {
        Log.i("Unity", "====== onStart ======");
        YxmeSDK.getInstance().onStart();
        super.onStart();
        /* --- START SCVLIB --- */
        LibMain.onStart(this);
        /* --- START SCVLIB --- */

        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            // onStart resumes the player only in resizable multi-window mode; otherwise onResume
            // does it.
            return;
        }
        if (mUnityPlayer != null)
        {
            mUnityPlayer.resume();
        }
    }
    @Override protected void onStop()
    {
        YxmeSDK.getInstance().onStop();
        super.onStop();
        /* --- START SCVLIB --- */
        LibMain.onStop(this);
        /* --- START SCVLIB --- */

        if (!MultiWindowSupport.getAllowResizableWindow(this)) {
            // The player is paused on stop only in resizable multi-window mode, mirroring onStart.
            return;
        }
        if (mUnityPlayer != null)
        {
            mUnityPlayer.pause();
        }
    }
    // onLowMemory() should be sent to UnityPlayer to allow it to free resources
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        if (mUnityPlayer != null)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // onTrimMemory() should be sent to UnityPlayer to allow it to free resources
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the most severe running-level trim reaches the player; all other levels are ignored
        // here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            if (mUnityPlayer != null)
            {
                mUnityPlayer.lowMemory();
            }
        }
    }
    // onConfigurationChanged() should be sent to UnityPlayer to allow it to adapt to such
    // configuration changes as -screenSize, -orientation and -fontScale.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null)
        {
            mUnityPlayer.configurationChanged(newConfig);
        }
        /* --- CALL START --- */
        LibMain.onConfigurationChanged(newConfig, this);
    }
    // onWindowFocusChanged() should be sent to UnityPlayer to enable pause if a window loses focus.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null)
        {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
        /* --- CALL START --- */
        LibMain.onWindowFocusChanged(hasFocus, this);
    }
    // For some reason the multiple keyevent type is not supported by the ndk.
    // Force event injection by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player and skip both the back-key check and
        // the base dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            if(mUnityPlayer != null)
              return mUnityPlayer.injectEvent(event);
            else
              return false;
        }
        // Only the first down event of a back press reaches LibMain.onBackPressed, not repeats or
        // the release, and the event still continues to the base dispatch below.
        if((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && event.getRepeatCount() == 0)
        {
            onCustomBackPressed();
            LibMain.onBackPressed(this);
        }
        return super.dispatchKeyEvent(event);
    }
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning false when there is no player lets the base class treat the key as unhandled.
        if(mUnityPlayer != null)
          return mUnityPlayer.injectEvent(event);
        return false;
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if(mUnityPlayer != null)
          return mUnityPlayer.injectEvent(event);
        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        if(mUnityPlayer != null)
          return mUnityPlayer.injectEvent(event);
        return false;
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        if(mUnityPlayer != null)
            return mUnityPlayer.injectEvent(event);
        return false;
    }

    @Override
    public void	finish()
    {
        // The activity finishes before LibMain is told.
        super.finish();
        /* --- CALL START --- */
        LibMain.finish(this);
        /* --- CALL START --- */
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results reach YxmeSDK, then the base class, then LibMain, each with the same request
        // code and none skipped.
        YxmeSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        /* --- START SCVLIB --- */
        super.onActivityResult(requestCode, resultCode, data);
        LibMain.onActivityResult(requestCode, resultCode, data, this);
        /* --- START SCVLIB --- */
    }

    public void onUnityPlayerQuitted() {
    }
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is sent to the background and the activity is not finished.
        this.moveTaskToBack(true);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Permission results follow the same order as activity results: YxmeSDK, then the base
        // class, then LibMain.
        YxmeSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* --- START SCVLIB --- */
        LibMain.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void doRestart(int Ntime)
    {
        //2. 打开应用
        if(Ntime < 200)
            Ntime = 200;
        // The delay is clamped to at least 200 ms, so a call with 50 schedules the launch 200 ms
        // ahead.
        Log.d(TAG, "========restart " + Ntime);
        // The PendingIntent wraps the package's own launch intent and carries the immutable flag,
        // which newer Android releases require when the mutability is not otherwise stated.
        PendingIntent restartIntent = PendingIntent
                .getActivity(UnityPlayerActivity.this, 0, getPackageManager().getLaunchIntentForPackage(UnityPlayerActivity.this.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC counts wall-clock time and does not wake the device, so the relaunch can be delayed
        // while the device sleeps.
        mgr.set(AlarmManager.RTC,
                System.currentTimeMillis() + Ntime,
                restartIntent);

        //关闭应用
        this.finish();
        // Killing the process right after finish drops all in-memory state; the alarm set above
        // lives on because AlarmManager keeps it outside this process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns a full .obb file path: for example, versionCode 12 and package p give external
     * storage plus /Android/obb/p/main.12.p.obb. A failed package lookup returns an empty string.
     */
    public String getExpansionObbDirectory()
    {
        String obbDir = Environment.getExternalStorageDirectory().toString() + EXP_PATH + getPackageName();
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            return obbDir + "/main." + versionCode + "." + getPackageName() + ".obb";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getLang()
    {
        Locale locale;
        // From Android N the configuration holds a locale list, and the first entry is used. Older
        // versions have a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = getResources().getConfiguration().getLocales().get(0);
        else
            locale = getResources().getConfiguration().locale;
        // The locale's language code is lowercased, so a locale of en_US yields en.
        String lang = locale.getLanguage().toLowerCase();
        Log.i(TAG, "=== 当前设备语言：" + lang + " ===");
        return lang;
    }

    private void doInit()
    {
        // The listener is set before init is called, so results raised during init reach it.
        YxmeSDK.getInstance().setSDKListener(new IYxmeSDKListener() {
            @Override
            public void onInitResult(InitResult initResult) {
            }

            @Override
            public void onResult(final int code, final String message) {
                // Results are handled on the main thread; each case acts on one result code, and
                // codes not listed are only logged.
                YxmeSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("YxmeSDK", "onResult:" + message);
                        switch (code) {
                            case 1:
                                sdkInit = true;
                            break;
                            case 38://CP收到切换账号回调后,重新请求一次角色数据
                                // Before the account switch goes to mAccount, the current push
                                // token is sent to Unity again; an exception from onSwitchAccount
                                // is logged and does not escape the listener.
                                mRemotePush.setToken(YxmePush.getInstance().getDeviceToken());
                                try
                                {
                                    Log.i(TAG, "u8 切换账号");
                                    mAccount.onSwitchAccount(message);
                                }
                                catch (Exception e)
                                {
                                    Log.e(TAG, "异常信息[onSwitchAccount]:" + e.getMessage() + "  " + e.getLocalizedMessage());
                                }
                                break;
                            case 36://用户登出成功后,返回登录界面或关闭游戏
                                // This code finishes the activity and then kills the process, so
                                // nothing after it runs in this process.
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                break;
                            case 11:
                                Toast.makeText(UnityPlayerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 10:
                            	// Reports the purchase parameters held by mPurchase; the second
                            	// call gets the price times 100, so a price of 6 passes 600.
                            	YxmeTouFang.getInstance().onEventPurchase(mPurchase.params);
            					YxmeTouFang.getInstance().gdt_complete_order(mPurchase.params.getPrice() * 100);
                                Toast.makeText(UnityPlayerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(UnityPlayerActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                Toast.makeText(UnityPlayerActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onAuthResult(final UToken uToken) {
                // On success the push token is sent to Unity before the login result goes to
                // mAccount; on failure only a toast is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uToken.isSuc()) {
                            mRemotePush.setToken(YxmePush.getInstance().getDeviceToken());
                            mAccount.onLoginResult(uToken);
                            //登录验证成功
                        } else {
                            Toast.makeText(UnityPlayerActivity.this, "获取Token失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }

            @Override
            public void onPayResult(final PayResult payResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UnityPlayerActivity.this, "支付成功,商品:" + payResult.getProductID(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onVerifiedPlayer(String msg) {

            }

            @Override
            public void onSwitchAccount() {
            }

            @Override
            public void onSwitchAccount(String sdkToken) {

            }

            @Override
            public void onLogout() {
                try
                {
                    // Exceptions from mAccount are logged here and are not thrown back into the
                    // SDK callback.
                    mAccount.onLogout();
                }
                catch (Exception e)
                {
                    Log.e(TAG, "异常信息[onLogout]:" + e.getMessage() + "  " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onLoginResult(final String result) {
                Log.d("YxmeSDK", "onLoginResult = " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // If consent is already recorded, the player is created at once and the consent callback
        // does nothing.
        if(YxmeSDK.getInstance().isAgreePrivacyClause()) {
            YxmeSDK.getInstance().init(this, new IPrivacyClauseListener() {
                @Override
                public void onAgreed(boolean agreed) {
                }
            });
            mUnityPlayer = new UnityPlayer(this, this);
            setContentView(mUnityPlayer);
            mUnityPlayer.requestFocus();
        } else {
            YxmeSDK.getInstance().init(this, new IPrivacyClauseListener() {
                @Override
                public void onAgreed(boolean agreed) {
                    if (agreed) {
                        // By now the activity has already passed onResume with no player, so
                        // onResume and a focus gain are replayed by hand to start the new player;
                        // the replay also repeats the YxmeSDK and LibMain resume calls.
                        mUnityPlayer = new UnityPlayer(UnityPlayerActivity.this, UnityPlayerActivity.this);
                        setContentView(mUnityPlayer);
                        onResume();
                        onWindowFocusChanged(true);
                    }
                }
            });
        }
        // YxmeSDK.onCreate runs on both branches, after init has been called.
        YxmeSDK.getInstance().onCreate();
    }

    public void initUserSurver(String roleID, String serverID)
    {
    }

    public void openUserSurver()
    {
    }

    public void openGoogleComment(String commentReason)
    {
    }

    /**
     * Reports whether YxmeUser supports the given feature key.
     */
    public boolean IsSupportMethod(String key)
    {
        //判断是否支持该功能
        return YxmeUser.getInstance().isSupport(key);
    }


}
