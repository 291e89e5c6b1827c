/*
 * A process-wide registry that passes download events out to DownLoadListener instances. The
 * main-thread handler in APKDownLoadService calls the three notify methods, and UI code registers
 * and unregisters listeners. Registration ignores null and duplicates by equals, so each listener
 * gets each event at most once.
 */
package com.prirofen.akapp.upgrade;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class APKDownLoadManager {

    private static final APKDownLoadManager ourInstance = new APKDownLoadManager();

    public static APKDownLoadManager getInstance() {
        return ourInstance;
    }

    private List<APKDownLoadService.DownLoadListener> listeners = new ArrayList<>();

    private APKDownLoadManager() {
    }

    public void registerDownLister(APKDownLoadService.DownLoadListener listener) {
        if (listener == null)
            return;
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    public void unRegisterDownLister(APKDownLoadService.DownLoadListener listener) {
        if (listener == null)
            return;
        listeners.remove(listener);
    }

    public void notifyDownLoadPercent(String url, int percent) {
        try {
            // The try wraps the whole loop, so an exception from one listener stops delivery to
            // the listeners after it for that event; the other two notify methods work the same
            // way.
            for (APKDownLoadService.DownLoadListener listener : listeners) {
                if (listener != null)
                    listener.percent(url, percent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyDownLoadFile(String url, File file) {
        try {
            for (APKDownLoadService.DownLoadListener listener : listeners) {
                if (listener != null)
                    listener.downLoadSuccess(url, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyDownLoadFail(String url) {
        try {
            for (APKDownLoadService.DownLoadListener listener : listeners) {
                if (listener != null)
                    listener.downLoadFail(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
