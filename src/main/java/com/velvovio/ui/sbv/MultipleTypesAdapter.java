/*
 * Feeds brand entries to the banner in two layouts. View type 1 shows the entry's image; type 2
 * fills a logo, picture, name, benefit text and colored backgrounds. getItemViewType picks the
 * type from isAlgorithm, onCreateHolder inflates the matching layout, and onBindView fills it,
 * loading pictures with Glide. Backgrounds are rebuilt on each bind from cached pristine states,
 * so a recycled holder does not keep another entry's colors.
 */
package com.velvovio.ui.sbv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 多类型样式
 */
public class MultipleTypesAdapter extends BannerAdapter<IBrand, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Records each bound holder under its position. A later bind at the same position replaces
     * that entry.
     */
    private SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();
    /**
     * Pristine background states of the logo and the gradient image. Each is captured from the
     * first holder that needs it and copied for every later bind.
     */
    private Drawable.ConstantState logoBgState;
    private Drawable.ConstantState bgImageState;

    public MultipleTypesAdapter(Context context, List<IBrand> mData) {
        //设置数据，也可以调用banner提供的方法，或者自己在adapter中实现
        super(mData);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position to a data index. The codes match
        // onCreateHolder: 2 for algorithm entries, 1 for plain image entries.
        return getData(getRealPosition(position)).isAlgorithm() ? 2 : 1;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, IBrand data, int position, int size) {
        //根据不同的类型绑定不同的数据
        switch (holder.getItemViewType()) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                holders.append(position, imageHolder);
                Glide.with(context).load(data.getImage()).into(imageHolder.imageView);
                break;

            case 2:
                OneViewHolder oneViewHolder = (OneViewHolder) holder;
                holders.append(position, oneViewHolder);
                Glide.with(context).load(data.getBrandLogo()).into(oneViewHolder.logo);
                Glide.with(context).load(data.getBrandImg()).into(oneViewHolder.image);
                oneViewHolder.desc.setText(data.getBenefitMsg());
                oneViewHolder.brandName.setText(data.getBrandName());
                if (!TextUtils.isEmpty(data.getBgBorderColor())) {
                    // The state is captured once, before any holder's background has been
                    // replaced, so each copy starts from the layout's own drawable. mutate keeps
                    // the stroke change off the shared state.
                    if (logoBgState == null) logoBgState = oneViewHolder.logo.getBackground().getConstantState();
                    GradientDrawable drawable = (GradientDrawable) logoBgState.newDrawable(context.getResources()).mutate();
                    int color = SBVColorUtils.parseColor(data.getBgBorderColor());
                    // The stroke width is 2 pixels, not dp.
                    drawable.setStroke(2, color);
                    oneViewHolder.logo.setBackground(drawable);
                } else if (logoBgState != null) {
                    oneViewHolder.logo.setBackground(logoBgState.newDrawable(context.getResources()));
                }
                // Both ends are needed for the gradient. For example, a low color of "ffffff" and
                // a high color of "#000000" run from white to black, because parseColor adds the
                // missing #.
                if (!TextUtils.isEmpty(data.getBgLowColor()) && !TextUtils.isEmpty(data.getBgHighColor())) {
                    if (bgImageState == null) bgImageState = oneViewHolder.bgImage.getBackground().getConstantState();
                    GradientDrawable drawable = (GradientDrawable) bgImageState.newDrawable(context.getResources()).mutate();
                    int[] colors = {
                            SBVColorUtils.parseColor(data.getBgLowColor()),
                            SBVColorUtils.parseColor(data.getBgHighColor()),
                    };
                    drawable.setColors(colors);
                    oneViewHolder.bgImage.setBackground(drawable);
                } else if (bgImageState != null) {
                    oneViewHolder.bgImage.setBackground(bgImageState.newDrawable(context.getResources()));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Unknown view types fall through to the image layout.
            default:
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.sbv_image_layout));

            case 2:
                return new OneViewHolder(BannerUtils.getView(parent, R.layout.sbv_one_view));
        }
    }
}
