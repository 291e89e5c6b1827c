/*
 * Gathers static file helpers for the app: recursive deletion, byte copying, caching of address
 * data, saving bitmaps as JPEG or PNG, copying images into a public Pictures folder and playing a
 * bundled sound. Address data lives under the files directory in two forms: addressList.txt holds
 * a Gson-serialized AddressUtils.Children that getAddressFormFile prefers over the bundled
 * city.json, and cityList.txt holds CityInfo rows written by setCityInfos and parsed back by
 * getCityInfos. Bitmap saves return the written path or an empty string, and the copy and album
 * helpers also treat an empty string as failure. The path fields read App.getContext() when the
 * class loads, so the context must be set before first use.
 */
package com.prirofen.akapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.prirofen.akapp.api.entity.CityInfo;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.google.gson.Gson;
import com.bridalix.akc.common.AKCStorage;
import com.bridalix.arch.logger.core.MXLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    /**
     * Package name, used both as the album subfolder name and as the prefix and suffix of
     * generated image names.
     */
    private static String appName = App.getContext().getPackageName();
    /**
     * Holds addressList.txt and cityList.txt; the directory itself is made on the first save.
     */
    public static final String INNER_ADDRESS_PATH = App.getContext().getFilesDir().getPath() + "/address";
    /**
     * Images saved by saveBitmapToPrivacyStorage go here, and clearCache removes the whole
     * directory.
     */
    public static final String TRANSPOND_PRIVACY_PATH = App.getContext().getFilesDir().getPath() + "/transpond";

    /**
     * 删除一个目录（可以是非空目录）
     *
     * @param dir 将要删除的目录路径
     * @return true表示删除成功，false表示删除失败
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，则自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion is depth-first: files are removed directly and subdirectories recurse. The loop
        // stops at the first failure, so entries already removed stay gone while the method
        // returns false.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                // 如果删除失败，则跳出
                if (!flag)
                    break;
            }
            // 运用递归，删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                // 如果删除失败，则跳出
                if (!flag)
                    break;
            }
        }
        // The directory itself is removed only after every child is gone, because File.delete
        // fails on a non-empty directory.
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清除转发时下载到私有存储的图片
     */
    public static void clearCache() {
        // The boolean result is dropped; a missing directory simply makes this a no-op.
        deleteDirectory(TRANSPOND_PRIVACY_PATH);
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String filePath) {
        // Null or empty paths, directories and missing paths all yield false; only a regular file
        // is deleted.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean ret = false;
        SecurityManager checker = new SecurityManager();
        File F = new File(filePath);
        checker.checkDelete(F.toString());
        if (F.isFile()) {
            try {
                ret = F.delete();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**　
     * 复制单个文件　
     * @param srcPath 　待复制的文件名　
     * @param destPath 　目标文件名　
     */
    public static void copyFile(String srcPath, String destPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;

        try {
            int byteread = 0;
            File oldfile = new File(srcPath);
            // A missing source leaves the destination untouched and reports nothing, and read or
            // write errors are only printed, so callers must check the result themselves, as
            // copyImageURL does.
            if (oldfile.exists()) {
                // 文件储存
                inStream = new FileInputStream(srcPath);
                fs = new FileOutputStream(destPath);
                byte[] buffer = new byte[1444];
                // Copies in chunks until read returns -1; writing only byteread bytes keeps a
                // short final chunk from being padded.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存地址
     */
    public static void saveAddressToFile(AddressUtils.Children children) {
        try {
            File pathFile = new File(INNER_ADDRESS_PATH);
            if (!pathFile.exists()) {
                // A single-level mkdir is enough because the files directory already exists.
                pathFile.mkdir();
            }
            // Any earlier cache is deleted and recreated so the new JSON fully replaces it.
            File file = new File(pathFile, "addressList.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Closing the writer in try-with-resources also closes fileOutputStream; errors are
            // only logged.
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream))) {
                new Gson().toJson(children, AddressUtils.Children.class, writer);
            }
        } catch (Exception e) {
            MXLog.e("FileUtils", "saveFile failed!", e);
        }
    }

    /**
     * assets读取地址列表
     */
    private static AddressUtils.Children readAddressFromAssets() {
        // Stays null if city.json cannot be opened or parsed, so callers of getAddressFormFile can
        // receive null.
        AddressUtils.Children res = null;
        try {
            InputStream is = App.getContext().getAssets().open("city.json");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                res = new Gson().fromJson(reader, AddressUtils.Children.class);
            }
        } catch (Exception e) {
            MXLog.e("FileUtils", "readAddressFromAssets failed!", e);
        }
        return res;
    }

    /**
     * 从文件读取地址列表
     */
    public static AddressUtils.Children getAddressFormFile() {
        try {
            File file = new File(INNER_ADDRESS_PATH, "addressList.txt");
            // The cached file takes precedence. The bundled city.json is used when there is no
            // cache, when the cache parses to nothing, or when reading the cache throws.
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream))) {
                    AddressUtils.Children cached = new Gson().fromJson(reader, AddressUtils.Children.class);
                    return cached != null ? cached : readAddressFromAssets();
                }
            } else {
                return readAddressFromAssets();
            }
        } catch (Exception e) {
            MXLog.e("FileUtils", "getAddressFormFile failed!", e);
            return readAddressFromAssets();
        }
    }

    /**
     * 文件保持省市区地址
     */
    public static void setCityInfos(List<CityInfo> cityInfos) {
        BufferedWriter writer = null;
        try {
            File pathFile = new File(INNER_ADDRESS_PATH);
            if (!pathFile.exists()) {
                pathFile.mkdir();
            }
            File file = new File(pathFile, "cityList.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            writer = new BufferedWriter(new FileWriter(file));
            CityInfo info;
            // Each row is six comma-joined fields in the order province, province code, city, city
            // code, district, district code, which is the layout getCityInfos splits on; e.g.
            // province P, code 11, city C, code 1101, district D, code 110101 becomes
            // P,11,C,1101,D,110101.
            for (int i = 0; i < cityInfos.size(); i++) {
                info = cityInfos.get(i);
                // A null field is written as the text null, since string concatenation converts it
                // that way, and it is read back as that text.
                writer.write(
                        info.getProvince() + "," +
                                info.getProvinceCode() + "," +
                                info.getCity() + "," +
                                info.getCityCode() + "," +
                                info.getDistrict() + "," +
                                info.getDistrictCode()
                );
                writer.newLine();
                writer.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缓存读取省市区地址
     */
    public static List<CityInfo> getCityInfos() {
        List<CityInfo> cityInfos = new ArrayList<>();
        BufferedReader reader = null;
        try {
            File file = new File(INNER_ADDRESS_PATH, "cityList.txt");
            // A missing file throws FileNotFoundException, which is an IOException, so the method
            // returns an empty list; rows read before any later error are kept.
            reader = new BufferedReader(new FileReader(file));
            String line;
            CityInfo info;
            String[] data;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so P,11,C,1101,, gives four parts and leaves
                // the district fields unset; the length checks guard each index.
                data = line.split(",");
                info = new CityInfo();
                if (data.length > 0) {
                    info.setProvince(data[0]);
                }
                if (data.length > 1) {
                    info.setProvinceCode(data[1]);
                }
                if (data.length > 2) {
                    info.setCity(data[2]);
                }
                if (data.length > 3) {
                    info.setCityCode(data[3]);
                }
                if (data.length > 4) {
                    info.setDistrict(data[4]);
                }
                if (data.length > 5) {
                    info.setDistrictCode(data[5]);
                }
                cityInfos.add(info);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cityInfos;
    }

    /**
     * 创建 app 的图片文件
     */
    @SuppressLint("SimpleDateFormat")
    public static File createImageFile() throws IOException {
        // The timestamp has second resolution, so two calls within the same second produce the
        // same name, shaped like package_yyyyMMddHHmmss.jpg_package, which does not end in .jpg.
        String rule = "yyyyMMddHHmmss";
        SimpleDateFormat sDateFormat = new SimpleDateFormat(rule, Locale.getDefault());
        String timeStamp = sDateFormat.format(new Date());
        String imageFileName = appName + "_" + timeStamp + ".jpg_" + appName;
        return new File(getAlbumDir(), imageFileName);
    }

    /**
     * 获取相册路径
     */
    public static File getAlbumDir() {
        // Resolves to Pictures/package/big in public storage; mkdirs also creates the package
        // folder when it is absent.
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                appName + "/big"
        );
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    /**
     * 播放assets目录下100wan声音
     */
    public static void playAssertsSound(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Raises the music stream to its maximum before playing, and nothing here restores the
            // earlier level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, // 获取系统最大音量
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0); // 0:取消播放音乐时系统弹出的音量进度的UI界面
            AssetFileDescriptor assetFileDescriptor = context.getAssets()
                    .openFd("100wan.wav");

            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(
                    assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength()
            );
            // MediaPlayer keeps its own handle to the data, so the asset descriptor may be closed
            // once setDataSource returns.
            assetFileDescriptor.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion frees the player once the sound ends; no other
                    // reference to it is kept.
                    mp.release();
                }
            });
            // prepare is synchronous, so start runs on a ready player, and the caller blocks while
            // the asset is prepared.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return;
        // Skips null and already recycled bitmaps, so a second call does nothing; GCUtils.gc runs
        // only after an actual recycle.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            GCUtils.gc();
        }
    }

    /**
     * 判断SDCard是否挂载
     */
    public static boolean isSDCardMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存图片到 Akucun 存储目录，按文件名后缀选择 PNG 或 JPEG
     */
    public static String saveBitmapToSDCardPrivateCacheDir(Bitmap data,
                                                           String fileName, boolean isNeedRecycle) {
        try {
            if (data == null) {
                AKLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, bitmap is null!");
                return "";
            }
            // On false it returns an empty string before touching any file, though the finally
            // block still recycles.
            if (!isSDCardMounted()) {
                return "";
            }
            File dirsFile = AKCStorage.getAkucunDirectory();
            // A null fileName makes the File constructor throw NullPointerException, caught below,
            // which reports it to CrashReport and returns an empty string.
            File newFile = new File(dirsFile, fileName);
            if (!newFile.exists()) {
                if (!newFile.createNewFile()) {
                    AKLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, create file failed!");
                    return "";
                }
            }
            // FileOutputStream truncates an existing file, so a file with the same name is
            // overwritten.
            try (FileOutputStream fos = new FileOutputStream(newFile)) {
                // The format is chosen by .png anywhere in the name, not only at the end, so
                // a.png.jpg is saved as PNG; quality 60 affects only JPEG, because PNG is
                // lossless.
                if (fileName != null && (fileName.contains(".png") || fileName.contains(".PNG"))) {
                    data.compress(Bitmap.CompressFormat.PNG, 60, fos);
                } else {
                    data.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                }
                fos.flush();
            } catch (Exception e) {
                // A failed write ends in "".
                AKLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, compress failed!", e);
                return "";
            }
            return newFile.getPath();
        } catch (Exception e) {
            AKLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, failed!", e);
            CrashReport.postCatchedException(e);
            return "";
        } finally {
            // Recycling runs on every exit, including the null-bitmap and failure returns, so a
            // caller passing true must not use the bitmap afterwards.
            if (isNeedRecycle) {
                recycleBitmap(data);
            }
        }
    }

    /**
     * 保存到应用私有存储目录
     */
    public static String saveBitmapToPrivacyStorage(Bitmap bitmap, String fileName, boolean isNeedRecycle) {
        try {
            if (bitmap == null) {
                AKLog.e("FileUtils", "saveBitmapToPrivacyStorage, bitmap is null!");
                return "";
            }
            // This directory sits under the internal files directory, so no mount check is made;
            // mkdirs recreates it on the first save after clearCache removed it.
            File dir = new File(TRANSPOND_PRIVACY_PATH);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    AKLog.e("FileUtils", "saveBitmapToPrivacyStorage, create dirs failed!");
                    return "";
                }
            }
            File file = new File(dir, fileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    AKLog.e("FileUtils", "saveBitmapToPrivacyStorage, create file failed!");
                    return "";
                }
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (fileName != null && (fileName.contains(".png") || fileName.contains(".PNG"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                }
                fos.flush();
            } catch (Exception e) {
                AKLog.e("FileUtils", "saveBitmapToPrivacyStorage, compress failed!", e);
                return "";
            }
            return file.getPath();
        } catch (Exception e) {
            AKLog.e("FileUtils", "saveBitmapToPrivacyStorage, failed!", e);
            CrashReport.postCatchedException(e);
            return "";
        } finally {
            // As in the shared-storage save, recycling here also follows early and failed returns.
            if (isNeedRecycle) {
                recycleBitmap(bitmap);
            }
        }
    }

    /**
     * 已保存在 Akucun 存储目录的图片路径，没有该文件时返回空串
     */
    public static String getSavedImagePath(String fileName) {
        File file = new File(AKCStorage.getAkucunDirectory(), fileName);
        // Only existence is checked, so an empty or partly written file still returns its path.
        return file.exists() ? file.getPath() : "";
    }

    /**
     * 以当前时间为名保存图片到 Akucun 存储目录
     */
    public static String saveBitmapToFile(Bitmap bitmap, boolean isNeedRecycle) {
        // The millisecond name ends in .jpg, so the JPEG branch is taken; two saves in the same
        // millisecond share a name and the later one overwrites the earlier.
        return saveBitmapToSDCardPrivateCacheDir(bitmap, System.currentTimeMillis() + ".jpg", isNeedRecycle);
    }

    /**
     * 复制图片到相册目录，返回新路径；源文件不存在时返回空串
     */
    public static String copyImageURL(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return "";
        }
        File dest = new File(getAlbumDir(), new File(path).getName());
        // Copying a file onto itself would truncate it when the output stream opens, so a source
        // already in the album returns its path without copying.
        if (dest.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            return dest.getPath();
        }
        copyFile(path, dest.getPath());
        // copyFile swallows its errors, so success is judged by the destination existing with the
        // same byte length as the source.
        if (!dest.exists() || dest.length() != new File(path).length()) {
            return "";
        }
        return dest.getPath();
    }

    /**
     * 复制多张图片到相册目录，只返回复制成功的路径
     */
    public static List<String> copyImageList(List<String> paths) {
        List<String> result = new ArrayList<>();
        // Input order is kept; failed or empty entries are dropped, so the result may be shorter
        // than paths.
        for (String path : paths) {
            String copied = copyImageURL(path);
            if (!TextUtils.isEmpty(copied)) {
                result.add(copied);
            }
        }
        return result;
    }

    /**
     * 通知系统相册收录图片，文件不存在时返回false
     */
    public static boolean saveImageToAlbum(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        // True means the scan request was broadcast, not that the media scan has finished.
        App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        return true;
    }
}
