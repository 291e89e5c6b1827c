/*
 * ListView adapter that shows DsrDescInfo rows, each with a description, a numeric score and an
 * arrow whose colour and icon depend on the item's tag. Rows are recycled with the convertView and
 * ViewHolder pattern: the holder is stored as the view tag when a row is inflated and read back
 * when the row is reused. The first row is laid out differently, with a question icon and
 * vertically centred content. getCount returns 0 while descList is null.
 */
package com.prirofen.akapp.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.DsrDescInfo;

import java.util.List;

public class DsrScoreAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DsrDescInfo> descList;

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return descList == null ? 0 : descList.size();
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds or null check here; positions come from the range set by getCount.
        return descList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null){
            // The inflater is created lazily from the parent's context on first use, because the
            // adapter holds no context of its own.
            if (inflater == null){
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // The row is inflated without a parent, so layout parameters on the root of
            // item_dsr_score_layout are not applied.
            convertView = inflater.inflate(R.layout.item_dsr_score_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DsrDescInfo descInfo = (DsrDescInfo) getItem(i);
        viewHolder.descView.setText(descInfo.getDescr());
        // Appending an empty string turns the score into text before it is passed to setText.
        viewHolder.scoreView.setText(descInfo.getScore()+"");
        // Visibility is reset to visible before the branches below, because tag 2 hides the arrow
        // and a recycled row may still carry that state.
        viewHolder.arrowView.setVisibility(View.VISIBLE);
        // Tag 1 uses color_31AA73 with score_down, tag 2 uses color_999999 and hides the arrow,
        // and tag 3 uses color_ff3037 with score_up. Any other tag keeps the colour and icon the
        // recycled row already had.
        if (descInfo.getTag() == 1){
            viewHolder.scoreView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_31AA73));
            viewHolder.arrowView.setImageResource(R.drawable.score_down);
        }else if (descInfo.getTag() == 2){
            viewHolder.scoreView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_999999));
            viewHolder.arrowView.setVisibility(View.GONE);
        }else if (descInfo.getTag() == 3){
            viewHolder.scoreView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_ff3037));
            viewHolder.arrowView.setImageResource(R.drawable.score_up);
        }

        // Only position 0 shows the question icon and uses CENTER_VERTICAL; every other row is
        // fully centred.
        viewHolder.questionView.setVisibility(i==0?View.VISIBLE:View.GONE);

        if (i==0){
            viewHolder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        }else {
            viewHolder.contentLayout.setGravity(Gravity.CENTER);
        }

        return convertView;
    }

    /**
     * Holds the child views that were looked up, so findViewById runs only once per inflated row.
     */
    private static class ViewHolder{
        private ImageView questionView,arrowView;
        private TextView  scoreView,descView;
        private LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            descView = itemView.findViewById(R.id.item_score_content);
            scoreView =  itemView.findViewById(R.id.item_score);
            arrowView =  itemView.findViewById(R.id.item_score_arrow);
            questionView =  itemView.findViewById(R.id.item_score_question);
            contentLayout = itemView.findViewById(R.id.item_dsr_ll);
        }
    }
}
