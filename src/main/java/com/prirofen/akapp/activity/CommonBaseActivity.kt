/*
 * Sets up a toolbar from the current layout for subclasses: the navigation icon and its click
 * handling, an optional cancel text, the title text and a divider line. Open hooks let subclasses
 * choose the up-arrow, home button and divider visibility and style the title view. initToolbar
 * looks views up by id, so it must run after the layout is set, and title is its only required
 * argument.
 */
package com.prirofen.akapp.activity

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import com.prirofen.akapp.R
import com.prirofen.akapp.base.BaseActivity

abstract class CommonBaseActivity: BaseActivity() {

    private var mToolBar: Toolbar? = null

    open fun initToolbar(@IdRes toolbarId: Int = R.id.id_toolbar, @IdRes titleId: Int = R.id.id_title,
                         @IdRes navCancelId: Int = R.id.id_nav_cancel, @DrawableRes iconResId: Int = R.drawable.back_left,
                         title: String, navigationOnClickListener: View.OnClickListener? = null) {
        mToolBar = findViewById(toolbarId)
        // When the toolbar id is not in the layout, this block is skipped, but the cancel text,
        // title and divider are still handled.
        mToolBar?.let {
            it.setNavigationIcon(iconResId)
            setSupportActionBar(mToolBar)
            // A supplied listener replaces the default; with none, tapping the icon calls
            // onBackPressed.
            it.setNavigationOnClickListener { v ->
                if (navigationOnClickListener != null) {
                    navigationOnClickListener.onClick(v)
                } else {
                    onBackPressed()
                }
            }
            it.navigationContentDescription = "text"
            supportActionBar?.setDisplayHomeAsUpEnabled(setDisplayHomeAsUpEnabled())
            supportActionBar?.setHomeButtonEnabled(setHomeButtonEnabled())
            // The title is shown through titleView instead of the action bar's own title.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        val navCancel = findViewById<TextView>(navCancelId)
        // The cancel text and the up arrow are alternatives. The cancel text is hidden when
        // setDisplayHomeAsUpEnabled returns true, the default; otherwise it is shown and finishes
        // the activity when tapped.
        navCancel?.visibility = if (setDisplayHomeAsUpEnabled()) View.GONE else View.VISIBLE
        navCancel?.setOnClickListener { finish()  }

        val titleView = findViewById<TextView>(titleId)
        titleView?.run {
            text = title
            setTitleViewStats(this)
        }
        // The divider is hidden unless a subclass returns true from setDisplayNavigationSpline.
        findViewById<View>(R.id.id_spline).visibility = if (setDisplayNavigationSpline()) View.VISIBLE else View.GONE
    }

    open fun setHomeButtonEnabled(): Boolean {
        return true
    }

    open fun setDisplayHomeAsUpEnabled(): Boolean {
        return true
    }

    open fun setTitleViewStats(title: TextView) {}

    open fun setDisplayNavigationSpline(): Boolean {
        return false
    }

}
