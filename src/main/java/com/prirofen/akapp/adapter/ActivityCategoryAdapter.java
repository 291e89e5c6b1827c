/*
 * Adapter for a list of activity categories, with at most one selected category tracked by its tag
 * number. Each row shows either a remote image (showType 2) or a name with an optional count. The
 * selection drives the views' selected state, so their colour state lists switch colour.
 * Categories of showType 1 may supply a custom name colour, which applies only while the row is
 * unselected. setSelectedId changes the selection and redraws every row.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class ActivityCategoryAdapter extends BaseAdapter {

    private List<ActivityCategory> categories;
    private LayoutInflater inflater;
    private Context context;

    /**
     * An empty string means nothing is selected. getView compares this value with each category's
     * getActivityTagNo.
     */
    private String selectedId = "";

    public ActivityCategoryAdapter(List<ActivityCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A full redraw is needed so both the previously selected row and the new one update.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Standard convertView reuse: the holder is stored in the tag, so findViewById runs only
        // once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_category_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityCategory category = categories.get(position);
        // Passed as the fallback when a category's colour string is parsed.
        int normalTextColor = Color.parseColor("#666666");
        // showType 2 shows only the image and hides the text layout. Any other showType shows the
        // text layout and hides the image.
        if (category.getShowType() == 2) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            MXImageLoader.get().with(context).load(category.getActivityTagImg()).overrideOriginal().into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.nameText.setText(category.getActivityTagName());
            // Concatenating with "" passes a String; setText(int) would treat the count as a
            // resource id. The count is shown only when getType is 0.
            holder.countText.setText("" + category.getActivityCount());
            holder.countText.setVisibility(category.getType() == 0 ? View.VISIBLE : View.GONE);
        }
        // Colours are reset to the state lists captured at inflation, because a recycled row may
        // still carry a custom colour from the category it showed before.
        holder.nameText.setTextColor(holder.nameTextColors);
        holder.countText.setTextColor(holder.countTextColors);
        // Selection takes priority over a custom colour: a selected row keeps the state-list
        // colours so its selected appearance applies.
        if (!StringUtils.isEmpty(selectedId) && selectedId.equals(category.getActivityTagNo())) {
            holder.layout.setSelected(true);
            holder.nameText.setSelected(true);
            holder.countText.setSelected(true);
        } else {
            holder.layout.setSelected(false);
            holder.nameText.setSelected(false);
            holder.countText.setSelected(false);
            if (category.getShowType() == 1 && !StringUtils.isEmpty(category.getActivityTagNameColor())) {
                holder.nameText.setTextColor(ColorUtils.parseColor(category.getActivityTagNameColor(), normalTextColor));
                holder.countText.setTextColor(ColorUtils.parseColor(category.getActivityTagNameColor(), normalTextColor));
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views and their original ColorStateLists, captured before any custom colour
     * can overwrite them.
     */
    private static class ViewHolder {
        private TextView nameText;
        private TextView countText;
        private ImageView imageView;
        private RelativeLayout layout;
        private ColorStateList nameTextColors;
        private ColorStateList countTextColors;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.item_activity_category_name);
            countText = (TextView) view.findViewById(R.id.item_activity_category_count);
            imageView = (ImageView) view.findViewById(R.id.category_image);
            layout = (RelativeLayout) view.findViewById(R.id.item_activity_category_rl);
            nameTextColors = nameText.getTextColors();
            countTextColors = countText.getTextColors();
        }
    }
}
