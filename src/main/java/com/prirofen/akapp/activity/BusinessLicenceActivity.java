/*
 * Shows business licence images only after the user drags a slider all the way to its maximum.
 * initView sets up the toolbar and an empty adapter, and initData reads the image URL list from
 * the "businessFile" intent extra and starts listening to the slider. Reaching the maximum shows a
 * success state and, if the list is non-empty, renders it. Releasing short of the maximum snaps
 * the slider back. Tapping an image opens ImagePagerActivity with the whole list and the tapped
 * position.
 */
package com.prirofen.akapp.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.view.RecyclerImageView;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.ArrayList;
import java.util.List;

@Route({"/business"})
public class BusinessLicenceActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.activity_business_licence)
    RelativeLayout activity_business_licence;
    @BindView(R.id.business_licence_ok)
    ImageView business_licence_ok;
    @BindView(R.id.business_licence_progress)
    LinearLayout business_licence_progress;
    @BindView(R.id.ll_business_license)
    LinearLayout ll_business_license;
    @BindView(R.id.business_licence_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.business_licence_validate_tv)
    TextView mSeekBarValidate;
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rv_business_license)
    RecyclerView rv_business_license;
    // May be null when the intent has no "businessFile" extra. It is read in initData but rendered
    // only after the slider check passes.
    private ArrayList<String> businessImageList;
    // Created empty in initView and given data only in renderBusLicenseViews.
    private LicenseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_licence;
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked; the visible heading comes from mTitleText instead.
        this.mToolBar.setTitle((CharSequence) "");
        setSupportActionBar(this.mToolBar);
        // Safe to dereference because setSupportActionBar on the previous line installs the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mTitleText.setText("查看营业执照");
        this.mAdapter = new LicenseAdapter(new ArrayList<>());
    }

    @Override
    public void initData() {
        this.mSeekBar.setPadding(0, 0, 0, 0);
        this.mSeekBar.setOnSeekBarChangeListener(this);
        this.businessImageList = getIntent().getStringArrayListExtra("businessFile");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider dragged to the end: verification passed, reveal the licence images
        if (seekBar.getProgress() == seekBar.getMax()) {
            this.mSeekBarValidate.setVisibility(View.VISIBLE);
            this.mSeekBarValidate.setTextColor(Color.WHITE);
            this.mSeekBarValidate.setText("验证成功");
            // A null thumb stops the slider handle from being drawn once verification has passed.
            seekBar.setThumb((Drawable) null);
            this.business_licence_ok.setVisibility(View.VISIBLE);
            // With a null or empty list, the success text and icon still appear, but the progress
            // panel stays visible and nothing is rendered.
            ArrayList<String> arrayList = this.businessImageList;
            if (arrayList != null && arrayList.size() > 0) {
                this.business_licence_progress.setVisibility(View.GONE);
                this.ll_business_license.setVisibility(View.VISIBLE);
                renderBusLicenseViews();
                return;
            }
            return;
        }
        // Any progress below the maximum, including mid-drag, hides the hint text.
        this.mSeekBarValidate.setVisibility(View.GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            // setProgress(0) notifies onProgressChanged, which hides the hint. The hint is
            // therefore shown again only after this call; reordering these lines would leave it
            // hidden.
            seekBar.setProgress(0);
            this.mSeekBarValidate.setVisibility(View.VISIBLE);
            this.mSeekBarValidate.setTextColor(Color.GRAY);
            this.mSeekBarValidate.setText("请按住滑块，拖动到最右边");
        }
    }

    // Attaches a vertical layout manager and the adapter, then hands the adapter the URL list. It
    // runs each time the slider reaches its maximum with a non-empty list.
    private void renderBusLicenseViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.rv_business_license.setLayoutManager(manager);
        this.rv_business_license.setAdapter(this.mAdapter);
        this.mAdapter.setNewData(this.businessImageList);
    }

    // Each row loads one URL into an image view, showing the same default drawable while loading
    // and on error.
    private class LicenseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public LicenseAdapter(ArrayList<String> arrayList) {
            super(R.layout.rv_item_business_license, arrayList);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final String str) {
            final RecyclerImageView imageView = (RecyclerImageView) baseViewHolder.getView(R.id.iv_business_license);
            IMXRequestBuilder<Drawable> builder = MXImageLoader.get().with(BusinessLicenceActivity.this).load(str);
            builder.placeholder(R.drawable.home_page_default_img)
                    .error(R.drawable.home_page_default_img).into(imageView);
            baseViewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The position is read at click time rather than bind time, so it follows the
                    // row if it moves.
                    int layoutPosition = baseViewHolder.getLayoutPosition();
                    List data = LicenseAdapter.this.getData();
                    // Passes the tapped image's measured on-screen size, along with the full URL
                    // list and the position.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(LicenseAdapter.this.mContext, data, layoutPosition, imageSize, "1");
                }
            });
        }
    }
}
