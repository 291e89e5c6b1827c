// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: a grid of the
// device's media of the chosen types, newest first; a tap selects or unselects (within the limits
// and filters), "完成" returns the selection, and the camera cell returns a photo taken there.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final int REQUEST_CODE_CAPTURE = 24;

    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mSelected = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new GridAdapter();
    private TextView mApply;
    private File mCaptureFile;
    private Uri mCaptureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A themeId of 0 keeps the activity's own theme; Matisse always applies the spec's theme,
        // which by default is its own style.
        if (mSpec.themeId != 0) setTheme(mSpec.themeId);
        super.onCreate(savedInstanceState);
        if (mSpec.orientation != -1) setRequestedOrientation(mSpec.orientation);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(this);
        // The column count is always spanCount (at least 1); Matisse computes it from
        // gridExpectedSize when that is positive, which this stub ignores.
        grid.setLayoutManager(new GridLayoutManager(this, Math.max(1, mSpec.spanCount)));
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mApply = new TextView(this);
        mApply.setGravity(Gravity.CENTER);
        mApply.setPadding(0, 32, 0, 32);
        mApply.setOnClickListener(v -> finishWith(mSelected));
        if (mSpec.showBottomBar) root.addView(mApply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateApply();
        loadMedia();
    }

    /** Reads the media store off the main thread. */
    private void loadMedia() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<Item> items = queryMedia();
            main.post(() -> {
                mItems.clear();
                mItems.addAll(items);
                mAdapter.notifyDataSetChanged();
            });
        }, "MatisseLoader").start();
    }

    /**
     * Every matching file goes into one newest-first list; there is no album chooser as in
     * Matisse.
     */
    private List<Item> queryMedia() {
        List<Item> items = new ArrayList<>();
        List<String> mimes = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        for (MimeType type : mSpec.mimeTypeSet) {
            selection.append(selection.length() == 0 ? "" : ",").append('?');
            mimes.add(type.toString());
        }
        if (mimes.isEmpty()) return items;
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, "duration", MediaStore.MediaColumns.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.MediaColumns.MIME_TYPE + " IN (" + selection + ") AND " + MediaStore.MediaColumns.SIZE + ">0",
                mimes.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                String mime = c.getString(1);
                Uri base = mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                items.add(new Item(id, mime, c.getLong(2), c.getLong(3), c.getString(4), ContentUris.withAppendedId(base, id)));
            }
        } catch (RuntimeException e) {
            // no media store, or no permission to read it: an empty grid
        }
        return items;
    }

    private void toggle(Item item) {
        if (mSelected.remove(item)) {
            selectionChanged();
            return;
        }
        int images = 0, videos = 0;
        for (Item selected : mSelected) {
            if (selected.isVideo()) videos++; else images++;
        }
        boolean full = mSpec.maxSelectable > 0 ? mSelected.size() >= mSpec.maxSelectable
                : item.isVideo() ? videos >= mSpec.maxVideoSelectable : images >= mSpec.maxImageSelectable;
        if (mSpec.mediaTypeExclusive && !mSelected.isEmpty() && mSelected.get(0).isVideo() != item.isVideo()) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (full) {
            Toast.makeText(this, "最多只能选择" + Math.max(mSelected.size(), 1) + "个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        for (Filter filter : mSpec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                Toast.makeText(this, cause.mMessage, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mSpec.onSelectListener != null && mSpec.onSelectListener.onSelect(uris(mSelected), item.getContentUri())) return;
        mSelected.add(item);
        selectionChanged();
    }

    private void selectionChanged() {
        mAdapter.notifyDataSetChanged();
        updateApply();
        if (mSpec.onSelectedListener != null) mSpec.onSelectedListener.onSelected(uris(mSelected), paths(mSelected));
    }

    private void updateApply() {
        mApply.setEnabled(!mSelected.isEmpty());
        mApply.setText(mSelected.isEmpty() ? "完成" : "完成(" + mSelected.size() + ")");
    }

    private static ArrayList<Uri> uris(List<Item> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : items) uris.add(item.getContentUri());
        return uris;
    }

    private static ArrayList<String> paths(List<Item> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : items) paths.add(item.path);
        return paths;
    }

    private void finishWith(List<Item> items) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris(items));
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths(items));
        // Always false: this stub has no "original" toggle, so originalable, originalMaxSize and
        // onCheckedListener have no effect, whereas Matisse returns the user's choice here.
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
        setResult(RESULT_OK, result);
        finish();
    }

    @SuppressWarnings("deprecation")
    private void capture() {
        if (mSpec.captureStrategy == null) return;
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (mSpec.captureStrategy.directory != null) dir = new File(dir, mSpec.captureStrategy.directory);
        dir.mkdirs();
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        mCaptureFile = new File(dir, name);
        mCaptureUri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != RESULT_OK || mCaptureFile == null) return;
        List<Item> taken = new ArrayList<>();
        taken.add(new Item(-1, MimeType.JPEG.toString(), mCaptureFile.length(), 0, mCaptureFile.getAbsolutePath(), mCaptureUri));
        finishWith(taken);
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int offset() {
            // With capture on but no captureStrategy, the camera cell is just left out; Matisse
            // throws when capture is set without a strategy.
            return mSpec.capture && mSpec.captureStrategy != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return offset() + mItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / Math.max(1, mSpec.spanCount) : 240;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.WHITE);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (position < offset()) {
                image.setImageDrawable(null);
                mark.setText("拍照");
                mark.setTextColor(Color.BLACK);
                cell.setOnClickListener(v -> capture());
                return;
            }
            final Item item = mItems.get(position - offset());
            if (mSpec.imageEngine != null) {
                int resize = (int) (Math.max(1, cell.getLayoutParams().height) * mSpec.thumbnailScale);
                if (MimeType.GIF.toString().equals(item.mimeType)) {
                    mSpec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, null, image, item.getContentUri());
                } else {
                    mSpec.imageEngine.loadThumbnail(MatisseActivity.this, resize, null, image, item.getContentUri());
                }
            }
            int index = mSelected.indexOf(item);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(index >= 0 ? Color.rgb(0x1E, 0x8A, 0xE8) : Color.argb(0x66, 0, 0, 0));
            mark.setText(index < 0 ? "  " : mSpec.countable ? String.valueOf(index + 1) : "✓");
            // A tap anywhere on the cell only selects or unselects it; in Matisse a thumbnail tap
            // opens a preview and selection goes through the check mark.
            cell.setOnClickListener(v -> toggle(item));
        }
    }
}
