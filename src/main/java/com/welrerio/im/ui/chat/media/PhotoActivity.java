/*
 * Lets the user pick images from the device's MediaStore, grouped into albums and shown in a grid,
 * then returns their file paths. onCreate queries all images once into a list of albums led by an
 * all-photos album. It shows that album through PhotoAdapter and builds a bottom dialog listing
 * the albums; picking one swaps the grid's data. The selection lives in the adapter. Sending can
 * compress each selected image to a JPEG in the app image directory, then returns the paths under
 * "filename" with RESULT_OK. The preview button opens ImagePreviewActivity with the selection, and
 * a confirm there sends the same way.
 */
package com.welrerio.im.ui.chat.media;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.media.photo.PhotoAibum;
import com.welrerio.im.ui.chat.media.photo.PhotoAibumAdapter;
import com.welrerio.im.ui.chat.media.photo.PhotoGridItem;
import com.welrerio.im.ui.chat.media.photo.PhotoItem;
import com.welrerio.im.ui.utils.ImagesUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.sdk.util.Utils;
import com.welrerio.im.sdk.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoActivity extends AppCompatActivity implements PhotoAibumAdapter.OnItemClickListener2, PhotoAdapter.onItemSelectListener {

    Toolbar mToolBar;
    protected TextView mTitleText;
    GridView gv;

    TextView btn_sure;
    private PhotoAdapter adapter;
    private List<PhotoAibum> aibumList;
    private int screenHeight;
    private LayoutInflater inflater;
    /**
     * The album currently shown in the grid. It starts empty, is replaced by the first album in
     * onCreate and by dialog picks, and the idle-scroll reload looks up its list by grid position.
     */
    private PhotoAibum aibum = new PhotoAibum();
    private PhotoAibumAdapter aibumAdapter;
    private int selected_count;
    private int max_select_count;
    private int type;
    private Dialog dialog;
    /**
     * Overridden by the "compress" extra. When false, sendImages returns the original paths.
     */
    private boolean compress = true; //压缩

    public static final String
            SELECTED_COUNT = "selected_count",
            MAX_SELECT_COUNT = "max_select_count";

    /**
     * Passed, together with expectWidth and expectHeight (960x960), to
     * ImagesUtils.CompressImageAndSave for every selected image.
     */
    private final static int COMPRESS_QUALITY = 100;

    private int expectWidth = 960;
    private int expectHeight = 960;
    TextView preview_tv;

    private void findView() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mTitleText = findViewById(R.id.tv_title);
        gv = (GridView) findViewById(R.id.photo_gridview);
        btn_sure = findViewById(R.id.btn_sure);
        preview_tv = findViewById(R.id.preview_tv);
        // Cancel closes the screen without setting a result, so the caller sees RESULT_CANCELED.
        findViewById(R.id.cancel_btn).setOnClickListener(view -> finish());
    }

    /**
     * getPhotoAlbum reads columns by index: 1 path, 3 id, 4 bucket id, 5 bucket name, 6 modified
     * date, 7 size. Reordering this array changes what each index returns.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE

    };

    /**
     * Builds the album list from one MediaStore query. Each image with a positive size goes into
     * the all-photos album and into its bucket's album, keyed by bucket id. The same PhotoItem
     * instance goes into both lists, so selection state set on an item is shared between them.
     */
    @SuppressLint("DefaultLocale")
    private List<PhotoAibum> getPhotoAlbum() {

        PhotoAibum aibum = new PhotoAibum();
        String path;
        String id;

        List<PhotoAibum> list = new ArrayList<>();
        //获取 contentProvider
        Cursor mCursor = MediaStore.Images.Media.query(
                getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES,
                "",
                MediaStore.Images.Media.DATE_ADDED + " DESC");

        Map<String, PhotoAibum> map = new HashMap<>();

        // A null cursor gives an empty list, with no all-photos album in it.
        if (mCursor == null) {
            return list;
        }
        int count = 0;
        String cover = "";
        while (mCursor.moveToNext()) {
            long size = mCursor.getLong(7);
            // Rows with a size of zero or less are skipped entirely, and count is not increased
            // for them.
            if (size <= 0) {
                continue;
            }
            path = mCursor.getString(1);
            id = mCursor.getString(3);
            String bucketId = mCursor.getString(4);
            String name = mCursor.getString(5);
            long seconds = mCursor.getLong(6);
            // The newest kept image's id becomes the all-photos cover.
            if (count == 0) {

                cover = id;
            }
            PhotoItem photoItem = new PhotoItem(Integer.valueOf(id), path, seconds);
            aibum.addBit(photoItem);

            // The first image seen in a bucket creates that album and becomes its cover. Counts
            // are kept as strings and increased by parsing, for example "3" becomes "4".
            if (!map.containsKey(bucketId)) {
                PhotoAibum item = new PhotoAibum();
                item.setName(name);
                item.setBitmap(Integer.parseInt(id));
                item.setCount("1");
                item.getBitList().add(photoItem);
                map.put(bucketId, item);
            } else {
                PhotoAibum item = map.get(bucketId);
                item.setCount(String.valueOf(Integer.parseInt(item.getCount()) + 1));
                item.getBitList().add(photoItem);
            }

            count += 1;

        }

        mCursor.close();

        // HashMap iteration order is unspecified, so bucket albums appear in no defined order.
        for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            list.add(map.get(key));
        }

        // For example, 5 images (3 in one bucket, 2 in another) give [all-photos with 5, then the
        // two bucket albums]. With no kept rows, cover stays "" and no all-photos cover is set.
        aibum.setName(getResources().getString(R.string.all_photo));
        aibum.setCount("" + aibum.getBitList().size());
        if (!cover.equals("")) {
            aibum.setBitmap(Integer.parseInt(cover));
        }
        // The all-photos album goes at index 0. onCreate selects it by default.
        list.add(0, aibum);
        return list;

    }

    /**
     * Refreshes the send button with the selection count in full-width parentheses, for example
     * the send text followed by （2） for two images.
     */
    private void init() {
        int count = adapter.getSelectPhotos().size();
        btn_sure.setText(getString(R.string.photo_activity_send_image2) + "（" + count + "）");
    }

    private void initListenter() {
        // While the grid is flinging, the adapter is told it is scrolling. On idle, each visible
        // PhotoGridItem is loaded again with Glide. The grid position i indexes the current
        // album's list, and i - first converts it to a child index: for example, positions 12 to
        // 20 map to children 0 to 8.
        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if (adapter != null) {
                            adapter.SetIsScrolling(false);
                        }
                        int firstVisiblePos = gv.getFirstVisiblePosition();
                        int lastVisiblePos = gv.getLastVisiblePosition();
                        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                            View itemView = gv.getChildAt(i - firstVisiblePos);
                            if (itemView != null && itemView instanceof PhotoGridItem) {
                                PhotoGridItem child = (PhotoGridItem) itemView;
                                if (child.mImageView.getVisibility() == View.VISIBLE) {
                                    RequestOptions options =new RequestOptions()
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(PhotoActivity.this).load(aibum.getBitList().get(i).getPath()).apply(options).into(child.mImageView);
                                }
                            }
                        }
                        break;
                    // A scroll driven by the finger counts as not scrolling, so loading continues
                    // as normal.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (adapter != null) {
                            adapter.SetIsScrolling(false);
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        if (adapter != null) {
                            adapter.SetIsScrolling(true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImages();
            }
        });
        preview_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one selected image. The ImageSize is the preview button's
                // measured size. A confirm comes back through onActivityResult.
                if (adapter.getSelectPhotos().size() > 0){
                    ImageSize imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    List<String> imgurls = new ArrayList<>();
                            for (PhotoItem item : adapter.getSelectPhotos()) {

                                imgurls.add(item.getPath());
                            }
                    ImagePreviewActivity.startImagePreviewActivity(PhotoActivity.this, imgurls, 0, imageSize);
                }
            }
        });

    }

    /**
     * With nothing selected this does nothing and the screen stays open.
     */
    private void sendImages() {
        /**
         * 有图片时关闭当前页
         */
        if (adapter.getSelectPhotos().size() > 0) {

            final ArrayList<String> arrayList = new ArrayList<String>(adapter.getSelectPhotos().size());
            for (PhotoItem item : adapter.getSelectPhotos()) {
                String src = item.getPath();
                if (compress) {
                    File dir = FileUtils.getImageDir(PhotoActivity.this);
                    if (dir != null) {

                        // The file name comes from the md5 of the source path, so the same source
                        // always maps to the same compressed file.
                        String compressPath = dir.getAbsolutePath() + "/" + Utils.md5(src) + ".jpg";

                     // If the image directory is null or compression returns null, the original
                     // path is used for that image.
                     if (ImagesUtils.CompressImageAndSave(this, src, compressPath, COMPRESS_QUALITY, expectWidth, expectHeight) != null) {
                         arrayList.add(compressPath);
                         continue;
                     }
                    }
                }
                arrayList.add(src);
            }
            Intent i = new Intent();
            // The caller reads the result list under the key "filename".
            i.putStringArrayListExtra("filename", arrayList);
            setResult(RESULT_OK, i);
            finish();

        }
    }

    /**
     * Builds the album-picker dialog. Its adapter is reused on later calls and only refreshed with
     * aibumList. It also attaches the grid and button listeners, so it must run after the adapter
     * exists.
     */
    public void initData() {
        inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_chat_img_dir, null);
        ListView lv = view.findViewById(R.id.id_list_dir);

        if (aibumAdapter == null) {

            aibumAdapter = new PhotoAibumAdapter(aibumList, this);
            //绑定点击事件
            aibumAdapter.setOnItemClickListener(this);
        } else {
            aibumAdapter.setData(aibumList);
        }

        lv.setAdapter(aibumAdapter);

        // The dialog sits at the bottom, full width and half the screen height (960px on a 1920px
        // screen), raised 48dp from the bottom edge.
        dialog = new Dialog(this, R.style.pop_dialog);
        dialog.setContentView(view);
        //获取window对象 用于设置弹出框布局参数
        Window window = dialog.getWindow();

        //设置布局显示在底部
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);

        //设置宽高 设置全屏 宽
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight / 2);

        //获取布局参数对象
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.y = PxUtils.dp2px(this, 48);
        window.setAttributes(attributes);
        // Tapping the title opens the album dialog.
        mTitleText.setOnClickListener(v -> dialog.show());
        initListenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirm from the preview sends the current selection directly.
        if (requestCode == ImagePreviewActivity.START_PREVIEW_REQUEST && resultCode == RESULT_OK){
            sendImages();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gridview);
        findView();
      setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(R.string.album);

        // Runs the query synchronously. The result is empty only when the cursor was null;
        // otherwise index 0 is the all-photos album.
        aibumList = getPhotoAlbum();
        // At most one image can be selected unless the caller says otherwise.
        max_select_count = getIntent().getIntExtra(MAX_SELECT_COUNT, 1);
        //获取屏幕的高度
        screenHeight = PxUtils.getScreenHeight(this);
        if (aibumList != null && aibumList.size() > 0) {
            //默认选择 所有照片
            aibum = aibumList.get(0);
        }
        selected_count = getIntent().getIntExtra(SELECTED_COUNT, 0);
        compress = getIntent().getBooleanExtra("compress", true);

        // The limit is set before pre-selected items are added, and only items already flagged
        // isSelect are added.
        adapter = new PhotoAdapter(this, aibum, null);
        adapter.setMaxSelectCount(max_select_count);
        for (PhotoItem photoItem : aibum.getBitList()) {
            if (photoItem.isSelect()) {
                adapter.addPhotoItem(photoItem);
            }
        }
        gv.setAdapter(adapter);
        adapter.setOnItemSelectListener(this);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }
        // Runs last, because the dialog and listeners need aibumList and the adapter.
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onImgClick(PhotoItem item) {

        //图片预览
        if (!TextUtils.isEmpty(item.getPath())) {

            List<String> imgurls = new ArrayList<>();

            String content = item.getPath();
            ArrayList<String> imgList = new ArrayList<String>();
            imgList.add(content);
            Bundle bundle = new Bundle();

            bundle.putString("content", content);
            bundle.putStringArrayList("imgList", imgList);

            // A 0x0 size makes the preview page's overlay view zero pixels in size.
            ImageSize imageSize = new ImageSize(0, 0);
            imgurls.add(content);
            ImagePreviewActivity.startImagePreviewActivity(this, imgurls, 0, imageSize);
        }
    }

    @Override
    public void onItemClickListener(PhotoAibum aibum) {

        // Dismisses the dialog and switches the grid to the chosen album. The idle-scroll reload
        // now reads this album too. After 200 ms the grid scrolls back to the top.
        dialog.dismiss();
        this.aibum = aibum;
        adapter.setData(aibum);
        gv.postDelayed(new Runnable() {
            @Override
            public void run() {

                gv.setSelection(0);
            }
        }, 200);
    }

    @Override
    public void onItemSelect(int position, PhotoItem item, PhotoGridItem v) {

        // Refreshes the send button count after each selection change.
        init();
    }

}
