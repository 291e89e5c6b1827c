/*
 * Requests Baidu location fixes through mLocClient and reports them to getLocationListener.
 * MyLocationListenner classifies each fix on a new thread and posts message 0 with the location,
 * or 2 for a failure, to handler_locat. That handler then runs the callback on the thread whose
 * Looper it was created with.
 */
package com.pelvalor.android.weight.utils.baidumap;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 *<p>
 *<h3>function:百度定位</h3>
 */

public class BaiduLoacationUtil {
	
	/**定位sdk的核心类*/
	LocationClient mLocClient;
	/**注册定位监听*/
	public class MyLocationListenner implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			Thread thread=new Thread(new Runnable() {
				
				@Override
				public void run() {
					// A null fix is reported as a failure instead of being dereferenced.
					if(location==null){
						handler_locat.sendEmptyMessage(2);
						return ;
					}
					//错误码 req为request 请求的意思
					int req_code = location.getLocType();
					// Only GPS, offline and network fix types count as success; any other type is
					// sent as message 2.
					if(req_code==BDLocation.TypeGpsLocation||req_code==BDLocation.TypeOffLineLocation||req_code==BDLocation.TypeNetWorkLocation){
						Message msg = new Message();
						msg.what=0;
						msg.obj=location;
						handler_locat.sendMessage(msg);
					}else{
						handler_locat.sendEmptyMessage(2);
					}
				}
			});
			thread.start();
			
		}
		
	}
	
	/**
	 * 请求定位
	 */
	final void getLoaction(){
		// The first call starts the client, which then delivers a fix; later calls ask the already
		// running client for a new one.
		if(!mLocClient.isStarted()){
			mLocClient.start();
		}else{
			mLocClient.requestLocation();
		}
	}
	/**
	 * 定位结果的Handler
	 */
	Handler handler_locat = new LocationHandler(this);
	/**
	 * Read by LocationHandler when it delivers results; while null, both outcomes are dropped.
	 */
	IGetLocationListener getLocationListener;

	/**
	 * Told the located position, or that locating failed.
	 */
	public interface IGetLocationListener {
		void onSuccess(BDLocation location);

		void onFail();
	}
}
