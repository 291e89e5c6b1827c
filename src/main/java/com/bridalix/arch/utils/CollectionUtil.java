/*
 * Collection helpers that treat null like an empty collection.
 */
package com.bridalix.arch.utils;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** Same elements, each as often, in any order; two empty or null collections are the same. */
    public static boolean isSameContent(Collection<?> a, Collection<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        if (a.size() != b.size()) {
            return false;
        }
        // Removing from a copy of b leaves the caller's collection untouched; each element of a
        // uses up one equal element, so [1, 1, 2] against [1, 2, 2] fails on the second 1.
        java.util.List<Object> rest = new java.util.ArrayList<>(b);
        for (Object o : a) {
            if (!rest.remove(o)) {
                return false;
            }
        }
        return true;
    }
}
