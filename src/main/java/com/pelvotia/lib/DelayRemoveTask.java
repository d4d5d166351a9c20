/*
 * Removes an ImageView from its parent about half a second after the task is executed. The
 * background step only sleeps, and onPostExecute, which AsyncTask runs on the UI thread, detaches
 * the view.
 */
package com.pelvotia.lib;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

class DelayRemoveTask extends AsyncTask<Object, Integer, Boolean> {
    public DelayRemoveTask(ImageView imageView) {
        mImageView = imageView;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        SystemClock.sleep(500);  
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ViewParent viewParent = mImageView.getParent();
        // If the view was never attached or has already been removed, its parent is not a
        // ViewGroup and nothing happens.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mImageView);
        } 
    }
        
    public ImageView mImageView = null;
}
