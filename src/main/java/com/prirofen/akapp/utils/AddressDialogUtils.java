/*
 * Shows a bottom dialog where the user enters or edits a recipient address, picks a province, city
 * and district and then a street, optionally tags it with a server-supplied label, and saves it.
 * editAddressDialog must run first: it stores the activity, binds the views and, when an Address
 * is passed, copies its values into the shared fields that every later step reads and writes. The
 * region and street pickers, the text watcher and the label views all update those fields. On
 * save, updateAddress validates them, showSaveDialog asks for confirmation, and modifyAddress
 * sends either an add or an edit request. On success the result is stored through AddressUtils, a
 * refresh event is posted on EventBus and the caller's callback receives the address id.
 */
package com.prirofen.akapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.VillageListCallback;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.AddressVillageInfo;
import com.prirofen.akapp.api.entity.CityInfo;
import com.prirofen.akapp.api.manager.AddressApiManager;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.entity.AddressParams;
import com.prirofen.akapp.widget.AddressPopWindow;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.welrerio.common.config.AppConfig;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 地址编辑
 */
public class AddressDialogUtils implements TextWatcher {

    /**
     * Activity kept from editAddressDialog; getAddressLabels, showSaveDialog and modifyAddress use
     * it, so they depend on that call having run first.
     */
    private FragmentActivity mContext;

    //地址修改相关参数
    AppCompatDialog dia;
    /**
     * Confirmation dialog, built lazily on the first save and reused on later saves from this
     * instance.
     */
    private Dialog saveDialog;
    EditText nameEdit;
    EditText mobileEdit;
    EditText addressEdit;
    TextView cityText;
    TextView address_title_village;
    TextView saveButton;
    private String name;
    private String shoujihao;
    /**
     * True when editAddressDialog got no Address; modifyAddress then sends an add request instead
     * of an edit.
     */
    boolean isAddingAddress = false;
    String sheng = "";
    String shi = "";
    String qu = "";
    /**
     * The region codes start empty, so a fresh add fails the length checks in updateAddress until
     * a region is picked.
     */
    String provinceCode = "";
    String cityCode = "";
    String distinguishCode = "";

    /**
     * Street values come only from the street picker or the prefilled address, and are cleared
     * whenever a new region is chosen.
     */
    String streetCode = "";
    String streetName = "";
    /**
     * Only copied from the prefilled address into the Address snapshot; it is not part of the
     * request parameters.
     */
    String zipCode = "";
    private String detailAddr;
    private String identityCard;
    /**
     * True means default, while the server and Address use an integer code of 0 for default and 1
     * otherwise.
     */
    private boolean isDefaultFlag;
    private String addressId;
    /**
     * Text of the chosen label, or empty when none is selected; it is sent with the request.
     */
    private String addressLabel;

    SwitchCompat switchBtn;
    FlexboxLayout flexBoxLayout;

    private ProgressDialog mProgressDialog;

