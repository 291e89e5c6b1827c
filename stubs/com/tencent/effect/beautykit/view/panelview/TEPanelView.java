// Stand-in for the Tencent Effect beauty kit (com.tencent.effect), a GPU beauty renderer no registry
// serves: the beauty panel. It has no effect items to offer without the
// renderer, so it is an empty frame in the configured colour.
package com.tencent.effect.beautykit.view.panelview;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.effect.beautykit.TEBeautyKit;
import com.tencent.effect.beautykit.config.TEUIConfig;

public class TEPanelView extends FrameLayout {
    private TEPanelViewCallback callback;
    private TEBeautyKit beautyKit;

    public TEPanelView(Context context) {
        super(context);
    }

    public void updateUIConfig(TEUIConfig config) {
        setBackgroundColor(config.panelBackgroundColor);
    }

    public void showView(TEPanelViewCallback callback) {
        this.callback = callback;
    }

    public void setupWithTEBeautyKit(TEBeautyKit beautyKit) {
        this.beautyKit = beautyKit;
    }
}
