/*
 * Routes bridge actions, keyed by their string name, to one channel object each. call matches the
 * name and fetches that channel class through getInstance. It wraps channelType, name and the raw
 * params in an MXChannelRequest together with the body class that action expects, then passes the
 * request and the callback to the channel's method. This class never answers through result; only
 * the channel method it hands result to can do that. Several names share one method, and one
 * channel class can serve many names. Any name without a branch ends in MXNotSupportException, so
 * every new action needs its own branch here.
 */
package com.bridalix.arch.channel.handlers

import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.impl.ApolloChannel
import com.bridalix.arch.channel.impl.AppServiceChannel
import com.bridalix.arch.channel.impl.CalendarChannel
import com.bridalix.arch.channel.impl.CrossPlatformChannel
import com.bridalix.arch.channel.impl.EventBusChannel
import com.bridalix.arch.channel.impl.ExceptionReportChannel
import com.bridalix.arch.channel.impl.KVStorageChannel
import com.bridalix.arch.channel.impl.LogChannel
import com.bridalix.arch.channel.impl.MediaChannel
import com.bridalix.arch.channel.impl.ObsChannel
import com.bridalix.arch.channel.impl.PayChannel
import com.bridalix.arch.channel.impl.PermissionChannel
import com.bridalix.arch.channel.impl.PreviewChannel
import com.bridalix.arch.channel.impl.RouterChannel
import com.bridalix.arch.channel.impl.SaveFileChannel
import com.bridalix.arch.channel.impl.SystemServiceChannel
import com.bridalix.arch.channel.impl.TrackChannel
import com.bridalix.arch.channel.impl.UIChannel
import com.bridalix.arch.channel.impl.UserInfoChannel
import com.bridalix.arch.channel.impl.network.NetChannel
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.channel.protocol.MXChannelHandler
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXNotSupportException

/**
 * Channel 分发处理器。
 * 未知的 action 会抛出 MXNotSupportException。
 */
class ChannelHandler : MXChannelHandler() {

