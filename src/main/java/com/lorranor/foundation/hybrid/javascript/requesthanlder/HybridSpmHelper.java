/*
 * Declares an empty event helper whose private constructor blocks outside instantiation.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

public class HybridSpmHelper extends BaseHybridEventHelper {

    private HybridSpmHelper() {
    }
}
