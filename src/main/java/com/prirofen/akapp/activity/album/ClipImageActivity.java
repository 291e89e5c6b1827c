package com.prirofen.akapp.activity.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.pelvalor.android.weight.clip.ClipImageLayout;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at path: the user moves and zooms it under the frame, and "done" writes the
 * framed part as a JPEG in the cache and returns its path as "pic_path" with RESULT_OK.
 */
@Route
public class ClipImageActivity extends BaseActivity {
    ClipImageLayout clipImageLayout;
    Toolbar mToolBar;
    @Extra
    String path;

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.clip_image_title);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        Rudolph.bind(this);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastUtils.getInstance().showShort(R.string.clip_image_unreadable);
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.clip_image_done, Menu.NONE, R.string.clip_image_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.clip_image_done) {
            saveClip();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveClip() {
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.getInstance().showShort(R.string.clip_image_unreadable);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("pic_path", file.getPath()));
        finish();
    }
}
