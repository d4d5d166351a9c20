/*
 * Shows bitmaps one after another in a full-screen ImageView, each for mTime milliseconds, using a
 * chain of AsyncTasks. onPreExecute puts the current bitmap up on the UI thread, doInBackground
 * only sleeps, and onPostExecute starts a new task for the next index. After the last image, the
 * task either removes the view, or registers itself with SplashManager so the removal waits for
 * the first frame.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SplashTask extends AsyncTask<Object, Integer, Boolean>
{
	protected ArrayList<Bitmap> mSplashList = null;
	protected int mCurrent = 0;
	protected int mTime = 1000;
	protected ImageView mImageView;
	
	public SplashTask()
	{
	
	}

	/**
	 * Used for chained tasks. They share the list and the view and start at splashIndex.
	 */
	protected SplashTask(ArrayList<Bitmap> splashList, int splashIndex, ImageView imageView)
	{
		mSplashList = splashList;
		mCurrent = splashIndex;
		mImageView = imageView;
	}

	@Override
	protected Boolean doInBackground(Object... params) 
	{
		// The sleep runs on a background thread, so the UI thread stays responsive while the image
		// is shown.
		SystemClock.sleep(mTime);
		return true; 
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		mCurrent += 1;
		// With 3 images: index 0 is shown, then mCurrent becomes 1 and a new task shows 1, and so
		// on. After index 2, mCurrent is 3, which equals the size, so the chain ends.
		if (mCurrent == mSplashList.size())
        {
			if (SplashManager.isFirstFrameFinish()) {
				removeImage();
			} else {
				SplashManager.setAllSplashFinish();
				SplashManager.setCurSplashTask(this);
			}
        }
        else
        {
        	SplashTask task = new SplashTask(mSplashList, mCurrent, mImageView);
        	// Copied over because this constructor leaves mTime at 1000.
        	task.mTime = mTime;
        	// executeOnExecutor with THREAD_POOL_EXECUTOR exists from Honeycomb on. Older versions
        	// use execute.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        	else 
        		task.execute();
        	
        }
	}
	
	 @Override
     protected void onPreExecute()
     {
         super.onPreExecute();
         mImageView.setImageBitmap(mSplashList.get(mCurrent));
     }
	 
	public void removeImage()
	{
        // The view is handed to DelayRemoveTask on a background executor.
        DelayRemoveTask task = new DelayRemoveTask(mImageView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else 
        	task.execute();       
        // SplashManager is told right away, without waiting for DelayRemoveTask.
        SplashManager.onAllSplashFinish();
	}

    public void startSplash(Activity activity, ArrayList<Bitmap> splashList, int time)
    {
        // An empty list adds no view and runs no task.
        if (splashList == null || splashList.size() == 0)
            return;

        mTime = time;
        mSplashList = splashList;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mImageView = new ImageView(activity);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // addContentView layers the view on top of the activity's existing content.
        activity.addContentView(mImageView, params);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else 
            execute();        
    }
}
