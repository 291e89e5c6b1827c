/*
 * Helpers for voice messages: a fixed recording path on external storage, the volume icon table,
 * file deletion and a seconds timestamp.
 */
package com.ak.xmpplibrary.panel;

import android.os.Environment;

import com.prirofen.akapp.R;

import java.io.File;

public class AkAudioManage {

	/**
	 * 获取录音文件路径
	 */
	public static String getRecordFilePath() {
		// Each recording reuses the name record.amr, so a new one overwrites the last. When
		// storage is mounted, the directory already ends in a separator, which gives two in a row.
		String directory = getStorageDirectory() + File.separator;
		String fileName = "record.amr";
		return directory + fileName;
	}

	private static String getStorageDirectory() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		} else {
			// When storage is not mounted, the result is only the separator followed by the file
			// name.
			return "";
		}
	}

	/**
	 * 语音音量图标
	 */
	public static final int[] volumeIcons = new int[]{R.drawable.icon_audio_record_volume1, R.drawable.icon_audio_record_volume2, R.drawable.icon_audio_record_volume3, R.drawable.icon_audio_record_volume4, R.drawable.icon_audio_record_volume5,};

	/**
	 * 删除文件
	 *
	 * @param filePath 所要删除文件路径
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		// Only regular files are deleted; missing paths and directories are ignored, and the
		// delete result is not checked.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * 获取当前时间戳,java时间戳是毫秒,这里取的秒数
	 *
	 */
	public static long getCurrentTimeSeconds() {
		// Integer division truncates, so 1999 ms becomes 1.
		return System.currentTimeMillis() / 1000;
	}
}
