/*
 * Reads the app's channel string through the device utility.
 */
package com.welrerio.common.utils;

import android.content.Context;

import com.bridalix.arch.utils.DeviceUtils;

public class CommonUtils {

	/** 获取app版本的渠道号 */
	public static String getChannelInfo(Context context) {
		// If the lookup throws, the exception is printed and null is returned.
		String channelInfo = null;

		try {
			channelInfo = DeviceUtils.INSTANCE.getChannel();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channelInfo;
	}

}
