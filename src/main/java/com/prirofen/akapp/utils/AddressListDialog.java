/*
 * Shows a bottom sheet that lists the user's shipping addresses, with pull-to-refresh and paged
 * loading. After a confirmation dialog, it passes the chosen address id back through
 * OnAddressCallback. showAddressListDialog builds the sheet and fills it either from the list it
 * is given or by requesting page one. onRefresh, onLoadMore and the EVENT_RE bus event all reset
 * or advance pageNo and call requestAddreses. pageNo and canLoadMore are shared by these paths: a
 * page with fewer than 10 items ends paging, and a reply for a page other than the current pageNo
 * is dropped. Item taps reach onEvent, which opens the editor or the confirmation dialog.
 */
package com.prirofen.akapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.DialogAddressListAdapter;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.business.address.callback.AddressListResultCallback;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.welrerio.common.config.AppConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance serves one showing of the sheet, because the paging state and the EventBus
 * registration belong to the instance.
 */
public class AddressListDialog implements DialogAddressListAdapter.OnItemEventListener,SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
     TextView address_cancel_btn;
     TextView address_edit_btn;
     EasyRecyclerView recyclerView;
    DialogAddressListAdapter addressListAdapter;
    private FragmentActivity mActivity;
    /**
     * Message id that reloads the list from page one when it is posted on EventBus while this
     * instance is registered.
     */
    public static String EVENT_RE = "EVENT_RE";
    OnAddressCallback mOnAddressCallback;
    AppCompatDialog dia;
    /**
     * Page that was last requested. It starts at 1, onLoadMore raises it, a refresh resets it, and
     * a failed later page rolls it back by one.
     */
    int pageNo = 1 ;
    /**
     * Becomes false once a page returns fewer than 10 addresses. After that, onLoadMore stops the
     * footer instead of sending a request.
     */
    boolean canLoadMore = true;


    /**
     * 显示收货地址列表弹出框
     */
    public  void showAddressListDialog(FragmentActivity mActivity,List<Address> adds,OnAddressCallback addressCallback) {
        this.mActivity = mActivity;
        dia = new AppCompatDialog(this.mActivity, R.style.myskudialog);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View layout = inflater.inflate(R.layout.layout_address_list_dialog, null, false);
        dia.setContentView(layout);
        // Needed so onMessageEvent receives EVENT_RE. EventBus rejects registering the same
        // subscriber twice, so this method must not run again while the dialog is showing.
        EventBus.getDefault().register(this);
        // Each way the sheet can close (exit icon, back, outside touch or confirming an address)
        // ends in dismiss, so the unregister always pairs with the register above.
        dia.setOnDismissListener(d -> EventBus.getDefault().unregister(this));
        TextView save_button = layout.findViewById(R.id.save_button);
        recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        addressListAdapter = new DialogAddressListAdapter(mActivity);
        addressListAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(addressListAdapter);
        recyclerView.setRefreshListener(this);
        addressListAdapter.setMore(R.layout.view_load_more,this);
        mOnAddressCallback = addressCallback;
        ImageView iconv = layout.findViewById(R.id.dialog_exit);
        iconv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressDialogUtils addressUtilsDia = new AddressDialogUtils();
                // A null address opens the editor empty, for adding a new address.
                addressUtilsDia.editAddressDialog(mActivity, null,null);
            }
        });

        // With no preloaded addresses, page one is fetched. Otherwise the given list is shown in
        // its own order, without the sort that requestAddreses applies.
        if (adds == null || adds.size() <= 0) {
            requestAddreses(mActivity);
        }else{

            if (pageNo == 1){
                addressListAdapter.clear();
            }
            // Same page-size rule as in requestAddreses: for example, 7 preloaded addresses mean
            // no further pages are requested.
            if (adds.size() < 10){
                canLoadMore = false;
                // With exactly one address, the currently selected address is posted under this
                // id. It is null if nothing has been selected yet.
                if (adds.size() == 1){
                    EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_UPDATE_DIRECT_DEFAULT_ADDRESS",
                            AddressUtils.getSelectedAddress()));
                }
            }else{
                canLoadMore = true;
            }
            addressListAdapter.addAll(adds);
        }

        int screenHeight = DisplayUtils.getHeight(AppContext.getContext());
        int screenWidth = DisplayUtils.getWidth(AppContext.getContext());
        Window window = dia.getWindow();
        if (null != window) {

            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = screenWidth;
            // The division happens before the multiplication, so the remainder is lost. For
            // example, 2338 / 4 = 584, then 584 * 3 = 1752 instead of 1753.5.
            wl.height = screenHeight / 4 * 3;
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.live_sku_anim);
        }
        dia.setCancelable(true);
        dia.setCanceledOnTouchOutside(true);
        dia.show();
    }


    /**
     * Fetches page pageNo. On success it sorts the page with AddressComparator, hands it to
     * AddressUtils (which may choose a new default), clears the adapter when this is page one, and
     * appends the rows.
     */
    private void requestAddreses(FragmentActivity mActivity){
        // Remembers which page was asked for, so a reply that arrives after a refresh or load-more
        // has changed pageNo is ignored.
        final int requestedPage = pageNo;
        AddressModel.Companion.getInstance().getAddressList(mActivity, pageNo, new AddressListResultCallback() {
            @Override
            public void onSuccess(@Nullable List<Address> data) {
                if (requestedPage != pageNo) {
                    return;
                }
                recyclerView.setRefreshing(false);
                if (data != null){
                    Collections.sort(data,new AddressComparator());
                }
                // AddressUtils keeps only this page. After a load-more it holds page two, not the
                // whole list.
                AddressUtils.setAddresses(data);
                if (pageNo == 1){
                    addressListAdapter.clear();
                }
                if (data == null || data.size() < 10){
                    canLoadMore = false;
                    if (data!= null && data.size() == 1){
                        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_UPDATE_DIRECT_DEFAULT_ADDRESS",
                                AddressUtils.getSelectedAddress()));
                    }
                }else{
                    canLoadMore = true;
                }
                addressListAdapter.addAll(data);
            }

            @Override
            public void onFailed(@NotNull MXNetException ex) {
                ToastUtils.getInstance().showShort(ex.getMessage());
                recyclerView.setRefreshing(false);
                // Only a failed later page that is still current rolls back. For example, if page
                // 3 fails, pageNo returns to 2 and the footer pauses, so the next load-more
                // retries page 3. A failed page one keeps pageNo at 1, while stale failures still
                // show the toast and stop the spinner.
                if (requestedPage > 1 && requestedPage == pageNo) {
                    pageNo--;
                    addressListAdapter.pauseMore();
                }
            }
        });

    }

    /**
     * Item callback from the adapter: type 11 opens the editor for that address, type 10 asks for
     * confirmation, and any other type is ignored.
     */
    @Override
    public void onEvent(int eventType, Address address, int position ) {
        switch (eventType) {
            // 编辑地址
            case 11: {
                if(address == null || mActivity == null){
                    return;
                }
                AddressDialogUtils addressUtilsDia = new AddressDialogUtils();
                addressUtilsDia.editAddressDialog(mActivity, address,null);
                break;
            }

            // 确认选择地址
            case 10:{
                // showSaveDialog returns at once for a null address, so no check is needed here.
                showSaveDialog(mActivity,address);
                break;
            }
        }
    }

    /**
     * The confirmation dialog is built lazily on first use and then reused. Its texts and button
     * listeners are set again on every show.
     */
    private Dialog saveDialog;
    TextView name_txt;
    TextView phone_txt;
    TextView address_txt;
    public void showSaveDialog(Context context, Address address) {
        if (address == null){return;}
            // Later calls reuse the view inflated with the first Context; any Context passed after
            // that is not used for layout.
            if (saveDialog == null) {
                saveDialog = new Dialog(context,R.style.edit_AlertDialog_style);
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.dialog_address_save_hint_new, null);
                // 设置自定义布局
                saveDialog.setContentView(v);

                name_txt =  v.findViewById(R.id.confirm_name);
                phone_txt =  v.findViewById(R.id.confirm_phone);
                address_txt = v.findViewById(R.id.confirm_address);
                address_cancel_btn = v.findViewById(R.id.confirm_cancel);
                address_edit_btn = v.findViewById(R.id.confirm_finish);
            }
                name_txt.setText("姓名：" + address.getShoujianren());
                phone_txt.setText("电话：" + address.displayMobile());
                String cityStr;
                // When the province is blank, the whole region prefix is dropped and only the
                // street and detail parts are shown.
                if (!StringUtils.isEmpty(address.getSheng()) && address.getSheng().length() > 0) {
                    //如果是直辖市或海外
                    if (TextUtils.equals(address.getSheng(), address.getShi())) {
                        //北京市 北京市 海淀区
                        cityStr = address.getSheng() + address.getQu();
                    } else {
                        //江西省 萍乡市 湘东区
                        cityStr = address.getSheng() + address.getShi() + address.getQu();
                    }
                }else{
                    cityStr = "";
                }
                // When a street name is present, it is followed by a space and then the detail
                // line; otherwise only the detail line is shown.
                address_txt.setText(cityStr + (TextUtils.isEmpty(address.getStreetName()) ? address.getDetailaddr() : address.getStreetName() + " " + address.getDetailaddr()));
                // The listener is replaced on every show so that it captures the current address.
                // Confirming closes both dialogs first, then reports the address id.
                address_edit_btn.setOnClickListener(view -> {
                    saveDialog.dismiss();
                    dia.dismiss();
                    if(mOnAddressCallback!=null){
                        mOnAddressCallback.selectAddressCallback(address.getAddrid());
                    }
                });
                address_cancel_btn.setOnClickListener(view -> saveDialog.dismiss());
                saveDialog.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        // Matching ignores case, and every other message id on the bus is skipped.
        if (event.messageId.equalsIgnoreCase(EVENT_RE)) {
            pageNo = 1;
            requestAddreses(mActivity);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestAddreses(mActivity);
    }

    @Override
    public void onLoadMore() {
        // When no more pages exist, stopMore ends the footer and pageNo stays unchanged.
        if (canLoadMore){
            pageNo++;
            requestAddreses(mActivity);
        }else{
            addressListAdapter.stopMore();
        }
    }

    /**
     * Receives the addrid of the address that the user confirmed in the dialog.
     */
    public interface OnAddressCallback{
        void selectAddressCallback(String addressId);
    }
}
