/*
 * The audience-side live room screen. It reads the room number and room detail from its arguments,
 * builds a stream-pull view model on the video view and a status view model bound to the layout,
 * and registers a network listener. Lifecycle callbacks hide and show the stream. Main-thread
 * EventBus handlers react to pull results, stream status, room finish, normal end and suspension
 * by updating the status UI, tearing down the stream and business view model, or finishing the
 * activity. The view models are nullable and are checked before most calls.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.ToastHelper;
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver;
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent;
import com.lorranor.business.live.R;
import com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel;
import com.lorranor.business.live.audience.viewmodel.LivePullViewModel;
import com.lorranor.business.live.business.view.LiveFloatWindowHelper;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.business.viewmodel.LiveFloatWindowPermissionChecker;
import com.lorranor.business.live.databinding.FragmentLiveRoomBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent;
import com.lorranor.foundation.base.BaseFragment;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStartEvent;
import com.lorranor.live.sdk.stream.pull.LivePullStatusEvent;
import com.lorranor.live.sdk.stream.pull.LiveRoomFinishEvent;
import com.lorranor.live.sdk.stream.pull.LiveSuspendEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：直播间fragment
 */

public class LiveRoomFragment extends BaseFragment<FragmentLiveRoomBinding> {

  /** 拉流 */
  @Nullable
  public LivePullViewModel livePullViewModel;
  /** 直播相关状态view model */
  @Nullable
  public LiveAudienceStatusViewModel statusViewModel;
  /** 产品和中间条，IM聊天室 */
  @Nullable
  public LiveBusinessViewModel businessViewModel;
  /** 直播编号 */
  private String liveNo;
  /** 网络状态监听 */
  private NetworkChangeReceiver networkChangeReceiver;


  @Override
  public int layoutId() {
    return R.layout.fragment_live_room;
  }

  /**
   * Runs once the binding exists. With no arguments nothing is built, so the view models stay null
   * and every null-guarded step below is skipped.
   */
  @Override
  public void doAfterView() {
    Bundle arguments = getArguments();
    if (null != arguments) {
      //获取直播编号
      this.liveNo = arguments.getString("liveNo");

      //直播拉流相关
      livePullViewModel = new LivePullViewModel(binding.cvvLiveRoom,liveNo);

      //初始化直播状态相关数据
      statusViewModel = new LiveAudienceStatusViewModel(this,(LiveDetailEntity) arguments.getParcelable("data"));
      binding.setStatusViewModel(statusViewModel);
      statusViewModel.init();

      //添加网络状态监听
      this.networkChangeReceiver = new NetworkChangeReceiver();
      // The callback is the NetworkStatusEvent overload below, which has no @Subscribe and is
      // reached through this receiver, not EventBus.
      networkChangeReceiver.register(getActivity(), this::onEvent);
    }
  }

  /**
   * 关闭聊天输入框并隐藏拉流
   */
  @Override
  public void onPause() {
    super.onPause();
    if (null != businessViewModel) {
      // The IM view model is checked on its own because it can be null even when the business view
      // model exists.
      if (null != businessViewModel.liveIMViewModel) {
        businessViewModel.liveIMViewModel.openOrCloseChatInput(false);
      }
    }

    if (null != livePullViewModel) {
      livePullViewModel.hide();
    }

  }

  @Override
  public void onResume() {
    super.onResume();

    // Coming back to the foreground cancels any pending float-window job for this activity and
    // destroys the float window before the in-room stream is unmuted and shown again.
    LiveFloatWindowPermissionChecker.getInstance().removeShowFloatWindowJob(getBaseActivity());
    LiveFloatWindowHelper.getInstance().destroy();

    //显示fragment
    if (null != livePullViewModel) {
      livePullViewModel.mute(false);
      livePullViewModel.show();
    }
  }

