/*
 * Gives binding fragments one loading dialog at a time, hosted in the child fragment manager.
 * showProgressDialog needs a live, non-destroyed host activity and no dialog already showing.
 * dismissProgressDialog removes and forgets it, and onDestroy dismisses one still showing.
 */
package com.prirofen.akapp.business.youxue.common

import androidx.databinding.ViewDataBinding
import com.prirofen.akapp.R
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.cyvarel.android.library.style.view.BaseBindingFragment
import com.bridalix.android.library.kit.util.ctx.Ctx
import javax.annotation.Nonnull

abstract class YXBaseBindingFragment<Binding : ViewDataBinding> : BaseBindingFragment<Binding>() {

    private var progressDialog: ProgressDialog? = null
    private val tag: String = javaClass.simpleName


    open fun dismissProgressDialog() {
        if (progressDialog?.isRemoving() == false) {
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
        }
    }

    open fun showLoadingDialog() {
        showProgressDialog(false)
    }

    open fun showProgressDialog(@Nonnull isDelay: Boolean) {
        val activity = this@YXBaseBindingFragment.activity
        // A detached fragment (null activity) or a destroyed host shows nothing.
        if (activity != null && !activity.isDestroyed) {
            if (progressDialog != null) {
                if (progressDialog?.isRemoving() == false) {
                    return
                }
            }
            progressDialog = ProgressDialog.newInstance(Ctx.get().resources.getString(R.string.msg_text_loading))
            // The child manager ties the dialog to this fragment rather than to the whole
            // activity.
            progressDialog!!.show(childFragmentManager, "ProgressDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss errors during destroy are logged instead of thrown, so teardown continues.
        try {
            if (progressDialog?.isRemoving() == false) {
                progressDialog?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            AKLog.e(tag, e)
        }
    }

}
