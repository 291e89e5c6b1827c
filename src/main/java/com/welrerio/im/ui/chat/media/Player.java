/*
 * Plays one audio file at a time through a single shared MediaPlayer and reports progress,
 * completion and failure to one listener. Play either builds a new player or resets the existing
 * one, sets the source and prepares it asynchronously; the prepared callback starts playback and a
 * second later reports position and duration. Completion, errors and setup exceptions all end in
 * Stop, which releases the player and sets the field to null, so the next Play creates a fresh
 * one.
 */
package com.welrerio.im.ui.chat.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * 音频播放控制
 */
public class Player
{
	/**
	 * volatile so the double-checked lock in getInstance publishes a fully built object to other
	 * threads.
	 */
	private static volatile Player instance;
	private MediaPlayer mMediaPlayer;
	private OnMediaPlayerListener mOnMediaPlayerListener;

	public static Player getInstance()
	{
		if (instance == null)
		{
			synchronized (Player.class)
			{
				if (instance == null)
					instance = new Player();
			}
		}
		return instance;
	}

	public boolean GetIsPlaying()
	{
		if (mMediaPlayer == null)
		{
			return false;
		}
		try
		{
			return mMediaPlayer.isPlaying();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 播放语音
	 */
	public void Play(String downloadedFile)
	{
		try
		{
			// Stop releases and nulls the player, so after it the null branch below builds a new
			// one; a player that exists but is not playing is reset instead, which MediaPlayer
			// needs before setDataSource can be called again.
			if (mMediaPlayer != null && mMediaPlayer.isPlaying())
			{
				Stop();
			}
			if (mMediaPlayer == null)
			{
				mMediaPlayer = new MediaPlayer();
			}
			else
			{
				mMediaPlayer.reset();
			}
			mMediaPlayer.setDataSource(downloadedFile);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			/**
			 * MediaPlayer播放准备 IOE::prepareAsync异步播放
			 */
			mMediaPlayer.prepareAsync();
			mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener()
			{

				@Override
				public void onSeekComplete(MediaPlayer mediaPlayer)
				{
					if (mOnMediaPlayerListener != null)
					{
						mOnMediaPlayerListener.onSeekComplete(mMediaPlayer.getCurrentPosition(),
								mMediaPlayer.getDuration(), mediaPlayer.getVideoWidth(),
								mMediaPlayer.getVideoHeight());
					}
				}
			});
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{

				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
				{
					// Returning true reports the error as handled, so no completion callback follows.
					Stop();
					if (mOnMediaPlayerListener != null)
					{
						mOnMediaPlayerListener.onFail(what + ":" + extra);
					}
					return true;
				}
			});
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{

				@Override
				public void onCompletion(MediaPlayer mediaPlayer)
				{
					Stop();
					if (mOnMediaPlayerListener != null)
					{
						mOnMediaPlayerListener.onPlayComplete();
					}
				}
			});
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{

				@Override
				public void onPrepared(MediaPlayer mediaPlayer)
				{
					mMediaPlayer.start();
					// Reports position and duration once, one second after start, through the same
					// onSeekComplete callback used for seeks.
					new Handler().postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							if (mOnMediaPlayerListener != null && mMediaPlayer != null)
							{
								mOnMediaPlayerListener.onSeekComplete(mMediaPlayer.getCurrentPosition(),
										mMediaPlayer.getDuration(), mMediaPlayer.getVideoWidth(),
										mMediaPlayer.getVideoHeight());
							}
						}
					}, 1000);
				}
			});
		}
		catch (Exception e)
		{
			// Any failure during setup, such as a bad path in setDataSource, releases the player
			// and passes the exception message to the listener.
			Stop();
			if (mOnMediaPlayerListener != null)
			{
				mOnMediaPlayerListener.onFail(e.getMessage());
			}
			e.printStackTrace();
		}
	}

	public void SetOnMediaPlayerListener(OnMediaPlayerListener listener)
	{
		mOnMediaPlayerListener = listener;
	}

	public void Stop()
	{
		if (mMediaPlayer != null)
		{
			// If any of these calls throws, the catch still releases the player and clears the
			// field so the next Play starts fresh, then reports the failure.
			try
			{
				mMediaPlayer.stop();
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				mMediaPlayer.release();
				mMediaPlayer = null;
				if (mOnMediaPlayerListener != null)
				{
					mOnMediaPlayerListener.onFail(e.getMessage());
				}
			}
		}
	}
}
