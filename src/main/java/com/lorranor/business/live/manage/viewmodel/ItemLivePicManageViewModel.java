/*
 * Binds the header row of the preview page. The constructor sets up a horizontal list of
 * administrators backed by its own LivePicAdminAdapter and sets the cover image height to the
 * screen width. modelToView fills title, cover, want-to-see count and start time from the entity's
 * liveDetailEntity. It sorts the administrators by role and feeds them to the inner adapter. It
 * then shows or hides the administrator and product-title sections depending on how much data is
 * present.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.LayoutLivePicDetailHeadItemBinding;
import com.lorranor.business.live.manage.model.LivePicInfoEntity;
import com.lorranor.business.live.manage.view.adapter.LivePicAdminAdapter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.DateUtils;
import com.lorranor.live.sdk.business.entity.LivePicAdminItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 预告页头部
 */
public class ItemLivePicManageViewModel extends BaseItemViewModel<LivePicInfoEntity> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> likecount = new ObservableField<>("");
    public ObservableField<String> time = new ObservableField<>("");
    public ObservableInt managersVisible = new ObservableInt(View.GONE);
    private BaseActivity context;
    private LayoutLivePicDetailHeadItemBinding binding;
    private LivePicAdminAdapter livePicAdminAdapter;

    public ItemLivePicManageViewModel(BaseActivity activity, IBaseDataOperate<LivePicInfoEntity> iBaseDataOperate, RecyclerView.ViewHolder holder, LayoutLivePicDetailHeadItemBinding binding) {
        super(iBaseDataOperate, holder);
        context = activity;
        this.binding = binding;
        // The horizontal, non-reversed layout lays the administrator avatars out in a single
        // scrolling row.
        LinearLayoutManager linearLayourManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.livePicManagerRecy.setLayoutManager(linearLayourManager);
        livePicAdminAdapter = new LivePicAdminAdapter(context);
        binding.livePicManagerRecy.setAdapter(livePicAdminAdapter);
        int width = ScreenUtil.getScreenWidth(Ctx.get());
        // The cover height is set to the full screen width, taken from the application context.
        binding.livePicImg.getLayoutParams().height = width;
    }

    @Override
    public void modelToView(LivePicInfoEntity livePicInfoEntity) {
        imageUrl.set(livePicInfoEntity.liveDetailEntity.coverUrl);
        title.set(livePicInfoEntity.liveDetailEntity.liveTitle);
        // The appointment viewer count is formatted into the live_want_see_count string resource.
        likecount.set(Ctx.get().getString(R.string.live_want_see_count, livePicInfoEntity.liveDetailEntity.appointmentViewerCount));
        time.set(Ctx.get().getString(R.string.live_pic_detail_start_time) + " " +
                DateUtils.yyMMddHHmm(livePicInfoEntity.liveDetailEntity.planBeginTime));
        ArrayList<LivePicAdminItem> data = livePicInfoEntity.liveDetailEntity.administrators;
        if (data != null) {
            // The comparator sorts ascending by role; for example, roles 3, 1, 2 become 1, 2, 3.
            // The sort is in place, so the entity's own list is reordered too.
            Collections.sort(data, (o1, o2) -> o1.role - o2.role);
        }
        // The list is passed even when null, leaving the inner adapter to handle it.
        livePicAdminAdapter.setData(data);
        // An empty list and a null list both hide the administrator section.
        managersVisible.set(data != null && data.size() > 0 ? View.VISIBLE : View.GONE);
        // The product title shows only when the outer list, read through the inherited adapter,
        // holds more than one entry.
        if (adapter.getData().size() > 1) {
            binding.livePicProductTitle.setVisibility(View.VISIBLE);
        } else {
            binding.livePicProductTitle.setVisibility(View.GONE);
        }
    }
}
