/*
 * Parses the game's string order map into typed payment fields. Numbers go through
 * RoleInfo.toNumber, so missing or unparseable values become -1.
 */
package com.s.plugin.platform.model;

import java.util.HashMap;
import java.util.Map;

public class PayInfo {

	public String productId;
	public String productName;
	public String productDesc;
	public int productPrice;
	public int productCount;
	public int payType;
	public String coinName;
	public int coinRate;
	public String extInfo;
	public String zoneId;
	public int amount;

	public PayInfo(Map<String, String> info) {
		if (info == null) {
			// A null map is treated as empty, which leaves the strings null and the numbers -1.
			info = new HashMap<String, String>();
		}
		productId = info.get("productId");
		productName = info.get("productName");
		productDesc = info.get("productDesc");
		productPrice = RoleInfo.toNumber(info.get("productPrice"));
		productCount = RoleInfo.toNumber(info.get("productCount"));
		// The source keys differ from the field names here: payType reads "productType", and
		// extInfo below reads "extendInfo".
		payType = RoleInfo.toNumber(info.get("productType"));
		coinName = info.get("coinName");
		coinRate = RoleInfo.toNumber(info.get("coinRate"));
		extInfo = info.get("extendInfo");
		zoneId = info.get("zoneId");
		// For price 600 and count 2 the amount is 1200; one missing field makes it negative, and
		// both missing give 1.
		amount = productPrice * productCount;
	}
}
