/*
 * Shows material posts in an EasyRecyclerView list, choosing one of four holder types from the
 * first entry of each post's base list. getViewType maps the post to a type number, and
 * OnCreateViewHolder turns that number into a holder. Every holder gets the shared like listener,
 * and the video holder also gets the Activity and the material tag.
 */
package com.prirofen.akapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.adapter.viewholder.material.MaterialBaseViewHolder;
import com.prirofen.akapp.adapter.viewholder.material.MaterialMultiViewHolder;
import com.prirofen.akapp.adapter.viewholder.material.MaterialOneImgViewHolder;
import com.prirofen.akapp.adapter.viewholder.material.MaterialTextViewHolder;
import com.prirofen.akapp.adapter.viewholder.material.MaterialVideoViewHolder;
import com.prirofen.akapp.api.entity.material.ContentList;
import com.prirofen.akapp.api.entity.material.MaterialList;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MaterialAdatper extends RecyclerArrayAdapter<MaterialList> {

    private MaterialBaseViewHolder.MaterialLikeListener likeListener;

    private Context context;
    private String materialTag;

    public MaterialAdatper(Context context, String materialTag, MaterialBaseViewHolder.MaterialLikeListener likeListener) {
        super(context);
        this.likeListener = likeListener;
        this.context = context;
        this.materialTag = materialTag;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new MaterialOneImgViewHolder(parent, likeListener);
        } else if (viewType == 3) {
            return new MaterialMultiViewHolder(parent, likeListener);
        } else if (viewType == 4) {
            // Precondition: the Context passed to the constructor must be an Activity, or this
            // cast throws ClassCastException when the first video row is created.
            return new MaterialVideoViewHolder(parent, (Activity) this.context, this.materialTag, likeListener);
        }
        return new MaterialTextViewHolder(parent, likeListener);
    }

    @Override
    public int getViewType(int position) {
        // Type 1, the text holder, is the fallback for an empty base list or a first entry of any
        // other type. Example: three entries whose first is of type 1 give 3, a single such entry
        // gives 2, and a first entry of type 2 gives 4 at any list size.
        MaterialList materialInfo = getAllData().get(position);
        if (materialInfo.getBaseList().size() > 0 && materialInfo.getBaseList().get(0).getType() == 1) {
            if (materialInfo.getBaseList().size() > 1) {
                return 3;
            } else {
                return 2;
            }
        } else if (materialInfo.getBaseList().size() > 0 && materialInfo.getBaseList().get(0).getType() == 2) {
            return 4;
        } else {
            return 1;
        }
    }
}
