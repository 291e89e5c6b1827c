/*
 * Holds a consignee's name, identity card, phone, detail address and region names and codes as
 * public fields; @Keep preserves it under shrinking.
 */
package com.prirofen.akapp.activity.address;

import androidx.annotation.Keep;

@Keep
public class ConsigneeInfo {
	public String consignee;
	public String identityCard;
	public String detailAddr;
	public String telephone;
	public String province;
	public String city;
	public String region;
	public String provinceCode;
	public String cityCode;
	public String regionCode;
	public String streetCode;
	public String streetName;
}
