/*
 * Top-level helpers for unit conversion, bitmap and clipboard output, fragment and item-view
 * construction, URL query building and progress stepping. Two of them keep state outside
 * themselves. The click-time getter and setter share one view tag, which SingleClickListener reads
 * to throttle clicks. isOverLimit stores a "timestamp:count" string in App config and calls
 * isSameDay to decide whether the count carries over.
 */
@file:JvmName("CommonUtils")

package com.prirofen.akapp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.prirofen.akapp.utils.log.AKLog
import com.welrerio.common.App

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * 像素点dp转px
 */
fun Int.dp2px(): Int {
    // Uses the system density, not a Context's; adding 0.5f rounds to nearest, e.g. 10 at density
    // 2.75 gives 27.5 + 0.5, so 28.
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

/**
 * 保存图片: the bitmap as a JPEG file fileName in dir (created when missing); false when it can't be written
 */
fun saveBitmap(bitmap: Bitmap, dir: String, fileName: String): Boolean {
    return try {
        val folder = File(dir)
        if (!folder.exists()) folder.mkdirs()
        // Returns compress's own result, so a failed encode also gives false; use closes the
        // stream either way.
        FileOutputStream(File(folder, fileName)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    } catch (e: Exception) {
        AKLog.p("saveBitmap", "saveBitmap failed! $dir/$fileName", e)
        false
    }
}

/**
 * copy到剪切版
 */
fun String.copy2clipboard(context: Context?): Boolean {
    return try {
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // A null context, a service that is not a ClipboardManager, or an empty string gives false
        // and leaves the clipboard unchanged.
        if (clipboardManager != null && isNotEmpty()) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", this))
            true
        } else
            false
    } catch (e: RemoteException) {
        AKLog.p("copy2clipboard", "copy2clipboard failed! content$this", e)
        return false
    } catch (e: SecurityException) {
        AKLog.p("copy2clipboard", "copy2clipboard failed! content$this", e)
        return false
    } catch (e: Exception) {
        AKLog.p("copy2clipboard", "copy2clipboard failed! content$this", e)
        return false
    }
}

fun <T : Fragment> newFragmentInstance(
        clazz: Class<T>,
        args: Bundle
): T {
    try {
        // Needs a public no-argument constructor; reflection failures are rethrown unchanged.
        return clazz.newInstance().apply {
            arguments = args
        }
    } catch (e: Exception) {
        throw e
    }

}

/**
 * add url param to Url
 */
fun String.appendUrlParams(data: Map<String, Any>): String {
    if (data.isNullOrEmpty()) {
        return this
    }

    val buffer = StringBuffer()
    data.keys.forEach {
        buffer.append(it + "=" + (data[it]
                ?: "") + "&")
    }

    val params: String = buffer.toString()
    // Cuts the trailing '&'. For example, "a/p" with {x=1, y=2} gives "a/p?x=1&y=2", and "a/p?z=0"
    // gives "a/p?z=0&x=1&y=2".
    var u = params.substring(0, params.length - 1)
    return this + if (indexOf("?") >= 0) "&$u" else "?$u"

}

/**
 * Adds one view a item to parent: made by create, then filled by bind.
 */
fun <V : View, T> addItemViews(parent: ViewGroup, items: List<T>?, create: (Context) -> V, bind: (V, T) -> Unit) {
    items?.forEach {
        val view = create(parent.context)
        bind(view, it)
        parent.addView(view)
    }
}

fun TextView.setCompoundDrawables(drawable: Drawable, direction: Int, padding: Int) {
    // -1 changes nothing; values outside 0..3 still set bounds and padding but place no drawable.
    if (direction == -1) {
        return
    }
    // setCompoundDrawables needs bounds already set, unlike its WithIntrinsicBounds variant.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    when (direction) {
        0 -> setCompoundDrawables(drawable, null, null, null)//左
        1 -> setCompoundDrawables(null, drawable, null, null)//上
        2 -> setCompoundDrawables(null, null, drawable, null)//右
        3 -> setCompoundDrawables(null, null, null, drawable)//下
    }
    compoundDrawablePadding = padding
}

/**
 * 记录上次点击的时间戳
 */
fun <T : View> T.setLastClickTime(value: Long) {
    setTag(R.id.play_click_time_stamp, value)
}

/**
 * 获取viewTag中存储的上次点击时间戳
 */
fun <T : View> T.getLastClickTime(): Long {
    val tag = getTag(R.id.play_click_time_stamp)
    return if (tag is Long) {
        tag
    } else {
        0
    }
}

/**
 * 根据SP key判断当前交互是否在频次内,并存储最新交互时间和次数
 * @param key SP key
 */
fun isOverLimit(key: String, limit: Int, timestamp: Long): Boolean {
    val preference = App.getAppConfig()
    val statsStr = preference.get(key, "0:0")
    val splits = statsStr.split(":")
    // The stored value must be two integers joined by ':' or parsing throws; with a zero time, the
    // first call counts as today.
    val lastResponseTime = splits[0].toLong()
    var counter = splits[1].toInt()
    val isOverLimit: Boolean

    val nowCalender = Calendar.getInstance().apply {
        timeInMillis = timestamp
    }
    val lastCalender = Calendar.getInstance().apply {
        timeInMillis = if (lastResponseTime == 0L) timestamp else lastResponseTime
    }
    if (nowCalender.isSameDay(lastCalender)) {
        // True while the count before this call is below limit. With limit 2, three calls on one
        // day return true, true, false and store 1, 2, 3; the count keeps rising past limit.
        isOverLimit = counter < limit
        ++counter
        preference.set(key, "$timestamp:$counter")
    } else {
        // A new day returns true and restarts the count at 1, counting this call.
        isOverLimit = true
        preference.set(key, "$timestamp:1")
    }
    return isOverLimit
}

fun Calendar.isSameDay(another: Calendar): Boolean {
    // Each field is read in its own Calendar's time zone, and both dates are logged on every call.
    var sameYear: Boolean = this.get(Calendar.YEAR) == another.get(Calendar.YEAR)
    var sameMon: Boolean = this.get(Calendar.MONTH) == another.get(Calendar.MONTH)
    var sameDate: Boolean = this.get(Calendar.DATE) == another.get(Calendar.DATE)
    AKLog.d("CommonUtils", "${this.get(Calendar.YEAR)} : ${this.get(Calendar.MONTH)} : ${this.get(Calendar.DATE)}")
    AKLog.d("CommonUtils", "${another.get(Calendar.YEAR)} : ${another.get(Calendar.MONTH)} : ${another.get(Calendar.DATE)}")
    return sameYear && sameMon && sameDate
}

/**
 * ProgressHandler
 */
fun handleProgress(pbValue: Int): Int = when {
    // Values 1–9 gain 7, 10–19 gain 6, 20–24 gain 5, 25–99 stay, 100 and up clamp to 100, and 0 or
    // less gives 0. Repeated calls from 5 go 12, 18, 24, 29, then stay there.
    pbValue >= 100 -> 100
    pbValue >= 25 -> pbValue    //continue run
    pbValue >= 20 -> pbValue + 5
    pbValue >= 10 -> pbValue + 6
    pbValue >= 1 -> pbValue + 7
    else -> 0
}
