/*
 * Shows the data board at the end of a live session, with a close action. Once the view is ready,
 * it loads board data for the liveNo extra through AnchorModel. On success the data is bound to
 * dataBoardView; on failure the error message is shown; the loading indicator is dismissed either
 * way. The layout gets the activity through setActivity so its expressions can reach the
 * activity's methods.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveManageEndBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

@Route("/live_manage_end")
public class LiveManageEndActivity extends BaseActivity<ActivityLiveManageEndBinding> {

    @Override
    public String needBaseToolbarProvideTitle() {
        // A single space keeps the toolbar title blank.
        return " ";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage_end);
    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));

        requestLiveData();
    }

    private void requestLiveData() {
        // A missing liveNo extra is passed on as null.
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

    /**
     * Click handler with the View parameter a layout handler takes; it just closes the screen.
     */
    public void onCloseClick(View view) {
        finish();
    }
}
