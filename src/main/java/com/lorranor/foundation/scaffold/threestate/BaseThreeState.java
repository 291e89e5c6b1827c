/*
 * Switches a FrameLayout container between the content view and lazily built empty and error views
 * by toggling their visibility. The Builder collects options and, through inject, builds the
 * object and runs init. init clears the container, optionally inflates a toolbar and adds the
 * content view. The empty and error views are created on first display, from a default layout or a
 * supplied custom view, and added with the same layout params as the content. When
 * errorActionShowLoading is set, the retry click shows the host activity's loading indicator and
 * the next state change dismisses it; destroy clears the container and drops the views and
 * context.
 */
package com.lorranor.foundation.scaffold.threestate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;

public class BaseThreeState implements IBaseThreeState {
    @Nullable
    private FrameLayout rootView;
    /**
     * One instance serves every state view, so the toolbar top margin set in init applies to the
     * content, empty and error views alike.
     */
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @Nullable
    private View normalStateView;
    @Nullable
    private View errorStateView;
    @Nullable
    private View emptyStateView;
    @DrawableRes
    private int emptyIcon;
    private String emptyTitle;
    private String emptyActionTitle;
    private View.OnClickListener emptyAction;
    private Runnable emptyPullDownAction;
    private String errorTitle;
    private View.OnClickListener errorAction;
    private boolean needBaseToolBar;
    private boolean errorActionShowLoading;
    @LayoutRes
    private int emptyLayoutId;
    @LayoutRes
    private int errorLayoutId;
    /**
     * When false, showEmptyState and showErrorState do nothing, but showNormalState still works.
     */
    private boolean enabled;
    /**
     * When set, init hides the content view right after adding it, so nothing shows until a state
     * is chosen.
     */
    private boolean hideNormalFirst;

    @ColorInt
    private int backgroundColor;
    /**
     * Taken from the container in the constructor and cleared by destroy; every show method
     * returns early once it is null.
     */
    @Nullable
    private Context context;
    private View customEmptyLayout;
    private View customErrorLayout;
    private boolean useCustomEmptyLayout;
    private boolean useCustomErrorLayout;