    /**
     * Inflates the dialog, wires each listener and shows it. Pass null to add a new address, or an
     * existing Address to prefill the fields for editing. The callback is kept and invoked only
     * after a successful save.
     */
    public void editAddressDialog(final FragmentActivity context, final Address address, OnAddressEditCallback mEditCallback) {
        mContext = context;
        dia = new AppCompatDialog(context, R.style.myskudialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_address_edit_dialog, null, false);
        dia.setContentView(view);
        //省市区弹层选择控件
        final View cityOptionView = view.findViewById(R.id.address_option_city);
        nameEdit = (EditText) view.findViewById(R.id.address_name_edit);
        mobileEdit = (EditText) view.findViewById(R.id.address_mobile_edit);
        addressEdit = (EditText) view.findViewById(R.id.address_addr_edit);
        cityText = (TextView) view.findViewById(R.id.address_title_city);
        address_title_village = (TextView) view.findViewById(R.id.address_title_village);
        saveButton = (TextView) view.findViewById(R.id.save_button);
        RelativeLayout defaultLayout = view.findViewById(R.id.default_rr);
        switchBtn = view.findViewById(R.id.switchBtn);
        //街道
        LinearLayout villageOptionView = (LinearLayout) view.findViewById(R.id.address_option_village);
        // Section holding the labels; it is hidden when the label request fails or returns
        // nothing.
        address_labels = (ConstraintLayout) view.findViewById(R.id.address_labels);
        flexBoxLayout = (FlexboxLayout) view.findViewById(R.id.flexBoxLayout);
        mOnAddressEditCallback = mEditCallback;
        ImageView dialogExit = view.findViewById(R.id.dialog_exit);
        dialogExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });

        // The setText calls below run before the text watchers are attached further down, so they
        // do not recompute the save button's enabled state; that happens on the next change to a
        // watched field.
        if (address != null) {
            isAddingAddress = false;
            name = address.getShoujianren();
            shoujihao = address.getDianhua();
            provinceCode = address.getProvinceCode();
            cityCode = address.getCityCode();
            distinguishCode = address.getDistinguishCode();
            zipCode = address.getZipCode();
            streetCode = address.getStreetCode();
            // The region names go through setAddress, which may look up missing codes and clears
            // the names when no district code is known.
            setAddress(address.getSheng(), address.getShi(),
                    address.getQu(), address.getStreetName());
            detailAddr = address.getDetailaddr();
            identityCard = address.getIdentityCard();
            // A default flag of 0 maps to true, so an existing default address opens with the
            // switch on.
            isDefaultFlag = address.getDefaultflag() == 0;
            addressId = address.getAddrid();
            nameEdit.setText(name);
            mobileEdit.setText(shoujihao);
            addressEdit.setText(detailAddr);
            switchBtn.setChecked(isDefaultFlag);
            // Stored before getAddressLabels runs, so showDefaultLabel can mark the matching label
            // when the labels arrive.
            addressLabel = address.getAddressLabel();
        } else {
            isAddingAddress = true;
        }

        cityOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关掉软键盘
                hideInputKeyboard(context, nameEdit, mobileEdit, addressEdit);
                selectProvince(context, cityOptionView, sheng, shi, qu, new SelectInterface() {
                    @Override
                    public void selectResultClick(String sheng, String shi, String qu, String sid, String cid, String areaId) {
                        AddressDialogUtils.this.sheng = sheng;
                        AddressDialogUtils.this.shi = shi;
                        AddressDialogUtils.this.qu = qu;
                        AddressDialogUtils.this.provinceCode = sid;
                        AddressDialogUtils.this.cityCode = cid;
                        AddressDialogUtils.this.distinguishCode = areaId;
                        // A new region invalidates any chosen street, so the street name, code and
                        // text are reset here.
                        AddressDialogUtils.this.streetCode = "";
                        AddressDialogUtils.this.streetName = "";
                        address_title_village.setText("");
                        if (TextUtils.equals(AddressDialogUtils.this.sheng, AddressDialogUtils.this.shi)) {
                            AddressDialogUtils.this.cityText.setText(AddressDialogUtils.this.sheng + "　" + AddressDialogUtils.this.qu);
                        } else {
                            AddressDialogUtils.this.cityText.setText(AddressDialogUtils.this.sheng + "　" + AddressDialogUtils.this.shi + "　" + AddressDialogUtils.this.qu);
                        }
                    }
                });
            }

        });
        //街道
        villageOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Streets are fetched per district, so without a district code a toast asks for
                // the region first.
                if (StringUtils.isEmpty(distinguishCode)) {
                    ToastUtils.getInstance().showShort("请选择省市区", ToastUtils.IMG_ALERT);
                    return;
                }
                getVillageFromServer(context);
            }
        });

        // One watcher covers all four fields; cityText is included because picking or clearing a
        // region changes its text.
        mobileEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
        cityText.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);

        // Labels load asynchronously and are added to the flexbox when the response arrives.
        getAddressLabels();

        // When the opened address is already default, any uncheck is undone at once, so a default
        // address cannot be switched off here; for new or non-default addresses the switch toggles
        // freely.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (address != null) {
                    if (address.getDefaultflag() == 0) {
                        switchBtn.setChecked(true);
                    }
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关掉软键盘
                hideInputKeyboard(context, nameEdit, mobileEdit, addressEdit);
                // Field values are read from the views only at save time; the watcher only toggles
                // the button.
                name = nameEdit.getText().toString();
                shoujihao = mobileEdit.getText().toString();
                detailAddr = addressEdit.getText().toString();
                updateAddress();
            }
        });

        final int height = DisplayUtils.getHeight(AppContext.getContext());
        final int width = DisplayUtils.getWidth(AppContext.getContext());

        Window window = dia.getWindow();
        if (window != null) {
            //将属性设置给窗体
            window.setGravity(Gravity.BOTTOM);//下方
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = width;
            // Integer division runs before the multiply: a 1921-pixel screen gives 1921 / 4 = 480,
            // then 1440 pixels.
            wl.height = height / 4 * 3;
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.live_sku_anim);
        }
        dia.setCancelable(true);
        dia.setCanceledOnTouchOutside(true);
        dia.show();
    }

    /**
     * 省市区选择弹层
     *
     * @param context
     * @param view         弹层父布局
     * @param selectResult 选择结果接口回调
     */
    private void selectProvince(final Context context, final View view, final String sheng, final String shi,
                                final String qu, final SelectInterface selectResult) {
        // A new popup is created on each tap, seeded with the current names; a selection is
        // forwarded only when a callback was given.
        final AddressPopWindow addressPopWindow = new AddressPopWindow(context, sheng, shi, qu);
        addressPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        addressPopWindow.setAddressListener(new AddressPopWindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area, String sid, String cid, String areaId) {
                if (selectResult != null) {
                    selectResult.selectResultClick(province, city, area, sid, cid, areaId);
                }
            }

        });
    }


    /**
     * 软键盘收起
     *
     * @param activity
     */
    private void hideInputKeyboard(Context activity, View editText, View editText2, View editText3) {
        // Only the first focused field of the three is used to hide the keyboard; if none is
        // focused, nothing happens.
        if (editText.isFocused()) {
            InputMethodUtils.hideInputKeyboard(activity, editText);
        } else if (editText2.isFocused()) {
            InputMethodUtils.hideInputKeyboard(activity, editText2);
        } else if (editText3.isFocused()) {
            InputMethodUtils.hideInputKeyboard(activity, editText3);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Returns without change if any view is missing. The button is enabled only when all four
        // texts are non-empty; phone, name and region are trimmed, but the detail text is not, so
        // spaces alone count there.
        if (mobileEdit != null && nameEdit != null && cityText != null && addressEdit != null && saveButton != null) {
            String phone = mobileEdit.getText().toString().trim();
            String name = nameEdit.getText().toString().trim();
            String citys = cityText.getText().toString().trim();
            String addressDetails = addressEdit.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(citys) && !TextUtils.isEmpty(addressDetails)) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }

        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows a loading dialog, requests streets for the current district code, and removes the
     * loading dialog on either outcome. Only a non-empty list opens the picker; an empty or null
     * list leaves the street unchanged.
     */
    private void getVillageFromServer(final FragmentActivity context) {
        showProgress(context, "加载中...");
        AddressApiManager.getVillagesList(context, distinguishCode, new VillageListCallback() {
            @Override
            public void onApiSuccess(List<AddressVillageInfo> data, Call call, ApiResponse ret) {
                super.onApiSuccess(data, call, ret);
                cancelProgress();
                if (data != null && data.size() > 0) {
                    showVillageDialog(context, data);
                }
            }

            @Override
            public void onApiFailed(String failedMsg, int errorCode) {
                super.onApiFailed(failedMsg, errorCode);
                cancelProgress();
            }
        });
    }

    /**
     * 地址信息
     */
    private void showVillageDialog(Context context, List<AddressVillageInfo> infos) {
        // The chosen item's name is shown and stored as streetName, and its id becomes streetCode;
        // both are sent on save.
        BottomDialog.showIndefiniteDialog(context, infos, false, new BottomDialog.AddressClickListener() {
            @Override
            public void onClick(AddressVillageInfo addressInfo, int position) {
                address_title_village.setText(addressInfo.getName());
                streetName = addressInfo.getName();
                streetCode = addressInfo.getId();
            }
        });

    }

    public void showProgress(FragmentActivity context, String message) {
        // A new dialog is created only when none exists or the previous one was dismissed, so
        // repeated calls while loading show a single dialog.
        if (mProgressDialog == null || mProgressDialog.isDismss()) {
            mProgressDialog = ProgressDialog.newInstance(message);
            mProgressDialog.show(context.getSupportFragmentManager(), "ProgressDialog");
        }
    }

    public void cancelProgress() {
        if (mProgressDialog != null && !mProgressDialog.isDismss()) {
            // Clearing the reference lets the next showProgress build a fresh dialog;
            // dismissAllowingStateLoss lets a network callback dismiss it even after the activity
            // state is saved.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    //省市区回显
    private void setAddress(String sheng, String shi, String qu, String streetName) {
        // When the address has no district code, the codes are looked up from the city and
        // district names. If a match is found, the codes are kept, but the names are then
        // overwritten by the passed ones in the next lines.
        if (StringUtils.isEmpty(distinguishCode)) {
            CityInfo info = AddressUtils.getDistrictInfoByCityName(shi, qu);
            if (info != null) {
                this.sheng = info.getProvince();
                this.provinceCode = info.getProvinceCode();
                this.shi = info.getCity();
                this.cityCode = info.getCityCode();
                this.qu = info.getDistrict();
                this.distinguishCode = info.getDistrictCode();
            }
        }
        // Without a district code, even after the lookup, every name including the street is
        // cleared, so the region must be picked again before saving.
        this.sheng = StringUtils.isEmpty(distinguishCode) ? "" : sheng;
        this.shi = StringUtils.isEmpty(distinguishCode) ? "" : shi;
        this.qu = StringUtils.isEmpty(distinguishCode) ? "" : qu;
        this.streetName = StringUtils.isEmpty(distinguishCode) ? "" : streetName;
        address_title_village.setText(this.streetName);
        checkSheng();
    }

    private void checkSheng() {
        // Nothing is shown when no province name is set, and cityText keeps its current text.
        if (StringUtils.isEmpty(this.sheng) || this.sheng.length() <= 0) {
            return;
        }
        if (TextUtils.equals(this.sheng, this.shi)) {
            cityText.setText(this.sheng + "　" + this.qu);
        } else {
            cityText.setText(this.sheng + "　" + this.shi + "　" + this.qu);
        }
    }

    //*****************************************标签
    ConstraintLayout address_labels;

    private void getAddressLabels() {
        // A null or empty list, or a failed request, hides the whole label section.
        AddressModel.Companion.getInstance().getAddressLabel().subscribe(new AKCNetObserver<List<String>>(mContext) {
            @Override
            public void onSuccess(@Nullable List<String> s) {
                if (s != null && s.size() > 0) {
                    setLabels(mContext, s);
                } else {
                    address_labels.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                address_labels.setVisibility(View.GONE);
            }
        });

    }

    private void setLabels(Context context, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            CheckedTextView textView = createView(context);
            // The index is used as the view id; refreshLabels compares it with child positions,
            // which only matches while the flexbox holds just these labels in list order.
            textView.setId(i);
            textView.setText(list.get(i));
            textView.setOnClickListener(v -> {
                // addressLabel is computed from the state before refreshLabels toggles it: tapping
                // a checked label clears the label, and tapping an unchecked one selects its text.
                addressLabel = ((CheckedTextView) v).isChecked() ? "" : ((CheckedTextView) v).getText().toString().trim();
                refreshLabels(context, v);
            });
            flexBoxLayout.addView(textView);
            showDefaultLabel(context, textView, list.get(i));
        }
    }

    private CheckedTextView createView(Context context) {
        CheckedTextView textView = new CheckedTextView(context);
        textView.setBackgroundResource(R.drawable.selector_tag_shape);
        textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Every label gets the same fixed 52 by 23 dp size, whatever the length of its text.
        textView.setHeight(AKUUtils.dip2px(context, 23f));
        textView.setWidth(AKUUtils.dip2px(context, 52f));
        return textView;
    }

    /**
     * Single selection: a tap on a checked label unchecks only that view. Otherwise every child is
     * visited and only the one whose position equals the tapped id is checked and shown in red.
     * With three labels and id 1 tapped, child 1 becomes checked while children 0 and 2 are
     * unchecked and grey.
     */
    private void refreshLabels(Context context, View textView) {
        CheckedTextView checkedTextView = (CheckedTextView) textView;
        if (checkedTextView.isChecked()) {
            checkedTextView.setChecked(false);
            checkedTextView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            for (int j = 0; j < flexBoxLayout.getChildCount(); j++) {
                CheckedTextView selectLabelView = (CheckedTextView) flexBoxLayout.getChildAt(j);
                selectLabelView.setChecked(j == textView.getId());
                selectLabelView.setTextColor(j == textView.getId() ?
                        ContextCompat.getColor(context, R.color.color_FF363C) :
                        ContextCompat.getColor(context, R.color.color_999999));
            }
        }
    }

    private void showDefaultLabel(Context context, CheckedTextView textView, String item) {
        // With no prefilled label, the view keeps the grey unchecked look from createView.
        if (TextUtils.isEmpty(addressLabel)) {
            return;
        }
        textView.setChecked(addressLabel.equals(item));
        textView.setTextColor(addressLabel.equals(item) ?
                context.getResources().getColor(R.color.color_FF363C) :
                context.getResources().getColor(R.color.color_999999));

    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. The name must be present
     * and must not be the literal text null in any case. For China addresses the mobile must be
     * valid and the region complete with a district code. Last, a detail address is required.
     */
    private void updateAddress() {
        if (TextUtils.isEmpty(name)) {
            showMessage(R.string.input_consignee_name);
            return;
        }
        if (name.equalsIgnoreCase("null")) {
            ToastUtils.getInstance().showShort("收货人名字不能包含特殊字段");
            return;
        }
        if (AddressUtils.isChinaAddress() && !StringUtils.isMobile(shoujihao)) {
            showMessage(R.string.input_right_mobile);
            return;
        }

        if (AddressUtils.isChinaAddress() && (sheng.length() == 0 || shi.length() == 0 || qu.length() == 0 || distinguishCode.length() == 0)) {
            showMessage(R.string.choose_city);
            // Clearing cityText also fires the text watcher, which disables the save button until
            // a region is chosen again.
            cityText.setText("");
            return;
        }

        if (StringUtils.isEmpty(detailAddr)) {
            showMessage(R.string.input_detail_address);
            return;
        }

        // The switch is read only here, so toggling it without saving changes nothing.
        isDefaultFlag = switchBtn.isChecked();
        showSaveDialog();
    }

    public void showMessage(int msgId) {
        ToastUtils.getInstance().showShort(msgId);
    }

    //保存地址
    TextView name_txt;
    TextView phone_txt;
    TextView address_txt;
    TextView address_cancel_btn;
    TextView address_edit_btn;

    public void showSaveDialog() {
        // Views are looked up once, together with the dialog; later calls only refresh the texts
        // and listeners.
        if (saveDialog == null) {
            saveDialog = new Dialog(mContext, R.style.edit_AlertDialog_style);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.dialog_address_save_hint_new, null);
            saveDialog.setContentView(view);

            name_txt = (TextView) view.findViewById(R.id.confirm_name);
            phone_txt = (TextView) view.findViewById(R.id.confirm_phone);
            address_txt = (TextView) view.findViewById(R.id.confirm_address);
            address_cancel_btn = (TextView) view.findViewById(R.id.confirm_cancel);
            address_edit_btn = (TextView) view.findViewById(R.id.confirm_finish);

        }

        name_txt.setText("姓名：" + name);
        phone_txt.setText("电话：" + shoujihao);
        // Region names are joined without separators, and the city is dropped when it equals the
        // province. The street and a space then precede the detail: P, C, D with street S and
        // detail X give PCDS X; with no street, the result is PCDX.
        String citr = "";
        if (!StringUtils.isEmpty(sheng) && sheng.length() > 0) {
            if (TextUtils.equals(sheng, shi)) {
                citr = sheng + qu;
            } else {
                citr = sheng + shi + qu;
            }
        }
        address_txt.setText(citr + (TextUtils.isEmpty(streetName) ? detailAddr : (streetName + " " + detailAddr)));
        // Listeners are set again on every show, replacing the previous ones.
        address_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                // The confirmation closes before the request is sent, while the edit dialog stays
                // open until the request succeeds.
                modifyAddress();
            }
        });
        address_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        saveDialog.show();
    }

    private void modifyAddress() {
        showProgress(mContext, "");
        // 添加新地址
        if (isAddingAddress) {
            // A new address becomes the default when no default is stored yet, whatever the switch
            // says.
            if (AddressUtils.getDefaultAddress() == null) {
                isDefaultFlag = true;
            }
            AddressParams params = buildAddressParams();
            // The request code is 0 for default and 1 otherwise.
            params.defaultFlag = isDefaultFlag ? 0 : 1;
            AddressModel.Companion.getInstance().addAddress(params).subscribe(new AKCNetObserver<JsonObject>(mContext) {
                @Override
                public void onSuccess(@Nullable JsonObject s) {
                    cancelProgress();
                    // With a null body the progress closes, but the edit dialog stays open and no
                    // event or callback fires.
                    if (s != null) {
                        // The new id is read from the addrid member of the response.
                        String id = s.get("addrid").getAsString();
                        // This copy takes the id returned by the server, which also goes to the
                        // callback.
                        Address address = getDefaultAddress(false);
                        address.setAddrid(id);
                        if (isDefaultFlag) {
                            AddressUtils.setDefaultAddress(address);
                        }
                        EventBus.getDefault().post(new AppConfig.MessageEvent(
                                AddressListDialog.EVENT_RE, ""));
                        if (mOnAddressEditCallback != null) {
                            mOnAddressEditCallback.editAddressCallback(id);
                        }
                        dia.dismiss();
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    // On failure the server message is shown and the edit dialog stays open for
                    // another try.
                    ToastUtils.getInstance().showShort(e.getMessage());
                    cancelProgress();
                }
            });

        } else {
            AddressParams params = buildAddressParams();
            params.defaultFlag = isDefaultFlag ? 0 : 1;
            // Edits carry the original id, so the server updates that record.
            params.addrid = addressId;
            AddressModel.Companion.getInstance().userEditAddress(params).subscribe(new AKCNetObserver<JsonObject>() {

                @Override
                public void onSuccess(@Nullable JsonObject s) {
                    // This snapshot keeps the original id, which is used to match the selected
                    // address.
                    Address address = getDefaultAddress(true);
                    if (isDefaultFlag) {
                        AddressUtils.setDefaultAddress(address);
                    }
                    // When the edited address is the selected one, the selection takes the edit.
                    Address selectO = AddressUtils.getSelectedAddress();
                    if (selectO != null && address.getAddrid().equals(selectO.getAddrid())) {
                        AddressUtils.setSelectedAddress(address);
                    }
                    if (mOnAddressEditCallback != null) {
                        // The callback gets the id the dialog was opened with, since an edited
                        // address keeps its id.
                        mOnAddressEditCallback.editAddressCallback(addressId);
                    }
                    EventBus.getDefault().post(new AppConfig.MessageEvent(
                            AddressListDialog.EVENT_RE, ""));
                    dia.dismiss();
                    cancelProgress();
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                    cancelProgress();
                }
            });
        }
    }

    /**
     * Values are passed by position, so this order must match the AddressParams constructor.
     * zipCode and identityCard are not passed, and callers set defaultFlag and addrid afterwards.
     */
    private AddressParams buildAddressParams() {
        return new AddressParams(
                name,
                shoujihao,
                sheng,
                provinceCode,
                shi,
                cityCode,
                qu,
                distinguishCode,
                streetName,
                streetCode,
                detailAddr,
                addressLabel);
    }


    /**
     * Builds an Address from the current fields for local storage. With isOrigin the stored id is
     * copied; otherwise the id is left for the caller to set, as in the add path. The label and
     * identity number are not copied.
     */
    private Address getDefaultAddress(boolean isOrigin) {
        Address address = new Address();
        if (isOrigin) {
            address.setAddrid(addressId);
        }
        address.setShoujianren(name);
        address.setDianhua(shoujihao);
        address.setSheng(sheng);
        address.setShi(shi);
        address.setQu(qu);
        address.setZipCode(zipCode);
        address.setStreetName(streetName);
        address.setProvinceCode(provinceCode);
        address.setCityCode(cityCode);
        address.setDistinguishCode(distinguishCode);
        address.setStreetCode(streetCode);
        address.setDefaultflag(isDefaultFlag ? 0 : 1);
        address.setDetailaddr(detailAddr);
        return address;
    }

    /**
     * Set in editAddressDialog; it may be null, in which case a save simply skips the callback.
     */
    OnAddressEditCallback mOnAddressEditCallback;

    /**
     * Receives the names plus the province, city and district codes chosen in the region popup.
     */
    public interface SelectInterface {
        void selectResultClick(String sheng, String shi, String qu, String sid, String cid, String areaId);
    }

    /**
     * Gets the saved address id: the server's new id after an add, or the original id after an
     * edit.
     */
    public interface OnAddressEditCallback {
        void editAddressCallback(String addressId);
    }

}
