/*
 * Base class for a native action handler behind a hybrid web page. The host calls onCreate with
 * its IHybridView, forwards lifecycle events and activity results, and routes JS actions to
 * handler. Subclasses are built through Factory, whose priority decides which one the AKCHybrid
 * registry keeps.
 */
package com.prirofen.lib.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.prirofen.lib.hybrid.exctpion.JSException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONException;

public abstract class AKCProvider {
    protected Gson gson = new GsonBuilder().create();
    /**
     * Codes start at 20000 and grow by one per newRequestCode call (20000, 20001, ...). Each
     * provider instance keeps its own counter.
     */
    private int requestCode = 20000;
    private Map<Integer, onActivityResultCallback> requestList = new android.util.ArrayMap<>();
    protected IHybridView hybridView;

    public interface onActivityResultCallback {
        void onResult(int resultCode, Intent data);
    }


    public void onCreate(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // remove rather than get makes each callback fire at most once; results with unknown codes
        // are ignored.
        onActivityResultCallback callback = requestList.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }


    public int newRequestCode(onActivityResultCallback callback) {
        int request = requestCode++;
        requestList.put(request, callback);
        return request;
    }

    public IHybridView getHybridView() {
        return hybridView;
    }

    /**
     * Rejects a null parameter with JS error 101.
     */
    protected void checkParamsIsNull(Object obj) throws JSException {
        if (obj == null) {
            throw new JSException(101, "参数无效！");
        }
    }

    /**
     * Default for actions a subclass does not handle: reports error 103 with the action name.
     */
    public void handler(String actionName, String body, JSCallback callback) throws JSONException {
        callback.onError(103, actionName);
    }

    public void onDestroy(){}

    public void onSaveInstanceState(@NonNull Bundle outState) {}


    public interface Factory {
        String getName();

        int getPriority();

        AKCProvider create();
    }

    public void onResume() {}


    public void onPause() {}


    public void onStop() {}

    public void onStart() {}

    /**
     * Null until onCreate supplies a view.
     */
    public Context getContext() {
        return hybridView != null ? hybridView.getContext() : null;
    }
}
