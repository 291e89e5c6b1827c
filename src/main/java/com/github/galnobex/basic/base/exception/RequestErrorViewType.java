/*
 * Placeholder type for a failed request, using the view_request_error layout and a fixed "tap to
 * retry" title.
 */
package com.github.galnobex.basic.base.exception;

import com.github.galnobex.basic.R;

class RequestErrorViewType extends EDefaultViewType {

    @Override
    public int layout() {
        return R.layout.view_request_error;
    }

    @Override
    public String title() {
        return "点击重试";
    }

}
