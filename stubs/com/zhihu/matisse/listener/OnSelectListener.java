// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: asked before an item is added to
// the selection; true keeps it out.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectListener {
    boolean onSelect(List<Uri> selected, Uri uri);
}
