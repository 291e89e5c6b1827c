/*
 * Base for the material feed view holders. It inflates the given layout through BaseViewHolder and
 * exposes the header, like, text and action views as public fields. Each subclass fills these
 * fields from its own layout in its constructor and reads them in its setData.
 */
package com.prirofen.akapp.adapter.viewholder.material;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.prirofen.akapp.api.entity.material.MaterialList;
import com.prirofen.akapp.widget.ExpandTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MaterialBaseViewHolder extends BaseViewHolder<MaterialList> {

    /**
     * Receives the bound item when its like area is tapped; subclasses call it only when a
     * listener was supplied.
     */
    public interface MaterialLikeListener{
        public void onLikeClick(MaterialList data);
    }

    public interface IPlayVideoListener{
    }

    public ImageView headImage;
    public TextView brandTv;
    public TextView timeTv;
    public LinearLayout likeOptionLayout;
    public ImageView likeIcon;
    public TextView likeCount;
    public ExpandTextView contentText;
    public TextView forwardTv;
    public TextView saveTv;


    public MaterialBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
