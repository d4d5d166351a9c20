/*
 * Sends text, image, web-page and video shares to WeChat through its open SDK, from one lazily
 * created shared instance. init must run first: it reads wx_app_id from the SDK params, creates
 * the static api, registers the app, and registers it again whenever the refresh broadcast
 * arrives. Each share method runs check_wx_valid, then its own null or empty checks, and stops at
 * the first failure with a toast. Otherwise it builds a WXMediaMessage, wraps it in a
 * SendMessageToWX.Req whose scene is the caller's type, and hands it to api.sendReq.
 */
package com.cylarex.sdk.plugin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylarex.sdk.SDKParams;
import com.cylarex.sdk.YxmeSDK;
import com.cylarex.sdk.utils.WxUtils;

public class YxmeShare {
    /**
     * Static, so a value read by one init stays set, and init overwrites it only when the params
     * contain wx_app_id. A non-empty value also means init reached the line that creates api.
     */
    private static String WX_APP_ID;
    /**
     * Width and height in pixels of every thumbnail; scaling to 150 by 150 ignores the source's
     * aspect ratio, so a 300x150 image is squashed into a square.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Null until init runs with a non-empty app id; every share method calls sendReq on it.
     */
    private static IWXAPI api;//微信分享
    private static YxmeShare instance;

    private YxmeShare() {

    }
    /**
     * 验证微信分享环境是否合法有效
     * @return
     */
    private boolean check_wx_valid(int type) {
        // Checks run in this order: WeChat installed, app id set, scene in range. WX_APP_ID is
        // only set inside init, just before api is created, so the id check also keeps the share
        // methods from reaching a null api.
        Application application = YxmeSDK.getInstance().getApplication();

        if (!(WxUtils.isAppInstalled(application, "com.tencent.mm"))) {
            Toast.makeText(application, "请安装微信后进行分享", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(WX_APP_ID)){
            Log.w("YxmeSDK","wx_app_id is null");
            Toast.makeText(application, "wx_app_id不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // type is used as SendMessageToWX.Req.scene, so only session, timeline and favorite get
        // through. The first failed check shows one toast and stops the share.
        if(!(type >= SendMessageToWX.Req.WXSceneSession && type <= SendMessageToWX.Req.WXSceneFavorite)){
            Toast.makeText(application, "分享的类型错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor makes this the only way in.
     */
    public static YxmeShare getInstance(){
        if(instance == null){
            instance = new YxmeShare();
        }

        return instance;
    }

    public void init(){
        SDKParams sdkParams = YxmeSDK.getInstance().getSDKParams();
        Context context = YxmeSDK.getInstance().getApplication();

        // If the key is missing, WX_APP_ID keeps whatever it held before, so a repeated init can
        // reuse an earlier id.
        if (sdkParams.contains("wx_app_id")) {
            WX_APP_ID = sdkParams.getString("wx_app_id");
        }

        // Without an id, no api is created and no receiver is registered; every later share then
        // fails check_wx_valid with a toast.
        if(TextUtils.isEmpty(WX_APP_ID)){
            Log.w("YxmeSDK","wx_app_id is null");
            return;
        }

        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        //将该app注册到微信
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the app id again whenever WeChat broadcasts its refresh action; each
                // init call adds another receiver on the application context.
                api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 分享图片
     * @param type
     * @param picture
     */
    public void sharePictureToWx(int type,Bitmap picture){
        Application application = YxmeSDK.getInstance().getApplication();

        if(!check_wx_valid(type)) {
            return;
        }

        if(picture == null){
            Toast.makeText(application, "分享的图片不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The full bitmap becomes the image payload, while a 150x150 scaled copy goes into
        // thumbData.
        WXImageObject img = new WXImageObject(picture);
        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = img;
        Bitmap thumb = Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true);
        // The thumbnail is made before this recycle, which needs the source. The caller's bitmap
        // must not be used after this call. A picture already at thumbnail size comes back as the
        // thumbnail itself, which is recycled once compressed.
        if (thumb != picture) {
            picture.recycle();
        }
        msg.thumbData = WxUtils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag names the content kind, here img; the other methods use text,
        // webpage and video.
        req.transaction = WxUtils.buildTransaction("img");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }
    /**
     * 分享文本
     * @param type
     * @param text
     */
    public void shareTextToWx(int type, String text){
        Application application = YxmeSDK.getInstance().getApplication();

        if(!check_wx_valid(type)) {
            return;
        }

        if(TextUtils.isEmpty(text)){
            Toast.makeText(application, "分享的文本不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text also serves as the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtils.buildTransaction("text");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }
    /**
     * @param type
     *
     * 分享url；
     * url 链接;    不能为空
     * 缩略图使用应用的图标
     * title 标题;  不能为空
     * des 描述;    不能为空
     */

    public void shareUrlToWx(int type, String url, String title, String des){
        Log.w("YxmeSDK","11111--share start:WX_APP_ID="+WX_APP_ID);
        Application application = YxmeSDK.getInstance().getApplication();

        if(!check_wx_valid(type)) {
            return;
        }

        // Url, title and description are checked in that order; the first empty one shows its
        // toast and nothing is sent.
        if(TextUtils.isEmpty(url)){
            Toast.makeText(application, "分享的url不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(title)){
            Toast.makeText(application, "分享的标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(des)){
            Toast.makeText(application, "分享的描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The thumbnail comes from the app's own icon, scaled to 150x150, and not from any caller
        // input.
        Bitmap thumb = WxUtils.getAppIcon(application);
        thumb = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);

        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = des;
        msg.thumbData = WxUtils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
        Log.w("YxmeSDK","11111--share end");
    }

    /**
     * 分享视频
     * @param type
     * url 链接;    不能为空
     * thumb 封面;   不能为空
     * title 标题;  不能为空
     * des 描述;    不能为空
     */
    public void shareVideoToWx(int type, String url, Bitmap thumb, String title, String des){
        Application application = YxmeSDK.getInstance().getApplication();

        if(!check_wx_valid(type)) {
            return;
        }

        // Checks run on link, cover, title and description in that order; the cover only has to be
        // non-null.
        if(TextUtils.isEmpty(url)){
            Toast.makeText(application, "分享的视频链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(thumb == null){
            Toast.makeText(application, "分享的视频封面不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        if(TextUtils.isEmpty(title)){
            Toast.makeText(application, "分享的视频标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(des)){
            Toast.makeText(application, "分享的视频描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = url;

        WXMediaMessage msg = new WXMediaMessage(videoObj);
        msg.title = title;
        msg.description = des;

        // Scales before recycling the caller's cover, which is unusable after this call. A cover
        // already at thumbnail size comes back as the thumbnail itself, recycled once compressed.
        Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        if (scaledThumb != thumb) {
            thumb.recycle();
        }
        msg.thumbData = WxUtils.bmpToByteArray(scaledThumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtils.buildTransaction("video");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }
}
