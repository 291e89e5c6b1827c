/*
 * Handles a routed join-anchor (连麦) notification: the `data` extra is Base64-decoded into JSON,
 * parsed into a LiveAcceptJoinAnchorBean, and then either shown as an invitation dialog in the
 * current room or handed to the route service to open the target room. In the dialog, accepting
 * first asks for camera and microphone permissions and only then posts a JoinAnchorEvent on
 * EventBus. Refusing sends a rejection request whose result is only logged. A denied permission
 * opens a dialog that leads to the app's system settings page.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.event.JoinAnchorEvent
import com.normenia.android.business.xiangdian_live.kit.widget.LiveJoinAnchorDialog
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.bridalix.android.library.kit.util.T
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.getGson
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 连麦外部调用管理类
 */
object JoinAnchorController {

    /**
     * 直播连麦通知
     * @param data Base64(URL_SAFE、无填充)编码的数据，需要解码成String，Gson解析
     */
    @Route("/joinAnchor")
    @JvmStatic
    fun joinAnchor(
            @Extra context: Context,
            @Extra data: String?
    ) {
        // Any failure in decoding, parsing or routing is caught and logged, so the caller never
        // sees an exception and nothing is shown. This includes a ClassCastException from the `as
        // FragmentActivity?` cast when the context is not a FragmentActivity.
        try {
            MXLog.d("JoinAnchorController", "joinAnchor,data=$data")
            val base64DataBytes = data?.toByteArray(Charsets.UTF_8)
            // The flags must match the sender's encoding. The text uses the URL-safe alphabet ('-'
            // and '_' instead of '+' and '/') and has no trailing '=' padding.
            val dataString = String(Base64.decode(base64DataBytes, Base64.URL_SAFE or Base64.NO_PADDING), Charsets.UTF_8)
            // Gson returns null for empty input, and the next method rejects a null bean.
            val joinAnchorBean = getGson().fromJson(dataString, LiveAcceptJoinAnchorBean::class.java)
            //判断是否在当前直播房间里，直接显示连麦dialog或跳转直播间
            judgeJumpActivityOrShowDialog(context as FragmentActivity?, joinAnchorBean)
        } catch (e: java.lang.Exception) {
            MXLog.e("JoinAnchorController", "joinAnchor,error!", e)
        }
    }

    /**
     * Checks run in order: a null bean and an empty liveNo are logged and dropped, and a null
     * activity is dropped without a log. Only then is the target room compared with the current
     * one.
     */
    fun judgeJumpActivityOrShowDialog(activity: FragmentActivity?, joinAnchorBean: LiveAcceptJoinAnchorBean?) {
        if (joinAnchorBean == null) {
            MXLog.w("JoinAnchorController", "连麦数据信息传递异常,joinAnchorBean == null.")
            return
        }
        if (StringUtils.isEmpty(joinAnchorBean.liveNo)) {
            MXLog.w("JoinAnchorController", "连麦数据信息传递异常,liveNo == null..")
            return
        }
        if (activity == null) {
            return
        }
        if (activity is LiveRoomActivity) {
            // The dialog is shown in place only when the current LiveRoomActivity is already
            // showing the same liveNo. Any other room goes through the route service instead.
            if (activity.liveNo == joinAnchorBean.liveNo) {
                MXLog.d("JoinAnchorController", "在直播页面:" + activity.liveNo + "，并且在推送连麦的直播间内，直接弹弹窗，")
                showJoinAnchorDialog(activity, joinAnchorBean)
            } else {
                MXLog.d("JoinAnchorController", "在直播页面:" + activity.liveNo + "，跳转连麦直播间" + joinAnchorBean.liveNo + ",并弹连麦弹窗.")
                // liveNo was checked non-empty above, so the `?: ""` only satisfies the nullable
                // type. The bean is passed along with the room number, and a failed route only
                // shows a toast with the returned message.
                SSLive.singleInstance.routeService().autoLiveRoute(activity, joinAnchorBean.liveNo ?: "", false, "", joinAnchorBean, object : SSLiveCallback<LiveDetailEntity> {
                    override fun onResult(success: Boolean, code: Int, msg: String?, entity: LiveDetailEntity?) {
                        if (!success) {
                            T.s(msg)
                        }
                    }
                })
            }
        } else {
            MXLog.d("JoinAnchorController", "当前不在直播间内，跳转直播间" + joinAnchorBean.liveNo + ",并弹连麦弹窗.")
            // This is the same route call as in the other-room branch, used when the activity is
            // not a LiveRoomActivity at all.
            SSLive.singleInstance.routeService().autoLiveRoute(activity, joinAnchorBean.liveNo ?: "", false, "", joinAnchorBean, object : SSLiveCallback<LiveDetailEntity> {
                override fun onResult(success: Boolean, code: Int, msg: String?, entity: LiveDetailEntity?) {
                    if (!success) {
                        T.s(msg)
                    }
                }
            })
        }

    }

