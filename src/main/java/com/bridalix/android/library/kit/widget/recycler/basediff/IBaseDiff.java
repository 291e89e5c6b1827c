/*
 * Each item supplies two strings, an identity key and a content key, for comparing entries.
 */
package com.bridalix.android.library.kit.widget.recycler.basediff;

public interface IBaseDiff {

    String diffId();

    String diffContent();


}
