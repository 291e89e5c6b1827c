/*
 * Adapter for an alphabetical city list that shows a letter header above the first city of each
 * letter group. getView reuses rows through a ViewHolder kept in the view tag, then uses
 * getSectionForPosition and getPositionForSection to decide whether the row starts its group.
 */
package com.prirofen.akapp.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.city.bean.CitySortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private List<CitySortModel> cities;
    private Context context;

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        CitySortModel mContent = cities.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_select_city, null);
            viewHolder.cityName = (TextView) convertView
                    .findViewById(R.id.tv_city_name);
            convertView.setTag(viewHolder);
            viewHolder.catagory = (TextView) convertView
                    .findViewById(R.id.tv_catagory);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header shows only on the first index with that letter. Example: for Beijing (B),
        // Baoding (B), Chengdu (C), position 1 has section 'B' but the group starts at 0, so its
        // header is hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catagory.setVisibility(View.VISIBLE);
            viewHolder.catagory.setText(mContent.getSortLetters());
        } else {
            viewHolder.catagory.setVisibility(View.GONE);
        }
        viewHolder.cityName.setText(cities.get(position).getCity());

        return convertView;
    }

    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, e.g. 'B' gives 66.
        return cities.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the top, so the first match is the group start; returns -1 when no city
        // starts with that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final static class ViewHolder {
        TextView catagory;
        TextView cityName;
    }
}
