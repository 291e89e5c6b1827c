/*
 * Guide overlay that shows the viewer's own avatar and name next to a horizontal product strip,
 * and routes taps either to opening the product dialog or to sharing. The constructor inflates a
 * data-bound layout and builds the list. Callers then set the live detail and the dismiss
 * callback, and call updateView with products to fill the avatar, title and list. Every click
 * first calls the dismiss callback. A tap on the container or the list mask then posts an EventBus
 * event. A tap on the share background starts sharing through the business delegation and records
 * a poster exposure event.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutPdtPkgGuideViewBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.adapter.LivePdtPkgGuideAdapter;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LivePdtPkgGuideViewHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideDivideItemDecoration;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 引导打开购物袋的view
 */
public class LivePdtPkgGuideView extends ConstraintLayout {
    /**
     * Context given to the constructor; the adapter, the layout manager and the share path use it,
     * and the share branch runs only when it is an Activity.
     */
    private Context context;
    private LiveLayoutPdtPkgGuideViewBinding binding;
    /**
     * Live detail passed to the share delegate and read for the tracked live number; it stays null
     * until setLiveDetailEntity is called.
     */
    private LiveDetailEntity liveData;
    private LivePdtPkgGuideViewHelper.IDismissCallback dismissCallback;
    private LivePdtPkgGuideAdapter adapter;

    public void setDismissCallback(LivePdtPkgGuideViewHelper.IDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setLiveDetailEntity(LiveDetailEntity entity) {
        liveData = entity;
    }

    public LivePdtPkgGuideView(Context context) {
        this(context, null);
    }

    public LivePdtPkgGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout and list are built exactly once
     * however the view is created.
     */
    public LivePdtPkgGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot false and then added by hand, so the binding wraps the
        // inflated root and that root becomes the only child of this ConstraintLayout.
        ViewGroup root = (ViewGroup) LayoutInflater.from(Ctx.get())
                .inflate(R.layout.live_layout_pdt_pkg_guide_view, this, false);
        binding = DataBindingUtil.bind(root);
        addView(root);
        // Hands this view to the layout so its click bindings can call onClick.
        binding.setView(this);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        adapter = new LivePdtPkgGuideAdapter(context);
        // Horizontal list whose decoration adds a 7.2 gap only between items, not at the ends.
        binding.rvPdtList.setLayoutManager(new ConsistencyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvPdtList.addItemDecoration(new LinearOnlyInsideDivideItemDecoration(context, RecyclerView.HORIZONTAL, 7.2f));
        binding.rvPdtList.setAdapter(adapter);
    }

    public void onClick(View view) {
        // Dismiss runs before the tapped area is checked, so the guide closes on any click,
        // including areas that match no branch.
        if (null != dismissCallback) {
            dismissCallback.dismiss();
        }
        if (view == binding.clContainer || view == binding.vRvMask) {
            EventBus.getDefault().post(new LiveOpenPdtDialogEvent());
        } else if (view == binding.vShareBg) {
            if (context instanceof Activity) {
                // Flags the room or replay activity to skip its leave handling before the share
                // flow starts.
                if (context instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) context).setSkipLeave(true);
                }
                if (context instanceof LiveReplayActivity) {
                    ((LiveReplayActivity) context).setSkipLeave(true);
                }
                LiveModel.get().businessDelegation().onLivingShareClick((Activity) context, liveData);

                // Tracking errors are caught and printed, so a failure here cannot break the share
                // click that has already run.
                try {
                    ArrayMap<String, Object> exposeMap = new ArrayMap<>();
                    exposeMap.put("live_no", liveData.liveNo);
                    exposeMap.put("page_name", "\u76f4\u64ad\u8be6\u60c5");
                    exposeMap.put("expose_content", "\u76f4\u64ad");
                    LiveEGuan.track("poster_expose", exposeMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化商品信息,头像信息
     */
    public void updateView(List<LiveRoomProductEntity> pdtEntities) {
        // A null or empty list returns early and leaves the avatar, title and earlier items as
        // they were.
        if (AkCollectionUtils.isEmpty(pdtEntities)) {
            return;
        }
        LiveIMUserInfoEntity userInfo = LiveIMModel.getLocalSelfUserInfo();
        // Without local user info, only the product list is updated.
        if (null != userInfo) {
            binding.setAvatar(userInfo.avatar);
            handleTitleShow(userInfo.name);
        }
        adapter.setData(pdtEntities);
    }

    private void handleTitleShow(String name) {
        binding.tvTitle.setText(name);
    }
}
