/*
 * Holds the views of the algorithm brand layout, looked up by id once when the holder is created
 * so that binds only set content. Every id must exist in the inflated layout, or the matching
 * field stays null.
 */
package com.velvovio.ui.sbv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class OneViewHolder extends RecyclerView.ViewHolder {
    public ImageView bgImage, image, logo;
    public TextView brandName, desc;
    public CardView cardView;

    public OneViewHolder(@NonNull View itemView) {
        super(itemView);
        bgImage = itemView.findViewById(R.id.sub_bg);
        image = itemView.findViewById(R.id.sub_image);
        logo = itemView.findViewById(R.id.sub_logo);
        desc = itemView.findViewById(R.id.sub_desc);
        cardView = itemView.findViewById(R.id.sub_card_view);
        brandName = itemView.findViewById(R.id.sub_brand_name);
        cardView = itemView.findViewById(R.id.sub_card_view);
    }
}
