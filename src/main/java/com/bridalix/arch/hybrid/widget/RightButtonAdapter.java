/*
 * Binds a list of NavBarRightBtn entries to a RecyclerView, one inflated item per entry, showing
 * either a remotely loaded icon or a styled title. A divider follows every item but the last. Each
 * item click hands its entry to the single OnItemClickListener, which the owning view sets after
 * creating the adapter.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.hybrid.R;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtn;
import com.bridalix.arch.hybrid.util.ColorUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.List;

public class RightButtonAdapter extends RecyclerView.Adapter<RightButtonAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept as the passed reference, so binding and getItemCount read whatever the list holds at
     * that moment; it must be non-null because getItemCount calls size().
     */
    private List<NavBarRightBtn> mJsNavigationBarRightBtnList;

    public RightButtonAdapter(Context context, List<NavBarRightBtn> jsNavigationBarRightBtnList) {
        mContext = context;
        mJsNavigationBarRightBtnList = jsNavigationBarRightBtnList;
    }

    @NonNull
    @Override
    public RightButtonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.akc_hybrid_item_right_button_layout, parent, false);
        return new RightButtonAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RightButtonAdapter.ViewHolder holder, int position) {
        final NavBarRightBtn jsNavigation = mJsNavigationBarRightBtnList.get(position);
        // The icon takes priority, so an entry with both iconUrl and title shows only the icon;
        // with neither set, no visibility is changed and the holder keeps its earlier state.
        if (!TextUtils.isEmpty(jsNavigation.iconUrl)) {
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.GONE);
            MXImageLoader.get().with(mContext).load(jsNavigation.iconUrl).skipMemoryCache(true).into(holder.rightImage);
        } else if (!TextUtils.isEmpty(jsNavigation.title)) {
            holder.rightText.setText(jsNavigation.title);
            if (!TextUtils.isEmpty(jsNavigation.titleColor)) {
                holder.rightText.setTextColor(ColorUtils.rgba2argb(jsNavigation.titleColor));
            }
            // Zero or negative sizes keep the layout's size; positive values go to TextView's
            // single-argument setTextSize, which reads them as scaled pixels.
            if (jsNavigation.titleSize > 0) {
                holder.rightText.setTextSize(jsNavigation.titleSize);
            }
            holder.rightImage.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.VISIBLE);
        }
        // Shows the trailing divider on all but the last item: with three items, positions 0 and 1
        // show it and position 2 hides it.
        holder.rightView.setVisibility(getItemCount() > 0 && position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The listener field is read at click time, not bind time, so a listener set after binding
        // still receives clicks; while it is null, clicks do nothing.
        holder.rightLL.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.setJsNavigationBarData(jsNavigation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mJsNavigationBarRightBtnList.size();
    }

    /**
     * Holds the four views looked up by id in the item layout, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rightLL;
        ImageView rightImage;
        TextView rightText;
        View rightView;

        public ViewHolder(View itemView) {
            super(itemView);
            rightLL = itemView.findViewById(R.id.right_ll);
            rightImage = itemView.findViewById(R.id.right_image);
            rightText = itemView.findViewById(R.id.right_text);
            rightView = itemView.findViewById(R.id.right_view);
        }
    }


    /**
     * Public, so it can be assigned directly as well as through the setter.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void setJsNavigationBarData(NavBarRightBtn data);
    }
}
