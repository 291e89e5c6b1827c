/*
 * Wraps the remote API, built through the net service router, as a lazily created singleton. Each
 * call builds a request from its arguments, runs it on the io scheduler, unwraps the reply with
 * ResponseMapping so a non-success reply becomes an error, and delivers results on the Android
 * main thread. Callers that block on these observables must not be on the main thread.
 */
package com.welrerio.log.report.net;

import androidx.collection.ArrayMap;

import com.welrerio.log.report.net.entity.Result;
import com.welrerio.log.report.net.entity.Task;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class APIService {
	/**
	 * volatile so the double-checked creation in getInstance publishes a fully built instance.
	 */
	private static volatile APIService instance;

	public static APIService getInstance() {
		if (instance == null) {
			synchronized (APIService.class) {
				if (instance == null) {
					instance = new APIService();
				} else {
					return instance;
				}
			}
		}
		return instance;
	}

	private API api;

	private APIService() {
		api = MXNetServiceRouter.get().createZuulApi(API.class);
	}

	/**
	 * Parameter names differ from the keys: the first argument is sent as appId and the second as
	 * clientId; configKey always asks for the log config.
	 */
	public Observable<Task> getConfig(String clientid, String appId, String userId) {
		ArrayMap<String, Object> parmas = new ArrayMap<>();
		parmas.put("configKey", new String[]{"log"});
		parmas.put("appId", clientid);
		parmas.put("userId", userId);
		parmas.put("clientId", appId);
		return api.getConfig(parmas)
				.subscribeOn(Schedulers.io())
				.map(new ResponseMapping<>())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<Object> reportResult(String clientId, long logTaskId, int status, String msg) {
		ArrayMap<String, Object> parmas = new ArrayMap<>();
		parmas.put("clientId", clientId);
		parmas.put("logTaskId", logTaskId);
		parmas.put("uploadResultCode", status);
		parmas.put("upLoadMsg", msg);

		return api.reportResult(parmas)
				.subscribeOn(Schedulers.io())
				.map(new ResponseMapping<>())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Sends the file as a multipart part named file under its own name, with logTaskId, clientId
	 * and the fixed platform value android.
	 */
	public Observable<ArrayList<Result>> upload(String clientId, long logTaskId, File file) {
		RequestBody requestFile =
				RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body =
				MultipartBody.Part.createFormData("file", file.getName(), requestFile);

		return api.upload(body, logTaskId, clientId, "android")
				.subscribeOn(Schedulers.io())
				.map(new ResponseMapping<>())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
