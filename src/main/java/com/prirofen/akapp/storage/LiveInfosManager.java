package com.prirofen.akapp.storage;

import com.prirofen.akapp.api.entity.LiveInfo;

import java.util.ArrayList;
import java.util.List;

/** The live sales the app last loaded, kept for the screens that forward from them. */
public class LiveInfosManager {

    private static final LiveInfosManager INSTANCE = new LiveInfosManager();

    private List<LiveInfo> liveInfos = new ArrayList<>();

    public static LiveInfosManager getInstance() {
        return INSTANCE;
    }

    public List<LiveInfo> getLiveInfos() {
        return liveInfos;
    }

    public void setLiveInfos(List<LiveInfo> liveInfos) {
        this.liveInfos = liveInfos == null ? new ArrayList<>() : liveInfos;
    }

    /** The sale with this live id, or null. */
    public LiveInfo getLiveInfo(String liveId) {
        for (LiveInfo liveInfo : liveInfos) {
            if (liveInfo != null && liveId != null && liveId.equals(liveInfo.getLiveid())) {
                return liveInfo;
            }
        }
        return null;
    }
}