  /**
   * 注销网络监听并销毁相关资源
   */
  @Override
  public void onDestroyView() {
    // Unregisters against the current activity; once the fragment is detached getActivity() is
    // null and this is skipped.
    if (null != networkChangeReceiver && getActivity() != null) {
      networkChangeReceiver.unregister(getActivity());
    }
    super.onDestroyView();
    //销毁拉流相关等资源
    if (null != livePullViewModel) {
      livePullViewModel.destroy();
    }
    //销毁状态
    if (null != statusViewModel) {
      statusViewModel.destroy();
      // Cleared so that events arriving after teardown find null and do nothing.
      statusViewModel = null;
    }
    //销毁直播间中的资源
    if (businessViewModel != null) {
      businessViewModel.destroy();
      businessViewModel = null;
    }
  }


  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LivePullStartEvent event) {
    if (statusViewModel != null) {
      statusViewModel.onPullStreamResult(event.succeed);
    }
  }

  /** 网络连接状态：-2301时提示刷新网络 */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LivePullStatusEvent event) {

    // Only status -2301 switches to the refresh-network prompt; other status codes are ignored.
    if (event.status == -2301) {
      if (statusViewModel != null) {
        statusViewModel.showRefreshNetWord();
      }
    }
  }

  /** 直播结束 */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveRoomFinishEvent event) {
    // Room finished: stop the stream, hide and destroy the business view model, then close the
    // hosting activity.
    if (livePullViewModel != null) {
      livePullViewModel.destroy();
    }
    if (businessViewModel != null) {
      businessViewModel.hide();
      businessViewModel.destroy();
    }
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /** 直播正常结束 */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveEndedEvent event) {
    // Ended events carry their own room number, so events for other rooms are ignored. Unlike the
    // finish handler, this keeps the activity open and shows the end-of-live UI instead.
    if (event.liveNo.equals(liveNo)) {
      livePullViewModel.destroy();
      if (businessViewModel != null) {
        businessViewModel.hide();
        businessViewModel.destroy();
      }
      if (statusViewModel != null) {
        //显示直播间正常结束的UI
        statusViewModel.showLiveEndStatus();
        statusViewModel.show();
      }
    }
  }

  /** 直播暂停 */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveSuspendEvent event) {
    if (binding != null) {
      // event.message is a boolean: true shows the suspend banner, false hides it.
      binding.layoutSuspend.idBusinessSuspend.setVisibility(event.message ? View.VISIBLE : View.GONE);
    }
    // If the status view is waiting for a network refresh and the fragment is visible, the refresh
    // is retried as well.
    if (statusViewModel != null && statusViewModel.isRefreshNetWorkStatus() && isShowing()) {
      statusViewModel.refreshNetWork();
    }
  }

  public void onEvent(NetworkStatusEvent networkStatusEvent) {
    if (networkStatusEvent.succeed) {
      if (isShowing()) {
        // The status is reset to loading only while the refresh prompt is up; otherwise the
        // visible state is kept.
        if (statusViewModel != null && statusViewModel.isRefreshNetWorkStatus()) {
          //显示加载中
          statusViewModel.init();
          statusViewModel.showLoading();
        }
        // Connected but not on Wi-Fi: warn about mobile data with a long toast.
        if (!networkStatusEvent.isWifi) {
          ToastHelper.showLongToast(getString(R.string.network_gprs_hint));
        }
      }
      // Business data and products reload after reconnect even when the fragment is not showing.
      if (businessViewModel != null) {
        //执行业务请求
        businessViewModel.initLiveBusinessData();
        businessViewModel.refreshLiveRoomProducts();
      }
      if (binding != null) {
        //隐藏暂停提示
        binding.layoutSuspend.idBusinessSuspend.setVisibility(View.GONE);
      }
      // Returning here means the refresh prompt below is shown only on a lost connection.
      return;
    }
    if (statusViewModel != null) {
      statusViewModel.showRefreshNetWord();
    }
  }

  /** 聊天相关广播 */
  @SuppressWarnings("all")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveIMDisconnectedEvent event) {
  }
}
