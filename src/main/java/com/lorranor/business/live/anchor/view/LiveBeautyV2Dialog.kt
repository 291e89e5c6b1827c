/*
 * Shows a bottom dialog that hosts the Tencent beauty effect panel for a live push stream. All
 * setup happens in the constructor. The panel background in the TEUIConfig.getInstance() config is
 * set, and the panel is shown with a callback that ignores every event. The panel is then bound to
 * the push model's beauty kit when there is one, and it is added to fill the dialog's panel
 * layout.
 */
package com.lorranor.business.live.anchor.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.DialogLiveBeautyV2Binding
import com.lorranor.live.sdk.stream.push.LivePushModel
import com.tencent.effect.beautykit.TEBeautyKit
import com.tencent.effect.beautykit.config.TEUIConfig
import com.tencent.effect.beautykit.model.TEUIProperty
import com.tencent.effect.beautykit.view.panelview.TEPanelView
import com.tencent.effect.beautykit.view.panelview.TEPanelViewCallback

/**
 * 直播美颜
 */
class LiveBeautyV2Dialog(context: Context, livePushModel: LivePushModel) :
    BaseBottomDialog<DialogLiveBeautyV2Binding>(
        context,
        R.style.TransparentBaseDialog,
        Bundle.EMPTY
    ) {

    /**
     * Created lazily, on first access inside init.
     */
    private val panelView: TEPanelView by lazy {
        TEPanelView(context)
    }

    init {
        val uiConfig = TEUIConfig.getInstance()
        uiConfig.apply {
            // The color is ARGB: alpha 0xE6 (230 of 255, about 90% opaque) over black.
            panelBackgroundColor = Color.parseColor("#e6000000")
        }
        panelView.updateUIConfig(uiConfig)

        panelView.showView(object : TEPanelViewCallback {
            override fun onCameraClick() = Unit

            override fun onTitleClick(teuiProperty: TEUIProperty?) = Unit

            override fun onUpdateEffected(sdkParams: MutableList<out TEUIProperty.TESDKParam>?) = Unit

            override fun onEffectStateChange(effectState: TEBeautyKit.EffectState?) = Unit

            override fun onClickCustomSeg(uiProperty: TEUIProperty?) = Unit
        })
        // With a null beauty kit the panel is still shown and added, but setupWithTEBeautyKit is
        // never called.
        livePushModel.beautyKit?.let {
            panelView.setupWithTEBeautyKit(it)
        }
        // Added with MATCH_PARENT in both directions so the panel fills the layout that
        // dialog_live_beauty_v2 declares.
        binding.panelLayout.addView(
            panelView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        )
    }

    override fun layoutId() = R.layout.dialog_live_beauty_v2
}
