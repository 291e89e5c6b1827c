/*
 * Answers every log request at once with success and never reads the JSON object passed in.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonObject;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class UBTProvider extends AbsProvider {

    public void log(JsonObject jsonObject,JSCallback callback){
        callback.onSucceed();
    }

}
