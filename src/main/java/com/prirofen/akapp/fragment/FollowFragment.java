/*
 * Shows the followed products as a list that loads 20 items per page. pageIndex and isLastPage are
 * shared by onResume, the refresh message, onLoadMore and the network callbacks to decide which
 * page to request next. Each page runs through onProductsLoaded, which preselects single-SKU
 * products, replaces or extends the inherited brandAdapter, and then ensureEmptyPlaceholder keeps
 * a type -1 placeholder row when nothing is left. The toolbar buttons open the brand index or
 * search only when member info exists and its status is not 2.
 */
package com.prirofen.akapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.SearchActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.YiGuanProduct;
import com.prirofen.akapp.business.brand.entity.FollowProductResult;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.MemberUserInfo;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 关注
 */
public class FollowFragment extends BaseProductFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

  @BindView(com.prirofen.lib.hybrid.R.id.toolbar)
  Toolbar mToolBar;
  @BindView(R.id.btn_left)
  ImageButton mButtonLeft;
  @BindView(R.id.btn_right)
  ImageButton mButtonRight;
  @BindView(R.id.clear_member)
  LinearLayout clear_member;
  @BindView(R.id.exit_app_btn)
  Button mExit;

  /**
   * One-based page number sent to getFollowProducts. It is reset to 1 by onResume and by
   * MESSAGE_REFRESH_CART_DATA, and raised by onLoadMore.
   */
  private int pageIndex = 1;
  /**
   * Set after each successful page. While true, onLoadMore stops paging instead of requesting
   * more.
   */
  private boolean isLastPage;

  /**
   * Handles one successfully fetched page. The products are first given their default SKU, then
   * either replace the list (page 1) or are appended (later pages).
   */
  private void onProductsLoaded(List<Product> products) {
    selectSingleSkus(products);
    // Only the first page clears the adapter, so a reload from onResume replaces old rows while
    // later pages append.
    if (pageIndex == 1) {
      brandAdapter.clear();
    }
    if (products != null && products.size() > 0) {
      brandAdapter.addAll(products);
    }
    brandAdapter.notifyDataSetChanged();
    // A page shorter than the requested size of 20 is treated as the end. With 20 items more may
    // follow; with 13, or with a null list, isLastPage becomes true.
    if (products == null || products.size() < 20) {
      isLastPage = true;
    } else {
      isLastPage = false;
    }
    // Runs after the data change, so an empty first page is shown as the single placeholder row.
    ensureEmptyPlaceholder();

    //发送消息：关注列表状态
    EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_FOLLOW_CLEAR_STATUS"));

  }

  private void loadFollowedProducts() {

    // Requests page pageIndex with a page size of 20. Passing this to AKCNetObserver ties the
    // callbacks to this fragment.
    com.prirofen.akapp.business.brand.model.ProductModel.getInstance().getFollowProducts(pageIndex, 20).subscribe(new AKCNetObserver<FollowProductResult>(this) {
      @Override
      public void onFailed(@NotNull MXNetException e) {
        ToastUtils.getInstance().showShort(e.getMessage());
        // A failed later page rolls pageIndex back, so the next onLoadMore asks for the same page
        // again. If page 3 fails, pageIndex returns to 2 and the next scroll requests 3 again.
        if (pageIndex > 1) {
          pageIndex--;
        }
        ensureEmptyPlaceholder();
        //发送消息：刷新状态的消息
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_REFRESH_STATUS"));
      }

      @Override
      public void onSuccess(@Nullable FollowProductResult response) {
        // A null response leaves the list untouched, but the refresh-status message is still
        // posted on this path as well as on failure.
        if (response != null) {
          onProductsLoaded(response.getProductList());
        }

        //发送消息：刷新状态的消息
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_REFRESH_STATUS"));
      }
    });
  }

  /**
   * For each non-null product with exactly one SKU, marks that SKU selected and stores it as
   * product.sku. Products with zero or several SKUs get product.sku set to null.
   */
  private void selectSingleSkus(List<Product> products) {
    if (products != null && products.size() > 0) {
      for (int i = 0; i < products.size(); i++) {
        Product product = products.get(i);
        if (product != null && product.getSkus() != null && product.getSkus().size() == 1) {
          product.getSkus().get(0).setSelected(true);
          product.sku = product.getSkus().get(0);
        } else if (product != null) {
          product.sku = null;
        }
      }
    }
  }

  /**
   * Keeps exactly one placeholder row, of item type -1, whenever the list has no real products.
   * The adapter is rebuilt even if it already held only the placeholder.
   */
  private void ensureEmptyPlaceholder() {
    List<Product> data = brandAdapter.getAllData();
    // Covers both an empty adapter and one holding only a prior placeholder. A list with any real
    // product is left alone.
    if (data.size() == 0 || (data.size() == 1 && data.get(0).getItemType() == -1)) {
      brandAdapter.clear();
      Product placeholderProduct = new Product();
      placeholderProduct.setItemType(-1);
      brandAdapter.add(placeholderProduct);
      brandAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoadMore() {
    // Only advances the page when the last load did not mark the end. Otherwise it tells the
    // adapter to stop showing load-more.
    if (!isLastPage) {
      pageIndex++;
      loadFollowedProducts();
    } else {
      brandAdapter.stopMore();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_follow;
  }

  @Override
  public void initData() {
    super.initData();

  }

  @Override
  public void initView(final View view) {
    super.initView(view);
    mToolBar.setTitle("");
    TextView tvTitle = view.findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
    tvTitle.setText(R.string.followed_page);
    // Before the inherited adapter is configured, a YiGuanProduct with fromPage 3 is handed to the
    // inherited onYiGuanProductSelected.
    YiGuanProduct yiGuanProduct = new YiGuanProduct();
    yiGuanProduct.setFromPage(3);
    onYiGuanProductSelected(yiGuanProduct);
    brandAdapter.hideActionButton = false;
    brandAdapter.setSourceTag("FOLLOW");
    setPageSource(PageSource.CART);

    // getActivity() may be null if the fragment is detached; the click is only acted on after the
    // member check passes.
    mButtonLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        //无用户信息或清退状态下禁止点击
        if (userInfo != null && userInfo.getQingtuiStatus() != 2) {
          ActivityStartUtils.startBrandIndex(getActivity());
        }
      }
    });

    mButtonRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        //无用户信息或清退状态下禁止点击
        if (userInfo != null && userInfo.getQingtuiStatus() != 2) {
          //清除上次保留的值
          ProductManager.getInstance().setSelectLiveId("");
          ProductManager.getInstance().setSelectBrandName("");
          Intent intent = new Intent(getActivity(), SearchActivity.class);
          startActivity(intent);
        }
      }
    });

    mExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        exipApp(getActivity());
      }
    });
  }

  @Override
  public boolean canRemoveOnUnfollow() {
    return true;
  }

  @Override
  public void onMessageEvent(AppConfig.MessageEvent event) {
    super.onMessageEvent(event);
    // The refresh message restarts paging at page 1, so the reload replaces the list rather than
    // appending to it.
    if (event.messageId.equalsIgnoreCase("MESSAGE_REFRESH_CART_DATA")) {
      pageIndex = 1;
      loadFollowedProducts();
    } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_UNFOLLOW_STATUS")) {
      ensureEmptyPlaceholder();
    }

  }

  /**
   * Status 2 shows the clear_member panel instead of the list. Loading still runs in both cases
   * and starts again from the first page.
   */
  @Override
  public void onResume() {
    super.onResume();
    MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
    if (userInfo != null && userInfo.getQingtuiStatus() == 2) {
      clear_member.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      clear_member.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }

    // Paging is reset on every resume, so returning to the fragment always reloads the first page.
    pageIndex = 1;
    loadFollowedProducts();
  }
}
