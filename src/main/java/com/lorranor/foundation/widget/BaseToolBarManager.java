/*
 * Drives a shared toolbar layout inside an activity. Every setter looks its view up by ID in the
 * activity, changes it, and returns this so calls can be chained. A missing view is skipped
 * without error, so the same calls work on layouts that include only some toolbar parts. The left
 * side holds an image or a text; the right side holds an image, a text, a second text and a
 * colored text, and most setters that show one right-side view hide competing ones. The
 * constructor makes the left image a back button by default.
 */
package com.lorranor.foundation.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.view.ViewCompat;

import com.lorranor.foundation.R;

public class BaseToolBarManager {
    /**
     * Kept for the manager's whole life. Views are not cached, so each call sees the current
     * layout.
     */
    private Activity activity;

    /**
     * Views are found at call time, so building the manager before the activity's content view is
     * set leaves the back listener unset.
     */
    public BaseToolBarManager(Activity activity) {
        this.activity = activity;
        // The lambda reads the field only when clicked and then calls onBackPressed. A later
        // setLeftImageClickListener call replaces it.
        setLeftImageClickListener((v) -> {
            this.activity.onBackPressed();
        });
    }

    public static BaseToolBarManager bind(Activity activity) {
        return BaseToolBarManager.bind(activity, null);
    }

    /**
     * With a null title, as from the one-argument bind, the title TextView ends up empty, since
     * setText treats null as empty text.
     */
    public static BaseToolBarManager bind(Activity activity, String title) {
        BaseToolBarManager baseToolBarManager = new BaseToolBarManager(activity);
        baseToolBarManager.setTitleText(title);
        return baseToolBarManager;
    }

    /**
     * The generic return lets callers assign the result to a TextView or ImageView without a cast.
     * A view of another type at that ID fails with ClassCastException at the assignment.
     */
    private <T extends View> T findViewById(@IdRes int id) {
        return activity.findViewById(id);
    }

    public final BaseToolBarManager setTitleText(String title) {
        TextView tvTitle = findViewById(R.id.tvBaseToolBarTitle);
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
        return this;
    }

    public final BaseToolBarManager setTitleTextColor(@ColorInt int color) {
        TextView tvTitle = findViewById(R.id.tvBaseToolBarTitle);
        if (null != tvTitle) {
            tvTitle.setTextColor(color);
        }
        return this;
    }

