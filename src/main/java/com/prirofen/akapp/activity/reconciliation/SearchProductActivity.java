/*
 * Keeps the current search in keyword and pageNo, which each search resets after clearing the
 * list. With a sale id, loadLivePage asks UsersApiManager for one page and keeps the products
 * whose name or barcode contains keyword; onLoadMore goes on to further pages. With no sale id,
 * one barcode request to OrderApiModel fills the list. showProducts appends results and shows the
 * empty view while nothing is listed, and a scan started from scan_iv comes back through
 * onActivityResult and runs the same search.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ScanSearchActivity;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleProductAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.config.EnvConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Searches ordered products: those of one live sale ("liveInfoId") whose name or barcode holds
 * the words typed, page by page, or, with no sale, the products of a barcode ("barcode", typed or
 * scanned). A product's button applies for after-sale or shows its progress.
 */
public class SearchProductActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.scan_iv)
    ImageView scan_iv;

    private ApplyAfterSaleProductAdapter productAdapter;
    /**
     * Null selects barcode mode; it is read once in initData before any search, so search picks
     * its mode from it.
     */
    private String liveId;
    /**
     * The empty default matches every product whose name or barcode is not null.
     */
    private String keyword = "";
    /**
     * The 1-based page of the sale's products last asked for.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(Color.LTGRAY, 1, 0, 0));
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.search_no_date);
        recyclerView.setEmptyView(emptyView);
        productAdapter = new ApplyAfterSaleProductAdapter(this, true);
        recyclerView.setAdapter(productAdapter);
        // Event 1 opens the after-sale application page and event 4 the service detail page, each
        // keyed by the product's cartproductid; other events do nothing here.
        productAdapter.setOnItemEventListener((event, item, position) -> {
            if (event == 1) {
                RouterUtilKt.startWeb(this, EnvConfig.invoiceH5Url() + "aftersale/serviceapply?threeOrderId=" + item.getCartproductid());
            } else if (event == 4) {
                RouterUtilKt.startWeb(this, EnvConfig.invoiceH5Url() + "aftersale/servicedetail?threeOrderId=" + item.getCartproductid());
            }
        });
        sure_btn.setOnClickListener(v -> search(search_edit.getText().toString().trim()));
        // Request code 1010 is the one onActivityResult looks for.
        scan_iv.setOnClickListener(v -> startActivityForResult(new Intent(this, ScanSearchActivity.class), 1010));
    }

    @Override
    public void initData() {
        liveId = getIntent().getStringExtra("liveInfoId");
        if (liveId != null) {
            // The load-more and no-more footers exist only in sale mode, since barcode results
            // come in one reply.
            productAdapter.setMore(R.layout.view_load_more, this);
            productAdapter.setNoMore(R.layout.view_nomore);
        }
        String barcode = getIntent().getStringExtra("barcode");
        if (!TextUtils.isEmpty(barcode)) {
            // A barcode passed in is shown in the box and searched at once, in whichever mode
            // liveId chose.
            search_edit.setText(barcode);
            search(barcode);
        }
    }

    private void search(String words) {
        keyword = words;
        pageNo = 1;
        // Clearing first keeps a new search from appending to the rows of the last one.
        productAdapter.clear();
        // Sale mode loads whatever the words are; barcode mode sends a request only for non-empty
        // words, and otherwise leaves the cleared list as it is.
        if (liveId != null) {
            loadLivePage();
        } else if (!TextUtils.isEmpty(words)) {
            OrderApiModel.Companion.get().getBarcodeSearch(words, 2).subscribe(new AKCNetObserver<List<CartProduct>>(this) {
                @Override
                public void onSuccess(List<CartProduct> data) {
                    showProducts(data);
                }

                @Override
                public void onFailed(MXNetException e) {
                    recyclerView.showEmpty();
                }
            });
        }
    }

    /** One page of the sale's products, of which those matching the words are shown. */
    private void loadLivePage() {
        UsersApiManager.getPageLiveProduct(this, pageNo, liveId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // A null reply or a missing list counts the same as an empty page.
                List<CartProduct> page = data == null ? null : JSON.parseArray(data.getString("list"), CartProduct.class);
                if (page == null || page.isEmpty()) {
                    // An empty page ends paging; showProducts(null) adds nothing and shows the
                    // empty view only if no row was found before.
                    productAdapter.stopMore();
                    showProducts(null);
                    return;
                }
                List<CartProduct> found = new ArrayList<>();
                for (CartProduct product : page) {
                    if (contains(product.getName()) || contains(product.getBarcode())) {
                        found.add(product);
                    }
                }
                // A page without a match loads the next one at once, so a single search can chain
                // requests: if the only matches are on page 3, pages 1, 2 and 3 are all fetched
                // before anything shows.
                if (found.isEmpty()) {
                    pageNo++;
                    loadLivePage();
                    return;
                }
                showProducts(found);
            }

            @Override
            public void onApiFailed(String msg, int code) {
                super.onApiFailed(msg, code);
                // A failed page stops paging and keeps the rows already shown.
                productAdapter.stopMore();
            }
        });
    }

    private boolean contains(String text) {
        // A plain substring test, so case counts: "abc" does not match "ABC".
        return text != null && text.contains(keyword);
    }

    private void showProducts(List<CartProduct> products) {
        if (products != null) {
            productAdapter.addAll(products);
        }
        if (productAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void onLoadMore() {
        // keyword is kept, so the next page is filtered by the same words.
        pageNo++;
        loadLivePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data carries a scan; its text in the extra "result" replaces
        // the box and starts a new search.
        if (requestCode == 1010 && resultCode == 101 && data != null) {
            String barcode = data.getStringExtra("result");
            search_edit.setText(barcode);
            search(barcode);
        }
    }
}