    private BaseThreeState init() {
        if (rootView == null || context == null) {
            throw new NullPointerException();
        }
        // Removing existing children first sets the container up fresh instead of stacking views
        // on earlier ones.
        rootView.removeAllViews();
        if (needBaseToolBar) {
            // The margin moves content below the toolbar, which is inflated straight into the
            // container and so sits at its top.
            layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.base_tool_bar_height), 0, 0);
            LayoutInflater.from(context).inflate(R.layout.layout_base_tool_bar, rootView);
        }
        rootView.addView(normalStateView, layoutParams);
        if (hideNormalFirst) {
            if (normalStateView != null) {
                normalStateView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Clears the container and drops the context and the three views, after which every show
     * method returns at once; the container reference itself is kept.
     */
    public BaseThreeState destroy() {
        if (rootView != null) {
            rootView.removeAllViews();
        }
        context = null;
        normalStateView = null;
        errorStateView = null;
        emptyStateView = null;
        return this;
    }

    private BaseThreeState(Builder builder) {
        this.needBaseToolBar = builder.needBaseToolBar;
        this.emptyIcon = builder.emptyIcon;
        this.emptyTitle = builder.emptyTitle;
        this.emptyActionTitle = builder.emptyActionTitle;
        this.emptyAction = builder.emptyAction;
        this.emptyPullDownAction = builder.emptyPullDownAction;
        this.errorTitle = builder.errorTitle;
        this.errorAction = builder.errorAction;
        this.errorActionShowLoading = builder.errorActionShowLoading;
        this.useCustomEmptyLayout = builder.useCustomEmptyLayout;
        this.customEmptyLayout = builder.customEmptyLayout;
        this.useCustomErrorLayout = builder.useCustomErrorLayout;
        this.customErrorLayout = builder.customErrorLayout;
        this.emptyLayoutId = builder.emptyLayoutId;
        this.errorLayoutId = builder.errorLayoutId;
        this.enabled = builder.enabled;
        this.backgroundColor = builder.backgroundColor;
        this.hideNormalFirst = builder.hideNormalFirst;

        this.normalStateView = builder.contentView;
        // The container is looked up by id inside the builder's root view rather than taken as
        // given.
        this.rootView = builder.rootView.findViewById(R.id.flThreeState);
        if (rootView == null) {
            throw new NullPointerException("Cant find ConstraintLayout root view  which ID is 'clThreeState'!");
        }
        // The context comes from the container view, so the loading calls reach a BaseActivity
        // only when that is the view's context.
        this.context = rootView.getContext();
    }

    /**
     * Shows the content and hides the other two views; unlike the empty and error methods, it
     * ignores enabled.
     */
    @Override
    public void showNormalState() {
        if (rootView == null || context == null) {
            return;
        }
        if (emptyStateView != null) {
            emptyStateView.setVisibility(View.GONE);
        }

        if (errorStateView != null) {
            errorStateView.setVisibility(View.GONE);
        }

        if (normalStateView != null) {
            normalStateView.setVisibility(View.VISIBLE);
        }

        // Ends any loading indicator that a retry click may have shown.
        if (errorActionShowLoading) {
            if (context != null && context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.dismissLoading();
            }
        }
    }

    @Override
    public void showEmptyState() {
        if (!enabled) {
            return;
        }
        if (rootView == null || context == null) {
            return;
        }
        if (normalStateView != null) {
            normalStateView.setVisibility(View.GONE);
        }

        if (errorStateView != null) {
            errorStateView.setVisibility(View.GONE);
        }

        // Built on the first call and added to the container; later calls only make it visible
        // again.
        if (emptyStateView != null) {
            emptyStateView.setVisibility(View.VISIBLE);
        } else {
            emptyStateView = initEmptyStateView();
            rootView.addView(emptyStateView, layoutParams);
        }
        if (errorActionShowLoading) {
            if (context != null && context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.dismissLoading();
            }
        }
    }

    /**
     * don't add root view, so can be any layout&&shape
     */
    @NonNull
    public View initEmptyStateView() {
        // Stores the built view in emptyStateView as well as returning it.
        if (!useCustomEmptyLayout) {
            // Inflated without a parent, so the layout's own root params are not applied, and the
            // caller adds it with the shared params.
            emptyStateView = LayoutInflater.from(context).inflate(emptyLayoutId, null);
            emptyStateView.setBackgroundColor(backgroundColor);
            ImageView ivEmptyIcon = emptyStateView.findViewById(R.id.ivBaseThreeStateEmptyIcon);
            TextView tvEmptyTip = emptyStateView.findViewById(R.id.tvBaseThreeStateEmptyTip);
            TextView tvEmptyAction = emptyStateView.findViewById(R.id.tvBaseThreeStateEmptyAction);
            // The default layout must contain the icon, tip and action views, which are used here
            // without null checks.
            ivEmptyIcon.setImageResource(emptyIcon);
            tvEmptyTip.setText(emptyTitle);
            // The action button appears only when an action title is set; with null or empty text
            // it is hidden.
            if (!TextUtils.isEmpty(emptyActionTitle)) {
                tvEmptyAction.setVisibility(View.VISIBLE);
                tvEmptyAction.setText(emptyActionTitle);
                tvEmptyAction.setOnClickListener(view -> {
                    // Clicks that the judge reports as rapid repeats are ignored.
                    if (FastClickJudge.isFastDoubleClick()) {
                        return;
                    }
                    emptyAction.onClick(view);
                });
            } else {
                tvEmptyAction.setVisibility(View.GONE);
            }
        } else {
            emptyStateView = customEmptyLayout;
        }
        // This also runs for custom layouts, so any view with this id gets the pull-down wiring.
        SmartRefreshLayout swipe = emptyStateView.findViewById(R.id.srlBaseThreeStateEmptyPullToRefresh);
        if (swipe != null) {
            swipe.setOnRefreshListener(refreshLayout -> {
                if (emptyPullDownAction != null) {
                    emptyPullDownAction.run();
                }
                // The refresh indicator is ended 300 ms later by a post on the empty view,
                // independent of the action.
                emptyStateView.postDelayed(refreshLayout::finishRefresh,300);
            });
            swipe.setEnableLoadMore(false);
            // Pull-down is allowed only when a pull-down action exists, and loading more is always
            // off here.
            swipe.setEnableRefresh(emptyPullDownAction != null);
        }
        return emptyStateView;
    }

    @Override
    public void showErrorState() {
        if (!enabled) {
            return;
        }
        if (rootView == null || context == null) {
            return;
        }
        if (normalStateView != null) {
            normalStateView.setVisibility(View.GONE);
        }
        if (emptyStateView != null) {
            emptyStateView.setVisibility(View.GONE);
        }
        // Built on the first call and added to the container; later calls reuse it.
        if (errorStateView != null) {
            errorStateView.setVisibility(View.VISIBLE);
        } else {
            errorStateView = initErrorStateView();
            rootView.addView(errorStateView, layoutParams);
        }
        if (errorActionShowLoading) {
            if (context != null && context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.dismissLoading();
            }
        }
    }

    /**
     * don't add root view, so can be any layout&&shape
     */
    @NonNull
    public View initErrorStateView() {
        // Stores the built view in errorStateView as well as returning it, and a custom view gets
        // none of the wiring below.
        if (!useCustomErrorLayout) {
            errorStateView = LayoutInflater.from(context).inflate(errorLayoutId, null);
            errorStateView.setBackgroundColor(backgroundColor);
            TextView tvErrorAction = errorStateView.findViewById(R.id.tvBaseThreeStateErrorAction);
            // Without an error action the retry button is hidden.
            if (errorAction != null) {
                tvErrorAction.setVisibility(View.VISIBLE);
                tvErrorAction.setOnClickListener(view -> {
                    if (FastClickJudge.isFastDoubleClick()) {
                        return;
                    }
                    // The loading indicator shown here is dismissed by the next show method,
                    // because each one dismisses it when this flag is set.
                    if (errorActionShowLoading) {
                        if (context != null && context instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) context;
                            activity.showLoading();
                        }
                    }
                    errorAction.onClick(view);
                });
            } else {
                tvErrorAction.setVisibility(View.GONE);
            }
            TextView tvErrorTip = errorStateView.findViewById(R.id.tvBaseThreeStateErrorTip);
            if (tvErrorTip != null) {
                // A null or empty title keeps the layout's own text.
                if (!TextUtils.isEmpty(errorTitle)) {
                    tvErrorTip.setText(errorTitle);
                }
            }
        } else {
            errorStateView = customErrorLayout;
        }
        return errorStateView;
    }

    /**
     * Updates the stored title and, once the error view exists, its tip text right away; otherwise
     * the title is applied when the view is built.
     */
    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
        if (errorStateView != null) {
            TextView tvErrorTip = errorStateView.findViewById(R.id.tvBaseThreeStateErrorTip);
            tvErrorTip.setText(errorTitle);
        }
    }

    /**
     * Collects options with defaults: loading on retry and enabled are both on, the default empty
     * and error layouts are used, and the background color is 0 unless set.
     */
    public static final class Builder {
        @DrawableRes
        private int emptyIcon;
        private String emptyTitle;
        /**
         * Public, so callers set the error title by direct assignment.
         */
        public String errorTitle;
        private String emptyActionTitle;
        private View.OnClickListener emptyAction;
        private Runnable emptyPullDownAction;
        private View.OnClickListener errorAction;
        private boolean needBaseToolBar;
        private boolean useCustomEmptyLayout;
        private View customEmptyLayout;
        private boolean hideNormalFirst;
        private View customErrorLayout;
        private boolean useCustomErrorLayout;
        private boolean errorActionShowLoading = true;
        @LayoutRes
        private int emptyLayoutId = R.layout.layout_base_three_state_empty;
        @LayoutRes
        private int errorLayoutId = R.layout.layout_base_three_state_error;
        private boolean enabled = true;

        @ColorInt
        private int backgroundColor = 0;

        private View contentView;
        private ViewGroup rootView;

        /**
         * rootView is the parent searched for the state container, and contentView becomes the
         * normal-state view.
         */
        public Builder(ViewGroup rootView, View contentView) {
            this.rootView = rootView;
            this.contentView = contentView;
        }

        public Builder emptyIcon(@DrawableRes int val) {
            emptyIcon = val;
            return this;
        }

        public Builder emptyTitle(String emptyTitle) {
            this.emptyTitle = emptyTitle;
            return this;
        }

        public Builder errorAction(View.OnClickListener val) {
            errorAction = val;
            return this;
        }

        public Builder backgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder needBaseToolBar(boolean needBaseToolBar) {
            this.needBaseToolBar = needBaseToolBar;
            return this;
        }

        /**
         * Setting a custom view also switches off the default empty layout along with its icon,
         * title and action.
         */
        public Builder useCustomEmptyLayout(@NonNull View customLayout) {
            this.useCustomEmptyLayout = true;
            this.customEmptyLayout = customLayout;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Package-private; it builds the state object and runs init on it, which clears the
         * container and adds the content view.
         */
        BaseThreeState inject() {
            return new BaseThreeState(this).init();
        }
    }
}
