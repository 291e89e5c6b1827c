/*
 * Bridges a web page to in-process broadcasts sent through LocalBroadcastManager. The page can
 * send a broadcast whose action is a given name and whose JSON "data" travels as a string extra.
 * It can also register a JSReceiver for a name; on receipt, that receiver calls a JavaScript
 * function in this provider's hybrid view, and the page can unregister it again. mReceivers links
 * each name to the receiver registered for it, so a later registration replaces the earlier one.
 * Each entry method answers through the callback: onSucceed, or error 101 when any exception is
 * thrown.
 */
package com.prirofen.akapp.web.provides;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.utils.log.AKLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BroadcastProvider extends AbsProvider {

    /**
     * Keyed by broadcast action name and holding at most one receiver per name. Because the values
     * are soft references, get() can return null; every lookup checks for that before
     * unregistering.
     */
    private Map<String, SoftReference<BroadcastReceiver>> mReceivers = new HashMap<>();

    public void sendBroadCastReceiver(JsonObject object, JSCallback callback){
        try {
            AKLog.i("BroadcastProvider", "sendBroadCastReceiver");
            final String name = GsonUtilsKt.optString(object, "name");
            // The "name" value becomes the intent action, and only receivers registered under the
            // same action get it.
            Intent intent = new Intent(name);
            if(object.has("data")){
                // Data is stored as JSON text so JSReceiver can parse it back. For example, data
                // {"funName":"f","funParams":"p"} becomes the string extra
                // {"funName":"f","funParams":"p"}.
                intent.putExtra("data", object.get("data").toString());
            }
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
            callback.onSucceed();
        } catch (Exception e){
            AKLog.e("BroadcastProvider", "sendBroadCastReceiver,failed!", e);
            callback.onError(101, "解析异常");
        }
    }

    public void registerBroadCastReceiver(JsonObject object, JSCallback callback){
        try {
            AKLog.i("BroadcastProvider", "registerBroadCastReceiver");
            final String name = GsonUtilsKt.optString(object, "name");
            IntentFilter filter = new IntentFilter();
            filter.addAction(name);
            JSReceiver receiver = new JSReceiver();
            // put returns any earlier entry for this name. That lets a second registration of "x"
            // unregister the first receiver before the new one is registered, so one broadcast
            // never reaches two receivers from this map.
            SoftReference<BroadcastReceiver> old = mReceivers.put(name, new SoftReference<BroadcastReceiver>(receiver));
            BroadcastReceiver oldReceiver = old != null ? old.get() : null;
            if(oldReceiver != null){
                LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(oldReceiver);
            }
            LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, filter);
            callback.onSucceed();
        } catch (Exception e){
            AKLog.e("BroadcastProvider", "registerBroadCastReceiver,failed!", e);
            callback.onError(101, "解析异常");
        }
    }

    public void unregisterBroadCastReceiver(JsonObject object, JSCallback callback){
        try {
            AKLog.i("BroadcastProvider", "unregisterBroadCastReceiver");
            final String name = GsonUtilsKt.optString(object, "name");
            // The receiver is unregistered only while its soft reference still holds it. The map
            // entry is kept, so a later registration under this name finds it through put.
            if(mReceivers.containsKey(name)){
                SoftReference<BroadcastReceiver> reference = mReceivers.get(name);
                if(reference != null && reference.get() != null) {
                    LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(reference.get());
                }
            }
            // Success is reported even when nothing was registered under the name.
            callback.onSucceed();
        } catch (Exception e){
            AKLog.e("BroadcastProvider", "unregisterBroadCastReceiver,failed!", e);
            callback.onError(101, "解析异常");
        }
    }

    /**
     * Non-static so that onReceive can reach the enclosing provider's getHybridView().
     */
    class JSReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) return;

            try {
                // Intents without a "data" string, such as broadcasts not sent by
                // sendBroadCastReceiver, are ignored.
                String json = intent.getStringExtra("data");
                if(json != null){
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    String funName = GsonUtilsKt.optString(object, "funName");
                    String funParams = GsonUtilsKt.optString(object, "funParams");
                    // funParams is passed on as a string, exactly as it appeared in the data
                    // object.
                    getHybridView().execJsFunction(funName, funParams);
                }
            } catch (Exception e){
                // Failures are only logged, because no JavaScript callback is waiting for a
                // received broadcast.
                AKLog.e("JSReceiver", "onReceive,failed!", e);
            }
        }
    }

}
