/*
 * Device helpers for display size and density, camera presence, network state and status bar
 * height, all read through the application context. Camera availability is probed once and cached
 * in a static field.
 */
package com.welrerio.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welrerio.common.App;
import com.bridalix.arch.utils.StatusBarUtil;

@TargetApi(14)
public class TDevice {

	private static Boolean _isCameraAvailable;


	public static float dpToPixel(float dp) {
		DisplayMetrics metrics = getDisplayMetrics();
		// Scales by density relative to 160 dpi, e.g. 10 dp at 480 dpi gives 30 px.
		return dp * (metrics.densityDpi / 160f);
	}

	/**
	 * Fills a new DisplayMetrics from the default display on every call.
	 */
	public static DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) App.getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics;
	}

	/**
	 * 获取手机当前可用区域的高度
	 */
	public static float getScreenHeight() {
		DisplayMetrics displayMetrics = getDisplayMetrics();
		return displayMetrics.heightPixels;
	}

	/**
	 * 获取手机当前可用区域的宽度
	 */
	public static float getScreenWidth() {
		DisplayMetrics displayMetrics = getDisplayMetrics();
		return displayMetrics.widthPixels;
	}


	@SuppressWarnings("deprecation")
	public static boolean isCameraAvailable() {
		// The first call opens and releases the camera to test it; later calls return the cached
		// result even if availability has changed.
		if (_isCameraAvailable == null) {
			Camera camera = null;
			boolean available  = false;
			try {
				camera = Camera.open();
				if(camera != null) {
					available = true;
				}
			} catch (Exception e) {
				available = false;
			}
			if (available) {
				camera.release();
			}
			_isCameraAvailable = available;
		}
		return _isCameraAvailable;
	}

	public static boolean hasInternet() {
		ConnectivityManager manager = (ConnectivityManager) App.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever an active network exists, without checking whether it is
		// connected.
		return manager.getActiveNetworkInfo() != null;
	}

	public static int getStatuBarHeight(){
		return StatusBarUtil.getStatusHeight(App.getContext());

	}


}