    public final BaseToolBarManager setToolBarBackground(@ColorInt int color) {
        View toolBar = findViewById(R.id.vBaseToolBarBg);
        if (null != toolBar) {
            toolBar.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Showing the left image hides the left text, so only one of the two is visible.
     */
    public final BaseToolBarManager setLeftImage(@DrawableRes int drawableRes) {
        ImageView ivLeft = findViewById(R.id.ivBaseToolBarLeft);
        if (null != ivLeft) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(drawableRes);
        }
        TextView tvLeft = findViewById(R.id.tvBaseToolBarLeft);
        if (null != tvLeft) {
            tvLeft.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Also makes the image visible, but leaves the left text as it is.
     */
    public final BaseToolBarManager setLeftImageClickListener(View.OnClickListener listener) {
        ImageView ivLeft = findViewById(R.id.ivBaseToolBarLeft);
        if (null != ivLeft) {
            ivLeft.setOnClickListener(listener);
            ivLeft.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The left image is hidden only when the left text view exists.
     */
    public final BaseToolBarManager setLeftText(String text) {
        TextView tvLeft = findViewById(R.id.tvBaseToolBarLeft);
        if (null != tvLeft) {
            tvLeft.setText(text);
            tvLeft.setVisibility(View.VISIBLE);
            ImageView ivLeft = findViewById(R.id.ivBaseToolBarLeft);
            if (null != ivLeft) {
                ivLeft.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Shows the text and hides the image even when the listener is null.
     */
    public final BaseToolBarManager setLeftTextClickListener(View.OnClickListener listener) {
        TextView tvLeft = findViewById(R.id.tvBaseToolBarLeft);
        if (null != tvLeft) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setOnClickListener(listener);
        }
        ImageView ivLeft = findViewById(R.id.ivBaseToolBarLeft);
        if (null != ivLeft) {
            ivLeft.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseToolBarManager setRightTextVisible(boolean visible) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Empty or null text is ignored, leaving the old text and visibility.
     */
    public final BaseToolBarManager setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
            if (null != tvRight) {
                tvRight.setText(text);
                tvRight.setVisibility(View.VISIBLE);
                ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
                if (null != ivRight) {
                    ivRight.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    /**
     * Hides the right image but does not make the text visible.
     */
    public final BaseToolBarManager setRightTextColor(@ColorInt int color) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setTextColor(color);
            ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
            if (null != ivRight) {
                ivRight.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * A null listener changes nothing, so an existing listener cannot be cleared through this
     * method.
     */
    public final BaseToolBarManager setRightTextClickListener(View.OnClickListener listener) {
        if (listener != null) {
            TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
            if (null != tvRight) {
                tvRight.setOnClickListener(listener);
            }
            ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
            if (null != ivRight) {
                ivRight.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The second text can show alongside the first right text. Only the right image is hidden, and
     * only when the second text view exists.
     */
    public final BaseToolBarManager setRightTextTwo(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView tvRightTwo = findViewById(R.id.tvBaseToolBarRightTwo);
            if (null != tvRightTwo) {
                tvRightTwo.setText(text);
                tvRightTwo.setVisibility(View.VISIBLE);
                ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
                if (null != ivRight) {
                    ivRight.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    public BaseToolBarManager setRightTextTwoVisible(boolean visible) {
        TextView tvRightTwo = findViewById(R.id.tvBaseToolBarRightTwo);
        if (null != tvRightTwo) {
            tvRightTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public final BaseToolBarManager setRightTextTwoClickListener(View.OnClickListener listener) {
        if (listener != null) {
            TextView tvRightTwo = findViewById(R.id.tvBaseToolBarRightTwo);
            if (null != tvRightTwo) {
                tvRightTwo.setOnClickListener(listener);
            }
            ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
            if (null != ivRight) {
                ivRight.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The plain and colored right texts are hidden only when the image view exists. The second
     * text is not touched.
     */
    public final BaseToolBarManager setRightImage(@DrawableRes int drawableRes) {
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(drawableRes);
            TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
            if (null != tvRight) {
                tvRight.setVisibility(View.GONE);
            }
            TextView tvRightColorText = findViewById(R.id.tvBaseToolBarRightColorText);
            if (null != tvRightColorText) {
                tvRightColorText.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Hides the plain right text but leaves the colored text and the second text as they are.
     */
    public final BaseToolBarManager setRightImageClickListener(View.OnClickListener listener) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setOnClickListener(listener);
            ivRight.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The colored text replaces both the plain right text and the right image.
     */
    public final BaseToolBarManager setRightColorText(String text) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvColorTxtRight = findViewById(R.id.tvBaseToolBarRightColorText);
        if (null != tvColorTxtRight) {
            tvColorTxtRight.setText(text);
            tvColorTxtRight.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public final BaseToolBarManager setRightColorTextColor(@ColorInt int color) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvColorTxtRight = findViewById(R.id.tvBaseToolBarRightColorText);
        if (null != tvColorTxtRight) {
            tvColorTxtRight.setTextColor(color);
            tvColorTxtRight.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * Unlike the other colored-text setters, this one leaves the colored text's visibility as it
     * is. It still hides the plain text and the image.
     */
    public final BaseToolBarManager setRightColorTextAlpha(float alpha) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvColorTxtRight = findViewById(R.id.tvBaseToolBarRightColorText);
        if (null != tvColorTxtRight) {
            tvColorTxtRight.setAlpha(alpha);
        }
        return this;
    }

    /**
     * ViewCompat.setBackground accepts null, which removes the colored text's background.
     */
    public final BaseToolBarManager setRightColorTextBackground(Drawable background) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvColorTxtRight = findViewById(R.id.tvBaseToolBarRightColorText);
        if (null != tvColorTxtRight) {
            ViewCompat.setBackground(tvColorTxtRight, background);
            tvColorTxtRight.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public final BaseToolBarManager setRightColorTextClickListener(View.OnClickListener listener) {
        TextView tvRight = findViewById(R.id.tvBaseToolBarRight);
        if (null != tvRight) {
            tvRight.setVisibility(View.GONE);
        }
        ImageView ivRight = findViewById(R.id.ivBaseToolBarRight);
        if (null != ivRight) {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvColorTxtRight = findViewById(R.id.tvBaseToolBarRightColorText);
        if (null != tvColorTxtRight) {
            tvColorTxtRight.setOnClickListener(listener);
            tvColorTxtRight.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
