/*
 * Shows a live session's material packages in a pull-to-refresh list, with a horizontal bar of
 * label filters above it. setLiveInfo or a pull-to-refresh calls loadMaterials, whose success
 * callback parses the response into material, keeps its package list in materialList, rebuilds
 * brandLabels through parseLabels, and then has filterByLabel copy the matching items into the
 * adapter. Tapping a label sets selectedLabel, filters again and redraws the bar. Tapping like on
 * a row calls like or cancelLike, which change that item's flag and count only after the server
 * replies with success. loadMaterials needs liveInfo set first, and like requests send the id of
 * the loaded material.
 */
package com.prirofen.akapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.MaterialAdatper;
import com.prirofen.akapp.adapter.viewholder.material.MaterialBaseViewHolder;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.material.Material;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.api.manager.MaterialApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class HotMaterailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Filled by the view binding; holds one inflated view for each entry of brandLabels.
     */
    @BindView(R.id.horizontal_list_view)
    LinearLayout horizontal_list_view;
    @BindView(R.id.material_recyclerView)
    EasyRecyclerView material_recyclerView;
    /**
     * Full, unfiltered package list from the last successful load; filterByLabel reads from it to
     * fill the adapter.
     */
    List<MaterialList> materialList;
    private MaterialAdatper adapter;
    /**
     * Last parsed response; its id is sent with every like and unlike request.
     */
    Material material;
    LiveInfo liveInfo;
    /**
     * Label texts in bar order, rebuilt by parseLabels; index 0 is the catch-all whenever the list
     * is not empty.
     */
    List<String> brandLabels = new ArrayList<>();
    /**
     * This is the catch-all label. parseLabels puts it first, and filterByLabel shows every entry
     * while it is selected. The selection survives reloads while its label is still listed.
     */
    private String selectedLabel = "所有";
    private MaterialBaseViewHolder.MaterialLikeListener likeListener = new MaterialBaseViewHolder.MaterialLikeListener() {
        @Override
        public void onLikeClick(MaterialList item) {

            // An isLike of 0 means not liked, so the tap likes; any other value cancels the like.
            if (item.getIsLike() == 0) {
                like(item);
            } else {
                cancelLike(item);
            }
        }
    };

    /**
     * Keeps items whose label equals selectedLabel exactly, in their original order; for example,
     * labels A, B, A with A selected keep the first and third items.
     */
    private void filterByLabel() {

        if (selectedLabel.equals("所有")) {
            // Cleared before adding, so a new filter replaces the rows instead of appending to
            // them.
            adapter.clear();
            adapter.addAll(materialList);
        } else {
            List<MaterialList> listData = new ArrayList<>();

            for (int i = 0; i < materialList.size(); i++) {
                MaterialList item = materialList.get(i);

                if (item.getLabel().equals(selectedLabel)) {

                    listData.add(item);
                }
            }

            adapter.clear();
            adapter.addAll(listData);

        }
    }

    private void cancelLike(MaterialList item) {
        // The row changes only in the success callback, so a failed request leaves it as it was.
        MaterialApiManager.cancelLikeMaterial(mContext, material.getId(), item.getId(), new JsonDataCallback() {
            @Override
            public void onApiFailed(String message, int errorCode) {
                super.onApiFailed(message, errorCode);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // The position is looked up when the reply arrives, because the rows may have been
                // filtered again while the request was pending.
                int index = adapter.getPosition(item);
                item.setIsLike(0);
                // A count of 5 becomes 4.
                item.setSupportVirtual(item.getSupportVirtual() - 1);
                // Passing the item as payload redraws only that row.
                adapter.notifyItemChanged(index, item);
            }
        });

    }

    private void like(MaterialList item) {

        MaterialApiManager.likeMaterial(mContext, material.getId(), item.getId(), new JsonDataCallback() {

            @Override
            public void onApiFailed(String message, int errorCode) {
                super.onApiFailed(message, errorCode);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                int index = adapter.getPosition(item);
                item.setIsLike(1);
                // A count of 5 becomes 6.
                item.setSupportVirtual(item.getSupportVirtual() + 1);
                adapter.notifyItemChanged(index, item);

            }

        });
    }

    private void refreshLabelViews() {
        // The whole bar is rebuilt, so each label's selected state and divider match the current
        // selectedLabel and list length.
        horizontal_list_view.removeAllViews();

        for (int i = 0; i < brandLabels.size(); i++) {
            horizontal_list_view.addView(createLabelView(brandLabels.get(i), i));
        }
    }

    private View createLabelView(String label,int index) {
        View lableView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_brand_metarial_layout, null);
        TextView order_number = (TextView) lableView.findViewById(R.id.order_number);
        View material_line = lableView.findViewById(R.id.material_line);
        LinearLayout parent_layout = (LinearLayout) lableView.findViewById(R.id.parent_layout);

        // Four labels fit across the screen width
        int itemwidth = (int) (TDevice.getScreenWidth() / 4);

        // A 1080-pixel-wide screen gives each label 270 pixels.
        ViewGroup.LayoutParams linearParams = parent_layout.getLayoutParams();
        linearParams.width = itemwidth;
        parent_layout.setLayoutParams(linearParams);


        // Only the tab equal to selectedLabel is marked selected, so its state-based styling shows
        // which filter is active.
        if (label.equals(selectedLabel)) {
            order_number.setSelected(true);
        } else {
            order_number.setSelected(false);
        }

        // The divider is hidden after the last label only.
        if (index == brandLabels.size() - 1) {
            material_line.setVisibility(View.GONE);
        } else {
            material_line.setVisibility(View.VISIBLE);
        }

        order_number.setText(label);
        order_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the tapped label only if it is still in brandLabels; a duplicate label
                // runs the same filter again with the same result.
                for (int i = 0; i < brandLabels.size(); i++) {
                    if (brandLabels.get(i).equals(label)) {
                        selectedLabel = brandLabels.get(i);
                        filterByLabel();
                    }
                }
                // Runs even when nothing matched, so the highlight is redrawn.
                refreshLabelViews();
            }
        });
        return lableView;
    }

    /**
     * A null or empty string clears and hides the bar. A selectedLabel that is no longer listed
     * falls back to 所有. For
     * example, "A,B" gives [所有, A, B]. String.split drops trailing empty pieces, so "A,B," gives
     * the same result.
     */
    private void parseLabels(String labels) {
        // Cleared first so repeated loads do not pile up labels.
        brandLabels.clear();

        if (!StringUtils.isEmpty(labels)) {
            brandLabels.add("所有");
            List<String> label = Arrays.asList(labels.split(","));
            brandLabels.addAll(label);
        }

        // Without this fallback, filterByLabel would show an empty list for a label that has
        // disappeared.
        if (!brandLabels.contains(selectedLabel)) {
            selectedLabel = "所有";
        }

        if (brandLabels.size() > 0) {
            horizontal_list_view.setVisibility(View.VISIBLE);
            refreshLabelViews();
        } else {
            horizontal_list_view.setVisibility(View.GONE);
        }



    }

    /**
     * Called by the host to start a load; the spinner is shown only once the view is bound,
     * because the field is null before binding.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        if (material_recyclerView != null) {
            material_recyclerView.setRefreshing(true);
        }
        loadMaterials();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Draws a 10dp gap in the color_f8f8f8 color between rows, including after the last one.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8), DisplayUtils.dip2px(AppContext.getContext(), 10f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        // filterByLabel and both like callbacks write to this adapter.
        adapter = new MaterialAdatper(mContext, "素材库", likeListener);
        adapter.setNoMore(R.layout.view_nomore);
        material_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        material_recyclerView.setRefreshListener(this);
        material_recyclerView.setRefreshing(true);
        material_recyclerView.addItemDecoration(itemDecoration);
        material_recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing is paged; every load replaces the whole list.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        material_recyclerView.setRefreshing(true);
        loadMaterials();
    }


    public void loadMaterials() {
        // Both callbacks stop the spinner; the null checks matter because unbind sets the view
        // field to null, and a reply can arrive after that.
        MaterialApiManager.getLiveMaterials(mContext, liveInfo.getLiveid(), new JsonDataCallback() {


            @Override
            public void onApiFailed(String message, int errorCode) {
                super.onApiFailed(message, errorCode);

                if (material_recyclerView != null) {
                    material_recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                if (material_recyclerView != null) {
                    material_recyclerView.setRefreshing(false);
                }
                try {

                    // If parsing throws, the exception is printed and the rows already shown stay
                    // as they were.
                    material = JSON.parseObject(data.toString(), Material.class);
                    materialList = material.getPackageList();
                    // Labels are parsed before filtering, so the fallback to the catch-all applies
                    // before filterByLabel reads selectedLabel.
                    parseLabels(material.getLabels());
                    filterByLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_materail;
    }
}
