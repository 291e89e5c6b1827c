/*
 * Captures one photo with the system camera, previews it and returns its path. takePic reads the
 * "compress", "width" and "height" extras (defaults true, 960, 960), creates a target file and
 * hands its URI to the camera. onActivityResult either compresses the capture into the image
 * directory under an md5-based name or keeps the raw path. It then shows the file with Glide, and
 * onSureClick returns it as the "filename" extra. Both paths are saved across recreation, so a
 * restored activity shows the preview instead of launching the camera again.
 */
package com.welrerio.im.ui.chat.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.ImagesUtils;
import com.welrerio.im.sdk.util.Utils;
import com.welrerio.im.sdk.util.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;

public class CameraActivity extends AppCompatActivity{
    private static final String TAG = "CameraActivity";

    Toolbar mToolBar;
    protected TextView mTitleText;
    View how_get_permission_layout;
    ImageView photo_img;
    Button btn_right;
    RelativeLayout rl_title;

    /**
     * Path of the file the camera writes to; it is set before the camera starts so that the result
     * handler can find it.
     */
    private String currentPhotoPath;
    /**
     * The path handed back to the caller: either the compressed copy or the raw capture. It stays
     * null until processing succeeds and is reset to null on failure.
     */
    private String fileName;
    private int expectWidth;
    private int expectHeight;
    private static final int COMPRESS_QUALITY = 100;

    /**
     * Used when the intent carries no "width" or "height" extra.
     */
    private int DEFAULT_WIDTH=960;
    private int DEFAULT_HEIGHT=960;

    private boolean compress=true;

    private void findView(){
        mToolBar=(Toolbar) findViewById(R.id.toolbar);
        mTitleText=(TextView) findViewById(R.id.tv_title);
        how_get_permission_layout=findViewById(R.id.how_get_permission_layout);
        photo_img=(ImageView) findViewById(R.id.photo_img);
        btn_right=(Button) findViewById(R.id.btn_right);
        rl_title=(RelativeLayout)findViewById(R.id.rl_title);
    }

    /**
     * Swaps the preview for the permission help layout and hides the confirm button, so no path
     * can be returned.
     */
    private void showCameraUnavailable()
    {
        btn_right.setVisibility(View.GONE);
        mTitleText.setText(R.string.not_read_camera);
        rl_title.setVisibility(View.VISIBLE);
        photo_img.setVisibility(View.GONE);
        how_get_permission_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current fileName as the "filename" extra with RESULT_OK and closes.
     */
    public void onSureClick(View view){
        Intent intent=new Intent();
        intent.putExtra("filename",fileName);
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     * Passing EXTRA_OUTPUT makes the camera write the full image to imageFile. Request code 1003
     * is the one onActivityResult checks for.
     */
    private void takePic(){
        compress=getIntent().getBooleanExtra("compress",true);
        expectWidth=getIntent().getIntExtra("width",DEFAULT_WIDTH);
        expectHeight=getIntent().getIntExtra("height",DEFAULT_HEIGHT);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = FileUtils.createImageFile(this);
        Uri fileUri;
        currentPhotoPath = imageFile.getAbsolutePath();
        /**
         * From Android 7.0 on, a file:// Uri must not be exposed to other apps, so a FileProvider Uri is used.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", and it has to match a
            // FileProvider declared for this app.
            fileUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", imageFile);
        } else {
            fileUri = Uri.fromFile(imageFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(takePictureIntent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK closes the activity, for any request code, for example when the
        // user cancels the camera.
        if(resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 1003) {
            try{
                if(compress){
                    File dstPath = FileUtils.getImageDir(this);
                    // The output name is the md5 of the capture path, so the same capture path
                    // always maps to the same file name in the image directory.
                    fileName = dstPath.getAbsolutePath() + "/" + Utils.md5(currentPhotoPath) + ".jpg";
                    ImagesUtils.CompressImageAndSave(this,currentPhotoPath,fileName,COMPRESS_QUALITY,expectWidth,expectHeight);
                }else{
                    fileName=currentPhotoPath;
                }
                photo_img.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.VISIBLE);
                Glide.with(this).load(fileName).into(photo_img);
            }catch (Exception e){
                IMLogger.e(TAG,"onActivityResult,Constants.REQUEST_CODE_TAKE_PHOTO",e);
                fileName=null;
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        findView();
        setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(R.string.preview);
        // The camera launches only on first creation. On recreation only the two paths come from
        // the saved state, so the options are read again from the intent.
        if(savedInstanceState==null){
            takePic();
        }else{
            currentPhotoPath=savedInstanceState.getString("currentPhotoPath");
            fileName=savedInstanceState.getString("fileName");
            compress=getIntent().getBooleanExtra("compress",true);
            expectWidth=getIntent().getIntExtra("width",DEFAULT_WIDTH);
            expectHeight=getIntent().getIntExtra("height",DEFAULT_HEIGHT);
            // The preview is restored only if a photo had already been processed before
            // recreation.
            if(fileName!=null){
                photo_img.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.VISIBLE);
                Glide.with(this).load(fileName).into(photo_img);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without currentPhotoPath, a recreation while the camera is open would lose the target
        // file before onActivityResult runs.
        outState.putString("currentPhotoPath",currentPhotoPath);
        outState.putString("fileName",fileName);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