    @Throws(MXNotSupportException::class)
    override fun call(@MXChannelType channelType: Int, name: String, params: JsonObject?, result: MXChannelCallback): Boolean {
        // Matching uses the exact, case-sensitive name. If the same name appeared in two branches,
        // only the first would ever run, so each name must be listed once. The order of branches
        // has no effect on which one is picked.
        when (name) {
            "natSaveFileCancel" -> {
                // getInstance may return null. The safe call then skips the dispatch, result is
                // not called anywhere in this method, and the branch still returns true. Each of
                // the other branches below follows the same pattern.
                val v = getInstance(SaveFileChannel::class)
                // Passing Any::class as the body class asks for no particular body shape. The
                // params object is still carried into the request exactly as received, including
                // when it is null.
                v?.saveFileCancel(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppConfigGet" -> {
                val v = getInstance(ApolloChannel::class)
                // natAppConfigCanary further down builds the same ApolloBody request but calls
                // appConfigCanary instead, so both config actions share one body shape.
                v?.appConfigGet(MXChannelRequest< ApolloChannel.ApolloBody>(channelType, name, params, ApolloChannel.ApolloBody::class), result)
                return true
            }
            "natPermissions" -> {
                val v = getInstance(PermissionChannel::class)
                // natPermissions sends PermissionType as its body. The narrower permission actions
                // further down send Any instead, with no specific body shape.
                v?.natPermissions(MXChannelRequest< PermissionChannel.PermissionType>(channelType, name, params, PermissionChannel.PermissionType::class), result)
                return true
            }
            "natPayAliPay" -> {
                val v = getInstance(PayChannel::class)
                v?.aliPay(MXChannelRequest< PayChannel.PayInfoBody>(channelType, name, params, PayChannel.PayInfoBody::class), result)
                return true
            }
            "natEventBusFire" -> {
                val v = getInstance(EventBusChannel::class)
                // MXChannelEvent from the protocol package is used directly as the body, while
                // register and unregister use the channel's own nested body types.
                v?.eventBusFire(MXChannelRequest< MXChannelEvent>(channelType, name, params, MXChannelEvent::class), result)
                return true
            }
            "natOBSUploadData" -> {
                val v = getInstance(ObsChannel::class)
                // ObsChannel serves three upload names, and each has its own body class:
                // UploadDataBody here, UploadFileBody for a single file and UploadFilesBody for
                // several.
                v?.uploadData(MXChannelRequest< ObsChannel.UploadDataBody>(channelType, name, params, ObsChannel.UploadDataBody::class), result)
                return true
            }
            "natOBSUploadFile" -> {
                val v = getInstance(ObsChannel::class)
                v?.uploadFile(MXChannelRequest< ObsChannel.UploadFileBody>(channelType, name, params, ObsChannel.UploadFileBody::class), result)
                return true
            }
            "natExceptionReport" -> {
                val v = getInstance(ExceptionReportChannel::class)
                v?.report(MXChannelRequest< ExceptionReportChannel.ReportBody>(channelType, name, params, ExceptionReportChannel.ReportBody::class), result)
                return true
            }
            "natCalendarAddEvent" -> {
                val v = getInstance(CalendarChannel::class)
                v?.addEvent(MXChannelRequest< CalendarChannel.CalendarBody>(channelType, name, params, CalendarChannel.CalendarBody::class), result)
                return true
            }
            "natUserLogout" -> {
                val v = getInstance(UserInfoChannel::class)
                // Logout and natUserInfo just below both use UserInfoChannel.ReqBody. Only the
                // channel method called tells the two actions apart.
                v?.userLogout(MXChannelRequest< UserInfoChannel.ReqBody>(channelType, name, params, UserInfoChannel.ReqBody::class), result)
                return true
            }
            "natUserInfo" -> {
                val v = getInstance(UserInfoChannel::class)
                v?.getUserInfo(MXChannelRequest< UserInfoChannel.ReqBody>(channelType, name, params, UserInfoChannel.ReqBody::class), result)
                return true
            }
            "natSystemServiceSettingCalendar", "natSystemServiceSettingMicrophone", "natSystemServiceSettingLocation", "natSystemServiceSettingFloating", "natSystemServiceSettingCamera", "natSystemServiceSettingPhoto" -> {
                // Six setting names share setCommonSetting, and all of them use the same Any body.
                // The name stored in the request is therefore what distinguishes the settings
                // inside the handler. Push settings are sent separately to setPush.
                val v = getInstance(SystemServiceChannel::class)
                v?.setCommonSetting(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natUILightAlert" -> {
                val v = getInstance(UIChannel::class)
                v?.lightAlert(MXChannelRequest< UIChannel.LightAlertBody>(channelType, name, params, UIChannel.LightAlertBody::class), result)
                return true
            }
            "natSaveFileLight" -> {
                val v = getInstance(SaveFileChannel::class)
                // saveFileLight and saveFile further down share SaveFileBody. natSaveFileCancel
                // targets the same channel with no body shape.
                v?.saveFileLight(MXChannelRequest< SaveFileChannel.SaveFileBody>(channelType, name, params, SaveFileChannel.SaveFileBody::class), result)
                return true
            }
            "natUILoading" -> {
                val v = getInstance(UIChannel::class)
                v?.loading(MXChannelRequest< UIChannel.LoadingBody>(channelType, name, params, UIChannel.LoadingBody::class), result)
                return true
            }
            "natLog" -> {
                val v = getInstance(LogChannel::class)
                // The log action is the only action LogChannel receives in this dispatch table.
                v?.natLog(MXChannelRequest< LogChannel.LogBody>(channelType, name, params, LogChannel.LogBody::class), result)
                return true
            }
            "natSystemServiceSettingPush" -> {
                val v = getInstance(SystemServiceChannel::class)
                // Push is kept apart from the six common settings and gets its own method,
                // although its body is the same Any.
                v?.setPush(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natNetworkData" -> {
                val v = getInstance(NetChannel::class)
                // NetChannel takes plain data requests here with RequestBody. Uploads arrive
                // through natNetworkUpload with UploadRequestBody instead.
                v?.data(MXChannelRequest< NetChannel.RequestBody>(channelType, name, params, NetChannel.RequestBody::class), result)
                return true
            }
            "natRouterRegistry" -> {
                val v = getInstance(RouterChannel::class)
                // Router registration is the only RouterChannel action in this table. Its body
                // class is RouterRegistryBody.
                v?.natRouterRegistry(MXChannelRequest< RouterChannel.RouterRegistryBody>(channelType, name, params, RouterChannel.RouterRegistryBody::class), result)
                return true
            }
            "natAppPermissionsLocation" -> {
                val v = getInstance(PermissionChannel::class)
                v?.natAppPermissionsLocation(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppServiceSupportPanBack" -> {
                val v = getInstance(AppServiceChannel::class)
                // supportPanBack is the only AppServiceChannel action here with a dedicated body.
                // The version, date, time-difference, version-check and ENV actions all use a
                // nullable Any request.
                v?.supportPanBack(MXChannelRequest< AppServiceChannel.SupportPanBackBody>(channelType, name, params, AppServiceChannel.SupportPanBackBody::class), result)
                return true
            }
            "natUIWebpageAlert" -> {
                val v = getInstance(UIChannel::class)
                v?.webpageAlert(MXChannelRequest< UIChannel.WebpageAlertBody>(channelType, name, params, UIChannel.WebpageAlertBody::class), result)
                return true
            }
            "natAppPermissionsMicrophone" -> {
                val v = getInstance(PermissionChannel::class)
                v?.requestPermissionsMicrophone(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppServiceAppVersion" -> {
                val v = getInstance(AppServiceChannel::class)
                // The request's type argument is the nullable Any?, while the class passed is Any.
                // This differs from the non-null Any requests used by the other bodiless actions.
                v?.appVersion(MXChannelRequest< Any?>(channelType, name, params, Any::class), result)
                return true
            }
            "natCPRegistry" -> {
                val v = getInstance(CrossPlatformChannel::class)
                // natCPUnregistry passes this same RegisterBody type to unRegister, so registering
                // and unregistering a cross-platform channel take one body shape.
                v?.register(MXChannelRequest< CrossPlatformChannel.RegisterBody>(channelType, name, params, CrossPlatformChannel.RegisterBody::class), result)
                return true
            }
            "natPreviewShow" -> {
                val v = getInstance(PreviewChannel::class)
                // Preview is the only PreviewChannel action, and it sends PreviewBody.
                v?.previewShow(MXChannelRequest< PreviewChannel.PreviewBody>(channelType, name, params, PreviewChannel.PreviewBody::class), result)
                return true
            }
            "natKVStorageRemove" -> {
                val v = getInstance(KVStorageChannel::class)
                // All three storage actions (remove, get and set) are built with SetBody, so their
                // params are read with one shared shape.
                v?.remove(MXChannelRequest< KVStorageChannel.SetBody>(channelType, name, params, KVStorageChannel.SetBody::class), result)
                return true
            }
            "natEventBusUnregister" -> {
                val v = getInstance(EventBusChannel::class)
                v?.eventBusUnregister(MXChannelRequest< EventBusChannel.UnRegisterBody>(channelType, name, params, EventBusChannel.UnRegisterBody::class), result)
                return true
            }
            "natSystemServiceGlobalLocationSetting" -> {
                val v = getInstance(SystemServiceChannel::class)
                // Opening the global location setting goes to SystemServiceChannel. The matching
                // enabled check, natSystemServiceGlobalLocationEnabled, goes to PermissionChannel
                // instead.
                v?.openGlobalLocationSetting(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natPayWxPay" -> {
                val v = getInstance(PayChannel::class)
                // WeChat-style and Alipay-style payments share PayInfoBody and differ only in the
                // PayChannel method called.
                v?.wxPay(MXChannelRequest< PayChannel.PayInfoBody>(channelType, name, params, PayChannel.PayInfoBody::class), result)
                return true
            }
            "natTrackPageView" -> {
                val v = getInstance(TrackChannel::class)
                // Page views and natTrackAction share TrackBody. natTrackFetchContext sends a
                // bodiless Any request.
                v?.trackPageView(MXChannelRequest< TrackChannel.TrackBody>(channelType, name, params, TrackChannel.TrackBody::class), result)
                return true
            }
            "natMediaCamera" -> {
                val v = getInstance(MediaChannel::class)
                // MediaChannel serves three names, and each has its own body class:
                // MediaCameraBody, QRCodeBody and MediaLimitBody.
                v?.mediaCamera(MXChannelRequest< MediaChannel.MediaCameraBody>(channelType, name, params, MediaChannel.MediaCameraBody::class), result)
                return true
            }
            "natMediaGetQRCode" -> {
                val v = getInstance(MediaChannel::class)
                v?.getQRCode(MXChannelRequest< MediaChannel.QRCodeBody>(channelType, name, params, MediaChannel.QRCodeBody::class), result)
                return true
            }
            "natOBSUploadFiles" -> {
                val v = getInstance(ObsChannel::class)
                v?.uploadFiles(MXChannelRequest< ObsChannel.UploadFilesBody>(channelType, name, params, ObsChannel.UploadFilesBody::class), result)
                return true
            }
            "natMediaPickLib" -> {
                val v = getInstance(MediaChannel::class)
                v?.pickLib(MXChannelRequest< MediaChannel.MediaLimitBody>(channelType, name, params, MediaChannel.MediaLimitBody::class), result)
                return true
            }
            "natAppConfigCanary" -> {
                val v = getInstance(ApolloChannel::class)
                v?.appConfigCanary(MXChannelRequest< ApolloChannel.ApolloBody>(channelType, name, params, ApolloChannel.ApolloBody::class), result)
                return true
            }
            "natKVStorageGet" -> {
                val v = getInstance(KVStorageChannel::class)
                // Reading a value still uses SetBody, the same type built for set and remove.
                v?.getValue(MXChannelRequest< KVStorageChannel.SetBody>(channelType, name, params, KVStorageChannel.SetBody::class), result)
                return true
            }
            "natKVStorageSet" -> {
                val v = getInstance(KVStorageChannel::class)
                v?.setValue(MXChannelRequest< KVStorageChannel.SetBody>(channelType, name, params, KVStorageChannel.SetBody::class), result)
                return true
            }
            "natEventBusRegister" -> {
                val v = getInstance(EventBusChannel::class)
                // Registering uses RegisterBody, and natEventBusUnregister uses UnRegisterBody.
                // These are separate types even though both are nested in EventBusChannel.
                v?.eventBusRegister(MXChannelRequest< EventBusChannel.RegisterBody>(channelType, name, params, EventBusChannel.RegisterBody::class), result)
                return true
            }
            "natSystemServiceGlobalLocationEnabled" -> {
                val v = getInstance(PermissionChannel::class)
                // This enabled check is handled by PermissionChannel, not SystemServiceChannel,
                // even though the name starts with natSystemService.
                v?.natSystemServiceGlobalLocationEnabled(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppServiceServerDate" -> {
                val v = getInstance(AppServiceChannel::class)
                // The server date request follows the same nullable Any? pattern as the other
                // bodiless AppServiceChannel actions.
                v?.serverDate(MXChannelRequest< Any?>(channelType, name, params, Any::class), result)
                return true
            }
            "natTrackFetchContext" -> {
                val v = getInstance(TrackChannel::class)
                // The tracking context fetch sends no specific body shape, unlike the page view
                // and action events.
                v?.trackFetchContext(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natSaveFile" -> {
                val v = getInstance(SaveFileChannel::class)
                v?.saveFile(MXChannelRequest< SaveFileChannel.SaveFileBody>(channelType, name, params, SaveFileChannel.SaveFileBody::class), result)
                return true
            }
            "natUIAlert" -> {
                val v = getInstance(UIChannel::class)
                // Alert and natUIActionSheet further down both use UIChannel.AlertBody. The two
                // actions differ only in the UIChannel method called.
                v?.alert(MXChannelRequest< UIChannel.AlertBody>(channelType, name, params, UIChannel.AlertBody::class), result)
                return true
            }
            "natUIToast" -> {
                val v = getInstance(UIChannel::class)
                // Toast, loading, light alert, webpage alert and bottom sheet each have their own
                // UIChannel body class.
                v?.toast(MXChannelRequest< UIChannel.ToastBody>(channelType, name, params, UIChannel.ToastBody::class), result)
                return true
            }
            "natNetworkUpload" -> {
                val v = getInstance(NetChannel::class)
                v?.upload(MXChannelRequest< NetChannel.UploadRequestBody>(channelType, name, params, NetChannel.UploadRequestBody::class), result)
                return true
            }
            "natAppServiceServerTimeDifference" -> {
                val v = getInstance(AppServiceChannel::class)
                // The time difference request uses the same nullable Any? pattern as appVersion
                // and serverDate.
                v?.serverTimeDifference(MXChannelRequest< Any?>(channelType, name, params, Any::class), result)
                return true
            }
            "natUINormalBottomSheet" -> {
                val v = getInstance(UIChannel::class)
                v?.normalBottomSheet(MXChannelRequest< UIChannel.NormalBottomSheetBody>(channelType, name, params, UIChannel.NormalBottomSheetBody::class), result)
                return true
            }
            "natAppServiceVersionCheck" -> {
                val v = getInstance(AppServiceChannel::class)
                v?.versionCheck(MXChannelRequest< Any?>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppPermissionsStorage" -> {
                val v = getInstance(PermissionChannel::class)
                // Storage permission is its own method, separate from the shared camera and album
                // method below.
                v?.requestPermissionsStorage(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
            "natAppServiceENV" -> {
                val v = getInstance(AppServiceChannel::class)
                v?.env(MXChannelRequest< Any?>(channelType, name, params, Any::class), result)
                return true
            }
            "natUIActionSheet" -> {
                val v = getInstance(UIChannel::class)
                // The action sheet reuses AlertBody instead of a body class of its own.
                v?.actionSheet(MXChannelRequest< UIChannel.AlertBody>(channelType, name, params, UIChannel.AlertBody::class), result)
                return true
            }
            "natTrackAction" -> {
                val v = getInstance(TrackChannel::class)
                v?.trackAction(MXChannelRequest< TrackChannel.TrackBody>(channelType, name, params, TrackChannel.TrackBody::class), result)
                return true
            }
            "natCPUnregistry" -> {
                val v = getInstance(CrossPlatformChannel::class)
                v?.unRegister(MXChannelRequest< CrossPlatformChannel.RegisterBody>(channelType, name, params, CrossPlatformChannel.RegisterBody::class), result)
                return true
            }
            "natAppPermissionsCamera", "natAppPermissionsPhotoAlbum" -> {
                val v = getInstance(PermissionChannel::class)
                // The camera and photo album names share one method and an Any body. The name
                // stored in the request is what lets the channel tell the two apart.
                v?.requestPermissionsCameraOrAlbum(MXChannelRequest< Any>(channelType, name, params, Any::class), result)
                return true
            }
        }
        // This throw is reached only when no branch matched, because every branch returns before
        // leaving the when. Any unknown or misspelled name therefore ends here.
        throw MXNotSupportException()
    }
}
