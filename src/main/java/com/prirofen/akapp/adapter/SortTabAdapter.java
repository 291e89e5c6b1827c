package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.welrerio.common.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a row of tabs whose clickState is -1 when idle, with 0 and 1 as two active states, and
 * which picks each tab's icon, text color and weight. A selected position of 0 or 1 puts the row
 * in sort mode. There the type 2 tab becomes a fixed 55dp image chosen by the change_home_page
 * config value, and the other tabs share the rest of the width. Outside sort mode all tabs split
 * the container equally. cycleClickState, selectTab and selectTabWithText rewrite the states
 * across all items and redraw, and taps go to the tab listener with the tab's current position.
 */
public class SortTabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {
    private OnTabClickListener listener;
    //记录最顶层的选中的position
    private int selectedPosition = -1; //默认无选中
    private int columnCount;
    private float containerWidth;

    public SortTabAdapter(Context context, float containerWidth,int columnNum) {
        this(R.layout.item_tab_layout, new ArrayList<TabBean>());
        this.mContext = context;
        this.columnCount = columnNum;
        this.containerWidth = containerWidth;
    }

    //是否是排序模式
    public boolean isSortMode() {
        return selectedPosition == 0 || selectedPosition == 1;
    }

    public SortTabAdapter(int layoutResId, @Nullable List<TabBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final TabBean item) {
        View rootView = helper.itemView;
        //计算宽度
        if(isSortMode()) {
            // A single column is raised to two so the divisor below is not zero, and the raised
            // value stays in the field for later binds.
            if(columnCount==1){
                columnCount=2;
            }
            // Example: a 1080-pixel container, 55dp at 165 pixels and four columns give (1080 -
            // 165) / 3 = 305 pixels for each tab that is not type 2.
            float leftTabWidth = (containerWidth-SizeUtils.dp2px(55.0F)) / (columnCount - 1);

            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if(item.getType() == 2) {
                params.width = SizeUtils.dp2px(55.0F);
            } else {
                params.width = (int) leftTabWidth;
            }
            rootView.setLayoutParams(params);
        } else {
            // Outside sort mode every tab gets an equal share, so 1080 pixels over four columns
            // gives 270 each.
            float itemWidth = containerWidth / columnCount;
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.width = (int) itemWidth;
            rootView.setLayoutParams(params);
        }
        // State -1 keeps this default icon, and states 0 and 1 each pick a different one.
        int iconId = R.drawable.ic_sort_1; //未排序
        if (item.getClickState() == 0) {
            iconId = R.drawable.ic_sort_3;
        } else if (item.getClickState() == 1) {
            iconId = R.drawable.ic_sort_2;
        }

        TextView tabNameTv = (TextView) helper.getView(R.id.tv_tab_name);

        int mPosition = helper.getLayoutPosition();


        if(isSortMode() && 2 == item.getType()) {
            int switchPage = App.getAppConfig().get("change_home_page", 1);
            int res = R.drawable.ic_home_type_new;
            // Any config value other than 0 or 1 becomes -1, which hides the home-type image
            // below.
            switchPage = switchPage == 1 ? 1 : switchPage == 0 ? 0 : -1;
            if(1 == switchPage) {
                res = R.drawable.ic_home_type_new;
            } else if(0 == switchPage) {
                res = R.drawable.ic_home_type_old;
            }

            // BaseQuickAdapter's setGone shows the view when passed true and sets it GONE when
            // passed false, so here the name and sort icon are hidden.
            helper.setGone(R.id.tv_tab_name, false);
            helper.setGone(R.id.iv_tab, false);
            helper.setGone(R.id.iv_home_type_change, switchPage >= 0);
            helper.setImageResource(R.id.iv_home_type_change, res);
            // The end divider is shown on every tab except the last.
            helper.setGone(R.id.view_end_divider, mPosition < getItemCount() - 1);

        } else {
            int color = item.getClickState() == -1 ? mContext.getResources().getColor(R.color.color_333333) : mContext.getResources().getColor(R.color.color_ff3037);

            helper.setGone(R.id.iv_home_type_change, false);
            helper.setGone(R.id.tv_tab_name, true);
            helper.setGone(R.id.view_end_divider, mPosition < getItemCount() - 1);
            helper.setText(R.id.tv_tab_name, item.getText());
            helper.setTextColor(R.id.tv_tab_name, color);
            // Type 0 tabs show no sort icon.
            helper.setGone(R.id.iv_tab, item.getType() == 0 ? false : true);
            helper.setImageResource(R.id.iv_tab, iconId);
            //若点击过就设为加粗
            tabNameTv.setTypeface(item.getClickState() == -1 ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
        }


        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at tap time, not bind time, so the listener gets the item's
                // current layout position.
                int position = helper.getLayoutPosition();
                if(null != listener) {
                    listener.onTabClick(v, item, position);
                }
            }
        });
    }


    /**
     * Advances the tapped tab's state and resets every other tab to -1, skipping type 2 tabs
     * entirely. Repeated taps on one tab go -1, 0, 1, 0, 1. For type 1 tabs the sort flag becomes
     * 1 on entering state 1 and 0 on leaving it or being reset.
     */
    public void cycleClickState(int checkPosition) {
        List<TabBean> items = getData();
        for (int i = 0; i < items.size(); i++) {
            TabBean item = items.get(i);
            if (item.getType() != 2) {
                if (checkPosition == i) {//切换点击的状态
                    if (item.getClickState() == -1) {
                        item.setClickState(0);
                    } else if (item.getClickState() == 0) {
                        item.setClickState(1);
                        if(item.getType()==1){
                            item.setSortFlag(1);
                        }
                    } else {
                        item.setClickState(0);
                        if(item.getType()==1){
                            item.setSortFlag(0);
                        }
                    }
                } else {
                    item.setClickState(-1); //未排序
                    if(item.getType()==1){
                        item.setSortFlag(0);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }


    /**
     * Unlike selectTabWithText, this also resets type 2 tabs, giving the chosen index state 0 and
     * all others -1. An index outside the list leaves every tab at -1.
     */
    public void selectTab(int selectedPosition) {
        List<TabBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (selectedPosition == i) {//切换点击的状态
                data.get(i).setClickState(0);
            } else {
                data.get(i).setClickState(-1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the given text into every type 2 tab, and applies selectTab's 0 or -1 states to the
     * other tabs only.
     */
    public void selectTabWithText(int selectedPosition, String curSwitchHomeText) {
        List<TabBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            TabBean TabBean = data.get(i);
            if(TabBean.getType() == 2) {
                TabBean.setText(curSwitchHomeText);
            } else {
                if (selectedPosition == i) {//切换点击的状态
                    data.get(i).setClickState(0);
                } else {
                    data.get(i).setClickState(-1);
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnTabClickListener{
        void onTabClick(View view, TabBean item, int pos);
    }

}
