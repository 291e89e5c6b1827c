/*
 * Base for request tasks: subclasses receive success or failure callbacks and supply the log file
 * location.
 */
package com.fenteto.baseappframework.api;

abstract public class BaseApiAsyncTask {
	protected String apiLogFileName;
	protected String apiLogFileDirectory;


	public abstract void requestSucessed(String data);
	public abstract void requestFailed(Throwable error,String content);

}
