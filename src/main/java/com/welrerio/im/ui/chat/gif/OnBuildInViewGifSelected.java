package com.welrerio.im.ui.chat.gif;

/**
 * A tap on a gif of the gif panel.
 */
public interface OnBuildInViewGifSelected {
    void onGifSelected(ViewGifCover gifCover);
}
