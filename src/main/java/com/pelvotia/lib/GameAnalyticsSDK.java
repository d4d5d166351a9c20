/*
 * Base analytics hook whose event methods have empty bodies, so calls record nothing unless a
 * subclass overrides them. Each event has a companion ...InGLThread method. It captures the
 * arguments in final locals and passes the call to getGameActivity().runOnUiThread, so the
 * override runs on the activity's UI thread. Role, zone, party and purchase details are not passed
 * in as arguments; they are read on demand through getOtherInfo under fixed key names. A few
 * getters turn those strings into a boolean or an int.
 */
package com.pelvotia.lib;

import java.util.HashMap;

public class GameAnalyticsSDK extends ISDK {
    /**
     * Protected so that subclasses can include these ids in their events; both stay "" until their
     * setters run.
     */
    protected String mAppId = "";
    protected String mChannelId = "";



    /**
     * 设置游戏日记里面的app_id字段
     * @param appId
     */
    public void setAppId(String appId){
        mAppId = appId;
    }
    /**
     * 设置游戏日记里面的channel_id
     * @param channelId
     */
    public void setChannelId(String channelId){
        mChannelId = channelId;
    }

    /**
     * 开始关卡或开始主线任务
     * @param missionId 关卡或任务ID
     */
    public void commitMissionBegin(String missionId) {

	}

