/*
 * Callback for a floating-window click, which receives the click's parameters as a string-keyed
 * map.
 */
package com.lorranor.business.live.sdk.service.callback;

import java.util.HashMap;

public interface SSLiveFloatWindowCallback {

	/**
	 * 悬浮窗点击事件处理
	 * @param data 参数
	 */
	void onFloatWindowClicked(HashMap<String, Object> data);
}
