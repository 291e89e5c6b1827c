/*
 * Shows an upgrade offer in a non-cancelable dialog, then switches the same dialog to a
 * download-progress view using transition scenes. onBindView binds the outer layout and builds the
 * offer scene from upgradeDto. Its confirm button hands upgradeDto to upgradeConsumer and calls
 * updateProgress(0), which builds the progress scene once and writes into a shared
 * UpgradeProgressDTO. The caller reports results through onDownloadComplete and onError, and the
 * progress button reads that object to install, retry or point to the app market. With no
 * upgradeDto set before showing, onBindView does nothing.
 */
package com.prirofen.akapp.base.upgrade

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.DefaultUpgradeDialogBinding
import com.prirofen.akapp.databinding.DefaultUpgradeProgressScenceBinding
import com.prirofen.akapp.databinding.SoftUpdateDialogKtBinding
import com.github.galnobex.basic.base.dialog.RxBindingDialogFragment
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.protocol.upgrade.IUpgradeProtocol
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.kt.logE
import com.bridalix.arch.utils.ToastUtils
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

class AKCUpgradeDialog : RxBindingDialogFragment() {

    /**
     * The offer shown in the first scene, passed back to upgradeConsumer on every start or retry.
     */
    var upgradeDto: UpgradeDTO? = null
    /**
     * Created only inside ensureProgressScene and bound to the progress layout, so progress,
     * completion and error updates are ignored until that scene exists.
     */
    private var progressDto: UpgradeProgressDTO? = null
    lateinit var binding: DefaultUpgradeDialogBinding
    /**
     * Called with upgradeDto to start a download; both the confirm button and the retry button go
     * through it.
     */
    var upgradeConsumer: Consumer<UpgradeDTO>? = null
    private var onDismissAction: Action? = null

    /**
     * Each scene is built once and cached; null means that scene has not been entered yet.
     */
    private var defaultScene: Scene? = null
    private var progressScene: Scene? = null

    override fun getLayoutId(): Int {
        return R.layout.default_upgrade_dialog
    }

    @LayoutRes
    private fun getDefaultLayoutId(): Int {
        return R.layout.soft_update_dialog_kt
    }

    @LayoutRes
    private fun getProgressLayoutId(): Int {
        return R.layout.default_upgrade_progress_scence
    }

    /**
     * Inflates the progress layout, wraps it in a scene rooted at binding.root, binds it to
     * progressDto and transitions to it, all on the first call only; later calls return at once,
     * so updateProgress can call it on every tick.
     */
    private fun ensureProgressScene() {
        if (progressScene == null) {
            val progressView =
                LayoutInflater.from(context).inflate(getProgressLayoutId(), null)
            progressScene = Scene(binding.root as ViewGroup, progressView)
            val bind = DataBindingUtil.bind<ViewDataBinding>(progressView)
            bind?.let {
                when (bind) {
                    is DefaultUpgradeProgressScenceBinding -> {
                        // Reuses progressDto if present, otherwise creates and stores one, so the
                        // layout observes the same object that updateProgress, onDownloadComplete
                        // and onError write to.
                        val requireNotNull = progressDto ?: UpgradeProgressDTO().also { progressDto = it }
                        bind.setUpgradeProgress(requireNotNull)
                        bind.setClickListener {
                            // A finished download installs installFile through the upgrade
                            // service; an unfinished one either sends the user to the app market
                            // once more than five failures are counted, or restarts the download.
                            if (progressDto!!.isComplete) {
                                if (progressDto!!.installFile == null) {
                                    "-------> install error file is null $progressDto".logE()
                                } else {
                                    RouterManager.getInstance().getService("UPGRADE_MODULE", IUpgradeProtocol::class.java)
                                        .installUpgrade(context!!, progressDto!!.installFile!!, {}, {
                                            ("-------> install error \$it" + it.errorMessage).logE()
                                        })
                                }
                            } else {
                                if (progressDto!!.hasExceededRetries) {
                                    ToastUtils.getInstance().showShort("请前往应用市场下载")
                                } else {
                                    // Clears the failed state before re-requesting the download
                                    // with the same upgradeDto; updateProgress(0) then resets the
                                    // bar.
                                    progressDto!!.failed = false
                                    progressDto!!.statusText = "正在下载"
                                    upgradeConsumer?.accept(upgradeDto!!)
                                    updateProgress(0)
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when the scene is first created.
            TransitionManager.go(requireNotNull(progressScene))
        }
    }

    private fun ensureDefaultScene(view: View) {
        if (defaultScene == null) {

            val defaultView =
                LayoutInflater.from(context).inflate(getDefaultLayoutId(), null)

            val bind = DataBindingUtil.bind<ViewDataBinding>(defaultView)
            // If the inflated layout does not yield this binding type, the raw view is still shown
            // but gets no data or click listener.
            val defaultBinding: SoftUpdateDialogKtBinding? = bind as? SoftUpdateDialogKtBinding
            upgradeDto?.let { defaultBinding?.setUpgrade(it) }
            defaultBinding?.setClickListener {
                when (it.id) {
                    R.id.id_btn_negative -> {
                        // Declining stores the current time under KEY_UPGRADE_INFO_TIME; accepting
                        // stores 0 instead.
                        SPUtils.getInstance().put("KEY_UPGRADE_INFO_TIME", System.currentTimeMillis())
                        dismiss()
                    }
                    R.id.id_btn_positive -> {
                        SPUtils.getInstance().put("KEY_UPGRADE_INFO_TIME", 0L)
                        upgradeConsumer?.accept(upgradeDto!!)
                        updateProgress(0)
                    }
                }
            }
            // Both branches place the inflated view in a scene rooted at the layout passed from
            // onBindView.
            defaultScene = if (defaultBinding == null) Scene(view as ViewGroup, defaultView) else Scene(view as ViewGroup, defaultBinding.root)
            TransitionManager.go(requireNotNull(defaultScene))

        }
    }

    fun setOnDismissAction(action: Action?) {
        this.onDismissAction = action
    }

    /**
     * Switches to the progress scene if needed, then sets the value; it changes views, so callers
     * deliver it on the main thread, as showUpgradeDialog does.
     */
    fun updateProgress(progress: Int) {
        ensureProgressScene()
        progressDto?.progress = progress
        progressDto?.statusText = "正在下载"
    }

    override fun onBindView(view: View) {
        if (upgradeDto == null) return
        // Throws if the layout's binding is not DefaultUpgradeDialogBinding; binding must be set
        // here because the progress scene is rooted at binding.root.
        this.binding = (DataBindingUtil.bind<ViewDataBinding>(view) as? DefaultUpgradeDialogBinding)!!
        val root = binding.root as? View
        ensureDefaultScene(root!!)
        // Back presses and outside touches no longer close the dialog; the decline button's
        // dismiss() is the exit offered here.
        isCancelable = false
    }

    /**
     * Like onError, a no-op until updateProgress has created progressDto.
     */
    fun onDownloadComplete(file: File) {
        progressDto?.finishDownload(file)
    }

    fun onError(error: ErrorDTO) {
        progressDto?.onError(error)
    }

    /**
     * Runs the dismiss action after the fragment's own handling; showUpgradeDialog uses it to
     * cancel the download.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.run()
    }
}
