/*
 * Resolves the device's current location to a CityInfo and hands it to a caller-supplied consumer.
 * init first checks that a GPS or network provider is on; if not, a dialog either opens the
 * location settings screen or delivers null. The host activity must forward the settings result
 * through onActivityResult. Once a provider is on, request asks for location permission and
 * registers one listener on both providers. On the first fix, getAddress reverse-geocodes it and
 * stop unregisters the listener; the consumer, listener and lazily fetched LocationManager are
 * shared across these calls.
 */
package com.prirofen.akapp.activity.address

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.prirofen.akapp.api.entity.CityInfo
import com.prirofen.akapp.utils.AddressUtils
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.MXConfirmDialog
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.IOException

class AKCLocation(private val activity: AppCompatActivity) {
    /**
     * Set by init and read by every later callback, so init must run before onActivityResult or
     * the listener can deliver anything.
     */
    var consumer: Consumer<CityInfo?>? = null
    /**
     * Kept so that stop and request can unregister the same instance from both providers.
     */
    private var listener: LocationListener? = null

    /**
     * Looked up on first use; a null manager makes isLocationProviderEnabled report false.
     */
    private val locationManager: LocationManager? by lazy {
        MXApp.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    }

    fun init(consumer: Consumer<CityInfo?>) {
        this.consumer = consumer
        // When providers are off, nothing is requested until the user returns from settings and
        // onActivityResult re-checks.
        if (!isLocationProviderEnabled()){
            var dialog = MXConfirmDialog.getInstance()
            dialog.setTitle("位置信息未授权")
                .setContent("位置信息访问未授权，您可以在设置中打开")
                .setPositiveButton("去设置") { dialog3, which ->
                    openSettings(activity)
                    // This refers to the outer dialog captured by the lambda, not the lambda's own
                    // first parameter.
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog2, which ->
                    dialog.dismiss()
                    consumer.accept(null)
                }
            dialog.show(activity.supportFragmentManager, "location")
        }else{
            request()
        }
    }

    private fun isLocationProviderEnabled(): Boolean {
        // True when either provider is enabled, so GPS alone or network alone is enough to
        // proceed.
        return locationManager != null && (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager!!.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        ))
    }

    private fun openSettings(activity: AppCompatActivity) {
        val enableLocate = Intent()
        enableLocate.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // onActivityResult re-checks the provider state instead of relying on resultCode.
        activity.startActivityForResult(enableLocate, REQUEST_CODE_LOCATION_SERVER)
    }



    /**
     * Calls with other request codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOCATION_SERVER) {
            MXLog.i("AKCLocation", "resultCode=" + resultCode)
            if (isLocationProviderEnabled()) {
                Log.i("AKCLocation", "定位开启成功！")
                request()
            } else {
                Log.i("AKCLocation", "定位开启失败！")
                consumer?.accept(null)
            }
        }
    }

    /**
     * Can be called repeatedly: a null listener is skipped, and exceptions from removeUpdates are
     * logged rather than thrown.
     */
    fun stop() {
        try {
            if(listener != null){
                locationManager?.removeUpdates(listener!!)
            }
           listener = null
        }catch (ex: Exception){
            MXLog.e("AKCLocation", "stop error!", ex)
        }

    }

    @SuppressLint("CheckResult")
    private fun request() {
        var rxPermissions = RxPermissions(activity)
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe({ granted ->
                if (granted) {
                    MXLog.i("AKCLocation", "正在定位…")
                    // Drops the listener from any earlier request, so only one listener stays
                    // registered.
                    if(listener != null)locationManager?.removeUpdates(listener!!)
                    listener = object : LocationListener {
                        override fun onProviderDisabled(provider: String) {
                            MXLog.d("AKCLocation", "onProviderDisabled:$provider")
                            // Reports null only when both providers are off, because the other
                            // provider may still deliver a fix.
                            if (!isLocationProviderEnabled()) {
                                consumer?.accept(null)
                            }
                        }

                        override fun onLocationChanged(location: Location) {
                            MXLog.i("AKCLocation", "定位成功，精度:" + location.longitude + ", 维度:" + location.latitude)
                            getAddress(location.latitude, location.longitude)
                            // Unregisters after the first fix from either provider, so each
                            // request yields at most one geocoding pass.
                            stop()
                        }
                    }
                    // Both providers share the listener, with updates at most every 1000 ms or 10
                    // m of movement.
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000L,
                        10f,
                        listener!!
                    )
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000L,
                        10f,
                        listener!!
                    )
                } else {
                    consumer?.accept(null)
                }
            })
    }

    fun getAddress(lat: Double, lng: Double) {
        val geocoder = Geocoder(MXApp.getContext())
        var cityInfo: CityInfo? = null
        try {
            val addresses =
                geocoder.getFromLocation(lat, lng, 1)
            val address = addresses?.firstOrNull()
            if(address == null){
                MXLog.e("AKCLocation", "getAddress failed!")
                // The consumer receives null when the geocoder returns no address.
                consumer?.accept(null)
                ToastUtils.getInstance().showShort("定位失败，请手动选择地址信息")
                return
            }
            MXLog.i(
                "AKCLocation",
                "adminArea=" + address.adminArea + ",locality=" + address.locality + ",subLocality=" + address.subLocality + ",thoroughfare=" + address.thoroughfare
            )

            // A null result skips the consumer and only shows the toast below.
            cityInfo = AddressUtils.getDistrictInfoByCityName(address.locality, address.subLocality)
        } catch (e: IOException) {
            MXLog.e("AKCLocation", "getAddress error!", e)
            consumer?.accept(null)
        }
        if(cityInfo != null){
            consumer?.accept(cityInfo)
        }else{
            ToastUtils.getInstance().showShort("定位失败，请手动选择地址信息")
        }
    }

    companion object {
        /**
         * Matched against the requestCode in onActivityResult.
         */
        private var REQUEST_CODE_LOCATION_SERVER = 10002
    }
}
