// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), a native live/VOD engine no registry serves: a live player's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
