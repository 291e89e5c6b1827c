/*
 * Observer that only logs a debug line on success and keeps the base error handling.
 */
package com.welrerio.common.http;

import android.util.Log;

public class DefaultHttpObserver<T> extends BaseHttpObserver<T>{

    @Override
    public void onSuccess(T data) {
        Log.d("DefaultHttpObserver", "onSuccess");
    }

}
