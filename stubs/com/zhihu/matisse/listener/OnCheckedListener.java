// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: told when "original" is toggled.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
