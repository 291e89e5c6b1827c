package com.welrerio.video;

import android.os.Environment;

import java.io.File;

public class VideoUtils {

    public static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "record");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        if(!mediaStorageDir.exists()) {
            if(!mediaStorageDir.mkdir()) {
                return null;
            }
        }

        // Create a media file name
        File mediaFile = null;

        long timeStamp = System.currentTimeMillis();
        if(type == 1){
            mediaFile = new File(mediaStorageDir.getAbsolutePath() + File.separator +
                    "img_camera" +timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getAbsolutePath() + File.separator +
                    "vid_camera" +timeStamp + ".mp4");
        }else if(type == 3){
            mediaFile = new File(mediaStorageDir.getAbsolutePath() + File.separator +
                    "img_cover"+timeStamp + ".jpg");
        }

        return mediaFile;
    }

    public static File newImageFile(){
        return getOutputMediaFile(1);
    }

    public static File newVideoFile(){
        return getOutputMediaFile(2);
    }

}
