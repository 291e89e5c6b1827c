/*
 * Builds a wrapping row of product labels from the layout_item_product_label layout. setLabelList
 * clears every child and then adds one item per non-null label. Each item shows either an image,
 * when getImageFlag() is non-zero, or a text block with the name and an optional icon. A
 * hot-product badge is added for values 1 and 2. Taps on the item root and on its image both go to
 * FlowLabelClickListener, along with the view that was tapped.
 */
package com.prirofen.akapp.widget.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductLabel;
import com.bridalix.android.library.kit.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */

public class ProductLabelFlowLayout
extends FlowLayout {

    private List<ProductLabel> mTagList = new ArrayList<>();

    public void setFlowTabClickListener(FlowLabelClickListener flowTabClickListener) {
        mFlowLabelClickListener = flowTabClickListener;
    }

    FlowLabelClickListener mFlowLabelClickListener;
    private Context mContext;
    private boolean isRemove;

    public ProductLabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * A null or empty list leaves the layout empty; null entries are skipped.
     */
    public void setLabelList(List<ProductLabel> labelList) {
        removeAllViews();
        isRemove = false;
        if (labelList != null && labelList.size() > 0) {
            for (int i = 0; i < labelList.size(); i++) {
                ProductLabel label = labelList.get(i);
                if (label != null) {
                    addLabel(label);
                }
            }
        }
    }

    /**
     * Removes every label view and, unlike setLabelList, adds none back.
     */
    public void clear() {
        removeAllViews();
        isRemove = false;
        mTagList.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Appends without clearing; tapping the whole item or its image reports that view together
     * with this label.
     */
    public void addLabel(ProductLabel label) {
        if (label != null) {
            View layout = View.inflate(mContext, R.layout.layout_item_product_label, null);
            ImageView imgLabel = layout.findViewById(R.id.iv_image_label);
            LinearLayout textLayout = layout.findViewById(R.id.ll_label_text);
            TextView tvLabelDesc = layout.findViewById(R.id.tv_label_desc);
            ImageView ivLabelIcon = layout.findViewById(R.id.iv_label_icon);
            ImageView hotIcon = layout.findViewById(R.id.explosive_products);
            // Everything starts hidden so that only the branches below reveal parts, whatever
            // defaults the layout file sets.
            imgLabel.setVisibility(View.GONE);
            tvLabelDesc.setVisibility(View.GONE);
            ivLabelIcon.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            if (label.getHotProduct() == 1 || label.getHotProduct() == 2) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
            // getImageFlag() is used directly as a drawable resource id; when it is non-zero, the
            // name and icon are ignored.
            if (label.getImageFlag() != 0) {
                imgLabel.setVisibility(View.VISIBLE);
                imgLabel.setImageResource(label.getImageFlag());
            } else {
                // The icon is only checked inside this branch, so a label with an empty name and a
                // non-zero iconResource shows no icon and no text.
                if (!TextUtils.isEmpty(label.getName())) {
                    textLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(label.getName())) {
                        tvLabelDesc.setVisibility(View.VISIBLE);
                        tvLabelDesc.setText(label.getName());
                    }
                    if (label.getIconResource() != 0) {
                        ivLabelIcon.setVisibility(View.VISIBLE);
                        ivLabelIcon.setImageResource(label.getIconResource());
                    }
                }
            }
            // Picks the badge drawable: 1 gives explosive_products and 2 gives
            // supper_explosive_products; any other value was already left GONE above.
            if(label.getHotProduct()==1){
                hotIcon.setImageResource(R.drawable.explosive_products);
            }else
            if(label.getHotProduct()==2){
                hotIcon.setImageResource(R.drawable.supper_explosive_products);
            }
            layout.setOnClickListener(v -> {
                if (mFlowLabelClickListener != null) {
                    mFlowLabelClickListener.flowLabel(layout, label);
                }
            });
            // Setting a listener on the image makes it consume its own taps, so an image tap
            // reports imgLabel rather than the item root as tagView.
            imgLabel.setOnClickListener(v -> {
                if (mFlowLabelClickListener != null) {
                    mFlowLabelClickListener.flowLabel(imgLabel, label);
                }
            });

            addView(layout);
        }
    }

    public interface FlowLabelClickListener {

        /**
         * tagView is the inflated item root, or the image view when the image itself was tapped.
         */
        void flowLabel(View tagView, ProductLabel label);
    }
}
