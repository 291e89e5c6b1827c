/*
 * Shows a grid of diamond-seat items over a themed background, with a custom scroll bar tied to
 * the list. initViews inflates the container, adds item spacing and binds the scroll bar once.
 * setData chooses a grid shape from the item count, loads the items into the single adapter and
 * sets the click callback. setThemeSkin colours the root, the background image, and the scroll
 * track and thumb. notifyAdapter and getData reach the same adapter.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.DiamondSeatBean;
import com.prirofen.akapp.business.home.view.adapter.DiamondSeatAdapter;
import com.prirofen.akapp.utils.SpaceItemDecoration;
import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.akapp.view.RecyclerImageView;
import com.welrerio.common.entity.HomeTheme;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiamondSeatLayout extends ConstraintLayout {
    private Context context;
    private ConstraintLayout rootLayout;
    private RecyclerImageView bgImage;
    private RecyclerView recyclerView;
    private DiamondSeatAdapter adapter;
    private GridLayoutManager layoutManager;
    private CustomScrollBar scrollBar;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public DiamondSeatLayout(Context context) {
        this(context, null);
    }

    public DiamondSeatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiamondSeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_diamond_seat_container, this, true);

        rootLayout = findViewById(R.id.cl_diamond_root);
        bgImage = findViewById(R.id.diamond_bg_image);
        recyclerView = findViewById(R.id.rv_diamond);

        // The spacing is 10 dp converted to pixels through the application context. It is added
        // only here, so repeated setData calls do not stack decorations.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(AppContext.getContext(), 10)));
        recyclerView.setHasFixedSize(true);

        scrollBar = this.findViewById(R.id.scrollbar);
        // From here on the scroll bar follows this RecyclerView. Its visibility is decided in
        // setData.
        scrollBar.bindRecyclerView(recyclerView);

        // The adapter is created here but attached to the list only in setData, once a layout
        // manager exists.
        adapter = new DiamondSeatAdapter(context);
    }

    public void notifyAdapter() {
        if(adapter != null ){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 钻位
     */
    public void setData(List<DiamondSeatBean> dataList, OnItemClickListener listener) {
        try {
            //重新拉取数据前先检查数据中是否有旧数据，有则先清空
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

            // More than ten items become a two-row grid that scrolls sideways, so 14 items give 7
            // columns. Ten or fewer items fill a five-column vertical grid: 10 items make two full
            // rows, and 7 make a row of 5 and a row of 2.
            if (dataList.size() > 10) {
                //超过10个数据滑动
                layoutManager = new GridLayoutManager(context, 2);
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            } else {
                layoutManager = new GridLayoutManager(context, 5);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            }
            // A new layout manager is built on every call, so the grid shape always matches the
            // latest list.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(dataList);

            // The scroll bar shows only in the horizontal case, using the same more-than-ten
            // threshold.
            scrollBar.setVisibility(dataList.size() > 10 ? VISIBLE : GONE);

            // Replaces any earlier listener. Taps that FastClickJudge treats as a double click are
            // dropped.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (FastClickJudge.isFastDoubleClick()) { return;}

                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        } catch (Exception e) {
            // A null dataList or any other failure is only printed, and the old rows may already
            // have been cleared by then.
            e.printStackTrace();
        }
    }

    public List<DiamondSeatBean> getData() {
        if (adapter == null) {
            // Without an adapter a new empty list is returned, so changes made to it affect
            // nothing.
            return new ArrayList<>();
        }

        return adapter.getData();
    }

    public void setThemeSkin(HomeTheme homeTheme) {
        try {
            // No theme or an empty colour gives a white background, and parseColor also falls back
            // to white.
            if (homeTheme == null || StringUtils.isEmpty(homeTheme.getDiamondBgColor())) {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                rootLayout.setBackgroundColor(ColorUtils.parseColor(homeTheme.getDiamondBgColor(),getResources().getColor(R.color.white)));
            }
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondBg())) {
                MXImageLoader.with(context).load(homeTheme.getDiamondBg()).into(bgImage);
            }

            // Track and thumb colors fall back to fixed defaults when the theme value is missing
            // or fails ColorUtils.isRightColor.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondProgressBgColor()) && ColorUtils.isRightColor(homeTheme.getDiamondProgressBgColor())) {
                scrollBar.setTrackColor(homeTheme.getDiamondProgressBgColor());
            } else {
                scrollBar.setTrackColor("#d8d8d8");
            }
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getDiamondProgressColor()) && ColorUtils.isRightColor(homeTheme.getDiamondProgressColor())) {
                scrollBar.setThumbColor(homeTheme.getDiamondProgressColor());
            } else {
                scrollBar.setThumbColor("#ff3037");
            }

            // Forces the scroll bar to redraw with the new track and thumb colours.
            scrollBar.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