    /**
     * runOnUiThread runs the Runnable at once when called on the UI thread and queues it
     * otherwise. From any other thread, commitMissionBegin therefore runs after this method has
     * returned.
     */
    public void commitMissionBeginInGLThread(final String _missionId) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitMissionBegin(_missionId);
            }
        });
    }

    /**
     * 完成关卡或任务
     * @param missionId 关卡或任务ID
     */
    public void commitMissionEnd(String missionId){

    }

    public void commitMissionEndInGLThread(final String _missionId) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitMissionEnd(_missionId);
            }
        });
    }

    /**
     * 关卡失败
     * @param missionId 关卡任务ID
     * @param reason 失败原因
     */
    public void commitMissionFailed(String missionId, String reason) {

    }

    public void commitMissionFailedInGLThread(final String _missionId, final String _reason) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitMissionFailed(_missionId, _reason);
            }
        });
    }

    /**
	 * 创建角色
	 * @param accountId
	 */
	public void commitRoleRegister(String accountId)
    {

	}

    public void commitRoleRegisterInGLThread(final String accountId) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitRoleRegister(accountId);
            }
        });
    }

    /**
	 * 提交创建角色所需的玩家信息
	 */
	public void commitRoleInfo() {

	}

    /**
     * commitRoleInfo takes no arguments, so role details reach an override only through the
     * getOtherInfo-based getters below.
     */
    public void commitRoleInfoInGLThread() {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitRoleInfo();
            }
        });
    }

    /**
	 * 购买请求
	 * @param eventName
	 */
	public void commitPurchaseRequest(String eventName) {

	}

    public void commitPurchaseRequestInGLThread(final String _eventName) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitPurchaseRequest(_eventName);
            }
        });
    }

    /**
     * 游戏币购买请求 
     * @param item  购买物品
     * @param itemNumber 购买物品数量
     * @param priceInVirtualCurrency
     */
    public void commitCoinUse(String item, int itemNumber, double priceInVirtualCurrency) {

    }

    /**
     * Primitive arguments are captured by value, so the caller's later changes cannot alter the
     * queued event.
     */
    public void commitCoinUseInGLThread(final String _item, final int _itemNumber, final double _priceInVirtualCurrency) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitCoinUse(_item, _itemNumber, _priceInVirtualCurrency);
            }
        });
    }

    /**
     * 道具购买请求  
     * @param item  购买物品
     * @param itemNumber 购买物品数量
     */
    public void commitItemUse(String item,int itemNumber) {

    }

    public void commitItemUseInGLThread(final String _item, final int _itemNumber) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitItemUse(_item, _itemNumber);
            }
        });
    }

    /**
     * 获得游戏币
     * @param currencyAmount 货币数字,一般为正数
     * @param reason 获得的原因
     */
    public void commitReward(double currencyAmount,String reason) {

    }

    /**
     * The amount is passed on as a double with no rounding or sign check, so a negative value
     * reaches commitReward unchanged.
     */
    public void commitRewardInGLThread(final double _currencyAmount, final String _reason) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitReward(_currencyAmount, _reason);
            }
        });
    }

    /**
     * 购买成功
     * @param eventName 商品ID
     */
    public void commitPurchaseSuccess(String eventName) {

    }

    public void commitPurchaseSuccessInGLThread(final String _eventName) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitPurchaseSuccess(_eventName);
            }
        });
    }

    /**
     * 自定义事件 
     * @param eventId 事件ID
     * @param parameters 附加信息
     */
    public void commitCustomEvent(String eventId, HashMap<String, String> parameters) {

    }

    /**
     * The map is captured by reference and not copied here. Entries the caller changes before the
     * Runnable runs on the UI thread are therefore seen by commitCustomEvent.
     */
    public void commitCustomEventInGLThread(final String _eventId, final HashMap<String, String> _parameters) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commitCustomEvent(_eventId, _parameters);
            }
        });
    }

	/**
	 * 更新角色名
	 * @param newRoleName
	 */
	public void roleNameUpdate(String newRoleName) {
	}

	/**
	 * 更新角色等级
	 * @param roleLevel
	 */
	public void roleLevelUpgrade(int roleLevel) {
	}

    /**
     * Forwards to roleNameUpdate, not to a commit-prefixed method, so subclasses must override
     * roleNameUpdate to receive the call.
     */
    public void commitRoleNameUpdateInGLThread(final String _newRoleName) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roleNameUpdate(_newRoleName);
            }
        });
    }

    /**
     * Likewise forwards to roleLevelUpgrade, which is the method a subclass overrides.
     */
    public void commitRoleLevelUpgradeInGLThread(final int _roleLevel) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roleLevelUpgrade(_roleLevel);
            }
        });
    }

    /**
     * 从其它信息(others)中获取roleCTime
     * @return roleCTime
     */
    public String getRoleCTime(){
        return getOtherInfo("RoleCTime");
    }

    /**
     * Each plain getter passes a fixed key to getOtherInfo and returns the string as it is. The
     * keys mix snake_case and PascalCase, so a new getter must use the exact spelling the data is
     * stored under.
     */
    public String getOpenId(){
        return getOtherInfo("open_id");
    };

    public String getPlatID() {
        return getOtherInfo("plat_id");
    };

    public String getChannelID() {
        return getOtherInfo("channel_id");
    }

    public String getRoleId() {
        return getOtherInfo("RoleId");
    }

    public String getRoleName() {
        return getOtherInfo("RoleName");
    }

    /**
     * True for any stored value except "" and "0": both "1" and "yes" give true.
     */
    public boolean getIsNewRole() {
        String val = getOtherInfo("IsNewRole");
        return !val.equals("") && !val.equals("0");
    }

    public String getRoleLevel() {
        return getOtherInfo("RoleLevel");
    }

    /**
     * Returns 0 for null or "", and otherwise parses the value as a base-10 int. A value such as
     * "12.5" or "Lv3" makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public int getRoleLevelInt() {
        String val = getOtherInfo("RoleLevel");
        if (val == null || val.equals("")) {
            return 0;
        }
        return Integer.parseInt(val);
    }

    public String getRoleVipLevel() {
        return getOtherInfo("RoleVipLevel");
    }

    public String getProfession() {
        return getOtherInfo("Profession");
    }

    public String getProfessionId() {
        return getOtherInfo("ProfessionId");
    }

    public String getGender() {
        return getOtherInfo("Gender");
    }

    public String getBalance() {
        return getOtherInfo("Balance");
    }

    public String getPower() {
        return getOtherInfo("Power");
    }

    public String getSceneValue() {
        return getOtherInfo("SceneValue");
    }

    public String getPartyId() {
        return getOtherInfo("PartyId");
    }

    public String getPartyName() {
        return getOtherInfo("PartyName");
    }

    public String getPartyRoleId() {
        return getOtherInfo("PartyRoleId");
    }

    public String getPartyRoleName() {
        return getOtherInfo("PartyRoleName");
    }

    public String getZoneId() {
        return getOtherInfo("ZoneId");
    }

    public String getZoneName() {
        return getOtherInfo("ZoneName");
    }


    public String getCityLevel() {
        return getOtherInfo("CityLevel");
    }

    public String getPayType() {
        return getOtherInfo("PayType");
    }

    public String getProductType() {
        // Unlike its neighbours, this key comes from the PurchaseOtherInfo.ProductType constant
        // rather than a string literal.
        return getOtherInfo(PurchaseOtherInfo.ProductType);
    }

    public String getProductId() {
        return getOtherInfo("ProductId");
    }

    public String getPrice() {
        return getOtherInfo("Price");
    }

    /**
     * Same rule as getRoleLevelInt: null or "" gives 0. A decimal price such as "6.00" throws
     * NumberFormatException, so a value read here must be a whole number.
     */
    public int getPriceInt() {
        String val = getOtherInfo("Price");
        if (val == null || val.equals("")) {
            return 0;
        }
        return Integer.parseInt(val);
    }

    public String getCoinPrice() {
        return getOtherInfo("CoinPrice");
    }

    /**
     * Same parsing as getPriceInt, applied to the "CoinPrice" value.
     */
    public int getCoinPriceInt() {
        String val = getOtherInfo("CoinPrice");
        if (val == null || val.equals("")) {
            return 0;
        }
        return Integer.parseInt(val);
    }

    public String getCurrencyType() {
        return getOtherInfo("CurrencyType");
    }

    public String getVersion() {
        return getOtherInfo("Version");
    }

    public String getOrderSerial() {
        return getOtherInfo("OrderSerial");
    }

    /**
     * Decided by exact runtime class name. It is true only for com.pelvotia.lib.AnalysisSDK, so an
     * instance of this class or any other subclass reports false unless it overrides this.
     */
    @Override
    public boolean isDefault()
    {
        if (getClass().getName().equals("com.pelvotia.lib.AnalysisSDK")) {
            return true;
        }

        return false;
    }

}
