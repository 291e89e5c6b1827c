/*
 * RecyclerView adapter for navigation-bar right buttons. Each JsNavigationBarRightBtn is bound as
 * either an icon or a text label, followed by a divider on every item except the last. A tap on
 * the row forwards the item to the registered OnItemClickListener.
 */
package com.prirofen.lib.hybrid.adapter;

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

import com.prirofen.lib.hybrid.R;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtn;
import com.prirofen.lib.hybrid.util.ColorUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class RightButtonAdapter extends RecyclerView.Adapter<RightButtonAdapter.ViewHolder> {
    private Context context;
    public OnItemClickListener onItemClickListener;
    private List<JsNavigationBarRightBtn> buttons;

    public RightButtonAdapter(Context context, List<JsNavigationBarRightBtn> lists) {
        this.context = context;
        this.buttons = lists;
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final JsNavigationBarRightBtn item = buttons.get(position);
        // A non-empty iconUrl takes precedence and hides the title. Otherwise a non-empty title is
        // shown, with its colour applied only when given and its size only when above 0. When both
        // are empty, neither branch touches the icon or title views.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            Glide.with(context)
                    .load(item.iconUrl)
                    .into(holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.title)) {
            holder.title.setText(item.title);
            if (!TextUtils.isEmpty(item.titleColor)) {
                holder.title.setTextColor(ColorUtils.parseColor(item.titleColor));
            }
            if (item.titleSize > 0) {
                holder.title.setTextSize(item.titleSize);
            }
            holder.icon.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
        }
        // Divider is shown between items, not after the last one
        holder.divider.setVisibility(getItemCount() > 0 && position != getItemCount() - 1 ?
                View.VISIBLE : View.GONE);
        // The listener field is read when the tap happens, not at bind time, so a listener set or
        // replaced later takes effect without rebinding.
        holder.container.setOnClickListener(v -> {
            OnItemClickListener listener = onItemClickListener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.akc_hybrid_item_right_button_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Views are looked up once per holder; container is the row that receives clicks.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        View divider;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.right_ll);
            icon = itemView.findViewById(R.id.right_image);
            title = itemView.findViewById(R.id.right_text);
            divider = itemView.findViewById(R.id.right_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(JsNavigationBarRightBtn data);
    }
}
