package com.pelvotia.lib;

/**
 * Base purchase bridge. startPurchase does nothing here and is meant to be overridden; the getters
 * read the purchase infos the game stores with setOtherInfo, so an unset key reads as "".
 */
public class PurchaseSDK extends ISDK
{
	public void startPurchase()
	{
		// do nothing
	}

	public String getBalance()
	{
		return getOtherInfo("Balance");
	}

	/**
	 * An empty value gives 0. Anything else must parse as a double, or NumberFormatException is
	 * thrown.
	 */
	public double getPrice()
	{
		String val = getOtherInfo("Price");
		if (val.equals(""))
		{
			return 0;
		}
		return Double.parseDouble(val);
	}

	public String getProductId()
	{
		return getOtherInfo("ProductId");
	}

	public String getProductName()
	{
		return getOtherInfo(PurchaseOtherInfo.ProductName);
	}

	public String getProductDesc()
	{
		return getOtherInfo(PurchaseOtherInfo.ProductDesc);
	}

	public String getRoleId()
	{
		return getOtherInfo("RoleId");
	}

	public String getRoleName()
	{
		return getOtherInfo("RoleName");
	}

	public String getRoleLevel()
	{
		return getOtherInfo("RoleLevel");
	}

	public String getRoleVipLevel()
	{
		return getOtherInfo("RoleVipLevel");
	}

	public String getZoneId()
	{
		return getOtherInfo("ZoneId");
	}

	public String getZoneName()
	{
		return getOtherInfo("ZoneName");
	}

	public String getSkuType()
	{
		return getOtherInfo(PurchaseOtherInfo.SkuType);
	}

	/**
	 * Returned as stored; a subclass may read it as JSON.
	 */
	public String getPayExtension()
	{
		return getOtherInfo(PurchaseOtherInfo.PayExtension);
	}

	/**
	 * True only for this exact class, not for any subclass, so it tells whether an overriding
	 * implementation is in use.
	 */
	@Override
	public boolean isDefault()
	{
		if(this.getClass().getName().equals("com.pelvotia.lib.PurchaseSDK"))
		{
			return true;
		}

		return false;
	}
}
