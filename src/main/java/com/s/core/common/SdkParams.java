/*
 * String-keyed ParamMap built from init parameters and read by SdkConfig.setParams.
 */
package com.s.core.common;

import java.util.Map;

// 初始化参数, 去掉空值
public final class SdkParams extends ParamMap<String, String> {

	public SdkParams(Map<String, String> params) {
		super(params);
	}
}
