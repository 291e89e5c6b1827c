/*
 * Shows the cart inside an embedded CartBrandFragment and lets the user filter it by keyword.
 * initView binds the views, hands the footer views to the fragment and attaches it. Pressing the
 * search key runs searchCart, which filters the fragment's last loaded list and replaces its
 * adapter contents. While the search box is empty, onResume and pull-to-refresh reload the full
 * cart through resetCartBrandList; with text present, a refresh only stops the spinner.
 */
package com.prirofen.akapp.activity.cart;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ShoppingCart;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.CartBrandFragment;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.utils.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Page(code = "", desc = "", name = "购物车搜索")
public class NewSearchCartActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.refreshLayout)
    AKCSwipeRefreshLayout refreshLayout;
    @BindView(R.id.select_all_layout_cart)
    LinearLayout selectAllLayoutCart;
    @BindView(R.id.image_choose)
    ImageView imageChoose;
    @BindView(R.id.tv_settlement_cart)
    TextView buyButton;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_save_discounts)
    TextView tvSaveDiscounts;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.search_cancel_btn)
    TextView searchCancelBtn;
    @BindView(R.id.white_bg)
    View whiteBg;

    /**
     * Created in initView; searchCart uses it without a null check, so a search must come after
     * initView.
     */
    CartBrandFragment cartFragment;

    /**
     * Marks the fragment as needing a refresh before asking it to load, so the full unfiltered
     * cart replaces any search result; does nothing before initView creates the fragment.
     */
    final void resetCartBrandList() {
        if (cartFragment != null) {
            cartFragment.setNeedRefreshStatus(true);
            cartFragment.loadCartData();
        }
    }

    /**
     * Replaces whatever is in the container with the fragment; commitAllowingStateLoss lets the
     * commit go through even after state has been saved.
     */
    private void addFragment(Fragment fmt, boolean addToBackStack, int layoutId) {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(layoutId, fmt);
            if (addToBackStack) ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Rebuilds a list from the fragment's cached rows, where a type-0 row is a group header and
     * type-1 rows following it are products. A product is kept when its remark or description
     * contains the keyword, ignoring case in the default locale. Its header is added once, just
     * before the first matching product of that group. Example: rows [G1, p(a), p(b), G2, p(c)]
     * with only a and c matching give [G1, p(a), G2, p(c)].
     */
    private void searchCart(String keyword) {
        List<ShoppingCart> newList = new ArrayList<>();

        List<ShoppingCart> oldList = cartFragment.getLastCartList();
        ShoppingCart group = null;
        boolean isGroupAdded = false;
        if (oldList != null) {
            for (int i = 0; i < oldList.size(); i++) {
                ShoppingCart cell = oldList.get(i);
                if (cell.getType() == 0) {
                    group = cell;
                    isGroupAdded = false;
                } else if (cell.getType() == 1 && (cell.getProduct().getRemark().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))
                        || cell.getProduct().getDesc().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault())))) {
                    if (!isGroupAdded) {
                        newList.add(group);
                        isGroupAdded = true;
                    }
                    newList.add(cell);
                }
            }

            // The adapter is emptied and refilled, then selection state is recalculated so the
            // footer totals match the filtered rows.
            this.cartFragment.cartAdapter.clear();
            this.cartFragment.cartAdapter.addAll(newList);
            this.cartFragment.updateSelectionState();
            whiteBg.setVisibility(View.GONE);
        }

        // The search is tracked even when oldList is null, reporting zero results in that case.
        IMark mark = Mark.get();
        ViewOtherSearchResultEvent event = new ViewOtherSearchResultEvent(this);
        event.keyWord(keyword);
        event.resultNum(newList.size());
        mark.track(this, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search_cart;
    }

    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("购物车搜索");
        this.setPageData(pageData);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The fragment gets the footer views so it can drive the select-all, total and settlement
        // controls itself.
        cartFragment = CartBrandFragment.newInstance(1);
        cartFragment.bindViews(this.selectAllLayoutCart, this.imageChoose,
                this.tvTotalAmount, this.tvSaveDiscounts, this.buyButton);

        searchEdit.setOnEditorActionListener(this);

        searchCancelBtn.setOnClickListener(view -> {
            InputMethodUtils.hideSoftInput(NewSearchCartActivity.this, searchEdit);
            finish();
        });

        // Waits 600 ms before acting; when a keyword is present the filtered result is kept and
        // the refresh indicator is simply cleared.
        refreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                resetCartBrandList();
            } else {
                refreshLayout.setRefreshing(false);
            }
        }, 600));

        this.addFragment(cartFragment, false, R.id.content);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = searchEdit.getText().toString();
        // Every editor action is consumed because true is always returned, but only the search
        // action filters.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtils.hideSoftInput(this, searchEdit);
            searchCart(keyword);
        }
        return true;
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent msgEvent) {
        if (msgEvent.messageId.equalsIgnoreCase("MESSAGE_REFRESH_STATUS")) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a keyword is in the box, so returning to the screen does not discard the
        // filtered list.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            this.resetCartBrandList();
        }
    }
}
