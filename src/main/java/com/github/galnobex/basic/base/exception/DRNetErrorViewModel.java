/*
 * Network-error list item built on EDefaultViewModel with the view_net_error layout. The title is
 * empty or the given error description, and clicks go to the listener.
 */
package com.github.galnobex.basic.base.exception;

import com.github.galnobex.basic.R;

public class DRNetErrorViewModel extends EDefaultViewModel {

    public DRNetErrorViewModel(OnItemClickListener listener) {
        super(new EDefaultViewType() {
            @Override
            public String title() {
                return "";
            }

            @Override
            public int layout() {
                return R.layout.view_net_error;
            }
        }, listener);
    }

    public DRNetErrorViewModel(String errorDesc, OnItemClickListener listener) {
        super(new EDefaultViewType() {
            @Override
            public String title() {
                // errorDesc is captured by the anonymous type, so title returns it on each call.
                return errorDesc;
            }

            @Override
            public int layout() {
                return R.layout.view_net_error;
            }
        }, listener);
    }

}
