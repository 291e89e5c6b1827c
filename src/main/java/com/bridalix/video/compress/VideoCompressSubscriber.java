/*
 * Holds the argument map built by compressVideoAsync and exposes its entries by fixed keys, while
 * subclasses supply subscribe.
 */
package com.bridalix.video.compress;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableOnSubscribe;

abstract class VideoCompressSubscriber<T>  implements ObservableOnSubscribe<T> {

    private ArrayMap<String, Object> params;

    VideoCompressSubscriber(ArrayMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Each getter returns null when the map is null or the key is missing, and casts the stored
     * value, so a value of another type throws ClassCastException.
     */
    String getSourcePath() {
        if (null != params) {
            return (String) params.get("source_path");
        }
        return null;
    }

    String getDestinationPath() {
        if (null != params) {
            return (String) params.get("destination_path");
        }
        return null;
    }

    Integer getQuality() {
        if (null != params) {
            return (Integer) params.get("quality");
        }
        return null;
    }

}
