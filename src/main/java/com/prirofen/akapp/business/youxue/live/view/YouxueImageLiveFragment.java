/*
 * Shows one grid of tour attachments and lets the user pick from it. doAfterView reads the tour
 * id, tag id and attachment type from the arguments. It then builds the adapter, which takes the
 * host activity's selectMode, and loads the list. With no tag id it pages by tour and type; with a
 * tag id it loads that tag's attachments. Loaded items are kept in the attachments field, which
 * showOnlyUndownloaded filters later. Count changes go to the listener if one is set, or are
 * posted as a YXRefreshEvent otherwise.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXModel;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.databinding.YxFragmentYouxueImageLiveBinding;
import com.cyvarel.android.library.style.view.BaseBindingFragment;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.widget.recycler.GridOnlyInsideItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YouxueImageLiveFragment extends BaseBindingFragment<YxFragmentYouxueImageLiveBinding> {

    /**
     * Defaults to empty so the TextUtils check on tagId treats a fragment with no arguments as the
     * tour-wide query.
     */
    private String studyTourId = "";
    private String tagId = "";
    /**
     * Passed to the adapter and the page query. It stays 0 when the arguments carry no "attaType".
     */
    private int attaType = 0;

    private YouxueImageLiveAdapter adapter;
    private YXModel model = new YXModel();

    /**
     * The full loaded list, unfiltered; it is the source for both the empty-state check and
     * showOnlyUndownloaded.
     */
    private ArrayList<YXMaterialAttachmentEntity> attachments = new ArrayList<>();

    public YouxueImageLiveAdapter.OnAttachChosenChangeListener attachChosenChangeListener;

    @Override
    public int layoutId() {
        return R.layout.yx_fragment_youxue_image_live;
    }

    @Override
    public void doAfterView() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            studyTourId = bundle.getString("studytourId");
            tagId = bundle.getString("tagId");
            attaType = bundle.getInt("attaType", 0);
        }

        // The host must be a YouxueImageLiveActivity, or the cast throws; the adapter also reads
        // selectMode from it once, at creation.
        adapter = new YouxueImageLiveAdapter((YouxueImageLiveActivity)getActivity(), attaType, ((YouxueImageLiveActivity)getActivity()).selectMode);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new GridOnlyInsideItemDecoration(getActivity(), 4, 2));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A set listener takes priority, so the EventBus event is posted only when no one has
        // called setAttachChosenChangeListener before the count changes.
        adapter.setChosenChangeListener(count -> {
            if(attachChosenChangeListener != null) attachChosenChangeListener.onChosenChanged(count);
            else EventBus.getDefault().post(new YXRefreshEvent(count));
        });

        (TextUtils.isEmpty(tagId) ? model.queryAttachmentPage(studyTourId, attaType) : model.queryTagAttachments(studyTourId, tagId))
                .subscribe(new ValueObserver<ArrayList<YXMaterialAttachmentEntity>>() {
            @Override
            public void onException(@NonNull Throwable e) throws Exception {
                super.onException(e);
                // The request can finish after the view is torn down; the check keeps the callback
                // from touching a stale binding.
                if (!isAlive()) {
                    return;
                }
                T.s(e.getMessage());
                // Visibility follows whatever was already loaded, so a failed request shows the
                // empty text only when nothing is in the list.
                binding.recyclerView.setVisibility(attachments.size() > 0 ? View.VISIBLE : View.GONE);
                binding.emptyText.setVisibility(attachments.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onResult(@Nullable ArrayList<YXMaterialAttachmentEntity> data) {
                if (!isAlive()) {
                    return;
                }
                if (data != null) attachments.addAll(data);
                adapter.setData(data);
                try {
                    ((YouxueImageLiveActivity)getActivity()).updateItemCount(data != null ? data.size() : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.recyclerView.setVisibility(attachments.size() > 0 ? View.VISIBLE : View.GONE);
                binding.emptyText.setVisibility(attachments.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public List<YXMaterialAttachmentEntity> getSelectedAttachments() {
        if(adapter != null) return adapter.getChosenItems();
        else return new ArrayList<>();
    }

    public void setAttachChosenChangeListener(YouxueImageLiveAdapter.OnAttachChosenChangeListener attachChosenChangeListener) {
        this.attachChosenChangeListener = attachChosenChangeListener;
    }

    /**
     * Clears the selection first, so choices made on one list are not kept on the other. The
     * filter always starts from the full attachments list. For example, with [a downloaded, b
     * not], true shows only [b], and false brings back [a, b].
     */
    public void showOnlyUndownloaded(boolean showOnlyUndownloaded) {
        if(adapter != null) {
            adapter.clearChosen();
            if(!showOnlyUndownloaded) adapter.setData(attachments);
            else {
                ArrayList<YXMaterialAttachmentEntity> filtered = new ArrayList<>();
                for (YXMaterialAttachmentEntity attachment : attachments) {
                    if(!attachment._downloaded) filtered.add(attachment);
                }
                adapter.setData(filtered);
            }
        }
    }

}
