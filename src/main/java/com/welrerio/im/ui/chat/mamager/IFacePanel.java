/*
 * Groups the input panel's single-method callbacks as nested interfaces, one per event: sending
 * audio, text or a gif, scrolling to the end, a special character typed, stopping audio, and
 * hiding the panel.
 */
package com.welrerio.im.ui.chat.mamager;

import com.welrerio.im.ui.chat.gif.ViewGifCover;

/**
 * The callbacks of the chat's input panel.
 */
public interface IFacePanel {
    interface ISendAudioListener {
        void onSendAudio(int duration, String path);
    }

    interface ISendTextListener {
        void onSendTextContent(String text);
    }

    interface ISendGifListener {
        void onSendGif(ViewGifCover gifCover, String gifName);
    }

    interface IScrollToEnd {
        void onScrollToEnd();
    }

    interface IInputSpecialChar {
        void onInputSpecialChar(int position);
    }

    interface IStopPlayAudioListener {
        void onStop();
    }

    /**
     * Hides the panel.
     */
    interface IHideFacePanel {
        void hideFacePanel();
    }

    /**
     * Receives the action that hides the panel.
     */
    interface ISendHideFacePanel {
        /**
         * The panel hands over its hider, so the receiver can close the panel later.
         */
        void onHideFacePanel(IHideFacePanel hideFacePanel);
    }
}
