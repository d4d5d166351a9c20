/*
 * Bridges the YxmeSDK layer to QuickSDK. initSDK reads the product code and key from SDKParams,
 * registers QuickSDK notifiers for init, login, logout, account switch, pay and exit, and only
 * then calls Sdk.init, so the init outcome reaches a listener that is already registered. Each
 * notifier turns a QuickSDK event into either a numeric onResult code or a JSON string passed to
 * onLoginResult on YxmeSDK. The login and switch-account notifiers overwrite the shared mUserInfo,
 * and encodeLoginResult reads it. login, pay, exit, onLogout and submitExtraData call QuickSDK
 * with the YxmeSDK context.
 */
package com.cylarex.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.cylarex.sdk.http.OkHttp3Utils;

import org.json.JSONObject;

public class DachenSDK {
	
	/**
	 * The product code and key are filled by parseSDKParams and handed to Sdk.init, and they stay
	 * null until initSDK runs.
	 */
	private String ProductCode;
	private String ProductKey;
	/** 大臣分配相应的 回调密钥 */
	private String Callback_Key;
	/** 大臣分配相应的   签名密钥 */
	private String Md5_Key;
	
	/**
	 * Created lazily on the first getInstance call, which then returns the same object on every
	 * later call.
	 */
	private static DachenSDK instance;
	/**
	 * Holds the last account that QuickSDK reported through the login or switch-account notifier;
	 * encodeLoginResult reads the uid and token from it.
	 */
	private UserInfo mUserInfo;
	
	private DachenSDK(){}
	
	public static DachenSDK getInstance() {
		if (instance == null) {
			instance = new DachenSDK();
		}
		return instance;
	} 
	
	public void initSDK(SDKParams params){
		parseSDKParams(params);
		
		Log.v("da_chen", "getChannelType() = " + Extend.getInstance().getChannelType());
		Log.v("da_chen", "getParentChannelType() = " + Extend.getInstance().getParentChannelType());
		// The init outcome maps to onResult code 1 on success and code 2 on failure; QuickSDK's
		// failure code and message are only logged, not forwarded.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.v("da_chen", "init onSuccess");
				YxmeSDK.getInstance().onResult(1, "init success");
			}
			
