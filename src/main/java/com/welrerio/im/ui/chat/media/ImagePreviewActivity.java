/*
 * Shows a swipeable pager of full-size images from a list of URLs, with a horizontal thumbnail
 * strip that follows the current page and a send button that returns RESULT_OK to the caller.
 * Callers go through one of the two static starters, which put the URL list, start index and an
 * ImageSize into intent extras. onCreate reads those extras before building any views, because the
 * counts and both adapters use imgUrls. The pager and the strip share selectPosition: a page
 * change updates it and refreshes the old and new thumbnails, and a thumbnail click moves the
 * pager. Tapping a photo shows or hides the bottom panel.
 */
package com.welrerio.im.ui.chat.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.media.photo.photoview.PhotoView;
import com.welrerio.im.ui.chat.media.photo.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Intent extra keys. The starters write them and getIntentData reads them back, so both sides
     * must use these same constants.
     */
    public final static String INTENT_IMAGESIZE = "imagesize";
    public final static String INTENT_POSITION = "position";
    public final static String INTENT_IMGURLS = "imgurls";

    /**
     * Request code used by the Activity-based starter. PhotoActivity checks for this code together
     * with RESULT_OK before it sends its selection.
     */
    public static final int START_PREVIEW_REQUEST = 1001;


    private ViewPager viewPager;
    private TextView previewCount;
    private RecyclerView previewList;
    private TextView sendPreview;

    private LinearLayout bottomPreview;
    
    private ArrayList<String> imgUrls;
    public ImageSize imageSize;
    /**
     * Index of the image on screen, shared by the pager listener and the thumbnail strip. Only the
     * strip item at this index is bound as selected.
     */
    private int selectPosition = 0;
    private PreviewAdapter previewAdapter;

    /**
     * Reads the extras into fields. selectPosition falls back to 0. onCreate calls imgUrls.size()
     * with no null check, so a caller must always supply INTENT_IMGURLS.
     */
    private void getIntentData(){
        Intent intent = getIntent();
        selectPosition = intent.getIntExtra(INTENT_POSITION, 0);
        imgUrls = intent.getStringArrayListExtra(INTENT_IMGURLS);
        imageSize = (ImageSize) intent.getSerializableExtra(INTENT_IMAGESIZE);
    }

    /**
     * Flips the bottom panel between GONE and VISIBLE. Any state other than GONE, INVISIBLE
     * included, makes the next tap hide it.
     */
    private void onSingleClickAction(String imgurl){
        if (bottomPreview.getVisibility() == View.GONE){
            bottomPreview.setVisibility(View.VISIBLE);
        }else{
            bottomPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Starter for one URL. A null or empty URL returns without opening anything. The size is fixed
     * at 720x960. It uses plain startActivity, so the caller gets no result back.
     */
    public static void startImagePreviewActivity(Context context, String imgurl){
        if (TextUtils.isEmpty(imgurl)){
            return;
        }
        ImageSize size = new ImageSize(720, 960);

        // Builds a one-element list. replace only removes the exact literal suffix, so a URL
        // without that text is passed through unchanged.
        List<String> imgs = new ArrayList<>(1);
        // strip the thumbnail resize suffix to load the full image
        imgs.add(imgurl.replace("?x-oss-process=image/resize,w_300,limit_0", ""));
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.INTENT_IMGURLS, new ArrayList<>(imgs));
        intent.putExtra(ImagePreviewActivity.INTENT_POSITION, 0);
        intent.putExtra(ImagePreviewActivity.INTENT_IMAGESIZE, size);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        // Must run before imgUrls.size() below, since every count and both adapters read imgUrls.
        getIntentData();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar only shows the up arrow. Both the toolbar title and the action bar title are
        // turned off.
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager)findViewById(R.id.pager);
        bottomPreview = (LinearLayout)findViewById(R.id.bottom_preview);
        previewList = (RecyclerView)findViewById(R.id.preview_list);
        sendPreview = (TextView)findViewById(R.id.send_preview);
        previewCount = (TextView)findViewById(R.id.preview_count);
        // The same number feeds the count label and the formatted send text. For example, 3 URLs
        // show "3" and put 3 into send_preview_text.
        final int selectCount = imgUrls.size();
        previewCount.setText(String.valueOf(selectCount));

        sendPreview.setText(getString(R.string.send_preview_text, selectCount));

        previewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        previewAdapter =new PreviewAdapter();
        previewList.setAdapter(previewAdapter);

        ImageAdapter adapter =new ImageAdapter(ImagePreviewActivity.this);
        // setDatas keeps this same list object, so the pager and the thumbnail strip read one
        // shared list.
        adapter.setDatas(imgUrls);
        adapter.setImageSize(imageSize);
        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old index is saved before it is overwritten, so both thumbnails rebind. For
                // example, going from page 0 to page 2 refreshes item 0 (now unselected) and item
                // 2 (now selected), then scrolls the strip to 2.
                int last = selectPosition;
                selectPosition = position;
                previewAdapter.notifyItemChanged(last);
                previewAdapter.notifyItemChanged(selectPosition);
                previewList.smoothScrollToPosition(selectPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the requested start page. The strip's first bind already marks this index,
        // because selectPosition came from the intent.
        viewPager.setCurrentItem(selectPosition);
        sendPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with no data. The caller, which already holds the list,
                // decides what to send.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds one page per URL. Each page is the root of item_view_image, cast to FrameLayout,
     * holding a PhotoView. An optional fixed-size ImageView and a loading spinner are added on top
     * of it.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<String> datas = new ArrayList<>();
        private LayoutInflater inflater;
        private ImageSize imageSize;
        /**
         * Only the overlay made for the most recently instantiated page is kept. Each new page
         * replaces it.
         */
        private ImageView smallImageView = null;
        private Context context;

        public ImageAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object returned by instantiateItem is the page view itself, so it can be
            // removed directly.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            if(datas == null) {
                return 0;
            }
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.item_view_image, container, false);
            if(itemView != null) {
                PhotoView photoView = (PhotoView) itemView.findViewById(R.id.image);
                // Captured as final so the tap listener below can pass it to onSingleClickAction.
                final String imgurl = datas.get(position);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        onSingleClickAction(imgurl);
                    }

                    @Override
                    public void onOutsidePhotoTap() {

                    }
                });

                // Returning true marks the long press as handled, so it goes no further.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });

                // When a size is set, a centered ImageView of exactly that many pixels is layered
                // on the page. The one-URL starter passes 720x960, PhotoActivity's preview button
                // passes its own measured size, and its single-image click passes 0x0.
                if (imageSize != null){
                    smallImageView = new ImageView(context);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    layoutParams.gravity = Gravity.CENTER;
                    smallImageView.setLayoutParams(layoutParams);
                    smallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout)itemView).addView(smallImageView);
                }

                // The spinner is added after the photo and any overlay, so it is drawn above them,
                // centered.
                final ProgressBar loading = new ProgressBar(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                loading.setLayoutParams(layoutParams);
                ((FrameLayout)itemView).addView(loading);

                // Caches both the source and the decoded results on disk. A failed load shows
                // icon_default_image.
                RequestOptions options =new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_image);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                // thumbnail(0.1F) first shows the same image at one tenth of its size. For
                // example, a 1000x800 image appears at about 100x80 until the full bitmap arrives.
                requestBuilder.load(imgurl)
                        .thumbnail(0.1F).apply(options)
                        .into(new BitmapImageViewTarget(photoView){
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                loading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                loading.setVisibility(View.GONE);
                            }
                        });

                // Adds the page at child index 0 of the pager container.
                container.addView(itemView, 0);
            }

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the page view as its key.
            return view.equals(object);
        }

        /**
         * A null list is ignored, and the previous list (empty at first) is kept.
         */
        public void setDatas(List<String> datas) {
            if(datas != null) {
                this.datas = datas;
            }
        }


        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Nothing is saved for the pager, and restoreState ignores what it receives. Pages are
         * always rebuilt from datas.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
    
    /**
     * Thumbnail strip over imgUrls. It reads and writes the outer selectPosition.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewHolder>{

        @NonNull
        @Override
        public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_img, parent, false);
            return new PreviewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull final PreviewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Marks selected only the item whose bound position equals selectPosition.
            holder.setSelected(position == selectPosition);
            String imgurl = imgUrls.get(position);
            holder.bindImg(imgurl);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When this moves the pager to a different page, onPageSelected runs as well.
                    // The lines after it then refresh the old and new items for this click.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                    int last = selectPosition;
                    selectPosition = position;
                    notifyItemChanged(last);
                    notifyItemChanged(selectPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty strip instead of throwing.
            return imgUrls == null ? 0 : imgUrls.size();
        }
    }

    /**
     * item_preview_img must have an ImageView as its root, because onCreateViewHolder casts the
     * inflated view to one.
     */
    public static class PreviewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;

        public PreviewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }

        public void bindImg(String imgurl){
            // Thumbnails are center-cropped to fill the item and cached with every disk strategy.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(imageView.getContext()).load(imgurl).apply(requestOptions).into(imageView);
        }

        public void setSelected(boolean seleted){
            imageView.setSelected(seleted);
        }
    }

    /**
     * Starter for several URLs that expects a result. imgurls is copied into a new ArrayList, so
     * passing null throws a NullPointerException. A confirm comes back under
     * START_PREVIEW_REQUEST, and the open uses a fade animation.
     */
    public static void startImagePreviewActivity(Activity activity, List<String> imgurls, int position, ImageSize size){
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.INTENT_IMGURLS, new ArrayList<>(imgurls));
        intent.putExtra(ImagePreviewActivity.INTENT_POSITION, position);
        intent.putExtra(ImagePreviewActivity.INTENT_IMAGESIZE, size);
        activity.startActivityForResult(intent, START_PREVIEW_REQUEST);
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

}
