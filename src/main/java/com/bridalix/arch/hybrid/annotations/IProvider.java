package com.bridalix.arch.hybrid.annotations;

import androidx.collection.ArrayMap;

/**
 * A bridge that registers its JS namespaces and their providers.
 */
public interface IProvider {
    void register(ArrayMap<String, JSProviderInfo> jsProviderInfoMap);
}
