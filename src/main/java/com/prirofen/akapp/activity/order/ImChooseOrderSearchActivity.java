/*
 * Lists the products of one order and lets the user narrow them by typed keyword or scanned code,
 * then send one product into a chat. initData reads the order from the intent: type 1 carries an
 * OrderDetailResp and type 2 an AdOrder, and the matching bind method fills the adapter. A search
 * action or a scan result sets keyword and calls filterProducts. That method rebuilds the list
 * from whichever stored order orderType selects. A send click returns through onItemEvent, which
 * posts an order chat message on the IM bus and finishes with RESULT_OK; cancel and back also
 * return RESULT_OK.
 */
package com.prirofen.akapp.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ScanSearchActivity;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.Logistics;
import com.prirofen.akapp.api.entity.OrderModel;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.chat.ToChatBody;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ImChooseOrderSearchActivity extends BaseActivity
        implements TextView.OnEditorActionListener, View.OnClickListener, ImChooseOrderProductAdapter.OnItemEventListener {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_cancel_btn)
    TextView searchCancel;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * Value 1 means an OrderDetailResp was passed and 2 an AdOrder. Any other value binds nothing.
     */
    private int orderType;
    /**
     * The last submitted search text or scan result; when it is null or empty, every product is
     * shown.
     */
    private String keyword;

    protected AdOrder adOrder;
    protected OrderModel orderModel;
    protected OrderDetailResp orderDetailResp;

    private ImChooseOrderProductAdapter productAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }


    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Light-gray divider, 0.5dp thick with no insets, drawn after the last row as well.
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.LTGRAY,
                DisplayUtils.dp2px(AppContext.getContext(), 0.5f),
                0, 0);
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        // The activity registers itself as the listener so that send clicks reach onItemEvent.
        productAdapter = new ImChooseOrderProductAdapter(this, 0);
        productAdapter.setItemEventListener(this);
        recyclerView.setAdapter(productAdapter);
        // This view shows whenever the list has no rows, for example when a search matches
        // nothing.
        View view = inflater
                .inflate(R.layout.view_empty, null);
        TextView textView = (TextView) view.findViewById(R.id.empty_text);
        textView.setText(R.string.search_no_date);
        recyclerView.setEmptyView(view);
        searchEdit.setOnEditorActionListener(this);
        searchCancel.setOnClickListener(this);
        iv_scan.setOnClickListener(this);


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code used when the scanner starts below. Only result code 101 is
        // handled, and the scanned text is read from the "result" extra.
        if (1010 == requestCode) {
            if (resultCode == 101) {
                String s = data.getExtras().getString("result");
                handleScanResult(s);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent, the same result the cancel button sends.
        setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keywords = searchEdit.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtils.hideSoftInput(this, searchEdit);
            keyword = keywords;
            filterProducts();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_cancel_btn:
                InputMethodUtils.hideSoftInput(this, searchEdit);
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.iv_scan:
                // Camera permission is requested on each tap. If it is granted and a camera
                // exists, the scanner starts for request 1010; if it is denied, the app settings
                // prompt is shown.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {//已授权
                                    /*开启扫一扫*/
                                    if (TDevice.isCameraAvailable()) {
                                        Intent secondActivity = new Intent(ImChooseOrderSearchActivity.this, ScanSearchActivity.class);
                                        startActivityForResult(secondActivity, 1010);
                                    } else {
                                        ToastUtils.getInstance().showShort(R.string.camera_is_not_available);
                                    }
                                } else {
                                    showApplicationSettingDetails(getString(R.string.camera));
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * For an AdOrder screen orderDetailResp stays null, so the message carries only the product
     * fields and no title or address.
     */
    @Override
    public void onItemEvent(int type, CartProduct product, int position) {
        if (type == 1){
            shareProductToChat(this, this.orderDetailResp, product);
        }
    }

    @Override
    public void initData() {
        productAdapter.clear();
        getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID");
        orderType = getIntent().getIntExtra("BUNDLE_KEY_ORDER_TYPE", 0);
        if (orderType == 1) {
            bindOrderDetail((OrderDetailResp)getIntent().getSerializableExtra("BUNDLE_KEY_ORDER_DETAIL_RESP"));
        } else if (orderType == 2) {
            bindAdOrder((AdOrder) getIntent().getSerializableExtra("BUNDLE_KEY_ADORDER_DETAIL_RESP"));
        }
    }

    /**
     * A null order only logs and leaves the list empty. The order id is set before the items are
     * added, so the holders created for them receive it.
     */
    protected void bindAdOrder(AdOrder order){
        adOrder = order;
        if (order != null) {
            productAdapter.outAfterSale = adOrder.getOutaftersale();
            productAdapter.clear();
            productAdapter.setAdOrderId(adOrder.getAdorderid());
            productAdapter.addAll(adOrder.getProducts());
            productAdapter.notifyDataSetChanged();
        } else {
            AKLog.d("ImChooseOrderSearchActivity", "Nothing");

        }
    }

    /**
     * Fills the list from an order detail and keeps orderModel for the after-sale flag. The
     * adapter's order id is not set on this path.
     */
    protected void bindOrderDetail(OrderDetailResp orderDetailResp){
        this.orderDetailResp = orderDetailResp;
        orderModel = orderDetailResp.getOrder();
        orderDetailResp.getLogistics();
        productAdapter.outAfterSale = orderModel.getOutaftersale();
        productAdapter.clear();
        productAdapter.addAll(orderDetailResp.getProducts());
        productAdapter.notifyDataSetChanged();

    }

    /**
     * An empty scan returns without touching the list. Otherwise the text goes into the search box
     * with the caret at its end, and the list is filtered as if it had been typed.
     */
    protected void handleScanResult(String s) {
        /*扫描结果处理*/
        if (StringUtils.isEmpty(s)) {
            return;
        }
        AKLog.d("ImChooseOrderSearchActivity", "resutl = " + s);
        keyword = s;
        searchEdit.setText(s);
        searchEdit.setSelection(s.length());
        filterProducts();
    }

    /**
     * Rebuilds the list from the full product list each time, so successive searches never narrow
     * an already filtered result. For example, with keyword "A1", only the products whose isConain
     * returns true for "A1" remain, in their original order.
     */
    private void filterProducts() {
        productAdapter.clear();
        List<CartProduct> filterList = new ArrayList<>();
        List<CartProduct> products = orderType == 1 ? orderDetailResp.getProducts() : adOrder.getProducts();
        if (StringUtils.isEmpty(keyword)) {
            productAdapter.addAll(products);
            productAdapter.notifyDataSetChanged();
        } else {
            for (CartProduct product : products) {
                if (product.isConain(keyword)) {
                    filterList.add(product);
                }
            }
            productAdapter.addAll(filterList);
            productAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The content uses the same three-line format as the row. The title needs the order, and the
     * desc with address and order time also needs logistics.
     */
    private static ToChatBody buildChatBody(OrderDetailResp detailResp, CartProduct product) {
        OrderBody body = new OrderBody();
        body.content = String.format("%s\n%s\n%s", product.getProductNameDesc(),
                product.getStyleDesc(), product.getSectionNumberDesc());
        body.subTitle = product.getPinpai();
        body.image = product.getImageUrl();
        OrderModel order = detailResp != null ? detailResp.getOrder() : null;
        if (order != null) {
            body.title = "订单编号：" + order.getOrderid();
            Logistics logistics = detailResp.getLogistics();
            if (logistics != null) {
                body.desc = "收货地址：" + logistics.getShouhuodizhi() + "\n" +
                        "下单时间：" + order.getDingdanshijian();
            }
        }
        return new ToChatBody(ContentType.TYPE_ORDER, body);
    }
    /**
     * A null product does nothing. Otherwise the message is posted and the activity finishes with
     * RESULT_OK.
     */
    public static void shareProductToChat(Activity activity, OrderDetailResp orderDetailResp, CartProduct product) {
        if (product != null) {
            ToChatBody toChatBody = buildChatBody(orderDetailResp, product);
            IMBus.get().post(toChatBody);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
