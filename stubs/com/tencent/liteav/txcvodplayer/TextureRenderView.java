// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav), a native video engine no registry
// serves: the texture view a VOD player can render into.
package com.tencent.liteav.txcvodplayer;

import android.content.Context;
import android.view.TextureView;

public class TextureRenderView extends TextureView {
    public TextureRenderView(Context context) {
        super(context);
    }
}
