/*
 * Home page service, exposed to the router. It keeps an optional delegate, and init does nothing.
 * The activity list style comes from the server. It is stored in the app settings, and the stored
 * value is handed to the caller. The consumer always gets the settings value, fresh or not.
 */
package com.bridalix.akc.home

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.JsonObject
import com.bridalix.akc.home.model.HomeModel
import com.bridalix.akc.protocol.home.IAKCHomeDelegate
import com.bridalix.akc.protocol.home.IAkcHome
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.optInt
import androidx.core.util.Consumer

/**
 * 首页服务
 */
@Route
@Export
class AkcHome : IAkcHome {

    /**
     * Stored only; nothing in this class reads it.
     */
    private var delegate: IAKCHomeDelegate? = null

    override fun init(bundle: Bundle?) {}

    override fun setDelegate(delegate: IAKCHomeDelegate?) {
        this.delegate = delegate
    }

    /**
     * Saves the list style the server gives for the home page and hands it on; on failure the
     * saved style is handed on.
     */
    override fun updateHomeActivityListStyle(consumer: Consumer<Int>) {
        // The consumer is called once, on success or failure, on whatever thread the observer
        // reports on.
        HomeModel.get().getHomePageType().subscribe(object : MXNetObserver<JsonObject>() {
            override fun onSuccess(data: JsonObject?) {
                // A response without the key keeps the saved style.
                if (data != null && data.has("activityListStyle")) {
                    AkcSettingsRouter.get().activityListStyle = data.optInt("activityListStyle")
                }
                // Reads the style back from settings, so the saved value is what the consumer
                // sees.
                consumer.accept(AkcSettingsRouter.get().activityListStyle)
            }

            override fun onFailed(e: MXNetException) {
                // On failure the last saved style is passed on.
                consumer.accept(AkcSettingsRouter.get().activityListStyle)
            }
        })
    }
}
