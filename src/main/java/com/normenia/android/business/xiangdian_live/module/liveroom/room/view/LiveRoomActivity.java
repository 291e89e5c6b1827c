/*
 * Hosts a live room: it reads the room number and entry extras from the launching intent, hands
 * them to a LiveRoomFragment, and drives that fragment's view models from its own lifecycle. The
 * fragment field is shared state read by most callbacks; it is null before doAfterView and after
 * onDestroy, so each use checks it. While the viewer is joined with the anchor, pause and resume
 * hide and show that status, and a back press goes through a confirm dialog before leaving. A
 * one-shot skipLeave flag lets one onPause pass without the leave handling.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveRoomBinding;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveBaseAlertDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere.LikeAtmosphereViewController;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.StatusBarUtil;
import com.lorranor.live.sdk.business.event.LiveTokenValidEvent;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name="直播详情")
public class LiveRoomActivity extends BaseBindingActivity<LiveActivityLiveRoomBinding> implements LikeAtmosphereViewController {
    /**
     * Public so callers can reach its view models; set to null in onDestroy.
     */
    public @Nullable LiveRoomFragment fragment;
    private String    liveNo;
    /**
     * One-shot flag: set before an expected pause, then consumed and cleared by the next onPause.
     */
    private boolean   skipLeave    = false;

    public void setSkipLeave(boolean skipLeave) {
        MXLog.d("LiveRoomActivity", "setSkipLeave: " + skipLeave);
        this.skipLeave = skipLeave;
        // Also passed on to the fragment; before the fragment exists, only this field is set.
        if (fragment != null) {
            fragment.setSkipLeave(skipLeave);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarOverWindow(this, false, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_room);
    }

    @Override
    public void doAfterView() {
        if (!HardwareUtils.isWifiAvailable(LiveRoomActivity.this)) {
            T.l(R.string.live_network_gprs_hint);
        }

        liveNo = getIntent().getStringExtra("liveNo");
        if (TextUtils.isEmpty(liveNo)) {
            liveNo = getIntent().getExtras().getString("liveNo");
        }

        Bundle bundle = new Bundle();
        bundle.putString("liveNo",liveNo);
        bundle.putParcelable("data",getIntent().getParcelableExtra("data"));
        bundle.putBoolean("continue_viewing_spm",getIntent().getBooleanExtra("continue_viewing_spm",false));
        // Absent extras get defaults here: share permission 10 and continue-viewing flag false.
        bundle.putInt("live_share_permission",getIntent().getIntExtra("live_share_permission",10));
        bundle.putString("LIVE_INVITE_USER_CODE",getIntent().getStringExtra("LIVE_INVITE_USER_CODE"));
        bundle.putSerializable("LIVE_JOIN_ANCHOR_BEAN",getIntent().getSerializableExtra("LIVE_JOIN_ANCHOR_BEAN"));

        fragment = new LiveRoomFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.clLiveRoom,fragment,"live");
        // Commits even if instance state was already saved, where a plain commit would throw; the
        // add may then be missing from saved state.
        transaction.commitAllowingStateLoss();

    }

    public String getLiveNo() {
        return liveNo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        likeAtmosphereViewOnResume(this);
        // The view model may not exist yet; the joined status is shown again only while joined
        // with the anchor.
        if (fragment != null && fragment.livePullViewModel != null) {
            if (judgeIsJoinAnchor()) {
                fragment.livePullViewModel.showJoinAnchorStatus();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A skipped pause clears the flag and returns early, so the like animation and joined
        // status stay as they were; the next pause is handled normally.
        if (skipLeave) {
            MXLog.e("LiveRoomActivity", "onPause,跳过离开直播间逻辑处理！");
            setSkipLeave(false);
            return;
        }
        likeAtmosphereViewOnPause(this);

        if (fragment != null && fragment.livePullViewModel != null) {
            if (judgeIsJoinAnchor()) {
                fragment.livePullViewModel.hideJoinAnchorStatus();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the stopped state reloads business data and the product list.
        if (fragment != null && fragment.businessViewModel != null) {
            fragment.businessViewModel.refreshLiveBusinessData();
            fragment.businessViewModel.refreshLiveRoomProducts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        likeAtmosphereViewOnDestroy(this);
        // Cleared after super so later callbacks such as judgeIsJoinAnchor see null and do
        // nothing.
        fragment = null;
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // 连麦中退出
            if (judgeIsJoinAnchor()) {
                // Leaving waits on the dialog: cancel keeps the activity open, while confirm
                // interrupts the join, lets the fragment handle back, then closes through super.
                exitActivity(() -> {
                    // 中断连麦
                    fragment.interruptJoinAnchor();
                    fragment.onBackPressed();
                    // 退出界面
                    super.onBackPressed();
                });
                // Returning here keeps the super call below from closing the page before the user
                // confirms.
                return;
            } else {
                fragment.onBackPressed();
            }
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so every close, including the token event, uses the
        // slide-out-to-bottom animation.
        overridePendingTransition(R.anim.live_anim_activity_bottom_empty, R.anim.live_anim_activity_bottom_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveTokenValidEvent liveTokenValidEvent) {
        T.s(R.string.live_token_void);
        finish();
    }

    /**
     * Returns false whenever the fragment is gone, so callers treat a missing fragment as not
     * joined.
     */
    public boolean judgeIsJoinAnchor() {
        if (fragment != null) {
            return fragment.isJoinAnchorStatus();
        }
        return false;
    }

    // 退出直播间
    public void exitActivity(Action okAction) {
        // Exceptions from okAction are logged rather than rethrown, so the dialog click still
        // completes when an exit step fails.
        LiveBaseAlertDialog.create(this)
                .setTitleContent(R.string.live_join_anchor_exit_tips)
                .setSubContent(R.string.live_join_anchor_exit_content)
                .setNegativeTextClick(getString(R.string.live_fdt_cancel), view -> {})
                .setPositiveTextClick(getString(R.string.live_join_anchor_exit_sure), v -> {
                    if (okAction != null) {
                        try {
                            okAction.run();
                        } catch (Exception e) {
                            MXLog.e("LiveRoomActivity", "退出异常", e);
                        }
                    }
                })
                .show();
    }
}
