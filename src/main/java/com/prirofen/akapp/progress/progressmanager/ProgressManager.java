package com.prirofen.akapp.progress.progressmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps, by url, the listeners that want to follow the download of that url. */
public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        List<ProgressListener> list = responseListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            responseListeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** The listeners registered for url; a download of it reports to them. */
    public synchronized List<ProgressListener> getResponseListeners(String url) {
        List<ProgressListener> list = responseListeners.get(url);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Stops listener following the download of url. */
    public synchronized void removeResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = responseListeners.get(url);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                responseListeners.remove(url);
            }
        }
    }
}
