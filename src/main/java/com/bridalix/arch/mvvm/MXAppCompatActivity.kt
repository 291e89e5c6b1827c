/*
 * Keeps the app at the default font scale. Whenever the font scale is not 1, getResources replaces
 * the whole configuration with defaults, not only the font scale. onConfigurationChanged reads
 * resources first, so the reset happens before the base handles the change.
 */
package com.bridalix.arch.mvvm

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity

@Suppress("unused")
open class MXAppCompatActivity : AppCompatActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources triggers the reset in getResources; the returned value is discarded.
        if (newConfig.fontScale != 1f)
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources? {
        val res: Resources = super.getResources()
        try {
            if (res.getConfiguration().fontScale != 1f) {
                val newConfig: Configuration = Configuration()
                newConfig.setToDefaults() //设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics())
            }
        } catch (e: Exception) {
            // On failure the resources are returned unchanged.
            e.printStackTrace()
        }
        return res
    }
}
