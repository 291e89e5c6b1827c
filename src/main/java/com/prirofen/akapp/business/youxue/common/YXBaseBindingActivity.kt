/*
 * Gives binding activities one loading dialog at a time. showProgressDialog creates and shows it
 * unless the activity is finishing or a live dialog exists. dismissProgressDialog removes and
 * forgets it, and onDestroy dismisses one still showing.
 */
package com.prirofen.akapp.business.youxue.common

import androidx.databinding.ViewDataBinding
import com.prirofen.akapp.R
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.bridalix.android.library.kit.util.ctx.Ctx
import javax.annotation.Nonnull

abstract class YXBaseBindingActivity<Binding : ViewDataBinding> : BaseBindingActivity<Binding>() {

    private var progressDialog: ProgressDialog? = null
    private val tag: String = javaClass.simpleName


    open fun dismissProgressDialog() {
        // Only a dialog that exists and isn't already being removed is dismissed and cleared;
        // otherwise the reference is left as is.
        if (progressDialog?.isRemoving() == false) {
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
        }
    }

    open fun showLoadingDialog() {
        showProgressDialog(true)
    }

    open fun showProgressDialog(@Nonnull isDelay: Boolean) {
        if (!isFinishing) {
            if (progressDialog != null) {
                // A dialog that is still showing and not being removed is kept, so repeated calls
                // never stack a second one.
                if (progressDialog?.isRemoving() == false) {
                    return
                }
            }
            progressDialog = ProgressDialog.newInstance(Ctx.get().resources.getString(R.string.msg_text_loading))
            progressDialog!!.show(supportFragmentManager, "ProgressDialog")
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
