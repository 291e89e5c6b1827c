// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), a native live/VOD engine no registry serves: the view a player or
// pusher renders into. Here it is an empty frame: nothing is decoded or drawn.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
