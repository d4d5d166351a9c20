/*
 * Default voice-chat implementation that a concrete SDK class replaces. Every operation here does
 * nothing and reports failure: actions return -1, level queries return 0 and the success checks
 * return false. Results from a real implementation come back through the static native callbacks,
 * which are implemented in native code. The setters only store credentials, and isDefault tells
 * callers whether they hold this placeholder or a subclass.
 */
package com.pelvotia.lib;

/**
 * 游戏语音SDK 默认实现类, 主要用于覆盖父类中的方法
 */
public class GameVoice extends ISDK 
{

    /**
     * Role flags are distinct bits (1, 2, 4), so they can be combined with |: GvmAnchor |
     * GvmHIGHQUALITY is 5.
     */
    public static int GvmAnchor = 0x01;
    public static int GvmAudience = 0x02;
    public static int GvmHIGHQUALITY = 0x04;

    /**
     * These modes are the consecutive values 0 to 2, not bits. OR-ing them gives no new
     * combination: GvmMessages | GvmTranslation is 3, which matches no constant.
     */
    public static int GvmRealTime       = 0x00;
    public static int GvmMessages       = 0x01;
    public static int GvmTranslation    = 0x02;

    /**
     * Stored by setAppId, setAppKey and setOpenId for subclasses to use. They have no initializer,
     * so each is null until its setter runs.
     */
    protected String mAppId;
    protected String mAppKey;
    protected boolean mIsDefault;
    protected String mOpenID;

    /**
     *  申请房间号，需要由服务器来申请。
     *  抛出外部接口进行游戏服务器申请
     */
    public static native void onApplyMessageKey(int requestid);

    /**
     *  当角色进入房间的时候回调
     */
    public static native void onJoinRoom(int errorCode,String errorInfo , int roomType);

    /**
     * 当角色退出房间的时候回调
     */
     public static native void onQuitRoom(int errorCode,String errorInfo);

    /**
     * 当麦克风状态改变的时候调用这个方法
     */
    public static native void onStatusUpdate(int status, String RoomName, int Error);

    /**
     * 当接收到其他玩家的语音更新时候的该玩家的音量级别
     */
    public static native void onMemberVoice(int[] members,int count);

    /**
     * 上传文件完毕
     */
    public static native void onUploadFile(int ErrorCode, String FilePath, String FileID);

    /**
     * 下载文件完毕
     */
    public static native void onDownloadFile(int ErrorCode, String FilePath, String FileID);

    /**
     * 识别一段语音对话
     */
    public static native void onSpeechToText(int ErrorCode, String FileID,String Result);


    /**
     * 流式识别持续对话
     */
    public static native void onStreamSpeechToText(int ErrorCode, int RequestId, String Result);

    /**
     * 播放一段录制内容
     */
    public static native void onPlayRecordedFile(int ErrorCode, String FilePath);




    /**
     * 设置appid
     * @param AppID  应用的AppID
     */
    public void setAppId(String AppID){
        mAppId = AppID;
    }


    /**
     * 设置appkey
     * @param appKey
     */
    public void setAppKey(String appKey){
        mAppKey = appKey;
    }

    /**
     * 设置openid
     * @param openId
     */
    public void setOpenId(String openId){
        mOpenID = openId;
    }

    /**
     *  设置某个语音包的最大消息长度
     */
    public int setMaxMessageLength(int maxLength)
 	{
        // Returns -1, the same result every action stub in this class gives, so a caller cannot
        // tell from the value alone whether it reached this stub or a real failure.
        return -1;
    }

    /**
     * 设置麦克风类型
     * @param mode 适用主播的时候建议设置为高品质
     */
    public void setMode(int mode){}

    /**
     * 加入国战房间
     * 用户角色,0:普通用户身份进入国家房间;1:官员身份进入国家房间
     */
    public int joinNationalRoom(String nation, int role, int timeOut){return -1;}

    /**
     * 加入房间
     */
    public int joinTeamRoom(String teamName, int timeOut){return -1;}

    /**
     * 加入FM房间
     */
    public int joinFMRoom(String FMName, int timeOut){return -1;}

    /**
     * 当退出房间的时候进行调用
     */
    public int quitRoom(String roomName, int timeOut){return -1;}

    /**
     * 当设置完毕所有的参数后，进行一次申请，进行语音的申请
     * 游戏有时候只进行一次申请就够了，可以存下来申请好的key，后续申请可以使用
     * 如游戏需要多次进入退出房间的时候需要立刻进行该操作，异步调用，该方法不阻塞
     */
    public int applyMessageKey(int timeOut){return -1;}

