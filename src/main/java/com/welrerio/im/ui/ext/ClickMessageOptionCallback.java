/*
 * Single-method hook that hands implementers a Context together with a MenuBodyOption to act on.
 */
package com.welrerio.im.ui.ext;

import android.content.Context;

import com.welrerio.im.sdk.entity.body.MenuBodyOption;

public interface ClickMessageOptionCallback {
    void onClickMessageOption(Context context, MenuBodyOption option);
}
