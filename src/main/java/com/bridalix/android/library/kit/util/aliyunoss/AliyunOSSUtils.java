/*
 * Helpers that prepare OSS uploads and image URLs. generateUploadFileInfo builds a random object
 * name from a shuffled character list and the current clock, then adds the local file's extension,
 * MIME type and size. generateImageThumbnailUrl appends an OSS image-resize query to an existing
 * URL.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * <p>
 * 阿里云对象存储OSS工具类
 * </p>
 */
public class AliyunOSSUtils {

    /**
     * 36 characters; digits 0–9 of the timestamp are used as indexes into this list after
     * shuffling.
     */
    private static final String[] RANDOM_FILE_NAME_CHARS = new String[]{
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
    };

    /**
     * 获取文件后缀
     *
     * @param filename 文件名称或文件本地路径
     * @return 文件后缀
     */
    static String getFileExtension(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }

        String extension = "";
        // Only the last path segment is examined, so a dot in a directory name does not produce an
        // extension, as in dir.v2/readme giving "".
        File file = new File(filename);
        String name = file.getName();

        if (name != null && name.contains(".")) {
            // Limit -1 keeps trailing empty parts: photo.jpg gives jpg, archive.tar.gz gives gz,
            // and name. gives an empty string.
            String[] temp = name.split("\\.", -1);
            int index = temp.length - 1;
            if (index >= 0) {
                extension = temp[index];
            }
        }

        if (TextUtils.isEmpty(extension)) {
            return "";
        }

        return extension;
    }

    /**
     * 生成待上传文件信息
     *
     * @param bucketName    上传所属的bucket名称
     * @param fileLocalPath 文件本地路径
     * @return 待上传的文件信息
     */
    static PendingUploadFileInfo generateUploadFileInfo(String bucketName, String fileLocalPath) throws Exception {
        if (TextUtils.isEmpty(fileLocalPath)) {
            throw new IllegalArgumentException("Local file path cannot be empty!");
        }

        //上传文件名称
        StringBuilder filename = new StringBuilder();
        // Arrays.asList is a fixed-size view that writes through, so the shuffle below also
        // reorders the static array, and that order carries over to the next call.
        List<String> RANDOM_FILE_NAME_CHAR_LIST = Arrays.asList(RANDOM_FILE_NAME_CHARS);
        //shuffle方法是使链表整个洗牌 所以每次打乱的结果是不一样的
        Random random = new Random();
        Collections.shuffle(RANDOM_FILE_NAME_CHAR_LIST, random);
        // One pair of characters is appended per digit of the current millis, so the name is twice
        // as long as that digit string.
        char[] charArray = String.valueOf(System.currentTimeMillis()).toCharArray();
        for (char c : charArray) {
            int i = Integer.parseInt(String.valueOf(c));
            // The first character of each pair is random; the second is the shuffled list entry at
            // the digit's index, e.g. digit 3 picks element 3.
            filename.append(RANDOM_FILE_NAME_CHAR_LIST.get(random.nextInt(RANDOM_FILE_NAME_CHAR_LIST.size()))).append(RANDOM_FILE_NAME_CHAR_LIST.get(i));
        }

        PendingUploadFileInfo pendingUploadFileInfo = new PendingUploadFileInfo();
        pendingUploadFileInfo.bucketName = bucketName;
        pendingUploadFileInfo.fileLocalPath = fileLocalPath;
        pendingUploadFileInfo.extension = getFileExtension(fileLocalPath);
        if (!TextUtils.isEmpty(pendingUploadFileInfo.extension)) {
            // MimeTypeMap can return null for unknown extensions; UploadJob uses isEmpty on this
            // field, which covers null too.
            pendingUploadFileInfo.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(pendingUploadFileInfo.extension);
        }
        // The extension is only added when present, so files without one are stored under the bare
        // random name.
        pendingUploadFileInfo.uploadFileName = filename.toString() + (TextUtils.isEmpty(pendingUploadFileInfo.extension) ? "" : "." + pendingUploadFileInfo.extension);
        // File.length returns 0 for a missing file, so the size is not checked against the disk
        // here.
        pendingUploadFileInfo.fileSize = (new File(fileLocalPath)).length();

        return pendingUploadFileInfo;
    }

    /**
     * 根据原图URL地址生成缩率图URL地址。<br/>
     *
     * @param imageUrl  原图URL地址
     * @param sizePixel 缩率图尺寸，单位为像素
     */
    public static String generateImageThumbnailUrl(String imageUrl, int sizePixel) {
        // Width and height are set to the same value; m_lfit resizes within that box.
        String rule = "x-oss-process=image/resize,m_lfit,h_".concat(String.valueOf(sizePixel)).concat(",w_").concat(String.valueOf(sizePixel));
        // Example: a.jpg with 200 becomes a.jpg?x-oss-process=image/resize,m_lfit,h_200,w_200.
        // With a.jpg?v=1 the rule is joined with &, and a URL already ending in & gets no extra
        // separator. imageUrl must be non-null.
        return imageUrl.contains("?") ? imageUrl.concat(imageUrl.endsWith("&") ? "" : "&").concat(rule) : imageUrl.concat("?").concat(rule);
    }
}
