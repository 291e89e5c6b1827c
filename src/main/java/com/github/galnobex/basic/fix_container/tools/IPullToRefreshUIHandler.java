/*
 * Listener through which a RecyclerContainerBase reports its refresh UI phases (reset, prepare,
 * begin, complete) and each move of the pulled position.
 */
package com.github.galnobex.basic.fix_container.tools;

import com.github.galnobex.basic.fix_container.RecyclerContainerBase;

public interface IPullToRefreshUIHandler {

    void onUIReset(final RecyclerContainerBase recyclerPtrFrame);

    void onUIRefreshPrepare(final RecyclerContainerBase recyclerPtrFrame);

    void onUIRefreshBegin(final RecyclerContainerBase recyclerPtrFrame);

    void onUIRefreshComplete(final RecyclerContainerBase recyclerPtrFrame);

    /**
     * The status arrives as a raw byte, and both the current and the previous position are given,
     * so an implementation can tell which way the pull moved.
     */
    void onUIPositionChange(RecyclerContainerBase recyclerPtrFrame, boolean isUnderTouch, byte status, int currentPos, int lastPos, int headerHeight);
}
