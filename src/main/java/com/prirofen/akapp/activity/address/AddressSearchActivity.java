/*
 * Searches the user's saved addresses by keyword under one of three criteria and shows paged
 * results that can be deleted, edited, made default or picked. A search starts from the keyboard
 * search action or the right button. Either way pageNo is reset to 1 and requestAddreses is
 * called, and pull-to-refresh and load-more reuse that call through the shared pageNo, keyword and
 * selectType fields. Item events from the list come back through onEvent, and edits return through
 * onActivityResult, which reloads page one. Picking an address stores it through AddressUtils and
 * returns it to the caller with result code 100.
 */
package com.prirofen.akapp.activity.address;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.AddressListAdapter;
import com.prirofen.akapp.adapter.AddressSearchTypeAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.address.entity.AddSearchResp;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.utils.AddressComparator;
import com.prirofen.akapp.utils.AddressUtils;
import com.bridalix.android.library.kit.widget.ClearEditText;
import com.welrerio.common.App;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description:地址搜索功能
 */
@Page(code = "", desc = "", name = "搜索地址")
public class AddressSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, AddressListAdapter.OnItemEventListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Holds the accumulated result pages; it is cleared only when page one arrives, and each later
     * page is appended.
     */
    private AddressListAdapter addressListAdapter;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.address_search_gv)
    GridView address_search_gv;

    /**
     * The Up arrow hides the soft keyboard before finishing; other menu items fall through to the
     * base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //点击返回箭头要执行的逻辑
                InputMethodUtils.hideInputKeyboard(this, searchEdit);
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText("地址信息搜索");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // One-pixel light gray dividers with no side padding, drawn after the last row as well.
        DividerDecoration decoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        decoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(decoration);
        addressListAdapter = new AddressListAdapter(AddressSearchActivity.this);
        addressListAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(addressListAdapter);
        // Pull-to-refresh calls onRefresh and reaching the footer calls onLoadMore, both on this
        // activity.
        recyclerView.setRefreshListener(this);
        addressListAdapter.setMore(R.layout.view_load_more, this);

    }

    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("搜索地址");
        setPageData(pageData);
        searchEdit.setOnEditorActionListener(this);
        List<OrderSearchCriteria> searchList = getSearchList();
        // The grid gets its own list from a second getSearchList call; the click handler reads the
        // same three entries by position from searchList.
        AddressSearchTypeAdapter mAdapter = new AddressSearchTypeAdapter(getSearchList(), this);
        address_search_gv.setAdapter(mAdapter);
        address_search_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a criterion only records its type and name and swaps the hint; it does
                // not rerun the search, so the new type applies from the next search.
                OrderSearchCriteria searchCriteria = searchList.get(position);
                mAdapter.setSelectType(searchCriteria.getName());
                selectType = searchCriteria.getType();
                selectName = searchCriteria.getName();
                searchEdit.setHint(searchCriteria.getHintContent());
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // isChoose is passed on to the adapter; isHaiTao limits which addresses may be picked
            // in onEvent.
            isChoose = intent.getBooleanExtra("isChoose", false);
            isHaiTao = intent.getBooleanExtra("haitao_address", false);
            addressListAdapter.isChooose = isChoose;
        }

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read at click time, so an empty box makes requestAddreses skip
                // the request.
                keyword = searchEdit.getText().toString();
                InputMethodUtils.hideInputKeyboard(AddressSearchActivity.this, searchEdit);
                pageNo = 1;
                requestAddreses(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_search;
    }

    /**
     * The page being requested, shared by every request path and rolled back when a load-more
     * fails.
     */
    private int pageNo = 1;
    /**
     * Recomputed from each page's size; a page with fewer than 20 results ends paging.
     */
    private boolean canLoadMore = true;

    @BindView(R.id.search_edit)
    ClearEditText searchEdit;

    @BindView(R.id.btn_right)
    ImageButton btn_right;

    /**
     * Three criteria with types 1, 2 and 3; only the first has true as its second argument,
     * matching the default selectType of 1.
     */
    private List<OrderSearchCriteria> getSearchList() {
        List<OrderSearchCriteria> searchCriteriaList = new ArrayList<>();
        searchCriteriaList.add(new OrderSearchCriteria("按收货人", true, 1, "根据收货人的地址信息进行搜索"));
        searchCriteriaList.add(new OrderSearchCriteria("按手机号", false, 2, "根据手机号后四位进行搜索"));
        searchCriteriaList.add(new OrderSearchCriteria("按省市", false, 3, "根据省市进行搜索"));
        return searchCriteriaList;
    }

    String keyword = "";
    /**
     * The type sent to searchAddress; it defaults to 1, so a search works before any grid cell is
     * tapped.
     */
    private int selectType = 1;
    /**
     * Starts empty and is only used as the tracked search item.
     */
    private String selectName = "";

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyword is updated on every editor action, but only IME_ACTION_SEARCH starts a
        // search from page one; returning true consumes every action.
        keyword = searchEdit.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtils.hideInputKeyboard(this, searchEdit);
            pageNo = 1;
            requestAddreses(false);
        }
        return true;
    }

    private boolean isChoose = false;
    private boolean isHaiTao = false;

    @Override
    public void onEvent(int event, Address address, int position) {
        // Event codes come from the list adapter: 10 delete, 11 edit, 12 set default, 13 pick.
        switch (event) {
            case 10://删除地址
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.delete_address_dialog_content))
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                requestDelAddreses(address, position);//开始删除
                            }
                        });
                Dialog alertDialog = builder.create();
                // Touching outside does not dismiss the confirmation; the deletion runs only from
                // the positive button.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
            case 11://编辑地址
                // Request code 12 makes onActivityResult reload page one when the editor returns.
                AddressEditActivityRouter.builder().currentSelectedAddress(address).build()
                        .startForResult(this, 12);
                break;
            case 12://设为默认
                AddressModel.Companion.getInstance().setDefaultAddress(address.getAddrid()).subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onSuccess(@Nullable JsonObject data) {
                        pageNo = 1;
                        // Passing true makes the reload also store the new default as the selected
                        // address.
                        requestAddreses(true);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
                break;
            case 13://选择了一个地址
                // When picking for haitao, an address whose auth status is not 1 is rejected with
                // a toast and the activity stays open.
                if (isHaiTao && address.getAuthStatus() != 1) {//有一些海淘的地址是不能选择的
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.address_haitao_tips), ToastUtils.IMG_ALERT);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("address", address);
                AddressUtils.setSelectedAddress(address);//把选择的地址也设置到本地
                // The caller receives result code 100 with the address under the extra "address".
                setResult(100, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of resultCode, so a cancelled edit also refreshes the list.
        if (12 == requestCode) {
            pageNo = 1;
            requestAddreses(false);
        }
    }

    /**
     * Fetches page pageNo for keyword and selectType; with an empty keyword it only stops the
     * refresh spinner. updateDefault lets a reload after set-default resync the selected address.
     */
    private void requestAddreses(final boolean updateDefault) {
        App.getAppConfig().getUserId();
        if (!StringUtils.isEmpty(keyword)) {
            // The page number is captured so the response can be matched against pageNo when it
            // arrives.
            final int requestedPage = pageNo;
            AddressModel.Companion.getInstance().searchAddress(keyword, selectType, pageNo).subscribe(new AKCNetObserver<AddSearchResp>(this) {
                @Override
                public void onSuccess(@Nullable AddSearchResp data) {
                    // A response for a page that no longer matches is dropped. For example, a
                    // page-2 load still in flight when a refresh resets pageNo to 1 is discarded,
                    // and the newer request stops the spinner.
                    if (requestedPage != pageNo) {
                        return;
                    }
                    recyclerView.setRefreshing(false);
                    if (data != null) {
                        List<Address> addresses = data.getAddrs();
                        if (addresses != null) {
                            // Sorting is done per page, so order holds within a page but not
                            // across appended pages.
                            Collections.sort(addresses, new AddressComparator());//排序
                        }
                        // AddressUtils receives this page's addresses before the optional default
                        // lookup below.
                        AddressUtils.setAddresses(addresses);
                        if (updateDefault) {//如果是要将某地址设置为默认地址
                            AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
                        }
                        // Page one replaces the list; later pages append to it.
                        if (pageNo == 1) {
                            addressListAdapter.clear();
                        }
                        // Exactly 20 results leave paging on, so a last full page costs one more
                        // request that comes back short.
                        if (addresses == null || addresses.size() < 20)
                            canLoadMore = false;
                        else
                            canLoadMore = true;
                        addressListAdapter.addAll(addresses);
                        // Tracks the criterion name, the keyword and this page's result count,
                        // using 0 when the list is null.
                        Mark.get().track(AddressSearchActivity.this, new ViewOtherSearchResultEvent(AddressSearchActivity.this).searchItem(selectName).keyWord(keyword).resultNum(addresses == null ? 0 : addresses.size()));
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                    // A failed load-more undoes onLoadMore's increment. For example, if page 3
                    // fails, pageNo returns to 2 and the next load-more retries page 3; pauseMore
                    // holds the footer.
                    if (pageNo > 1) {
                        pageNo--;
                        addressListAdapter.pauseMore();
                    }
                    recyclerView.setRefreshing(false);
                }
            });

        } else {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestAddreses(false);
    }

    @Override
    public void onLoadMore() {
        // After a short page, paging stops instead of requesting another page.
        if (canLoadMore) {
            pageNo++;
            requestAddreses(false);
        } else {
            addressListAdapter.stopMore();
        }
    }

    /**
     * 删除地址
     */
    private void requestDelAddreses(final Address address, final int position) {
        // Deletes on the server first, then removes the row at the position the adapter reported.
        AddressModel.Companion.getInstance().deleteAddressById(address.getAddrid()).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                try {
                    Address selectedAddress = AddressUtils.getSelectedAddress();
                    // If the deleted address was the locally selected one, compared by id ignoring
                    // case, the selection falls back to the default address.
                    if (selectedAddress != null && address.getAddrid().equalsIgnoreCase(selectedAddress.getAddrid())) {
                        AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
                    }
                    addressListAdapter.remove(position);
                    addressListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }
}
