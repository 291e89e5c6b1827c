/*
 * Adds or edits one address, or, when opened for an order, sends the address to that order
 * instead. The region object is the single holder of the picked province, city, district and
 * street with their codes. The region popup, the street dialog, the location lookup, the text
 * recognition and a passed-in address all write to it, and showRegion redraws the region texts
 * from it. save checks the inputs, builds AddressParams and an Address from them, and picks one of
 * four requests by which extras are set; all four share one observer that finishes with the
 * address. isForOrder decides whether the default switch and the labels are shown, loaded and
 * applied.
 */
package com.prirofen.akapp.activity.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.AddressVillageInfo;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.api.response.UnpayOrderDetailResp;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.entity.AddressParams;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.widget.AddressPopWindow;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds or edits a shipping address: consignee, mobile, region (picked or located), street,
 * detail, label and default flag, filled by hand or recognised from pasted text. With an order
 * (orderId and liveId, or an ad order) the order's address is changed instead of the user's
 * list. Saving returns RESULT_OK with the address under "address".
 */
@Route("/addressEdit")
@Page(name = "编辑收货地址")
public class AddressEditActivity extends BaseActivity {
    Toolbar mToolBar;
    View cityOptionView;
    EditText nameEdit;
    EditText mobileEdit;
    EditText addressEdit;
    EditText address_recognition_edittext;
    TextView cityText;
    TextView address_title_village;
    TextView saveButton;
    ImageButton btnTip;
    RelativeLayout rlTip;
    RelativeLayout default_rr;
    SwitchCompat switchBtn;
    LinearLayout address_auto_recognize;
    RelativeLayout address_option_village;
    RelativeLayout rl_action;
    ImageView iv_help;
    ConstraintLayout address_labels;
    FlexboxLayout flexBoxLayout;

    /**
     * Filled by Rudolph.bind in initView. A non-empty orderId selects the unpaid-order request in
     * save, which also sends liveId.
     */
    @Extra
    String orderId;
    @Extra
    String liveId;
    @Extra
    Address currentSelectedAddress;
    /**
     * Either adOrder or mADorderIds makes this an order edit; when both are set, adOrder's id is
     * the one sent.
     */
    @Extra
    AdOrder adOrder;
    @Extra
    OrderDetailResp orderDetailResp;
    @Extra
    UnpayOrderDetailResp unpayOrderDetailResp;
    @Extra
    ADorderIds mADorderIds;
    /**
     * Text placed in the recognition box on open; it is not recognised until the user taps
     * recognise.
     */
    @Extra
    String addr;
    @Extra
    boolean fromNative;

    /** The region and street picked, with their codes. */
    private final Address region = new Address();
    /**
     * The label sent with the address, where empty means none. checkLabel keeps it in step with
     * the checked view.
     */
    private String addressLabel = "";
    /**
     * Created on first use by locate and kept, so onActivityResult and onDestroy can reach it; it
     * stays null if the user never locates.
     */
    private AKCLocation location;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initView() {
        // Binding must come first, because the fallbacks and isForOrder below read the bound
        // extras.
        Rudolph.bind(this);
        // The cart hands the address to edit under its older key.
        if (currentSelectedAddress == null && getIntent().getSerializableExtra("address") instanceof Address) {
            currentSelectedAddress = (Address) getIntent().getSerializableExtra("address");
        }
        // The merchant bill hands its ad order under its own key.
        if (mADorderIds == null && getIntent().getSerializableExtra("KEY_MERCH_BILL") instanceof ADorderIds) {
            mADorderIds = (ADorderIds) getIntent().getSerializableExtra("KEY_MERCH_BILL");
        }
        // The title is chosen after the fallback, so an address passed under the older key still
        // opens in edit mode.
        mToolBar.setTitle(currentSelectedAddress == null ? R.string.address_add : R.string.address_edit_title);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An order's address is not one of the list's, so it has neither default flag nor label.
        boolean forOrder = isForOrder();
        default_rr.setVisibility(forOrder ? View.GONE : View.VISIBLE);
        address_labels.setVisibility(forOrder ? View.GONE : View.VISIBLE);
        rlTip.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (currentSelectedAddress != null) {
            show(currentSelectedAddress);
            // Flag 0 marks the default address, so the switch starts on for it; save writes the
            // same mapping back.
            switchBtn.setChecked(currentSelectedAddress.getDefaultflag() == 0);
            // Set before loadLabels starts, so the loaded labels can be matched against it when
            // they arrive.
            addressLabel = currentSelectedAddress.getAddressLabel();
        }
        if (!TextUtils.isEmpty(addr)) {
            address_recognition_edittext.setText(addr);
        }
        // Order edits hide the label row and skip its request.
        if (!isForOrder()) {
            loadLabels();
        }
    }

    private boolean isForOrder() {
        // orderId counts only when non-empty; either ad order form counts as soon as it is
        // non-null.
        return !TextUtils.isEmpty(orderId) || adOrder != null || mADorderIds != null;
    }

