/*
 * Binds one help-center section: a round avatar, a name, an optional title, and a two-per-row grid
 * of rule entries. setData stores the HelpCenter and calls showData. showData sizes the grid from
 * the number of rules and hands the rule list to the shared GridAdapter. Tapping a grid entry
 * first records a button-click tracking event named after the section. It then either opens the
 * entry's web link or starts one of two fixed activities chosen by a keyword in jumpUrl.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.AfterSaleActivity;
import com.prirofen.akapp.activity.im.TrainActivity;
import com.ak.xmpplibrary.view.LineGridView;
import com.welrerio.im.entity.HelpCenter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.utils.RouterUtilKt;

import java.util.List;

public class HelpCenterViewHolder extends BaseViewHolder<Object> {
    private Context context;
    private TextView tv_title;
    private ImageView iv_avatar;
    private TextView tv_name;
    private LinearLayout gridLayout;
    private LineGridView gridView;
    private List<HelpCenter.RuleBean> list;
    private GridAdapter adapter;
    private View line;
    /**
     * Kept only so that tracking events can name the module; when it is null an empty module name
     * is sent.
     */
    private HelpCenter helpCenter;//埋点上报用


    public HelpCenterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_help_center_layout);
        context = parent.getContext();
        line = $(R.id.view_line);
        tv_title = (TextView) $(R.id.tv_title_help_center);
        iv_avatar = (ImageView) $(R.id.iv_avatar_help_center);
        tv_name = (TextView) $(R.id.tv_name_help_center);
        gridLayout = (LinearLayout) $(R.id.grid_layout);
        gridView = (LineGridView) $(R.id.gridView);

        // onClick is a field initializer, so Java has already assigned it before this constructor
        // body runs, even though it is declared further down.
        gridView.setOnItemClickListener(onClick);
    }

    private AdapterView.OnItemClickListener onClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // i indexes the rule list stored by the last showData call, which is the same list
            // GridAdapter displays.
            HelpCenter.RuleBean ruleBean = list.get(i);

            //埋点上报
            Mark.get().track(getContext(), new BtnClickEvent(getContext())
                    .module(helpCenter != null ? helpCenter.getName() : "")
                    .btnName("问题查看")
                    .btnText(ruleBean.getName()));

            // Type 1 entries are web links. Any other type treats jumpUrl as a keyword:
            // "afterSale" and "discoverTraining" each open an activity, and any other value or an
            // empty one does nothing.
            if (ruleBean.getType() == 1) {
                if (TextUtils.isEmpty(ruleBean.getJumpUrl())) {
                    // An empty link on a type 1 entry shows an alert toast instead of opening a
                    // page.
                    ToastUtils.getInstance().showShort("链接不存在", ToastUtils.IMG_ALERT);
                } else {
                    RouterUtilKt.startWeb(context, ruleBean.getJumpUrl());
                }

            } else {
                if (!TextUtils.isEmpty(ruleBean.getJumpUrl())) {
                    if (ruleBean.getJumpUrl().equals("afterSale")) {
                        context.startActivity(new Intent(context, AfterSaleActivity.class));
                    }else if (ruleBean.getJumpUrl().equals("discoverTraining")) {
                        context.startActivity(new Intent(context, TrainActivity.class));
                    }
                }
            }
        }
    };


    @Override
    public void setData(Object object) {
        super.setData(object);
        if (object instanceof HelpCenter) {
            HelpCenter mHelpCenter = (HelpCenter) object;
            this.helpCenter = mHelpCenter;
            showData(mHelpCenter);
        }
    }

    private void showData(HelpCenter helpCenter) {
        // Each row is 48dp high and rows hold two entries. More than four rules gives ceil(n/2)
        // rows: 7 rules → 7/2 = 3, plus 1 = 4 rows = 192dp. Four or fewer rules always reserve 2
        // rows, which is 96dp.
        int grid_h = DisplayUtils.dip2px(context, 48);
        int h;
        if (helpCenter.getRuleList() != null && helpCenter.getRuleList().size() > 4) {
            h = helpCenter.getRuleList().size() % 2 == 0 ? helpCenter.getRuleList().size() / 2 : (helpCenter.getRuleList().size() / 2) + 1;
            grid_h = grid_h * h;
        } else {
            grid_h = grid_h * 2;
        }

        // The existing layout params are changed in place, so gridLayout must already have params
        // from its inflated layout.
        gridLayout.getLayoutParams().height = grid_h;

        // The show-spacing flag decides whether the section title is visible.
        if (helpCenter.isShowSpacingFlag()) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // A missing or failing avatar URL falls back to the default avatar, cropped to a circle.
        MXImageLoader.get().with(iv_avatar.getContext())
                .load(helpCenter.getImageUrl())
                .error(R.drawable.friend_default_avatar)
                .centerCrop()
                .circleCrop()
                .into(iv_avatar);
        tv_name.setText(helpCenter.getName());
        // The list is replaced before setAdapter, and setAdapter makes the grid read the new list
        // even though the same adapter instance is reused across binds.
        list = helpCenter.getRuleList();
        if (adapter == null) {
            adapter = new GridAdapter();
        }
        gridView.setAdapter(adapter);

    }

    private class GridAdapter extends android.widget.BaseAdapter {
        @Override
        public int getCount() {

            // A section without rules shows an empty grid.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                // Cells are inflated without a parent and reused through the ViewHolder kept in
                // the view's tag.
                view = LayoutInflater.from(context).inflate(R.layout.item_grid_view_help_center, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content_item_grid);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tv_content.setText(list.get(i).getName());

            return view;
        }

        private class ViewHolder {
            TextView tv_content;
        }
    }

    /**
     * Starts activity class n with the bundle's entries as intent extras.
     */
    private void createActivity(Bundle bundle, Class n) {
        Intent intent = new Intent(context, n);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
