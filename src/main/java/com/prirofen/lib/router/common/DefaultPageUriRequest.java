/*
 * Passes a null Context and Uri to its parent; the protected constructor lets only subclasses and
 * package code create it.
 */
package com.prirofen.lib.router.common;

import android.content.Context;
import android.net.Uri;

public class DefaultPageUriRequest extends DefaultUriRequest{
    protected DefaultPageUriRequest() {
        super((Context) null, (Uri) null);
    }
}
