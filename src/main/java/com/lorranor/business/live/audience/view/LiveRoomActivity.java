/*
 * Hosts a live room by reading the live number from the intent and handing it, with the extras, to
 * a LiveRoomFragment. If no live number can be found, the screen closes. On return from the
 * background it asks the fragment's business view model to reload room data and products. It
 * closes with a bottom-exit animation.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveRoomBinding;
import com.lorranor.foundation.base.BaseActivity;

@Route("/live_room")
public class LiveRoomActivity extends BaseActivity<ActivityLiveRoomBinding> {

    @Nullable
    private LiveRoomFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
    }

    @Override
    public void doAfterView() {
        // This is only a warning toast; the room still opens on mobile data.
        if (!HardwareUtils.isWifiAvailable(this)) {
            com.bridalix.android.library.kit.util.T.l(R.string.network_gprs_hint);
        }
        String liveNo = getIntent().getStringExtra("liveNo");
        // Falls back to the extras bundle when the direct string read is empty.
        if (TextUtils.isEmpty(liveNo) && getIntent().getExtras() != null) {
            liveNo = getIntent().getExtras().getString("liveNo");
        }
        if (TextUtils.isEmpty(liveNo)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("liveNo", liveNo);
        bundle.putParcelable("data", getIntent().getParcelableExtra("data"));
        // 10 is passed on when the launching intent carries no share permission.
        bundle.putInt("live_share_permission", getIntent().getIntExtra("live_share_permission", 10));
        fragment = new LiveRoomFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.clLiveRoom, fragment, "live");
        // Allows the commit even after state is saved, at the risk of losing this transaction on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skipped when setup finished early or the fragment has no business view model yet.
        if (fragment != null && fragment.businessViewModel != null) {
            fragment.businessViewModel.initLiveBusinessData();
            fragment.businessViewModel.refreshLiveRoomProducts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every close, including the early one above, uses the
        // bottom-out animation.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }
}