    /**
     * 直播间内部，显示连麦弹窗Dialog
     */
    fun showJoinAnchorDialog(context: Context, joinAnchorBean: LiveAcceptJoinAnchorBean?) {
        // In the accept path, the event is posted only after the permission check reports that
        // both camera and microphone are granted. A denial posts nothing.
        LiveJoinAnchorDialog.getInstance(context, object : LiveJoinAnchorDialog.ResultCallback {
            override fun acceptJoinAnchor() {
                MXLog.i("JoinAnchorController", "acceptJoinAnchor,$joinAnchorBean")
                checkDevicePermission(context) {
                    EventBus.getDefault().post(JoinAnchorEvent(true, joinAnchorBean))
                }
            }

            override fun refuseJoinAnchor() {
                MXLog.i("JoinAnchorController", "refuseJoinAnchor")
                // The rejection carries the nullable liveNo and userCode exactly as received. Both
                // success and error are only logged, so a failed rejection is not retried or shown
                // to the user.
                LiveController.getInstance().rejectJoinAnchor(joinAnchorBean?.liveNo, joinAnchorBean?.userCode)
                        .safeSubscribe(object : LiveValueErrorMessageObserver<Any>() {
                            override fun onResult(responseValue: Any) {
                                MXLog.i("JoinAnchorController", "refuseJoinAnchor onResult $responseValue")
                            }

                            override fun onError(errorMessage: String) {
                                MXLog.e("JoinAnchorController", "rejectJoinAnchor onError $errorMessage")
                            }

                        })
            }
        }).apply {
            // The inviter's nickname, avatar and room number are set on the dialog before show().
            setBasicInfo(joinAnchorBean?.nickName, joinAnchorBean?.avatar)
            setBindLiveNo(joinAnchorBean?.liveNo)
        }.show()
    }

    /**
     * 获取连麦的权限，权限未打开，弹窗进入权限设置
     */
    @SuppressLint("CheckResult")
    fun checkPermission(activity: FragmentActivity, consumer: Consumer<Boolean>) {
        val rxPermissions = RxPermissions(activity)
        // Both permissions are requested together, and the single emitted boolean is true only
        // when all of them are granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    if (granted) {
                        consumer.accept(true)
                    } else {
                        // When the camera is granted, the missing one must be the microphone.
                        // Otherwise the camera is named, even if the microphone is also denied. In
                        // either case the consumer still receives false after the dialog is
                        // opened.
                        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            showPermissionDialog(activity, "麦克风")
                        } else {
                            showPermissionDialog(activity, "相机")
                        }
                        consumer.accept(false)
                    }
                }
    }

    /**
     * A null action still triggers the permission request but runs nothing afterwards. A context
     * that is not a FragmentActivity is only logged, so the action never runs.
     */
    fun checkDevicePermission(context: Context, action: Action?) {
        if (context is FragmentActivity) {
            checkPermission(context) { aBoolean -> if (aBoolean && action != null) action.run() }
        } else {
            MXLog.e("JoinAnchorController", "checkDevicePermission context is not FragmentActivity....")
        }
    }

    /**
     * 申请权限弹窗，点击确认跳转到权限设置
     */
    fun showPermissionDialog(context: Context, permissionDesc: String) {
        // The title is the notice string, a newline, then permissionDesc. Cancel only dismisses
        // the dialog, and confirm tries to open this app's details page in system settings.
        AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.live_running_permission_notice_title) + "\n" + permissionDesc)
                .setNegativeButton(R.string.live_permission_cancel, null)
                .setPositiveButton(R.string.live_permission_sure) { _, _ ->
                    try {
                        val intent = Intent()
                        // This string is the value of
                        // Settings.ACTION_APPLICATION_DETAILS_SETTINGS. Any exception from
                        // starting the activity is swallowed, so the dialog just closes.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                    }
                }.show()
    }
}
