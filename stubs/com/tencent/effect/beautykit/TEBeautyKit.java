// Stand-in for the Tencent Effect beauty kit (com.tencent.effect), a GPU beauty renderer no registry
// serves. With no renderer behind it, frames pass through unchanged.
package com.tencent.effect.beautykit;

import android.content.Context;

public class TEBeautyKit {
    public enum EffectState {
        ENABLED,
        DISABLED
    }

    public interface OnInitListener {
        void onInitResult(TEBeautyKit beautyKit);
    }

    private TEBeautyKit() {
    }

    /** Makes a kit and hands it to the listener. */
    public static void create(Context context, OnInitListener listener) {
        listener.onInitResult(new TEBeautyKit());
    }

    /** Returns the texture to show: the given one, as nothing is drawn on it. */
    public int process(int textureId, int width, int height) {
        return textureId;
    }

    public void onDestroy() {
    }
}
