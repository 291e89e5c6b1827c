/*
 * Screen behind route "/youxue_live". It loads a tour's live detail for the "studytourId" extra
 * and flattens it into one list: a header row, then the live entries, then a header row and the
 * image-live entries. It hands that list to a YouxueLiveAdapter. A loading dialog covers the
 * request; errors show as a toast.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity;
import com.prirofen.akapp.business.youxue.common.YXModel;
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity;
import com.prirofen.akapp.business.youxue.live.model.YouxueLiveItemEntity;
import com.prirofen.akapp.databinding.YxActivityYouxueLiveBinding;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import java.util.ArrayList;

@Route("/youxue_live")
public class YouxueLiveActivity extends YXBaseBindingActivity<YxActivityYouxueLiveBinding> {

    public String studyTourId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_youxue_live);
    }

    @Override
    public void doAfterView() {
        // Also stored in a public field and handed to the adapter, whose view holders pass it on
        // when opening the image page.
        studyTourId = getIntent().getStringExtra("studytourId");

        binding.imageView.setOnClickListener(v -> onBackPressed());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        YouxueLiveAdapter adapter = new YouxueLiveAdapter(this, studyTourId);
        binding.recyclerView.setAdapter(adapter);

        // Shown before subscribing and dismissed when the result is delivered.
        showLoadingDialog();
        new YXModel().queryLiveDetail(studyTourId)
                .map(data -> {
                    ArrayList<YouxueLiveItemEntity> result = new ArrayList<>();
                    if(!AkCollectionUtils.isEmpty(data.liveList)) {
                        result.add(new YouxueLiveItemEntity(getString(R.string.yx_live)));
                        for(YouxueLiveEntity live : data.liveList) {
                            result.add(new YouxueLiveItemEntity(live));
                        }
                    }
                    if(!AkCollectionUtils.isEmpty(data.material)) {
                        result.add(new YouxueLiveItemEntity(getString(R.string.yx_image_live)));
                        for(YouxueDetailImageLiveEntity imageLive : data.material) {
                            result.add(new YouxueLiveItemEntity(imageLive));
                        }
                    }
                    return result;
                })
                .subscribe(new ValueObserver<ArrayList<YouxueLiveItemEntity>>() {
                    @Override
                    public void onException(@NonNull Throwable e) throws Exception {
                        super.onException(e);
                        // Skips the toast once the activity is no longer alive.
                        if (!isAlive()) {
                            return;
                        }
                        T.s(e.getMessage());
                    }

                    @Override
                    public void onResult(@Nullable ArrayList<YouxueLiveItemEntity> data) {
                        if (!isAlive()) {
                            return;
                        }
                        // The dismiss sits after the alive check, so a result arriving after the
                        // activity is gone touches neither the dialog nor the adapter.
                        dismissProgressDialog();
                        adapter.setData(data);
                    }
                });
    }
}
