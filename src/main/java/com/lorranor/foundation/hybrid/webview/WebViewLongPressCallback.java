/*
 * Receives the touch position and the link or image URL of long presses.
 */
package com.lorranor.foundation.hybrid.webview;

public interface WebViewLongPressCallback {

    /** 长按内容类型：1 链接地址，2 图片地址 */
    @interface WebSrcType {
    }

    void onLongPress(float x, float y, @WebSrcType int type, String src);

}
