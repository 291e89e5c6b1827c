/*
 * A marquee item supplies its message as a CharSequence.
 */
package com.prirofen.akapp.widget.marqeeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
