/*
 * Subscribe step that carries a named parameter map from where the Observable is built to where
 * subscribe runs. getParam returns the stored value, or null for an absent key, and callers cast
 * it.
 */
package com.bridalix.android.library.kit.util.aliyunoss;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableOnSubscribe;

abstract class ParamsSubscriber<T> implements ObservableOnSubscribe<T> {

    private final ArrayMap<String, Object> params;

    ParamsSubscriber(ArrayMap<String, Object> params) {
        this.params = params;
    }

    Object getParam(String key) {
        return params.get(key);
    }

}
