/*
 * Lists courier companies as single-choice rows. Each row shows the company name and a radio image
 * that is checked or unchecked from the item's selected flag. Rows come from the nested
 * ViewHolder, inflated with the kuaidi list item layout.
 */
package com.prirofen.akapp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LogisticsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class KuaidiAdapter extends RecyclerArrayAdapter<LogisticsBean.Logistics> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.rcv_kuaidi_list_item);
    }

    protected KuaidiAdapter() {
        super(null);
    }

    /**
     * Looks up both views once in the constructor, so setData only sets the text and the radio
     * image. Both branches set an image, so a recycled row never keeps the previous item's checked
     * state.
     */
    public static class ViewHolder extends BaseViewHolder<LogisticsBean.Logistics> {

        private TextView nameView;
        private ImageView checkedView;

        public ViewHolder(ViewGroup itemView, int res) {
            super(itemView, res);
            nameView = $(R.id.name);
            checkedView = $(R.id.checked);
        }

        @Override
        public void setData(LogisticsBean.Logistics data) {
            super.setData(data);
            nameView.setText(data.getCompany_name());
            if (data.isSelected()) {
                checkedView.setImageResource(R.drawable.radio_checked);
            } else {
                checkedView.setImageResource(R.drawable.radio_unchecked);
            }
        }
    }
}