    /**
     * Copies the shown fields and every region part and code from address. The label and default
     * flag are left to the caller.
     */
    private void show(Address address) {
        nameEdit.setText(address.getShoujianren());
        mobileEdit.setText(address.getDianhua());
        addressEdit.setText(address.getDetailaddr());
        region.setSheng(address.getSheng());
        region.setShi(address.getShi());
        region.setQu(address.getQu());
        region.setProvinceCode(address.getProvinceCode());
        region.setCityCode(address.getCityCode());
        region.setDistinguishCode(address.getDistinguishCode());
        region.setStreetName(address.getStreetName());
        region.setStreetCode(address.getStreetCode());
        showRegion();
    }

    private void showRegion() {
        if (StringUtils.isEmpty(region.getSheng())) {
            cityText.setText("");
        } else if (TextUtils.equals(region.getSheng(), region.getShi())) {
            cityText.setText(region.getSheng() + "　" + region.getQu());
        } else {
            cityText.setText(region.getSheng() + "　" + region.getShi() + "　" + region.getQu());
        }
        // The street text is drawn from region too, so clearing the street in the pickers also
        // clears this text.
        address_title_village.setText(region.getStreetName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_option_city) {
            // The popup starts from the current names, so it opens on the present choice.
            AddressPopWindow popWindow = new AddressPopWindow(this, region.getSheng(), region.getShi(), region.getQu());
            popWindow.setAddressListener((province, city, area, provinceId, cityId, areaId) -> {
                region.setSheng(province);
                region.setShi(city);
                region.setQu(area);
                region.setProvinceCode(provinceId);
                region.setCityCode(cityId);
                region.setDistinguishCode(areaId);
                // A street belongs to its district, so a new district clears it.
                region.setStreetName("");
                region.setStreetCode("");
                showRegion();
            });
            popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.address_option_village) {
            chooseVillage();
        } else if (id == R.id.address_city_position) {
            locate();
        } else if (id == R.id.btn_tip || id == R.id.ll_help_address_edit) {
            // Both the tip button and the help row toggle the tip bar, which initView starts
            // hidden.
            rlTip.setVisibility(rlTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_clear_address_edit) {
            address_recognition_edittext.setText("");
        } else if (id == R.id.address_recognition) {
            recognize(address_recognition_edittext.getText().toString().trim());
        } else if (id == R.id.save_button) {
            save();
        }
    }

    private void chooseVillage() {
        // Streets are listed per district, so without a district code there is nothing to request.
        if (StringUtils.isEmpty(region.getDistinguishCode())) {
            ToastUtils.getInstance().showShort(R.string.choose_city);
            return;
        }
        AddressModel.Companion.getInstance().getVillagesList(region.getDistinguishCode()).subscribe(new AKCNetObserver<List<AddressVillageInfo>>(this) {
            @Override
            public void onSuccess(@Nullable List<AddressVillageInfo> villages) {
                // An empty or missing list shows no dialog and leaves the street as it was.
                if (villages == null || villages.isEmpty()) {
                    return;
                }
                CharSequence[] names = new CharSequence[villages.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = villages.get(i).getName();
                }
                // The dialog item index equals the list index, so which selects the same village
                // whose name was shown.
                new AlertDialog.Builder(AddressEditActivity.this).setItems(names, (dialog, which) -> {
                    region.setStreetName(villages.get(which).getName());
                    region.setStreetCode(villages.get(which).getId());
                    showRegion();
                }).show();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    private void locate() {
        if (location == null) {
            location = new AKCLocation(this);
        }
        location.init(cityInfo -> {
            // A null result leaves the region untouched. A found one replaces province, city and
            // district and clears the street, as a manual pick does.
            if (cityInfo == null) {
                return;
            }
            region.setSheng(cityInfo.getProvince());
            region.setProvinceCode(cityInfo.getProvinceCode());
            region.setShi(cityInfo.getCity());
            region.setCityCode(cityInfo.getCityCode());
            region.setQu(cityInfo.getDistrict());
            region.setDistinguishCode(cityInfo.getDistrictCode());
            region.setStreetName("");
            region.setStreetCode("");
            showRegion();
        });
    }

    /** The server splits pasted text into the address's fields, named as the address names them. */
    private void recognize(String text) {
        // Text that is empty after trimming sends no request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        AddressModel.Companion.getInstance().splitAddress(text).subscribe(new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                if (data != null) {
                    // show replaces the name, mobile, detail and the whole region, street
                    // included, with the parsed values; the label and the default switch stay as
                    // they were.
                    show(new Gson().fromJson(data, Address.class));
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    private void loadLabels() {
        AddressModel.Companion.getInstance().getAddressLabel().subscribe(new AKCNetObserver<List<String>>(this) {
            @Override
            public void onSuccess(@Nullable List<String> labels) {
                if (labels == null || labels.isEmpty()) {
                    // With no labels, as with a failed request, the whole label row is hidden.
                    address_labels.setVisibility(View.GONE);
                    return;
                }
                // Each label becomes a checkable view. The one equal to the current label starts
                // checked and red; the rest start gray.
                for (String label : labels) {
                    CheckedTextView labelView = new CheckedTextView(AddressEditActivity.this);
                    labelView.setText(label);
                    // setPadding takes pixels, so these sizes are not scaled by screen density.
                    labelView.setPadding(24, 8, 24, 8);
                    labelView.setBackgroundResource(R.drawable.selector_tag_shape);
                    labelView.setOnClickListener(v -> checkLabel(labelView));
                    flexBoxLayout.addView(labelView);
                    markLabel(labelView, label.equals(addressLabel));
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                address_labels.setVisibility(View.GONE);
            }
        });
    }

    /** At most one label is checked; tapping the checked one unchecks it. */
    private void checkLabel(CheckedTextView tapped) {
        // Example: with label A checked, tapping B checks only B; tapping B again unchecks every
        // view and clears the label.
        boolean check = !tapped.isChecked();
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            CheckedTextView labelView = (CheckedTextView) flexBoxLayout.getChildAt(i);
            markLabel(labelView, check && labelView == tapped);
        }
        addressLabel = check ? tapped.getText().toString() : "";
    }

    private void markLabel(CheckedTextView labelView, boolean checked) {
        labelView.setChecked(checked);
        // The checked state and the text colour change together, so callers use this method rather
        // than setChecked alone.
        labelView.setTextColor(ContextCompat.getColor(this, checked ? R.color.color_FF363C : R.color.color_999999));
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String detail = addressEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure with its toast: name, then mobile,
        // then district, then detail.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showShort(R.string.input_consignee_name);
            return;
        }
        // The mobile format is enforced only for Chinese addresses; elsewhere any text passes,
        // even an empty one.
        if (AddressUtils.isChinaAddress() && !StringUtils.isMobile(mobile)) {
            ToastUtils.getInstance().showShort(R.string.input_right_mobile);
            return;
        }
        // A street is not required, so the district code is the deepest part checked.
        if (StringUtils.isEmpty(region.getDistinguishCode())) {
            ToastUtils.getInstance().showShort(R.string.choose_city);
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.getInstance().showShort(R.string.input_detail_address);
            return;
        }
        AddressParams params = new AddressParams(name, mobile, region.getSheng(), region.getProvinceCode(), region.getShi(),
                region.getCityCode(), region.getQu(), region.getDistinguishCode(), region.getStreetName(), region.getStreetCode(),
                detail, addressLabel);
        // The first address, with no default yet, becomes the default whatever the switch says.
        boolean isDefault = switchBtn.isChecked() || AddressUtils.getDefaultAddress() == null;
        // 0 means default and 1 means not, so a switch left off while a default is already stored
        // gives 1.
        params.defaultFlag = isDefault ? 0 : 1;
        // The Address is built before the request so the observer can return it; its id is filled
        // in later.
        Address address = toAddress(params);
        showProgress("");
        AKCNetObserver<JsonObject> observer = new AKCNetObserver<JsonObject>(this) {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                cancelProgress();
                // An addrid in the reply replaces the id. Without one the address keeps the id it
                // had, which for an edit is the existing one set below.
                if (data != null && data.has("addrid")) {
                    address.setAddrid(data.get("addrid").getAsString());
                }
                // Only list addresses become the stored default; an order's address never replaces
                // it.
                if (!isForOrder() && isDefault) {
                    AddressUtils.setDefaultAddress(address);
                }
                // The returned address holds the fields that were sent, not a copy from the
                // server.
                setResult(RESULT_OK, new Intent().putExtra("address", address));
                finish();
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                cancelProgress();
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        };
        AddressModel model = AddressModel.Companion.getInstance();
        // The first matching case wins: order id, then an ad order, then an existing address,
        // otherwise a new address. Only the ad-order and edit branches add their ids to params.
        if (!TextUtils.isEmpty(orderId)) {
            model.updateWaitPayOrderAddress(address, orderId, liveId).subscribe(observer);
        } else if (adOrder != null || mADorderIds != null) {
            params.adorderid = adOrder != null ? adOrder.getAdorderid() : mADorderIds.getAdorderid();
            model.modifyOrderAddress(params).subscribe(observer);
        } else if (currentSelectedAddress != null) {
            params.addrid = currentSelectedAddress.getAddrid();
            address.setAddrid(params.addrid);
            model.userEditAddress(params).subscribe(observer);
        } else {
            model.addAddress(params).subscribe(observer);
        }
    }

    /**
     * Copies every param field into a fresh Address and leaves the id for save to set.
     */
    private static Address toAddress(AddressParams params) {
        Address address = new Address();
        address.setShoujianren(params.name);
        address.setDianhua(params.mobile);
        address.setSheng(params.province);
        address.setProvinceCode(params.provinceCode);
        address.setShi(params.city);
        address.setCityCode(params.cityCode);
        address.setQu(params.area);
        address.setDistinguishCode(params.distinguishCode);
        address.setStreetName(params.streetName);
        address.setStreetCode(params.streetCode);
        address.setDetailaddr(params.address);
        address.setAddressLabel(params.addressLabel);
        address.setDefaultflag(params.defaultFlag);
        return address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the location helper only once locate has created it.
        if (location != null) {
            location.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The location helper is stopped before the base teardown, and only if locate created it.
        if (location != null) {
            location.stop();
        }
        super.onDestroy();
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
