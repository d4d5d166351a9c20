/*
 * Counts play time in seconds for the current game session using a self-rescheduling timer on the
 * main thread, and tells a listener whether the game is in the foreground. startPlayTime resets
 * the count and any pending ticks, then starts addPlayGameTime. Each tick adds 10 while
 * SdkActivityLife's isPlaying is true, calls onResume to notify the listener, and posts itself
 * again until isStop is set. stopPlay sets the shared flags, sends one last notice and drops the
 * listener.
 */
package com.cylarex.sdk.socket;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

//统计sdk游戏的总时长（单位s）

public class ReportSdkApkPlayTimeUtils {

    private static final String TAG = "rh_ApkPlayTimeUtils";
    // 游戏总时长统计
    private static long msPlaySeconds = -10L;
    private static final int INTERVAL_MILLIS = 10 * 1000;
    /**
     * Bound to the main looper, so every tick and every listener call runs on the UI thread.
     */
    private static final Handler msPlayHandler = new Handler(Looper.getMainLooper());

    private static OnGameResumeListener mResumeListener;

    /**
     * 游戏开始计时
     */
    public static void startPlayTime(final Activity activity, OnGameResumeListener listener) {
        if (activity == null) {
            return;
        }
        try {
            mResumeListener = listener;
            SdkActivityLife.getInstance().isStop = false;
            SdkActivityLife.getInstance().isPlaying = true;
            msPlaySeconds = -10L;
            // 上一次的计时不再继续，避免重复计时
            msPlayHandler.removeCallbacksAndMessages(null);
            // 游戏总时长统计
            addPlayGameTime(activity);
        } catch (Exception e) {
        }
    }


    /**
     * 游戏结束计时
     */
    public static void stopPlay() {
        SdkActivityLife.getInstance().isStop = true;
        SdkActivityLife.getInstance().isPlaying = false;
        // isPlaying was just set to false, so the listener receives false once before it is
        // cleared on the next line.
        onResume();
        mResumeListener = null;
        // 打印本次游戏时长
        Log.i(TAG, "游戏结束，本次游戏累计时长：" + msPlaySeconds + "s");
    }

    /**
     * 游戏总时长统计，每隔 INTERVAL_MILLIS 叠加一次
     */
    private static void addPlayGameTime(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (SdkActivityLife.getInstance().isStop) {
            return;
        }
        try {
            if (SdkActivityLife.getInstance().isPlaying) {
                // 游戏在前台，继续累计游戏时长
                msPlaySeconds = msPlaySeconds + 10;
                Log.d(TAG, "本次游戏累计时长：" + msPlaySeconds + "s");
            } else {
                // 本次游戏累计时长
                Log.d(TAG, "游戏没有被激活，本次游戏累计时长：" + msPlaySeconds + "s");
            }
            // 检测前后台状态
            onResume();
            // 每隔10秒计时一次
            msPlayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stopPlay does not remove the posted callback, so this check is what ends the
                    // chain once isStop is set.
                    if (!SdkActivityLife.getInstance().isStop) {
                        addPlayGameTime(activity);
                    }
                }
            }, INTERVAL_MILLIS);
        } catch (Exception e) {
        }
    }

    // 监听游戏前后台状态
    public interface OnGameResumeListener {
        void onResume(boolean isPlaying);
    }

    /**
     * Reads the shared isPlaying flag rather than a parameter; it runs on every tick and once from
     * stopPlay.
     */
    private static void onResume() {
        boolean isPlaying = SdkActivityLife.getInstance().isPlaying;
        if (isPlaying) {
            Log.v(TAG, "onResume is true：正在玩儿游戏，游戏被激活");
        } else {
            Log.v(TAG, "onResume is false：游戏没有被激活，可能在后台");
        }
        if (mResumeListener != null) {
            mResumeListener.onResume(isPlaying);
        }
    }

}
