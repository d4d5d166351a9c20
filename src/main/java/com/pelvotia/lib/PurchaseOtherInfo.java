package com.pelvotia.lib;

/**
 * Key names of the purchase infos the game stores with ISDK.setOtherInfo.
 */
public class PurchaseOtherInfo
{
	public static final String ProductType = "ProductType";
	public static final String PayUrl = "PayUrl";
	public static final String ProductName = "ProductName";
	public static final String ProductDesc = "ProductDesc";
	public static final String SkuType = "SkuType";
	// A JSON text; U8Purchase reads its "data" object.
	public static final String PayExtension = "PayExtension";
}
