/*
 * Forwards each size change of this RelativeLayout to a single optional listener, after the normal
 * size handling.
 */
package com.welrerio.im.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout
{
  public ResizeLayout(Context context) {
    super(context);
  }

  public ResizeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 定义键盘状态变化监听接口
   */
  public interface OnResizeListener
  {
    /**
     * 大小变化的时候回调
     * @param w 变化后的新宽度
     * @param h 变化后的新高度
     * @param oldw 变化前的旧宽度
     * @param oldh 变化前的旧高度
     */
    void OnResize(int w, int h, int oldw, int oldh);
  }

  private OnResizeListener mListener;

  /**
   * Only one listener is kept: setting another replaces it, and null turns the callback off.
   */
  public void setOnResizeListener(OnResizeListener l) {
    mListener = l;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // super runs first, so the base layout has handled the new size before the listener is told.
    super.onSizeChanged(w, h, oldw, oldh);
    if (mListener != null) {
      mListener.OnResize(w, h, oldw, oldh);
    }
  }
}
