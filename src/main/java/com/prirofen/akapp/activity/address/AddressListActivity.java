package com.prirofen.akapp.activity.address;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.google.gson.JsonObject;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.AddressListAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.address.callback.AddressListResultCallback;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.utils.AddressComparator;
import com.prirofen.akapp.utils.AddressUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The user's shipping addresses, ten a page: add, edit, delete, make default, search, and, when
 * opened to choose (isChoose), the tapped address comes back under "address" with result 100.
 */
@Route("/addressList")
@Page(name = "收货地址")
public class AddressListActivity extends BaseActivity implements AddressListAdapter.OnItemEventListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private static final int REQUEST_EDIT = 12;

    Toolbar mToolBar;
    TextView tvTitle;
    TextView buyBtn;
    RelativeLayout bottomLayout;
    EasyRecyclerView recyclerView;
    ImageButton btn_right;
    TextView mIdentityCheckDesc;

    @Extra
    boolean isChoose;
    @Extra
    String mOrderId;
    @Extra
    String mLiveId;
    @Extra
    String orderGroupNo;
    @Extra
    String mOrderStatus;
    @Extra
    boolean isHaiTao;
    @Extra
    String haitao;
    @Extra
    String chooseMode;
    @Extra
    String orderId;
    @Extra
    String liveId;
    @Extra
    String orderStatus;
    @Extra
    int type;
    @Extra
    int pageSource;
    @Extra
    String selectedAddressId;
    @Extra
    String from;
    @Extra
    boolean isSelectDefaultAddress;

    private AddressListAdapter addressListAdapter;
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        Rudolph.bind(this);
        // MerchBillActivity asks for a cross-border address under this older key.
        isHaiTao = isHaiTao || getIntent().getBooleanExtra("haitao_address", false);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(R.string.address_list_title);
        mIdentityCheckDesc.setVisibility(isHaiTao ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration decoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        decoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(decoration);
        addressListAdapter = new AddressListAdapter(this);
        addressListAdapter.isChooose = isChoose;
        addressListAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(addressListAdapter);
        recyclerView.setRefreshListener(this);
        addressListAdapter.setMore(R.layout.view_load_more, this);
    }

    @Override
    public void initData() {
        requestAddresses(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buyBtn) {
            AddressEditActivityRouter.builder().build().startForResult(this, REQUEST_EDIT);
        } else if (v.getId() == R.id.btn_right) {
            Intent intent = new Intent(this, AddressSearchActivity.class);
            intent.putExtra("isChoose", isChoose);
            intent.putExtra("haitao_address", isHaiTao);
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    @Override
    public void onEvent(int event, Address address, int position) {
        switch (event) {
            case 10:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.delete_address_dialog_content)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.sure, (dialog, which) -> deleteAddress(address))
                        .show();
                break;
            case 11:
                AddressEditActivityRouter.builder().currentSelectedAddress(address).build().startForResult(this, REQUEST_EDIT);
                break;
            case 12:
                AddressModel.Companion.getInstance().setDefaultAddress(address.getAddrid()).subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject data) {
                        pageNo = 1;
                        requestAddresses(true);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
                break;
            case 13:
                if (isHaiTao && address.getAuthStatus() != 1) {
                    ToastUtils.getInstance().showShort(getString(R.string.address_haitao_tips), ToastUtils.IMG_ALERT);
                    return;
                }
                AddressUtils.setSelectedAddress(address);
                setResult(100, new Intent().putExtra("address", address));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address chosen on the search screen is this screen's answer too.
        if (resultCode == 100 && data != null) {
            setResult(100, data);
            finish();
        } else if (requestCode == REQUEST_EDIT) {
            pageNo = 1;
            requestAddresses(false);
        }
    }

    private void requestAddresses(boolean updateDefault) {
        final int requestedPage = pageNo;
        AddressModel.Companion.getInstance().getAddressList(this, pageNo, new AddressListResultCallback() {
            @Override
            public void onSuccess(@Nullable List<Address> addresses) {
                if (requestedPage != pageNo) {
                    return;
                }
                recyclerView.setRefreshing(false);
                if (addresses != null) {
                    Collections.sort(addresses, new AddressComparator());
                }
                if (updateDefault) {
                    AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
                }
                if (pageNo == 1) {
                    addressListAdapter.clear();
                }
                if (addresses == null || addresses.isEmpty()) {
                    addressListAdapter.stopMore();
                } else {
                    addressListAdapter.addAll(addresses);
                }
                if (addressListAdapter.getCount() == 0) {
                    recyclerView.showEmpty();
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                recyclerView.setRefreshing(false);
                if (pageNo > 1) {
                    pageNo--;
                    addressListAdapter.pauseMore();
                }
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    private void deleteAddress(Address address) {
        AddressModel.Companion.getInstance().deleteAddressById(address.getAddrid()).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                Address selected = AddressUtils.getSelectedAddress();
                if (selected != null && address.getAddrid().equalsIgnoreCase(selected.getAddrid())) {
                    AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
                }
                addressListAdapter.remove(address);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestAddresses(false);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        requestAddresses(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
