/*
 * Link span whose click opens its URL only while the shared QyxLinkify long-click flag is false.
 */
package com.pelvalor.android.weight.link;

import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

class ASWUrlSpan extends URLSpan{
    public ASWUrlSpan(String url){
        super(url);
    }
    public ASWUrlSpan(Parcel src) {
        super(src);
    }
    
    public void onClick(View widget) {
        // A long press sets this static flag, so the click that follows is ignored rather than
        // opening the link.
        if(QyxLinkify.mIsLongClick){
            return;
        }
        
        super.onClick(widget);
    }
}