			@Override
			public void onFailed(String code, String message) {
				Log.v("da_chen", "init onFailed");
				YxmeSDK.getInstance().onResult(2, "init fail");
			}
		});
		
			QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
				
				@Override
				public void onSuccess(UserInfo userInfo) {
					Log.v("da_chen", "login onSuccess  userInfo = " + userInfo);
					mUserInfo = userInfo;
					// A null userInfo is still stored but produces no login result, because
					// encodeLoginResult reads fields of mUserInfo.
					if (userInfo != null) {
						String result = encodeLoginResult();
						YxmeSDK.getInstance().onLoginResult(result);
					}
				}
				
				@Override
				public void onFailed(String code, String message) {
					Log.v("da_chen", "login onFailed");
					// A failure goes out as code 5 with QuickSDK's code appended to the message;
					// onCancel only logs.
					YxmeSDK.getInstance().onResult(5, "logout fail:"+code);
				}
				
				@Override
				public void onCancel() {
					Log.v("da_chen", "login onCancel");
				}
			});
			QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

				@Override
				public void onSuccess() {
					Log.v("da_chen", "logout onSuccess11 不延时");
					// The logout result (code 8) and YxmeSDK.onLogout are posted to the
					// OkHttp3Utils handler and run 1000 ms later, not during this callback.
					OkHttp3Utils.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							Log.v("da_chen", "logout onSuccess22 延时");
							YxmeSDK.getInstance().onResult(8, "logout success");
							YxmeSDK.getInstance().onLogout();
						}
					}, 1000);

				}

				@Override
				public void onFailed(String code, String message) {
					Log.v("da_chen", "logout onFailed");
				}
			});
			
			QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){
				@Override
				public void onSuccess(UserInfo userInfo) {
					Log.v("da_chen", "SwitchAccount onSuccess11 不延时");
					mUserInfo = userInfo;
					// A switch first replays a logout (code 8, then onLogout), then calls
					// onSwitchAccount, then sends the new UID as code 38; getUID is called on
					// userInfo here, so it must be non-null.
					YxmeSDK.getInstance().onResult(8, "logout success");
					YxmeSDK.getInstance().onLogout();
					YxmeSDK.getInstance().onSwitchAccount();
					YxmeSDK.getInstance().onResult(38, userInfo.getUID());
					// The login JSON is built when the runnable runs, one second later, so it
					// reflects whatever mUserInfo holds at that moment.
					OkHttp3Utils.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							Log.v("da_chen", "SwitchAccount onSuccess22 延时");
							String result = encodeLoginResult();
							YxmeSDK.getInstance().onLoginResult(result);
						}
					}, 1000);
							

				}

				@Override
				public void onFailed(String code, String message) {
					Log.v("da_chen", "SwitchAccount onFailed");
				}

				@Override
				public void onCancel() {
					Log.v("da_chen", "SwitchAccount onCancel");
				}
			});

			// Pay outcomes map to code 10 on success, 11 on failure (with QuickSDK's error text)
			// and 33 on cancel; order IDs and extras are not passed on.
			QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
				@Override
				public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
					YxmeSDK.getInstance().onResult(10, "dachen pay success");
				}
				
				@Override
				public void onFailed(String cpOrderID, String error, String trace) {
					YxmeSDK.getInstance().onResult(11, "dachen pay fail:"+error);
				}
				
				@Override
				public void onCancel(String cpOrderID) {
					YxmeSDK.getInstance().onResult(33, "dachen pay cancel");
				}
			});

			QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
				
				@Override
				public void onSuccess() {
					// On exit success the context Activity is finished and the current process is
					// then killed; an exit failure does nothing.
					YxmeSDK.getInstance().getContext().finish();
					android.os.Process.killProcess(android.os.Process.myPid());				
				}
				
				@Override
				public void onFailed(String code, String message) {
					
				}
			});
			
		/** QuickSDK初始化：渠道号 ProductCode 与 Key ProductKey */  
		Sdk.getInstance().init(YxmeSDK.getInstance().getContext(), ProductCode, ProductKey); 
		
		
		
	}
	
	/**
	 * Must run before Sdk.init, which receives ProductCode and ProductKey; all four values come
	 * from the Dachen_-prefixed keys of SDKParams.
	 */
	private void parseSDKParams(SDKParams params){
		
		ProductCode = params.getString("Dachen_ProductCode");
		ProductKey = params.getString("Dachen_ProductKey");
		Callback_Key = params.getString("Dachen_Callback_Key");
		Md5_Key = params.getString("Dachen_Md5_Key"); 
		
		Log.d("YxmeSDK", "parseSDKParams = " + params);
	}
	
	/**
	 * The role is reported through setUserInfo, which can also send the one-time create-role
	 * report.
	 */
	public void submitExtraData(UserExtraData extraData){
		Log.d("YxmeSDK", "dachen UserExtraData start = " + extraData);
		setUserInfo(extraData);
	}
	
	/**
	 * Builds a JSON object with uid and token from mUserInfo and channel_code from Extend. For
	 * example, uid u1, token t1 and channel type 9 give those three fields. If mUserInfo is null,
	 * the first put throws, the catch prints the error, and "{}" is returned.
	 */
	private String encodeLoginResult(){
        JSONObject ret = new JSONObject();
        try {
            ret.put("uid", this.mUserInfo.getUID());
            ret.put("token", this.mUserInfo.getToken());
            ret.put("channel_code", Extend.getInstance().getChannelType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("YxmeSDK", "login encodeLoginResult is " + ret);

        return ret.toString();
    }
	
	/**
	 * Without a network connection it reports code 0 and never calls QuickSDK; an exception from
	 * User.login is reported as code 5 with its message.
	 */
	public void login() {
        if (!SDKTools.isNetworkAvailable(YxmeSDK.getInstance().getContext())) {
            YxmeSDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            try {
                User.getInstance().login(YxmeSDK.getInstance().getContext());
            } catch (Exception e) {
                YxmeSDK.getInstance().onResult(5, e.getMessage());
                e.printStackTrace();
            }
        }
    }
	
	public void pay(PayParams data) {
        // The extension is parsed as JSON before anything else; an empty or unparsable extension
        // leaves jsonObject null, so no callback URL is set on the order.
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(data.getExtension())) {
                jsonObject = new JSONObject(data.getExtension());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data == null) {
                Log.e("YxmeSDK", "PayParams is null");
                return;
            }
            // With no network it reports code 0 and places no order.
            if (!SDKTools.isNetworkAvailable(YxmeSDK.getInstance().getContext())) {
                YxmeSDK.getInstance().onResult(0, "The network now is unavailable");
            } else {
            	Log.v("YxmeSDK", "大臣data.getExtension()=" + data.getExtension());
            	// The server and role fields come from PayParams, the creation time is the current
            	// Unix time in seconds, and the VIP level, balance and party name are fixed
            	// strings.
            	com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();
            	roleInfo.setServerID(data.getServerId());
            	roleInfo.setServerName(data.getServerName());
            	roleInfo.setGameRoleName(data.getRoleName());
            	roleInfo.setGameRoleID(data.getRoleId());
            	roleInfo.setGameUserLevel(data.getRoleLevel() + "");
            	roleInfo.setRoleCreateTime((System.currentTimeMillis() / 1000) + "");// 创建角色的时间
            	roleInfo.setVipLevel("1");
            	roleInfo.setGameBalance("1");//role's Balance
            	roleInfo.setPartyName("n_123456");//工会、帮派、队
            	// The count is fixed at 1 while the amount is the unit price times buyNum; for
            	// example, price 6 and buyNum 3 give amount 18, price 6 and count 1.
            	OrderInfo order = new OrderInfo();
            	order.setCpOrderID(data.getOrderID()); //订单号
            	order.setGoodsName("充值道具"); //商品名称
            	order.setCount(1); //购买数量
            	order.setAmount(data.getPrice() * data.getBuyNum());  //支付金额
            	order.setGoodsID(data.getProductId());//游戏物品id
            	order.setGoodsDesc(data.getProductDesc());//商品描述
            	order.setPrice(data.getPrice());//购买商品单价
            	order.setExtrasParams(data.getExtension());
            	// notify_url from the extension becomes the order's callback URL; a missing key
            	// yields optString's default.
            	if (jsonObject != null) {
            		order.setCallbackUrl(jsonObject.optString("notify_url"));
            		Log.v("YxmeSDK", "大臣notify_url=" + jsonObject.optString("notify_url"));
            	}
            	

                Payment.getInstance().pay(YxmeSDK.getInstance().getContext(), order, roleInfo);
            }
        } catch (Exception ex) {
            Log.e("YxmeSDK", "pay exception," + ex.getMessage());
            YxmeSDK.getInstance().onResult(11, ex.getMessage());
            ex.printStackTrace();
        }
    }
	
	/**
	 * If QuickSDK says it shows its own exit dialog, exit calls Sdk.exit directly. Otherwise a
	 * local confirm dialog calls Sdk.exit only from the positive button, and the negative button
	 * just dismisses the dialog.
	 */
	public void exit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(YxmeSDK.getInstance().getContext());
        } else {
            new AlertDialog.Builder(YxmeSDK.getInstance().getContext()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(YxmeSDK.getInstance().getContext());
                }
            }).setNegativeButton("取消", null).show();
        }
    }
	
	/**
	 * The outcome comes back through the logout notifier as a delayed code 8 followed by onLogout.
	 */
	public void onLogout(){
		User.getInstance().logout(YxmeSDK.getInstance().getContext());
	}
	
	/**
	 * Maps UserExtraData onto a QuickSDK role. The server, role ID, name and level come from
	 * extraData, the role name also fills the party role name and profession, and every other
	 * field is a fixed string.
	 */
	private void setUserInfo(UserExtraData extraData){
		com.quicksdk.entity.GameRoleInfo roleInfo = new com.quicksdk.entity.GameRoleInfo();
		roleInfo.setServerID(extraData.getServerID());
		roleInfo.setServerName(extraData.getServerName());
		roleInfo.setGameRoleName(extraData.getRoleName());
		roleInfo.setGameRoleID(extraData.getRoleID());
		roleInfo.setGameUserLevel(extraData.getRoleLevel());
		roleInfo.setVipLevel("1");
		roleInfo.setGameBalance("1000");//role's Balance

		roleInfo.setGameUserLevel(extraData.getRoleLevel());
		roleInfo.setPartyName("n_123456");//工会、帮派、队

		roleInfo.setRoleCreateTime((System.currentTimeMillis()/1000)+"");//角色创建时间
		roleInfo.setPartyId("1100");//帮派ID
		roleInfo.setGameRoleGender("男");//性别
		roleInfo.setGameRolePower("38");//角色战力
		roleInfo.setPartyRoleId("11");//角色所属公会（帮派）id
		roleInfo.setPartyRoleName(extraData.getRoleName());//角色所属公会(帮派)名称
		roleInfo.setProfessionId("1000");//角色职业id
		roleInfo.setProfession(extraData.getRoleName());//角色职业名称
		roleInfo.setFriendlist("none");//朋友关系列表

		
		// Every call reports the role with the flag set to false, whether or not the create-role
		// report below is sent.
		User.getInstance().setGameRoleInfo(YxmeSDK.getInstance().getContext(), roleInfo, false);
		// Report role creation only once per install, when the network is available
		if(!AppSettings.isCreateRole() && SDKTools.isNetworkAvailable(YxmeSDK.getInstance().getContext())){
			// The flag is saved before the create-role report is sent. Without a network the flag
			// stays false, so a later submitExtraData call tries again.
			AppSettings.setCreateRole(true);
			User.getInstance().setGameRoleInfo(YxmeSDK.getInstance().getContext(), roleInfo, true);
			Log.d("YxmeSDK", "dachenSdk createRole 111 = " + extraData);
		}
	}

}
