/*
 * Single-choice radio list of after-sale problem reasons, backed by each item's selected flag. A
 * tap notifies the click listener, marks every item that shares the tapped item's config key as
 * selected, clears the rest and redraws. setSelectedPosition lets a caller preselect one row,
 * which is applied to the model when that row binds.
 */
package com.prirofen.akapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AfterSaleProblem;

import java.util.List;

public class AfterSaleProblemAdapter extends RecyclerView.Adapter<AfterSaleProblemAdapter.ViewHolder> {

    private List<AfterSaleProblem> problems;
    /**
     * -1 means no preselection. onBindViewHolder uses this only to set a flag to true, and the
     * first tap resets it.
     */
    private int selectedPosition = -1;

    public AfterSaleProblemAdapter(List<AfterSaleProblem> list) {
        this.problems = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return problems == null ? 0 : problems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AfterSaleProblemAdapter.ViewHolder holder, int position) {
        // The position is stored in the tag so the holder's click handler can look up the item.
        holder.itemView.setTag(position);
        AfterSaleProblem item = problems.get(position);
        holder.nameText.setText(item.getConfig_value());

        // A preselected row gets its flag set during bind, so the choice stays in the model. Other
        // items' flags are not cleared here.
        if (selectedPosition == position) {
            item.setSelected(true);
        }
        if (item.isSelected()) {
            holder.checkedIcon.setImageResource(R.drawable.radio_checked);
        } else {
            holder.checkedIcon.setImageResource(R.drawable.radio_unchecked);
        }
    }

    @NonNull
    @Override
    public AfterSaleProblemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_kuaidi_list_item,null);
        return new AfterSaleProblemAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private ImageView checkedIcon;
        private LinearLayout rootLayout;
        private int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            checkedIcon = (ImageView) itemView.findViewById(R.id.checked);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the tag written by the most recent bind of this row.
            position = (int) v.getTag();
            AfterSaleProblem p = problems.get(position);
            // The listener runs before the flags change, so during the callback the items still
            // hold the previous selection.
            if (clickListener != null) {
                clickListener.onItemClick(p, position);
            }
            // Items are matched by config key, not by index, so every item with the tapped key
            // becomes checked. The tapped item's key must be non-null.
            for (int i = 0; i < problems.size(); i++) {
                AfterSaleProblem pp = problems.get(i);
                if (p.getConfig_key().equals(pp.getConfig_key())) {
                    pp.setSelected(true);
                } else {
                    pp.setSelected(false);
                }
            }
            // Resetting this stops later binds from forcing the preselected row back on after the
            // user has chosen.
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(AfterSaleProblem item, int pos);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * This does not notify the adapter. It takes effect on the next bind, so call it before the
     * list is first shown or follow it with a refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
