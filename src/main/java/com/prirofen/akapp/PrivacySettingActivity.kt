/*
 * Shows a privacy settings screen that reports whether several runtime permissions and the overlay
 * permission are allowed, and keeps a recommendation switch in step with the server through
 * EntryModel. The layout is bound with this activity as vm, so it can call the public methods,
 * which open system settings or web pages. onResume redraws the permission labels and re-reads the
 * switch every time the screen comes back, so changes made in system settings show up.
 */
package com.prirofen.akapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.accountsetting.model.EntryModel
import com.prirofen.akapp.databinding.ActivityPrivacySettingBinding
import com.prirofen.akapp.utils.startWeb
import com.google.gson.JsonObject
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

@Page(name = "隐私设置")
class PrivacySettingActivity : AppCompatActivity() {
    private var rxPermissions: RxPermissions = RxPermissions(this)
    lateinit var binding: ActivityPrivacySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting)
        // Fires on user taps and also when getPrivacyRecommend sets isChecked to a different
        // value, sending 1 for on and 0 for off.
        binding.switchRecommend.setOnCheckedChangeListener { _, isChecked ->
            setPrivacyRecommend(if (isChecked) 1 else 0)
        }
        binding.vm = this
    }

    override fun onResume() {
        super.onResume()
        getDefaultState()
        getPrivacyRecommend()
    }

    private fun getPrivacyRecommend() {
        EntryModel.getInstance().getPrivacyRecommend().subscribe(object : AKCNetObserver<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                // A null value shows as off; when this changes the switch, the listener set in
                // onCreate sends that value back to the server.
                binding.switchRecommend.isChecked = data == true
            }

            override fun onFailed(e: MXNetException) {
                // On failure the switch keeps its current state, so nothing is sent.
            }
        })
    }

    private fun setPrivacyRecommend(action: Int) {
        EntryModel.getInstance().setPrivacyRecommend(action)
            .subscribe(object : AKCNetObserver<JsonObject>() {
                override fun onSuccess(data: JsonObject?) {

                }

                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                    // Re-reading after a failed update puts the switch back to the server's state.
                    getPrivacyRecommend()
                }

            })
    }

    fun onFloatingWindow() {
        // The overlay settings screen needs API 23; on older versions the tap does nothing, and
        // initFloatWindowInfo hides the row there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            startActivity(intent)
        }
    }

    /** 隐私政策 */
    fun onPrivacyProtocol() {
        startWeb(this, "https://h5.example/p/privacy-policy.html", "隐私政策")
    }

    fun onICPI() {
        // The URL comes from remote config; if it is missing or blank, the tap has no effect.
        val icpiUrl: String? = AkcApollo.get("webRouter.icpi")
        icpiUrl?.let {
            if (it.isNotBlank()) {
                startWeb(this, it)
            }
        }
    }

    fun onThirdPartyCheckList() {
        startWeb(this, "https://h5.example/p/third-party-list.html")
    }

    fun onBack() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun getDefaultState() {
        binding.tvLocationState.text = getState(Manifest.permission.ACCESS_FINE_LOCATION)
        binding.tvCacheState.text = getState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        binding.tvCameraState.text = getState(Manifest.permission.CAMERA)
        binding.tvMicrophoneState.text = getState(Manifest.permission.RECORD_AUDIO)
        binding.tvCalendarState.text = getState(Manifest.permission.READ_CALENDAR)
        initFloatWindowInfo()
    }

    private fun initFloatWindowInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.llFloatingWindow.visibility = View.VISIBLE
            if (Settings.canDrawOverlays(this)) {
                binding.tvFloatingWindowState.text = "已开启"
            } else {
                binding.tvFloatingWindowState.text = "去设置"
            }
        } else {
            binding.llFloatingWindow.visibility = View.GONE
        }
    }

    /**
     * 检查权限是否被拒绝
     *
     * @param permissionName 权限名
     * @return 被拒绝true，否则false
     */
    private fun checkPermissionGranted(permissionName: String): Boolean {
        // Stays false below API 23 or when the check throws, so those cases show as allowed.
        var advanceFlag = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True only for PERMISSION_DENIED, so the method answers whether the permission is
                // denied.
                advanceFlag = checkSelfPermission(permissionName) == PackageManager.PERMISSION_DENIED
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return advanceFlag
    }

    private fun getState(permissionName: String): String {
        // Example: with CAMERA granted the check returns false and the label is 已开启; with it
        // denied the label is 去设置.
        return if (!checkPermissionGranted(permissionName)) {
            "已开启"
        } else {
            "去设置"
        }
    }

    fun goIntentSetting() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A package: URI naming this app picks its own details page in system settings.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

}
