/*
 * Shows the data board for one live session. Once the view is ready, it binds itself to the
 * layout, whitens the toolbar and requests the board data from AnchorModel using the liveNo string
 * extra of the launching intent. On success the data goes to dataBoardView; on failure the error
 * message is shown. Both paths dismiss the loading indicator first.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveManageDataBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

@Route("/live_manage_data")
public class LiveManageDataActivity extends BaseActivity<ActivityLiveManageDataBinding> {

    @Override
    public String needBaseToolbarProvideTitle() {
        return getString(R.string.live_manage_data_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage_data);
    }

    @Override
    public void doAfterView() {
        // Exposes the activity to layout expressions before any data arrives.
        binding.setActivity(this);
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));

        requestLiveData();
    }

    private void requestLiveData() {
        // liveNo is read straight from the intent, not bound by the router; a missing extra is
        // passed on as null.
        AnchorModel.queryLiveKanbanData(getIntent().getStringExtra("liveNo"))
                .subscribe(new MXNetObserver<LiveKanBanDataEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveKanBanDataEntity data) {
                        dismissLoading();
                        binding.dataBoardView.bindData(data);
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        dismissLoading();
                        T.s(exception.getMessage());
                    }
                });
    }
}
