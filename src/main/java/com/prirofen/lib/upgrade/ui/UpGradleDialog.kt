/*
 * Shows an upgrade offer in a dialog and then swaps to a download-progress view inside the same
 * root, using transition Scenes. onBindView binds the outer layout and builds the offer scene only
 * if upgradeInfo was set beforehand. For a forced update it also makes the dialog non-cancelable.
 * Each scene is inflated and bound once, guarded by isInitialized checks, and its click handlers
 * in the companion object pass upgradeInfo to confirmCallback. Confirming a forced update switches
 * to the progress scene. That scene is bound to UpgradeProgressDTO, which callers drive through
 * showProgress. dismissCallback runs on every dismissal.
 */
package com.prirofen.lib.upgrade.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.prirofen.lib.upgrade.R
import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeDialogBinding
import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeProgressScenceBinding
import com.prirofen.lib.upgrade.databinding.UdDefaultUpgradeScenceBinding
import com.github.galnobex.basic.base.dialog.RxBindingDialogFragment
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class UpGradleDialog : RxBindingDialogFragment() {
    /**
     * Must be set before the view is bound; otherwise onBindView returns early and binding stays
     * uninitialized, although showProgressScene reads it.
     */
    var upgradeInfo: UpgradeDTO? = null
    /**
     * Created on first use of the progress scene unless a caller supplied one; it is bound to the
     * layout, so changes show up at once.
     */
    var progressInfo: UpgradeProgressDTO? = null
    lateinit var binding: UdDefaultUpgradeDialogBinding
    var confirmCallback: Consumer<UpgradeDTO>? = null
    var dismissCallback: Action? = null
    /**
     * Inflated once; the isInitialized checks keep the layout from being inflated and the
     * transition from running again.
     */
    lateinit var defaultScene: Scene
    lateinit var progressScene: Scene

    @get:LayoutRes
    private val defaultSceneLayout: Int
        get() = R.layout.ud_default_upgrade_scence

    override fun getLayoutId(): Int = R.layout.ud_default_upgrade_dialog

    @get:LayoutRes
    private val progressSceneLayout: Int
        get() = R.layout.ud_default_upgrade_progress_scence

    override fun onBindView(root: View) {
        if (upgradeInfo == null) {
            return
        }
        // Its root serves as the scene root for both the offer and the progress scenes.
        binding = (DataBindingUtil.bind<ViewDataBinding>(root) as? UdDefaultUpgradeDialogBinding)!!
        val sceneRoot = binding.root
        showDefaultScene(sceneRoot)
        // A forced update cannot be dismissed by back press or an outside tap.
        isCancelable = !upgradeInfo!!.forceUpdate()
    }

    /**
     * Runs for every dismissal, including the negative button in onDefaultClick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissCallback != null) {
            dismissCallback!!.run()
        }
    }

    /**
     * The first call switches scenes, and every call updates the model; showProgress(40) sets
     * progress to 40 and shows "40%".
     */
    fun showProgress(progress: Int) {
        showProgressScene()
        // The model is missing only if the progress layout did not bind as expected and no caller
        // supplied one; then the value is dropped.
        if (null != progressInfo) {
            progressInfo!!.progress = progress
        }
    }

    private fun showProgressScene() {
        if (!this::progressScene.isInitialized) {
            val parent = LayoutInflater.from(context)
            val sceneLayout = parent.inflate(progressSceneLayout, null)
            progressScene = Scene(binding.root as ViewGroup, sceneLayout)
            val binding = DataBindingUtil.bind<ViewDataBinding>(sceneLayout) as? UdDefaultUpgradeProgressScenceBinding
            if (binding != null) {
                if (this.progressInfo == null) {
                    this.progressInfo = UpgradeProgressDTO()
                }
                // Binds the layout to the shared model, so later showProgress calls update the
                // views.
                binding.setUpgradeProgress(this@UpGradleDialog.progressInfo)
                binding.setClickListener { v -> onProgressClick(this@UpGradleDialog, v) }
            }
            // Runs only on the first call; later calls keep the scene already shown.
            TransitionManager.go(progressScene)
        }
    }

    private fun showDefaultScene(sceneRoot: View) {
        if (!this::defaultScene.isInitialized) {
            val parent = LayoutInflater.from(context)
            val sceneLayout = parent.inflate(defaultSceneLayout, null)
            val binding = DataBindingUtil.bind<ViewDataBinding>(sceneLayout) as? UdDefaultUpgradeScenceBinding
            // The offer data and the click listener are attached only if the layout binds as the
            // expected type; otherwise the plain view is shown with no listener.
            if (upgradeInfo != null && binding != null) {
                binding.setUpgrade(upgradeInfo)
            }
            binding?.setClickListener { v ->
                onDefaultClick(this@UpGradleDialog, v)
            }
            // In both branches the inflated view becomes the scene content.
            defaultScene = if (binding == null) {
                Scene(sceneRoot as ViewGroup, sceneLayout)
            } else {
                Scene(sceneRoot as ViewGroup, binding.root)
            }
            TransitionManager.go(defaultScene)
        }
    }

    companion object {

        /**
         * Any click in the progress scene disables the buttons, which also refreshes statusText.
         * It then confirms again and, for a forced update, resets progress to 0. progressInfo
         * exists here because the listener is set only after the model is ensured.
         */
        private fun onProgressClick(dialog: UpGradleDialog, view: View) {
            dialog.progressInfo!!.buttonsEnabled = false
            if (dialog.confirmCallback != null) {
                dialog.confirmCallback!!.accept(dialog.upgradeInfo!!)
            }
            if (dialog.upgradeInfo!!.forceUpdate()) {
                dialog.showProgress(0)
            }
        }

        /**
         * The positive button confirms. The negative button dismisses only optional updates, so a
         * forced dialog can only go forward, to the progress scene at 0%.
         */
        private fun onDefaultClick(dialog: UpGradleDialog, view: View) {
            val id = view.id
            if (id == R.id.id_btn_positive) {
                if (dialog.confirmCallback != null) {
                    dialog.confirmCallback!!.accept(dialog.upgradeInfo!!)
                }
                if (dialog.upgradeInfo!!.forceUpdate()) {
                    dialog.showProgress(0)
                }
            } else if (id == R.id.id_btn_negative && !dialog.upgradeInfo!!.forceUpdate()) {
                dialog.dismiss()
            }
        }
    }
}
