/*
 * Serves two channel calls that read a key from the request body and ask the delegate of
 * MXChannelServiceRouter for a config value or a canary value. Both follow the same order: log the
 * input, reject a missing key with onError, then call the delegate inside try. Any exception is
 * logged and reported through onError with its message.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

class ApolloChannel : IMXChannel{
    fun appConfigGet(request: MXChannelRequest<ApolloBody>, callback: MXChannelCallback){
        val key = request.params.data?.key
        val params = request.params.data?.params

        MXLog.i(TAG, "getApolloInfo, key=$key, params=$params")
        // A null body, a null key and "" all stop here, so the delegate is never called without a
        // key.
        if (key.isNullOrEmpty()) {
            callback.onError("key is null")
            return
        }

        try {
            // If the router or its delegate is null, the safe calls yield null and onSuccess still
            // fires with null rather than an error.
            val result = MXChannelServiceRouter.get()?.delegate?.getApolloConfig(key,params)
            MXLog.i(TAG, "getApolloInfo, $key=$result")
            callback.onSuccess(result)
        }catch (e:Exception){
            MXLog.e(TAG,e)
            callback.onError(e.message)
        }

    }


    fun appConfigCanary(request: MXChannelRequest<ApolloBody>, callback: MXChannelCallback){
        val key = request.params.data?.key

        MXLog.i(TAG, "getApolloCanary, key=$key")
        if (key.isNullOrEmpty()) {
            callback.onError("key is null")
            return
        }

        try {
            // A missing router or delegate gives the same result as in appConfigGet: success with
            // null.
            val result = MXChannelServiceRouter.get()?.delegate?.getApolloCanary(key)
            MXLog.i(TAG, "getApolloCanary, $key=$result")
            callback.onSuccess(result)
        }catch (e:Exception){
            MXLog.e(TAG,e)
            callback.onError(e.message)
        }
    }

    @Keep
    data class ApolloBody(
        var key:String?,
        var params: Map<String, String>?
    )

    companion object{
        private const val TAG = "ApolloChannel"
    }
}
