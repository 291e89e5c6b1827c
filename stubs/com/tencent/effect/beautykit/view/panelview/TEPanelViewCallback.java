// Stand-in for the Tencent Effect beauty kit (com.tencent.effect), a GPU beauty renderer no registry
// serves: hears the beauty panel.
package com.tencent.effect.beautykit.view.panelview;

import com.tencent.effect.beautykit.TEBeautyKit;
import com.tencent.effect.beautykit.model.TEUIProperty;

import java.util.List;

public interface TEPanelViewCallback {
    void onCameraClick();

    void onTitleClick(TEUIProperty property);

    void onUpdateEffected(List<? extends TEUIProperty.TESDKParam> sdkParams);

    void onEffectStateChange(TEBeautyKit.EffectState effectState);

    void onClickCustomSeg(TEUIProperty property);
}
