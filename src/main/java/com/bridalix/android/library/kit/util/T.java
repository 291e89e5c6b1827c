/*
 * Shows centered toasts app-wide, keeping at most one in the static toast field. Each call cancels
 * the previous toast, builds and centers a new one, and posts showToastJob to the main-thread
 * handler. Calls from other threads repost themselves to the main thread first, and every entry
 * point returns at once when Ctx.get() is null. The l and s methods forward to lc and sc, so their
 * toasts are centered too. On API 24 and 25 the internal handler of the first toast shown is
 * swapped for a SafeToastHandler through reflection.
 */
package com.bridalix.android.library.kit.util;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.lang.reflect.Field;

public class T {
	/**
	 * Set after the first injection attempt whether or not the reflection succeeded, so later
	 * calls skip it.
	 */
	private static boolean hasHandlerInjected = false;
	static private Toast toast;
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static final SafeToastHandler safeHandler = new SafeToastHandler();

	private static void injectSafeHandler(Toast toast) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			if (hasHandlerInjected) {
				return;
			}
			try {
				// Reads the toast's mTN field and that object's mHandler, keeps the handler inside
				// safeHandler and stores safeHandler in its place.
				Field field = Toast.class.getDeclaredField("mTN");
				field.setAccessible(true);
				Object mTN = field.get(toast);
				field = mTN.getClass().getDeclaredField("mHandler");
				field.setAccessible(true);
				Handler mHandler = ((Handler) field.get(mTN));
				safeHandler.setOriginHandler(mHandler);
				field.set(mTN, safeHandler);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			hasHandlerInjected = true;
		}
	}
	
	/**
	 * Reads the static toast when it runs, so if the toast is replaced between posting and
	 * running, the newer one is shown.
	 */
	private static Runnable showToastJob = new Runnable() {
		@Override
		public void run() {
			try {
				injectSafeHandler(toast);
				if (toast != null)
					ShadowToast.show(toast);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * 显示较长时间的Toast,
	 * @param resId 消息的字符串资源id
	 */
	public static void l(final int resId) {
		lc(resId);
	}
	/**
	 * 显示较长时间的Toast
	 * @param text 必须是Toast能显示的所有文本，不能为空
	 */
	public static void l(final CharSequence text) {
		lc(text);
	}
	/**
	 * 显示较短时间的Toast,
	 * @param resId 消息的字符串资源id
	 */
	public static void s(final int resId) {
		sc(resId);
	}
	/**
	 * 显示较短时间的Toast
	 * @param text 必须是Toast能显示的所有文本，不能为空
	 */
	public static void s(final CharSequence text) {
		sc(text);
	}

	/**
	 * 显示较长时间的居中Toast
	 * @param resId 消息内容
	 */
	public static void lc(final int resId) {
		if(Ctx.get() == null) return ;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					lc(resId);
				}
			});
			return;
		}
		// An unknown resource id makes makeText throw Resources.NotFoundException, which is only
		// logged here.
		try {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(Ctx.get(), resId, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			// Even on the main thread the show is posted rather than run inline, so it happens on
			// a later turn of the looper.
			handler.post(showToastJob);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示较长时间的居中Toast
	 * @param text 必须是Toast能显示的所有文本，不能为空
	 */
	public static void lc(final CharSequence text) {
		if(Ctx.get() == null) return ;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					lc(text);
				}
			});
			return;
		}
		try {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(Ctx.get(), text, Toast.LENGTH_LONG);
			
			toast.setGravity(Gravity.CENTER, 0, 0);
			handler.post(showToastJob);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示较短时间的居中Toast
	 * @param resId 消息内容
	 */
	public static void sc(final int resId) {
		if(Ctx.get() == null) return ;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					sc(resId);
				}
			});
			return;
		}
		try {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(Ctx.get(), resId, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			handler.post(showToastJob);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示较短时间的居中Toast
	 * @param text 必须是Toast能显示的所有文本，不能为空
	 */
	public static void sc(final CharSequence text) {
		if(Ctx.get() == null) return ;
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					sc(text);
				}
			});
			return;
		}
		try {
			if (toast != null) {
				toast.cancel();
			}
			// Unlike lc, empty or null text only cancels the current toast and shows nothing.
			if (TextUtils.isEmpty(text)) {
				return;
			}
			toast = Toast.makeText(Ctx.get(), text, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			handler.post(showToastJob);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the toast's original handler. dispatchMessage runs the normal dispatch inside a try
	 * that drops WindowManager.BadTokenException. handleMessage forwards each message to the
	 * original handler, so toast messages keep their usual handling.
	 */
	private static class SafeToastHandler extends Handler {
		private Handler mNestedHandler;

		SafeToastHandler() {
			super(Looper.getMainLooper());
		}

		public void setOriginHandler(Handler nestedHandler) {
			mNestedHandler = nestedHandler;
		}

		@Override
		public void dispatchMessage(Message msg) {
			try {
				super.dispatchMessage(msg);
			} catch (WindowManager.BadTokenException e) {
			}
		}

		@Override
		public void handleMessage(Message msg) {
			if (mNestedHandler != null) {
				mNestedHandler.handleMessage(msg);
			}
		}
	}
}
