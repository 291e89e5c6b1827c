/*
 * Single-instance uncaught exception handler: init remembers the previous default handler and
 * installs this one. On a crash it writes the stack trace to a time-named .txt file, then hands
 * the crash to the previous handler, or kills the process if there was none.
 */
package com.prirofen.akapp.common;

import android.content.Context;

import android.util.Log;

import com.prirofen.akapp.utils.DateUtils;
import com.prirofen.akapp.utils.SDFileHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.TimeoutException;

public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
	
	 private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}
    public static CrashHandler getInstance() {
        return instance;
    }
	public void init(Context context) {
		// Captured before replacing so crashes can be chained; init should run once, as a second
		// call would capture this handler itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Finalizer watchdog timeouts are only reported, not treated as a crash
		if(thread.getName().contains("FinalizerWatchdogDaemon") && throwable instanceof  TimeoutException){
			CrashReport.postCatchedException(throwable);
			return;
		}
		try {
			new SDFileHelper().saveToSdCard(DateUtils.formatDateTime(System.currentTimeMillis()) + ".txt", Log.getStackTraceString(throwable).getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}


}
