/*
 * Contract for adding named AKCProvider factories into a shared ArrayMap.
 */
package com.prirofen.lib.hybrid.template;

import androidx.collection.ArrayMap;

import com.prirofen.lib.hybrid.AKCProvider;

public interface IProvides {

    void register(ArrayMap<String, AKCProvider.Factory> factoryArrayMap);
}
