/*
 * Builds one page view per photo path up front and serves those prebuilt views to a ViewPager,
 * loading each image only while its page is attached and clearing it when the page is removed. The
 * pages are built once from the list's size at construction, so a position indexes both photoList
 * and views in step. Each page's tap and long-press handlers forward its index and path to
 * whichever listener is set when the event fires, so listeners may be attached after construction.
 */
package com.lorranor.foundation.common.viewphoto;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.widget.TouchImageView;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图viewpager的适配器，与{@link ViewPhotoActivity}配合使用
 */
class BigPhotoPreviewAdapter extends PagerAdapter {
    private List<String> photoList;
    private BaseActivity activity;
    /**
     * Prebuilt page roots, one per photo, in the same order as photoList.
     */
    private List<View> views;

    public BigPhotoPreviewAdapter(BaseActivity activity, @NonNull List<String> photoList) {
        this.activity = activity;
        this.photoList = photoList;
        initViews();
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    /**
     * 初始化所有页面View
     */
    private void initViews() {
        views = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) { //遍历所有页面
            View rootView = activity.getLayoutInflater().inflate(R.layout.item_big_photo_preview, null);
            TouchImageView imageView = rootView.findViewById(R.id.tivItemBigPhotoPreview);

            // A per-iteration copy of i, since the lambdas below need an effectively final value;
            // page 2 always reports index 2.
            final int index = i;
            imageView.setOnClickListener(v -> { //点击事件
                // Guards against the list having shrunk since the pages were built.
                if (onPhotoClickListener != null && index < photoList.size())
                    onPhotoClickListener.onPhotoClick(index, photoList.get(index));
            });
            imageView.setOnLongClickListener((v) -> { //长点击事件
                if (onPhotoLongClickListener != null && index < photoList.size()) {
                    // Passes the page root, not the image view; the receiver looks the image view
                    // up inside it.
                    onPhotoLongClickListener.onPhotoLongClick(index, views.get(index), photoList.get(index));
                }
                // Returning true consumes the long press, so the tap listener does not also fire
                // and close the screen.
                return true;
            });
            views.add(rootView); //将页面视图添加到集合中
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the page built for this position instead of inflating a new one.
        View rootView = views.get(position);
        TouchImageView imageView = rootView.findViewById(R.id.tivItemBigPhotoPreview);

        String path = photoList.get(position);
        L.w("image_path = " + path);
        GlideBindingAdapter.loadFrugal(imageView, path, ContextCompat.getDrawable(activity, R.color.black), ContextCompat.getDrawable(activity, R.drawable.icon_product_def), true);

        // The page view itself is the key returned here, which is what the identity check in
        // isViewFromObject matches.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View rootView = views.get(position);
        TouchImageView imageView = rootView.findViewById(R.id.tivItemBigPhotoPreview);
        // Cancels any pending load for this view and drops its drawable so a detached page does
        // not keep its bitmap.
        MXImageLoader.get().with(activity).clear(imageView);
        imageView.setImageDrawable(null);

        container.removeView(views.get(position));
    }

    private OnPhotoClickListener onPhotoClickListener;

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.onPhotoClickListener = photoClickListener;
    }

    private OnPhotoLongClickListener onPhotoLongClickListener;

    public void setOnPhotoLongClickListener(OnPhotoLongClickListener photoLongClickListener) {
        this.onPhotoLongClickListener = photoLongClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 图片点击事件监听接口，用于点击图片时回调，方法参数均使用{@link ViewPhotoActivity}启动时传入的值
     */
    public interface OnPhotoClickListener {
        /**
         * 图片点击事件
         *
         * @param position 图片位置
         * @param path     图片地址
         */
        void onPhotoClick(int position, String path);
    }

    public interface OnPhotoLongClickListener {
        /**
         * 图片长点击事件
         *
         * @param position   图片位置
         * @param photoView 图片视图
         * @param path       图片地址
         */
        void onPhotoLongClick(int position, View photoView, String path);
    }
}
