/*
 * Base ObservableOnSubscribe that holds compression arguments in a string-keyed map. The getters
 * read the keys VideoCompressHelper writes, returning null when the map is null or a key is
 * absent.
 */
package app.component.video.compress;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableOnSubscribe;

abstract class VideoCompressSubscriber<T> implements ObservableOnSubscribe<T> {

    private ArrayMap<String, Object> params;

    VideoCompressSubscriber(ArrayMap<String, Object> params) {
        this.params = params;
    }

    String getSourcePath(){
        return params != null ? (String) params.get("source_path") : null;
    }

    String getDestinationPath(){
        return params != null ? (String) params.get("destination_path") : null;
    }

    Integer getQuality(){
        return params != null ? (Integer) params.get("quality") : null;
    }
}