    /**
     * 尝试打开麦克风，当收到onStatusUpdate(ON_MEMBER_VOICE_OK...)的时候表示麦克风成功打开了
     * 尝试打开的时候，必须先调用该方法去申请消息的key
     * 异步调用，该方法不阻塞
     */
    public int openMic(){return -1;}

    /**
     * 尝试关闭麦克风
     * 异步调用，该方法不阻塞
     */
    public int closeMic(){return -1;}

    /**
     * 当需要启动麦克风测试的时候进行调用，调用的时候内部会尝试开启麦克风并计算当前的音量
     * 为了保证效果，需要测试1-2S的时间，调用getMicLevel来获取当前的音量
     * 异步调用，该方法不阻塞
     */
    public int testMic(){return -1;}

    /**
     * 获取麦克风的音量值
     * bFade:是否每次获取后衰减当前的级别，语音包内部的音量只保留1秒钟的语音音量计算，如获取的时间大于1秒钟，音量级别会下降为0
     * -- 该方法返回0-100的值，不同的设备厂商设备获取同样的音量，得到的值是不同的
     * -- 如需要动态的声音波形，建议在每0.5S获取一次，并设置bFade为true，为了模拟声音的上升下降，可以进行趋势停留判断
     * 该方法无消耗
     */
    public int getMicLevel(boolean bFade){return 0;}

    /**
     * 设置扬声器的音量级别
     * vol:是把音量值扩大多少倍，默认等于1
     * -- 当vol等于1的时候，音量是最真实的音量
     * -- 当vol大于1的时候，音量会扩大，低声可以听清楚，略微高声就全部是杂音
     * -- 当vol小于1的时候，音量会缩小，适用于游戏本机比较吵闹，小音量不会干扰
     * 该方法无消耗
     */
    public int setSpeakerVolume(int vol){return -1;}

    /**
     * 打开扬声器
     * 异步调用，该方法不阻塞
     */
    public int openSpeaker(){return -1;}

    /**
     * 关闭扬声器
     * 异步调用，该方法不阻塞
     */
    public int closeSpeaker(){return -1;}

    /**
     * 获取一定的音量
     */
    public int getSpeakerLevel(){return 0;}

    /**
     * 开始录音
     */
    public int startRecording(String path){return -1;}

    /**
     * 停止录音
     */
    public int stopRecording(){return -1;}

    /**
     * 当录音完毕后，上传录制的音频文件
     * @param downloadToFile 需要上传的文件路径
     * @param nTimeOut       -- 超时时间，ms为单位，0表示不设置超时时间
     */
    public int uploadRecordedFile(String downloadToFile, int nTimeOut)
 	{
        // The path and nTimeOut are ignored; the stub returns -1 at once without reading the file.
        return -1;
    }

    /**
     * 下载录制好的语音文件
     * @param fileID         --    上传后返回的文件ID
     * @param downloadToFile 需要下载的存储路径
     * @param nTimeOut       -- 超时时间，ms为单位，0表示不设置超时时间
     */
    public int downloadRecordedFile(String fileID,String downloadToFile, int nTimeOut)
 	{
        // Nothing is downloaded and no onDownloadFile callback is raised here; the only result is
        // the -1 return.
        return -1;
    }

    /**
     * 对一段语音讲话进行语意识别
     * @param fileID          需要识别的文件ID
     * @param timeOut         -- 超时时间，ms为单位，0表示不设置超时时间
     * @param nVoiceLanguage  -- 语言 0:普通话; 1:粤语
     */
    public int speechToText(String fileID, int timeOut, int nVoiceLanguage)
 	{
        // fileID, timeOut and nVoiceLanguage are all ignored. No onSpeechToText callback follows
        // from this stub, only the -1 return.
        return -1;
    }

    /**
     * 播放录制好的语音文件
     * @param filePath   -- 需要播放的路径
     */
    public int playRecordedFile(String filePath)
 	{
        return -1;
    }

    /**
     * 停止播放录制好的语音文件
     */
    public int stopPlayFile()
 	{
        // Returns -1 whether or not anything is playing, like the other file stubs.
        return -1;
    }

    /**
     * 上传录音文件的操作码是否是成功的。
     * @param errorCode 操作码
     */
    public boolean isVoiceSuccess(int errorCode){return false;}

    /**
     * 语音流程的操作码是否是成功的
     * @param errorCode 操作码
     */
    public boolean isCompleteSuccess(int errorCode){return false;}

    /**
     * Compares the exact runtime class name, so only a plain GameVoice reports true and any
     * subclass reports false unless it overrides this. The string literal must be kept in step if
     * the class is renamed or moved to another package.
     */
    @Override
    public boolean isDefault()
    {
        if (getClass().getName().equals("com.pelvotia.lib.GameVoice")) {
            return true;
        } else {
            return false;
        }
    }
}
