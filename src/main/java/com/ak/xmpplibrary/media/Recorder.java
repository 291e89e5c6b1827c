/*
 * Wraps one Android MediaRecorder behind a process-wide singleton to record microphone audio into
 * an AMR-NB file. start builds and launches a fresh recorder, and stop ends it and always releases
 * it, so the recorder field is null whenever nothing is recording. Events go to one
 * OnMediaRecoderListener: onStart after a successful start, onProgress when a size or duration
 * limit is hit, and onError from exceptions or from the recorder's error callback. Set the
 * listener before start, because each callback reads the field at the moment it fires.
 */
package com.ak.xmpplibrary.media;

import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

public class Recorder {
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile Recorder instance;
	private MediaRecorder recorder;
	OnMediaRecoderListener listener;
	int maxDuration = 30 * 1000;
	int maxFileSize = 0;

	public static Recorder getInstance() {
		if (instance == null) {
			synchronized (Recorder.class) {
				if (instance == null) {
					instance = new Recorder();
				}
			}
		}
		return instance;
	}

	public int getMaxAmplitude() {
		if (recorder != null) {
			return recorder.getMaxAmplitude();
		}
		return 0;
	}

	public Recorder setListener(OnMediaRecoderListener l) {
		listener = l;
		return this;
	}

	/**
	 * maxDuration is in milliseconds and maxFileSize in bytes; zero or negative leaves that limit
	 * unset. Both are stored first so infoListener can report them.
	 */
	public void start(String amrPath, int maxDuration, int maxFileSize) {
		this.maxDuration = maxDuration;
		this.maxFileSize = maxFileSize;
		try {
			// stop releases and nulls any earlier recorder, so each recording gets a new
			// MediaRecorder.
			if (recorder != null) {
				stop();
			}
			if (recorder == null) {
				recorder = new MediaRecorder();
			}
			// MediaRecorder needs this order (source, format, encoder, file, prepare, start); a
			// wrong order throws, which lands in the catch below.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1){
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			}else{
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			}
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			recorder.setOutputFile(amrPath);
			if (this.maxDuration > 0) {
				recorder.setMaxDuration(this.maxDuration);
			}
			if (this.maxFileSize > 0) {
				recorder.setMaxFileSize(this.maxFileSize);
			}
			recorder.setOnInfoListener(infoListener);
			recorder.setOnErrorListener(errorListener);
			recorder.prepare();
			recorder.start();
			if (listener != null) {
				listener.onStart();
			}
		} catch (Exception e) {
			// Releases the half-configured recorder so the next start begins from nothing.
			stop();
			e.printStackTrace();
			if(listener!=null)listener.onError(e.getMessage());
		}
	}

	public void stop() {
		try {
			if (recorder != null) {
				// Can throw, for example when stopped before any data was recorded; the finally
				// block still releases.
				recorder.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError(e.getMessage());
			}
            Log.d("test","Exception============================="+e.getMessage());
		} finally {
			if (recorder != null) {
				recorder.reset();
				recorder.release();
				recorder = null;
			}
            Log.d("test","sendAudio=============================");
		}
	}

	MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
		@Override
		public void onInfo(MediaRecorder mr, int what, int extra) {
			// Reports the configured limit, not elapsed time; the recorder is still held until
			// stop is called.
			if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
				if (listener != null) {
					listener.onProgress(maxFileSize);
				}
			} else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
				if (listener != null) {
					listener.onProgress(maxDuration);
				}
			}
		}
	};
	MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
			String errInfo = "";
			if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
				errInfo = "MEDIA_RECORDER_ERROR_UNKNOWN";
			} else {
				// Errors other than the unknown code are reported as the extra value in text.
				errInfo = "" + extra;
			}
			if (listener != null) listener.onError(errInfo);
		}
	};
}
