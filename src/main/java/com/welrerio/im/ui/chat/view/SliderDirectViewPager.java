/*
 * Extends ViewPager to tell a MyDirectListener, when the finger lifts, which way a swipe went near
 * the pager's edges. Touch handlers track the active pointer id and its last X, and an internal
 * page change listener records the current scroll offset while forwarding every callback to the
 * client listener. On ACTION_UP, only when that offset is 0, the handler projects the scroll
 * position from the finger's travel, compares it with the neighbouring page bounds and reports 0
 * or 1. Interception and dispatch swallow IllegalArgumentException and
 * ArrayIndexOutOfBoundsException and return false instead of crashing.
 */
package com.welrerio.im.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class SliderDirectViewPager extends ViewPager {
    static final int DEFAULT_OVERSCROLL_TRANSLATION = 150;
    private static final String DEBUG_TAG = ViewPager.class.getSimpleName();
    /**
     * Marks that no pointer is tracked; set on ACTION_CANCEL and checked on ACTION_UP.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Client listener; setOnPageChangeListener only stores it so the internal listener stays
     * registered.
     */
    private OnPageChangeListener mScrollListener;
    private int mActivePointerId;
    private float mLastMotionX;
    /**
     * Last positionOffset from onPageScrolled, reset to 0 when scrolling goes idle; 0 means the
     * pager rests exactly on a page.
     */
    private float mScrollPositionOffset;
    private MyDirectListener myDirectListener;

    public void setMyDirectListener(MyDirectListener myDirectListener) {
        this.myDirectListener = myDirectListener;
    }

    public SliderDirectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);

        // Calls super directly because the override below would only store the listener instead of
        // registering it.
        super.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    mLastMotionX = event.getX();

                    // On ACTION_DOWN the only finger is at index 0, so it becomes the active
                    // pointer.
                    mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                    break;
                }
                case MotionEventCompat.ACTION_POINTER_DOWN: {
                    // Index of the finger that just went down; it becomes the active pointer and
                    // its X the reference.
                    final int index = MotionEventCompat.getActionIndex(event);
                    mLastMotionX = MotionEventCompat.getX(event, index);
                    mActivePointerId = MotionEventCompat.getPointerId(event, index);
                    break;
                }
            }
            // The switch only records state; ViewPager still decides whether to intercept.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = ev.getX();

                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                mLastMotionX = MotionEventCompat.getX(ev, index);
                mActivePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP: {
                // Same mask and shift as the platform's pointer index bits, e.g. action 0x0106
                // gives (0x0100) >> 8 = index 1.
                final int ACTION_POINTER_INDEX_MASK = 0x0000ff00, ACTION_POINTER_INDEX_SHIFT = 8;

                final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;

                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.

                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    mLastMotionX = ev.getX(newPointerIndex);

                    mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {

                // Skipped after ACTION_CANCEL reset the pointer id.
                if (mActivePointerId != INVALID_POINTER_ID) {

                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);

                    final float x = MotionEventCompat.getX(ev, pointerIndex);

                    // Positive when the finger moved left, e.g. last 300 and now 200 gives dx 100,
                    // pushing the projected scroll 100 px further right.
                    final float dx = mLastMotionX - x;//当前位移-上次位置

                    final float currentScrollX = getScrollX();//当前位移

                    final int width = getWidth();//当前View的宽度
                    final int pageMargin = getPageMargin();
                    // One page step including the margin. With width 1080, margin 0, 5 pages and
                    // currentItem 2, leftBound is 1080 and rightBound 3240.
                    final int totalWidth = width + pageMargin;
                    final int lastItem = getAdapter().getCount() - 1;
                    int currentItem = getCurrentItem();
                    final float leftBound = Math.max(0, (currentItem - 1) * totalWidth);
                    final float rightBound = Math.min(currentItem + 1, lastItem) * totalWidth;//获取当前项的右边界值
                    final float scrollX = currentScrollX + dx;
                    // Direction is reported only when no partial scroll is in progress.
                    if (mScrollPositionOffset == 0) {
                        //通知滑动方向监听
                        if (null != myDirectListener) {
                            // leftBound is 0 only while currentItem is 0 or 1. With a single page,
                            // a rightward drag makes scrollX negative and reports 0, while a
                            // leftward drag makes scrollX positive, passes the third test and
                            // reports 1.
                            if (scrollX < 0 && leftBound == 0.0F) {
                                myDirectListener.getsliderLister(0);
                            } else if (scrollX < rightBound && leftBound < rightBound) {
                                myDirectListener.getsliderLister(1);
                            } else if (scrollX > rightBound && scrollX > leftBound) {
                                myDirectListener.getsliderLister(1);
                            }
                        }
                    } else {
                        // Otherwise the lift position becomes the reference X for the next
                        // measurement.
                        mLastMotionX = x;//将最后位移替换成当前位移
                    }
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER_ID;
                break;
        }

        // Every event still reaches ViewPager so paging works; the switch above only observes.
        return super.onTouchEvent(ev);
    }

    /**
     * Receives 0 or 1 from the ACTION_UP branch in onTouchEvent.
     */
    public interface MyDirectListener {
        void getsliderLister(int type);
    }

    private class MyOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mScrollListener != null) {
                mScrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Stored after forwarding, so the next ACTION_UP sees the latest offset.
            mScrollPositionOffset = positionOffset;
        }

        @Override
        public void onPageSelected(int position) {
            if (mScrollListener != null) {
                mScrollListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mScrollListener != null) {
                mScrollListener.onPageScrollStateChanged(state);
            }
            // Reset position offset if settled
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Without this reset a stale non-zero offset would block the next direction
                // report.
                mScrollPositionOffset = 0;
            }
        }
    }
}
