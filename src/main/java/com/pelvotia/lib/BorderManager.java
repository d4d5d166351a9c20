/*
 * Draws border images over the bands left empty when a fixed reference resolution is fitted inside
 * the real screen. onScreenSize stores both sizes in static fields, then posts addBorderImage to
 * the UI thread. addBorderImage works out the band size and chooses left/right or top/bottom
 * borders. createImage loads each PNG from assets, scales it to cover its band and adds it as an
 * ImageView over the activity's content. Every method reads the shared static points, so
 * onScreenSize must run before any border is computed.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;

public class BorderManager {
    /**
     * Real screen size in pixels and the design reference size; both stay zero until onScreenSize
     * sets them.
     */
    protected static Point sScreen = new Point(0, 0);
    protected static Point sReferenceResolution = new Point(0, 0);
    
    public static void onScreenSize(final HashMap<String, String> msg) {
        final String width = msg.get("width");
        final String height = msg.get("height");
        
        final String referenceResolutionWidth = msg.get("referenceResolutionWidth");
        final String referenceResolutionHeight = msg.get("referenceResolutionHeight");
        
        // Integer.parseInt throws NumberFormatException if any of the four keys is missing or not
        // a number, and then nothing is drawn.
        sScreen.set(Integer.parseInt(width), Integer.parseInt(height));
        sReferenceResolution.set(Integer.parseInt(referenceResolutionWidth), Integer.parseInt(referenceResolutionHeight));
    	Log.d("BorderManager ", width+" "+height);
    	
    	// addBorderImage adds views, so it is posted to the UI thread.
    	LibMain.getsGameActivity().runOnUiThread(new Runnable() {
			 	public void run() {
			 		addBorderImage();        
			 	}
			});
    }
    
    private static void addBorderImage(){
    	Boolean fullHeightBorder = true;
    	
    	float screenAspectRatio = sScreen.x*1.0f/sScreen.y;
    	float referenceResolutionAspectRatio = sReferenceResolution.x*1.0f/sReferenceResolution.y;
    	float windowWidth = sReferenceResolution.x;
    	float windowHeight = sReferenceResolution.y;
    	
    	// Example: a 2400x1080 screen (ratio about 2.22) against a 1280x720 reference (about 1.78)
    	// takes this branch, which widens the design window to 1600x720 units.
    	if (referenceResolutionAspectRatio < screenAspectRatio) {
            // screen is wider than the reference: borders go left and right
        	windowWidth = windowHeight * screenAspectRatio;
        } else {
            // screen is narrower than the reference: borders go top and bottom
            fullHeightBorder = false;
            // Equal aspect ratios also land here; the band then comes out at about zero and is
            // skipped later.
            windowHeight = windowWidth / screenAspectRatio;
        }
    	// Converts back to screen pixels the area the game content fills. In the example this is
    	// 1280/1600*2400 = 1920 wide by 720/720*1080 = 1080 high, leaving (2400-1920)/2 = 240
    	// pixels on each side.
    	windowWidth = sReferenceResolution.x / windowWidth
                * sScreen.x;
		windowHeight = sReferenceResolution.y / windowHeight
	            * sScreen.y;
		
		if(fullHeightBorder){
			float emptyWidth = (sScreen.x - windowWidth) / 2;
			// Rounds up so that a fractional band is fully covered.
			int width = (int) Math.ceil(emptyWidth);
			// The side borders span the full screen height.
			int height = sScreen.y;
			addLeftAndRightImage(width,height);
		}else{
			float emptyHeight = (sScreen.y - windowHeight) /2 ;
			// The top and bottom borders span the full screen width.
			int width = sScreen.x;
			int height = (int) Math.ceil(emptyHeight);
			addTopAndBottomImage(width,height);
			
		}
    }
    
    public enum BorderDirection {
		Top,
		Bottom,
		Left,
		Right,
	}
    
    private static void addTopAndBottomImage(int width,int height){
    	// height is the band; width is the full screen width.
    	if (height <= 1) {
    		return;
    	}
    	String topImage = "border_top.png";
    	String bottomImage = "border_bottom.png";
    	
    	createImage(topImage, width, height,BorderDirection.Top);
    	createImage(bottomImage, width, height,BorderDirection.Bottom);
    }
    
    private static void addLeftAndRightImage(int width,int height){
    	// width is the band; height is the full screen height.
    	if (width <= 1) {
    		return;
    	}
    	String leftImage = "border_left.png";
    	String rightImage = "border_right.png";
    	
    	createImage(leftImage, width, height,BorderDirection.Left);
    	createImage(rightImage, width, height,BorderDirection.Right);
    }
    
    /**
     * Returns null when the asset is absent or cannot be decoded; exceptions from open or decode
     * are swallowed, so a missing border file just means no border.
     */
    private static Bitmap createBitmap(String bitmapName) {
        AssetManager am = LibMain.getsGameActivity().getAssets();
        Bitmap mainCanvas = null;

        try {
            InputStream inputStream = am.open(bitmapName);
            if (inputStream == null) {
                return null;
            }
            
            mainCanvas = BitmapFactory.decodeStream(inputStream);

            inputStream.close();
        } catch (Exception e) {
        }

        return mainCanvas;
    }
    
    private static void createImage(String name, int width, int height,BorderDirection direction) {
        Bitmap mainCanvas = createBitmap(name);
        if (mainCanvas == null) {
            return;
        }
        int mWidth = mainCanvas.getWidth();
        int mHeight = mainCanvas.getHeight();
        
        float ratioX = width * 1.0f / mWidth;
        float ratioY = height * 1.0f / mHeight;
        
        // Takes the larger factor so the bitmap covers the band in both directions and keeps its
        // aspect ratio. For example, a 100x400 image for a 240x1080 band gives factors 2.4 and
        // 2.7, so it becomes 270x1080.
        float ratio = ratioX > ratioY ? ratioX : ratioY;

        mWidth = (int) Math.ceil(mWidth * ratio);
        mHeight = (int) Math.ceil(mHeight * ratio);
        
        int x = 0;
        int y = 0;
        
        // Top and Left put the bitmap's far edge on the band's inner edge, so any overflow goes
        // off-screen. Bottom and Right start at the band's inner edge. Each image is centred on
        // the other axis.
        if (direction == BorderDirection.Top){
        	x = (sScreen.x - mWidth)/2;
        	y = height - mHeight;
        }else if(direction == BorderDirection.Bottom){
        	x = (sScreen.x - mWidth)/2;
        	y = sScreen.y - height;
        }else if(direction == BorderDirection.Left){
        	x = width - mWidth;
        	y = (sScreen.y - mHeight)/2;
        }else{
        	// Aligns the bitmap's left edge with the band's start, so any overflow goes off the
        	// right.
        	x = sScreen.x - width;
        	y = (sScreen.y - mHeight)/2;
        }

        Activity activity = LibMain.getsGameActivity();
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(mainCanvas);
        
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The WRAP_CONTENT and MATCH_PARENT sizes are overwritten below with the exact scaled
        // size. With TOP|LEFT gravity, the margins act as absolute pixel coordinates.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.TOP | Gravity.LEFT;
        layout.leftMargin = x;
        layout.topMargin = y;
        layout.width = mWidth;
        layout.height = mHeight;
        
        // addContentView layers the image above the existing content, and this class never removes
        // it.
        activity.addContentView(imageView, layout);
    }
}
