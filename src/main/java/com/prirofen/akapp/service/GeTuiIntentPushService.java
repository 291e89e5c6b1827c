/*
 * Receives push SDK callbacks as a GTIntentService subclass, logs lifecycle events such as the
 * process id, client id and alias results, and turns pass-through payloads into app actions.
 * onReceiveMessageData parses each payload as JSON and dispatches on its integer "action" to
 * handlers. These handlers open links, queue reward data in AppConfig lists, post EventBus events,
 * show system notifications or start activities, and many choose between an in-app path and a
 * notification path by whether the app is in the background. Delayed work runs on a main-looper
 * Handler: action 2 content is shown two seconds later by scaleInPushMsg, which reads the shared
 * mContent field, and action 107 events fire ninety seconds after arrival. It also implements
 * OnSoulClickListener, routing message-card clicks to URIs, web pages or detail screens and
 * recording click marks.
 */
package com.prirofen.akapp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.UriRouter;

import com.prirofen.akapp.activity.GuideActivity;
import com.prirofen.akapp.activity.LoginActivity;
import com.prirofen.akapp.activity.StartActivity;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.UserInfoCallback;
import com.prirofen.akapp.api.entity.PayLoad;
import com.prirofen.akapp.api.entity.PushMessage;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.flutter.MaterialInterceptor;
import com.prirofen.akapp.reactnative.bridge.BizBridges;
import com.prirofen.akapp.utils.MyNotificationUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.SystemBackgroundUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.ImageDailogActivity;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.im.ui.IMKing;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorController;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.home.soul.business.bean.IpAvatarBean;
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean;
import com.bridalix.akc.home.soul.listener.OnSoulClickListener;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelRequest;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GeTuiIntentPushService extends GTIntentService implements OnSoulClickListener {
	/**
	 * Log tag for the AKLog and MXLog calls; some handlers pass the same literal "GeTui" directly
	 * instead.
	 */
	private final String TAG = "GeTui";
	/**
	 * JSON text of the latest action 2 payload, written by onLinkAccount and read by
	 * scaleInPushMsg when the delayed message fires. A second payload arriving during the delay
	 * replaces the one that will be shown.
	 */
	private String mContent;

	/**
	 * Static holder for an action 700 payload that arrived while a start, guide, login or
	 * WeChat-entry screen was in front, or while no token was stored. Only the most recent such
	 * payload is kept.
	 */
	private static JSONObject sLastFlashMessage;
	/**
	 * Message code marking the pending delayed action 2 message, so hasMessages can tell whether
	 * one is already queued.
	 */
	private final int msgWhat = 1;

	/**
	 * Returns the parked flash payload, or null when none was parked or it has been cleared.
	 */
	public static JSONObject getLastFlashMessage() {
		return sLastFlashMessage;
	}

	/**
	 * Resets the parked flash payload so a later getLastFlashMessage returns null.
	 */
	public static void clearLastFlashMessage() {
		sLastFlashMessage = null;
	}

	/**
	 * Bound to the main looper, so delayed messages and posted runnables run on the UI thread
	 * whatever thread queued them. Only messages carrying msgWhat trigger scaleInPushMsg, which
	 * uses the service's base context.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == msgWhat) {
				scaleInPushMsg(getBaseContext());
			}
		}
	};

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		AKLog.i(TAG, "onReceiveServicePid, 推送进程启动! PID=" + pid);
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		AKLog.i(TAG, "onReceiveClientId, CID=" + clientid);
		IMKing.setPushId(clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean b) {
		AKLog.d(TAG, "onReceiveOnlineState, 在线状态:" + b);
	}

	/**
	 * Only alias bind (10010) and unbind (10011) results are examined, and each cast relies on the
	 * action matching that message subclass. A code of "0" counts as success; any other code,
	 * including null, is logged as a failure. Other actions are only logged.
	 */
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		int cmd = cmdMessage.getAction();
		/**
		 * 推送SDK返回的结果
		 */
		AKLog.i(TAG, "onReceiveCommandResult, action=" + cmd + ",cid=" + cmdMessage.getClientId());
		// 10010: 绑定别名结果, 10011: 解绑别名结果
		if (cmd == 10010) {
			BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
			String sn = bindAliasCmdMessage.getSn();
			String code = bindAliasCmdMessage.getCode();
			if ("0".equalsIgnoreCase(code)) {
				MXLog.i(TAG, "onReceiveCommandResult, 绑定别名成功！sn = " + sn);
			} else {
				MXLog.e(TAG, "onReceiveCommandResult, 绑定别名失败！sn = " + sn + ", code = " + code);
			}
		} else if (cmd == 10011) {
			UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
			String sn = unBindAliasCmdMessage.getSn();
			String code = unBindAliasCmdMessage.getCode();
			if ("0".equalsIgnoreCase(code)) {
				MXLog.i(TAG, "onReceiveCommandResult, 解绑别名成功！sn = " + sn);
			} else {
				MXLog.e(TAG, "onReceiveCommandResult, 解绑别名失败！sn = " + sn + ", code = " + code);
			}
		}
	}

	/**
	 * Only logs the content of a displayed notification; no app state changes here.
	 */
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
		AKLog.i(TAG, "收到推送消息:" + gtNotificationMessage.getContent());
	}

	/**
	 * Records a resource-click mark whose page, domain, module and resource type are all "push",
	 * carrying the notification's title and content. Any exception, including one from the Gson
	 * dump in the log line, is caught and logged, so the callback never throws.
	 */
	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
		try {
			AKLog.i(TAG, "点击推送消息：" + new Gson().toJson(notificationMessage));
			ResourceClickEvent resourceClickEvent = new ResourceClickEvent(context);
			resourceClickEvent.pageName("push");
			resourceClickEvent.setDomain("push");
			resourceClickEvent.setModule("push");
			resourceClickEvent.setResourceType("push");
			resourceClickEvent.setResourceName(notificationMessage.getTitle());
			resourceClickEvent.setResourceContent(notificationMessage.getContent());
			resourceClickEvent.setBtnName("查看详情");
			Mark.get().track(context, resourceClickEvent);
		} catch (Exception e) {
			AKLog.e(TAG, "点击推送消息,failed!", e);
		}
	}

	/**
	 * Decodes the payload bytes with the platform default charset and parses them with fastjson.
	 * getIntValue yields 0 when "action" is missing, which lands in the default branch; that
	 * branch shows a plain notification from title and message, but only when message is
	 * non-empty.
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
		String data = new String(gtTransmitMessage.getPayload());
		try {
			AKLog.i(TAG, "onReceiveMessageData, payload = " + data);
			JSONObject jsonData = JSON.parseObject(data);
			// A null parse result skips dispatch without any log beyond the payload line above.
			if (jsonData != null) {
				int contentType = jsonData.getIntValue("action");
				switch (contentType) {
					case 1:
						handlerOpenByLink(context, jsonData);
						break;
					case 2:
						onLinkAccount(context, jsonData);
						break;
					case 31:
						onYearAwardDialog(context, jsonData);
						break;
					case 51:
						break;
					case 30:
						onLevelUpReward(context, jsonData);
						break;
					case 20:
						onReward(context, jsonData);
						break;
					case 21:
						onScratch(context, jsonData);
						break;
					case 22:
						onVipAddShowDialog(context, jsonData);
						break;
					case 23:
						onVipShowDialog(context, jsonData);
						break;
					case 101:
						onSyncLiveData(jsonData);
						break;
					case 102:
						onLiveProduceSoldOut(jsonData);
						break;
					case 105:
						onRefreshUserInfo(context, jsonData);
						break;
					case 106:
						onShowLivePhotoDialog(context, jsonData);
						break;
					case 107:
						onLiveSoldOut(jsonData);
						break;
					case 600:
						onLiveJoinAnchor(context, jsonData);
						break;
					case 700:
						handlerFlashMessage(context, jsonData);
						break;
					default:
						String title = jsonData.getString("title");
						String message = jsonData.getString("message");
						if (StringUtils.isEmpty(message)) {
							return;
						}
						MyNotificationUtils.showNotification(context, title, message);
						break;
				}
			}
		} catch (JSONException e) {
			// Text that is not valid JSON is still shown as a notification, with no title and the
			// raw payload as the body. Other exceptions that escape a handler's own catch are only
			// logged.
			AKLog.e(TAG, "onReceiveMessageData, failed!", e);
			MyNotificationUtils.showNotification(context, null, data);
		} catch (Exception e) {
			AKLog.p(TAG, "onReceiveMessageData error!", e);
		}
	}

	/**
	 * Opens the payload's "link" and does nothing when the link is empty. A background app goes
	 * through openStartPage; a foreground app routes the link with Rudolph directly from the
	 * service context.
	 */
	private void handlerOpenByLink(Context context, JSONObject jsonData) {
		MXLog.i("GeTui", "推送消息action=1," + jsonData.toJSONString());
		try {
			String linkUrl = jsonData.getString("link");
			if (!TextUtils.isEmpty(linkUrl)) {
				// This path decides on MXApp.isBackground, while the other handlers use
				// SystemBackgroundUtils.isBackground(context).
				if (MXApp.isBackground()) {
					MXLog.i("GeTui", "推送消息action=1,app在后台,linkUrl=" + linkUrl);
					openStartPage(context, linkUrl);
				} else {
					MXLog.i("GeTui", "推送消息action=1,app在前台,linkUrl=" + linkUrl);
					Rudolph.builder(linkUrl).build().open(context);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Saves the link both in AppSettings and as an intent extra, then launches StartActivity.
	 * FLAG_ACTIVITY_NEW_TASK is required because the context here is a service, not an activity.
	 */
	private void openStartPage(Context context, String linkUrl) {
		MXLog.i("GeTui", "推送消息action=1,走的启动打开逻辑,linkUrl=" + linkUrl);
		AppSettings.set("linkUrl", linkUrl);
		Intent intent = new Intent(context, StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("linkUrl", linkUrl);
		context.startActivity(intent);
	}

	/**
	 * Reads "lmData" as a LiveAcceptJoinAnchorBean. In the foreground, JoinAnchorController gets
	 * the current activity, which must be a FragmentActivity for the cast to succeed. In the
	 * background, an empty message stops the handler. Otherwise the bean is turned into Gson JSON
	 * and placed in the data query of a joinAnchor deep link. That link is then posted as a
	 * high-priority notification that opens StartActivity. Any exception is logged and dropped.
	 */
	public void onLiveJoinAnchor(Context context, JSONObject jsonData) {
		AKLog.i(TAG, "onLiveJoinAnchor");
		try {
			LiveAcceptJoinAnchorBean lmData = jsonData.getObject("lmData", LiveAcceptJoinAnchorBean.class);

			if (!SystemBackgroundUtils.isBackground(context)) {
				if (MXApp.getCurrentActivity() == null) {
					AKLog.e(TAG, "onLiveJoinAnchor, activity 为空！ ");
				}
				JoinAnchorController.INSTANCE.judgeJumpActivityOrShowDialog((FragmentActivity) MXApp.getCurrentActivity(), lmData);
			} else {
				String title = jsonData.getString("title");
				String message = jsonData.getString("message");
				if (StringUtils.isEmpty(message)) {
					AKLog.e(TAG, "onLiveJoinAnchor, message 为空！ ");
					return;
				}

				String gsonStr = GsonUtilsKt.getGson().toJson(lmData);
				byte[] bytes = gsonStr.getBytes();

				// The URL-safe alphabet with no padding keeps '+', '/' and '=' out of the query
				// value, and NO_WRAP keeps line breaks out of the URI.
				String linkUrl = "akapp://prirofen.com/joinAnchor?data="+Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

				Bundle bundle = new Bundle();
				bundle.putString("linkUrl", linkUrl);
				MyNotificationUtils.showNotification(context, title, message, bundle, StartActivity.class, 1, MyNotificationUtils.Channel.HIGH_SYSTEM);

			}
		} catch (Exception e) {
			AKLog.e(TAG, e);
		}
	}

	/**
	 * Action 700 is only ever shown inside the app UI, never as a system notification. With no
	 * current activity it is dropped. On the listed entry screens, or with no stored token, it is
	 * parked in sLastFlashMessage, overwriting any earlier one. Otherwise it goes to
	 * BizBridges.natUIMessage with the flash-message page URL and a fixed size.
	 */
	private void handlerFlashMessage(Context context, JSONObject jsonData) {
		MXLog.i(TAG, "推送消息, action=700," + jsonData.toJSONString());
		// 消息通知放在UI界面处理
		Activity activity = MXApp.getCurrentActivity();
		if (activity == null) {
			return;
		}
		if (activity instanceof StartActivity || activity instanceof GuideActivity || activity instanceof LoginActivity || activity instanceof WXEntryActivity) {
			// 这些页面不适合显示换地方存起来先
			sLastFlashMessage = jsonData;
			return;
		}
		if (TextUtils.isEmpty(App.getAppConfig().getToken())) {
			// 未登录的地方不适合显示换地方存起来先
			sLastFlashMessage = jsonData;
			return;
		}
		try {
			// Round-trips the payload through its JSON text so GlobalMessage receives a
			// Map<String, Object>.
			String jsonString = jsonData.toJSONString();
			Map<String, Object> messageMap = JSON.parseObject(jsonString, new TypeReference<Map<String, Object>>() {
			});
			new BizBridges().natUIMessage(new MXChannelRequest<>(3,
					new MXChannelRequest.Params("natUIMessage", new BizBridges.GlobalMessage(
							AKCPage.FlashMessage.getUrl(),
							messageMap, new BizBridges.MessageSize(336, 78))))
					, response -> {
						AKLog.e(TAG, "natUIMessage callback" + response);
					});
		} catch (Exception e) {
			AKLog.e(TAG, "handlerFlashMessage error!",e);
		}
	}

	/**
	 * Stores the payload in mContent and schedules at most one delayed message. While one is
	 * pending, newer payloads only replace mContent. For example, payload A at 0 s schedules a
	 * display at 2 s, payload B at 1 s overwrites mContent, and B is what shows at 2 s. A
	 * page-view mark is recorded for every payload, even when nothing new is queued.
	 */
	private void onLinkAccount(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onLinkAccount");
			mContent = jsonData.toJSONString();
			if (!handler.hasMessages(msgWhat)) {
				Message message = handler.obtainMessage();
				message.what = msgWhat;
				// 延迟2秒推消息
				handler.sendMessageDelayed(message, 2000);
			}

			Mark.get().pageView(context, new PageData(this).pageName("消息push"));
		} catch (Exception e) {
			AKLog.e(TAG, "onLinkAccount,failed!", e);
		}
	}

	/**
	 * Parses the nested "payload" string into PayLoad and derives the amount. With a positive unit
	 * it is amount × unit, so amount 3 and unit 10 give 30; otherwise the amount is used as is. In
	 * the foreground the whole push JSON is appended to rewardList. In the background it is
	 * appended and a notification carrying type and money is shown, unless message is empty, in
	 * which case nothing is queued.
	 */
	private void onReward(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onReward");
			String payload = jsonData.getString("payload");
			// Trims surrounding whitespace and removes every newline before parsing. A missing
			// "payload" throws a NullPointerException here, which the catch below logs.
			String str = payload.trim().replaceAll("\n", "");
			// money = integer * unit 才是实际的金额
			PayLoad rewardData = JSON.parseObject(str, PayLoad.class);

			double money;
			if (rewardData.getUnit() > 0) {
				money = rewardData.getAmount() * rewardData.getUnit();
			} else {
				money = rewardData.getAmount();
			}

			if (!SystemBackgroundUtils.isBackground(context)) {
				// Foreground payloads are queued whatever the flags say; the flags only decide
				// whether a refresh event is posted now, while the main activity or the reward
				// dialog is up.
				if (AppConfig.isMainActivity || AppConfig.isRewardDialog) {
					AppConfig.rewardList.add(jsonData);
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_REWARD"));
				} else {
					AppConfig.rewardList.add(jsonData);
				}
			} else {
				String title = jsonData.getString("title");
				String message = jsonData.getString("message");
				if (StringUtils.isEmpty(message)) {
					return;
				}
				AppConfig.rewardList.add(jsonData);
				// 展示一个可以点击的通知，点击后在app内弹dialog展示奖励结果
				MyNotificationUtils.showNotification(context, title, message, rewardData.getType(), money);
			}
		} catch (Exception e) {
			AKLog.e(TAG, "onReward,failed!", e);
		}
	}

	/**
	 * Follows the same flow as onReward but uses scratchList and the scratch dialog flag. Without
	 * a positive unit the amount is counted in hundredths, so amount 250 gives 2.5.
	 */
	private void onScratch(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onScratch");
			String payload = jsonData.getString("payload");
			String str = payload.trim().replaceAll("\n", "");
			// money = integer * unit 才是实际的金额
			PayLoad scratchData = JSON.parseObject(str, PayLoad.class);

			double money;
			// 未给出unit时按0.01计算
			if (scratchData.getUnit() > 0) {
				money = scratchData.getAmount() * scratchData.getUnit();
			} else {
				money = scratchData.getAmount() * 0.01;
			}

			if (!SystemBackgroundUtils.isBackground(context)) {
				if (AppConfig.isMainActivity || AppConfig.isScratchDialog) {
					AppConfig.scratchList.add(jsonData);
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_SCRATCH"));
				} else {
					AppConfig.scratchList.add(jsonData);
				}
			} else {
				String title = jsonData.getString("title");
				String message = jsonData.getString("message");
				if (StringUtils.isEmpty(message)) {
					return;
				}
				AppConfig.scratchList.add(jsonData);
				// 展示一个可以点击的通知，点击后在app内弹dialog展示奖励结果
				MyNotificationUtils.showNotification(context, title, message, scratchData.getType(), money);
			}
		} catch (Exception e) {
			AKLog.e(TAG, "onScratch,failed!", e);
		}
	}

	/**
	 * Appending "" turns a missing message into the text "null" instead of null. This handler has
	 * no try/catch of its own, so its exceptions reach the catches in onReceiveMessageData.
	 */
	private void onVipAddShowDialog(Context context, JSONObject jsonData) {
		EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_VIP_ADD_SHOW_DIALOG",
			jsonData.getString("message") + ""));
	}

	/**
	 * Posts the VIP dialog event immediately, then requests fresh user info. On API success it
	 * stores the vip level under "level" in the app config; other outcomes are left to
	 * UserInfoCallback's defaults.
	 */
	private void onVipShowDialog(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onVipShowDialog");

			EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_VIP_SHOW_DIALOG", jsonData.getString("message") + ""));

			UsersApiManager.userGetInfo(new UserInfoCallback() {
				@Override
				public void onApiSuccess(UserInfo data, Call call, ApiResponse response) {
					super.onApiSuccess(data, call, response);
					// 保存会员等级
					int viplevel = data.getViplevel();
					App.getAppConfig().set("level",  viplevel);
				}
			});
		} catch (Exception e) {
			AKLog.e(TAG, "onVipShowDialog, failed!", e);
		}
	}

	/**
	 * Mirrors onReward using upLevelrewardList and the level-up dialog flag. Without a positive
	 * unit the raw amount is the money.
	 */
	private void onLevelUpReward(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onLevelUpReward");
			String payload = jsonData.getString("payload");
			String str = payload.trim().replaceAll("\n", "");
			// money = integer * unit 才是实际的金额
			PayLoad levelUpRewardData = JSON.parseObject(str, PayLoad.class);

			double money;
			if (levelUpRewardData.getUnit() > 0) {
				money = levelUpRewardData.getAmount() * levelUpRewardData.getUnit();
			} else {
				money = levelUpRewardData.getAmount();
			}

			if (!SystemBackgroundUtils.isBackground(context)) {
				if (AppConfig.isMainActivity || AppConfig.isUpLevelRewardDialog) {
					AppConfig.upLevelrewardList.add(jsonData);
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_LEVEL_UP_REWARD"));
				} else {
					AppConfig.upLevelrewardList.add(jsonData);
				}
			} else {
				String title = jsonData.getString("title");
				String message = jsonData.getString("message");
				if (StringUtils.isEmpty(message)) {
					return;
				}
				AppConfig.upLevelrewardList.add(jsonData);
				MyNotificationUtils.showNotification(context, title, message, levelUpRewardData.getType(), money);
			}
		} catch (Exception e) {
			AKLog.e(TAG, "onLevelUpReward, failed!", e);
		}
	}

	/**
	 * Posts the amount formatted by StringUtils.getDecimal, whether the app is in the foreground
	 * or background. Without a positive unit the amount is in hundredths, so 1200 becomes 12.
	 */
	private void onYearAwardDialog(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onYearAwardDialog");
			String payload = jsonData.getString("payload");
			String str = payload.trim().replaceAll("\n", "");
			// money = integer * unit 才是实际的金额
			PayLoad yearAwardData = JSON.parseObject(str, PayLoad.class);

			double money;
			if (yearAwardData.getUnit() > 0) {
				money = yearAwardData.getAmount() * yearAwardData.getUnit();
			} else {
				money = yearAwardData.getAmount() * 0.01;
			}

			EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_VIP_SHOW_YEAR_AWARD_DIALOG",
				StringUtils.getDecimal(money)));
		} catch (Exception e) {
			AKLog.e(TAG, "onYearAwardDialog, failed!", e);
		}
	}

	/**
	 * Parses the nested payload and posts a live-data sync event carrying its "liveid". A null
	 * parse result or an empty liveid ends silently.
	 */
	private void onSyncLiveData(JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onSyncLiveData");
			String payload = jsonData.getString("payload");
			String str = payload.trim().replaceAll("\n", "");
			JSONObject contentObject = JSON.parseObject(str);
			if (contentObject == null) {
				return;
			}
			String liveId = contentObject.getString("liveid");
			if (StringUtils.isEmpty(liveId)) {
				return;
			}
			EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_SYNC_LIVEDATA", liveId));
		} catch (Exception e) {
			AKLog.e(TAG, "onSyncLiveData failed!", e);
		}
	}

	/**
	 * A missing "products" array stops the handler. Otherwise it posts the same live-data sync
	 * event as action 101, keyed by "liveid", which here is not checked for emptiness.
	 */
	private void onLiveProduceSoldOut(JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onLiveProduceSoldOut");
			String payload = jsonData.getString("payload");
			String str = payload.trim().replaceAll("\n", "");
			JSONObject contentObject = JSON.parseObject(str);
			if (contentObject == null) {
				return;
			}
			String liveId = contentObject.getString("liveid");
			List<String> productIds = com.alibaba.fastjson.JSON.parseArray(contentObject.getString("products"), String.class);
			if (productIds == null) {
				return;
			}
			EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_SYNC_LIVEDATA", liveId));
		} catch (Exception e) {
			AKLog.e(TAG, "onLiveProduceSoldOut failed!", e);
		}
	}

	/**
	 * Captures the message before the async request; a missing message becomes "null". On API
	 * success it posts refresh events for the floating window, live list, LiFeng page and
	 * wholesale, then a VIP dialog event with that message, and saves the vip level. Cache hits
	 * and API failures trigger none of this.
	 */
	private void onRefreshUserInfo(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onRefreshUserInfo");
			final String msg = jsonData.getString("message") + "";
			UsersApiManager.userGetInfo(new UserInfoCallback() {
				@Override
				public void onCacheSuccess(UserInfo data, Call call) {
					super.onCacheSuccess(data, call);
				}

				@Override
				public void onApiSuccess(UserInfo data, Call call, ApiResponse response) {
					super.onApiSuccess(data, call, response);
					// 更新live内部信息
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_FLOAT_WINDOW_SMALL_VIEW"));
					// 更新直播列表
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_ACTIVING_LIVES"));
					// 更新理丰页面信息
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_LI_FENG"));
					// 刷新批发
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_WHOLESALE"));
					// vip变化
					EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_VIP_SHOW_DIALOG", msg));
					// 保存会员等级
					int viplevel = data.getViplevel();
					App.getAppConfig().set("level", viplevel);
				}

				@Override
				public void onApiFailed(String msg, int code) {

				}
			});
		} catch (Exception e) {
			AKLog.e(TAG, "onRefreshUserInfo failed!", e);
		}
	}

	/**
	 * Shows the image dialog only while the push is still within its lifetime, with timestamp and
	 * duration in seconds. For example, a push sent at 1000 with duration 60 is dropped from
	 * second 1060 on. A missing timestamp or duration fails when unboxed, and the catch logs it.
	 */
	private void onShowLivePhotoDialog(Context context, JSONObject jsonData) {
		try {
			AKLog.i(TAG, "onShowLivePhotoDialog");
			long curTime = System.currentTimeMillis() / 1000;
			long sendTime = jsonData.getLong("timestamp");
			long duration = jsonData.getLong("duration");
			long diffTime = curTime - sendTime;
			if (diffTime >= duration) {
				return;
			}
			// Also skipped in the background, on either authorize screen, or when the app config
			// holds a nonzero value keyed by the image URL; this method only reads that marker.
			if (SystemBackgroundUtils.isBackground(context)) {
				return;
			}
			if (AppConfig.isAuthorizeActivity || AppConfig.isAuthorizeVerificationActivity) {
				return;
			}

			String url = jsonData.getString("image");
			boolean showed = App.getAppConfig().get(url, 0) != 0;
			if (!showed) {
				// Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
				Intent intent = new Intent(this, ImageDailogActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} catch (Exception e) {
			AKLog.e(TAG, "onShowLivePhotoDialog, failed!", e);
		}
	}

	/*
	 * 下架消息延迟1分半再发出
	 */
	private void onLiveSoldOut(final JSONObject jsonData) {
		// The event value is the whole payload serialized, not a bare live id. Runnables queued
		// here are not removed anywhere in this class.
		handler.postDelayed(() -> {
			String liveId = jsonData.toJSONString();
			EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_UNDERCARRIAGE", liveId));
		}, 90 * 1000);
	}

	/**
	 * Runs on the main thread when the delayed message fires. The in-app route to the push message
	 * page needs all of these: the app in the foreground, neither authorize screen showing, and
	 * START_POTICT_AGREE true. In that case mContent is passed as the extra. Otherwise a non-empty
	 * mContent is parsed as PushMessage and shown as a system notification.
	 */
	private void scaleInPushMsg(Context context) {
		try {
			if (!SystemBackgroundUtils.isBackground(context)
					&& !AppConfig.isAuthorizeActivity
					&& !AppConfig.isAuthorizeVerificationActivity
					&& App.getAppConfig().get("START_POTICT_AGREE", false)) {
				AKLog.i(TAG, "scaleInPushMsg, 推送消息");
				String url = "akapp://prirofen.com/message/pushMessage";
				Rudolph.builder(url)
						.putExtra("MESSAGE_EVENT_PUSH_MESSAGE", mContent)
						.flags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.build().open(context.getApplicationContext());
			} else {
				if (StringUtils.isEmpty(mContent)) {
					return;
				}
				AKLog.i(TAG, "scaleInPushMsg, 显示通知");
				PushMessage pushMessage = JSON.parseObject(mContent, PushMessage.class);
				MyNotificationUtils.showNotification(context, pushMessage);
			}
		} catch (Exception e) {
			AKLog.e(TAG, "scaleInPushMsg failed!", e);
		}
	}

	/**
	 * A non-empty skip URL wins and is opened as a URI. Otherwise the avatar list picks an
	 * AkcApollo web route. Exactly one avatar gives the customer-detail route with that user id;
	 * any other size, including zero, gives the customer-mine route. A null list opens nothing.
	 */
	@Override
	public void onCustomerClick(@Nullable SoulMessageBean bean) {
		if (bean == null) {
			return;
		}
		String url = null;
		if (bean.getSkipInfo() != null && !TextUtils.isEmpty(bean.getSkipInfo().getSkipUrl())) {
			//跳转指定地址
			RouterUtilKt.startUri(MXApp.getCurrentActivity(), bean.getSkipInfo().getSkipUrl());
		} else {
			if (bean.getIpAvatar() != null) {

				if (bean.getIpAvatar().size() == 1) {
					Map<String, String> host = new HashMap<>();
					host.put("customerId", bean.getIpAvatar().get(0).getUserId());
					url = (String) AkcApollo.get("webRouter.customerDetail", host);
				} else {
					url = (String) AkcApollo.get("webRouter.customerMine");
				}
			}
		}
		if (!TextUtils.isEmpty(url)) {
			//判断地址不为空,进入web
			RouterUtilKt.startWeb(MXApp.getCurrentActivity(), url);
		}
	}

	/**
	 * Needs both a bean and a current activity. It opens the skip URL when there is one, else the
	 * activity detail page, passing commonId only for message type 1. Either way a resource-click
	 * mark carrying the message id is recorded, tagged with the product id for type 1 or the
	 * activity number for type 2.
	 */
	@Override
	public void onActivityDetail(@Nullable SoulMessageBean bean) {
		if (bean == null) {
			return;
		}
		Activity activity = MXApp.getCurrentActivity();
		if (activity == null) {
			return;
		}

		//跳转指定地址
		if (bean.getSkipInfo() != null && !TextUtils.isEmpty(bean.getSkipInfo().getSkipUrl())) {
			RouterUtilKt.startUri(activity, bean.getSkipInfo().getSkipUrl());
		} else {
			String commonId = null;
			if (bean.getMessageType() != null && bean.getMessageType() == 1 && !TextUtils.isEmpty(bean.getCommonId())) {
				commonId = bean.getCommonId();
			}
			ActivityDetailInterceptor.jumpActivityDetail(activity, bean.getActivityNo(), commonId, 0, null, "SOUL", bean.getMessageId());
		}

		ResourceClickEvent resourceClickEvent = new ResourceClickEvent(activity);
		resourceClickEvent.setResourceName("店铺管家");
		Map<String, Object> map = new HashMap<>();
		map.put("soul_message_id", bean.getMessageId());
		resourceClickEvent.attach(map);
		if (bean.getMessageType() != null) {
			if (bean.getMessageType() == 1) {
				resourceClickEvent.setProductId(bean.getCommonId());
			}

			if (bean.getMessageType() == 2) {
				resourceClickEvent.setActivityId(bean.getActivityNo());
			}
		}
		YiGuanMarksUtil.resourceMark(activity, resourceClickEvent);

	}

	/**
	 * With a skip URL, it opens that URI and records a forward button click. Without one, it acts
	 * only when material is present. Both group and circle numbers open the combined material
	 * detail; just one of them opens the group or circle detail. The same click is then recorded.
	 * With neither a skip URL nor material, nothing happens.
	 */
	@Override
	public void onMaterialDetail(@Nullable SoulMessageBean bean) {
		Activity activity = MXApp.getCurrentActivity();
		if (bean == null || activity == null) {
			return;
		}
		if (bean.getSkipInfo() != null && !TextUtils.isEmpty(bean.getSkipInfo().getSkipUrl())) {
			//跳转指定地址
			RouterUtilKt.startUri(MXApp.getCurrentActivity(), bean.getSkipInfo().getSkipUrl());


			String activityId = "";
			if (!TextUtils.isEmpty(bean.getActivityNo())) {
				activityId = bean.getActivityNo();
			}
			String productId = "";
			if (bean.getMessageType() != null && bean.getMessageType() == 1) {
				productId = bean.getCommonId();
			}
			BtnClickEvent event = new BtnClickEvent(activity);
			event.btnName("立即转发");
			Map<String, Object> map = new HashMap<>();
			map.put("soul_message_id", bean.getMessageId());
			event.attach(map);

			if (!TextUtils.isEmpty(activityId)) {
				event.setActivityId(activityId);
			}
			if (!TextUtils.isEmpty(productId)) {
				event.setProductId(productId);
			}
			String materialIds = null;
			if (bean.getMaterial() != null) {
				String groupId = bean.getMaterial().getGroupMaterialNo();
				String circleId = bean.getMaterial().getCircleMaterialNo();
				// Both numbers are joined as "group,circle", for example "a,b"; with only one
				// present, that one is used alone.
				if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(circleId)) {
					materialIds = groupId + "," + circleId;
				} else if (!TextUtils.isEmpty(groupId)) {
					materialIds = groupId;
				} else if (!TextUtils.isEmpty(circleId)) {
					materialIds = circleId;
				}
			}
			if (!TextUtils.isEmpty(materialIds)) {
				event.setMaterialId(materialIds);
			}
			YiGuanMarksUtil.btnClickMark(activity, event);

		} else {
			if (bean.getMaterial() != null) {
				String groupId = bean.getMaterial().getGroupMaterialNo();
				String circleId = bean.getMaterial().getCircleMaterialNo();

				String activityId = "";
				if (!TextUtils.isEmpty(bean.getActivityNo())) {
					activityId = bean.getActivityNo();
				}

				String productId = "";
				if (bean.getMessageType() != null && bean.getMessageType() == 1) {
					productId = bean.getCommonId();
				}

				String spuId = bean.getSpuId();
				String materialIds = null;
				if (!TextUtils.isEmpty(circleId) && !TextUtils.isEmpty(groupId)) {
					materialIds = groupId + "," + circleId;
					MaterialInterceptor.openMaterialDetail(activity, null, groupId, circleId, activityId, productId, bean.getMessageType() != null && bean.getMessageType() == 1, spuId, "SOUL", bean.getMessageId(), null, false, false, "",null);
				} else if (!TextUtils.isEmpty(groupId)) {
					materialIds = groupId;
					MaterialInterceptor.openGroupDetail(activity, groupId, activityId, productId, spuId, "SOUL", bean.getMessageId(), null, "");
				} else if (!TextUtils.isEmpty(circleId)) {
					materialIds = circleId;
					MaterialInterceptor.openCircleDetail(activity, circleId, activityId, productId, spuId, "SOUL", bean.getMessageId(), null, null);
				}

				BtnClickEvent event = new BtnClickEvent(activity);
				event.btnName("立即转发");
				Map<String, Object> map = new HashMap<>();
				map.put("soul_message_id", bean.getMessageId());
				event.attach(map);
				if (!TextUtils.isEmpty(materialIds)) {
					event.setMaterialId(materialIds);
				}
				if (!TextUtils.isEmpty(activityId)) {
					event.setActivityId(activityId);
				}
				if (!TextUtils.isEmpty(productId)) {
					event.setProductId(productId);
				}
				YiGuanMarksUtil.btnClickMark(activity, event);
			}
		}

	}

	/**
	 * Acts only on a non-empty skip URL, opened against the current activity; beans without one
	 * are ignored.
	 */
	@Override
	public void onNormalCardClick(@Nullable SoulMessageBean bean) {
		if (bean == null) {
			return;
		}
		if (bean.getSkipInfo() != null && !TextUtils.isEmpty(bean.getSkipInfo().getSkipUrl())) {
			//跳转指定地址
			RouterUtilKt.startUri(MXApp.getCurrentActivity(), bean.getSkipInfo().getSkipUrl());
		}
	}
}
