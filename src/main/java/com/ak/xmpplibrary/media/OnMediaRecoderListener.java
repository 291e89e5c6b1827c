/*
 * Callbacks a recorder reports: start, limit reached, errors, volume.
 */
package com.ak.xmpplibrary.media;

public interface OnMediaRecoderListener {
	void onStart();
	void onProgress(int second);
	void onError(String msg);
	void onVolume(int vol);
}
