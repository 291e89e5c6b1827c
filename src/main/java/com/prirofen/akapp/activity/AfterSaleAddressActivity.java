package com.prirofen.akapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.AfterSaleApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

/**
 * 寄回商品: shows where an after-sale's goods go back (copied with a tap) and hands in the
 * logistics company and tracking number (typed or scanned) they went back with. The ordered
 * product comes as BUNDLE_KEY_CARTPROD_ID.
 */
public class AfterSaleAddressActivity extends BaseActivity {

    Toolbar mToolBar;
    AppCompatEditText mEditWuliu;
    AppCompatEditText mEditBianhao;
    TextView okButton;
    private TextView addressText;
    private String cartProductId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_address;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addressText = findViewById(R.id.return_address_text);
    }

    @Override
    public void initData() {
        cartProductId = getIntent().getStringExtra("BUNDLE_KEY_CARTPROD_ID");
        AfterSaleApiManager.getReturnAddress(this, cartProductId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                addressText.setText(data.getString("address"));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addr_copy_btn) {
            if (!TextUtils.isEmpty(addressText.getText()) && ClipboardUtils.get().setPrimaryClip(addressText.getText())) {
                ToastUtils.getInstance().showShort("地址已复制");
            }
        } else if (id == R.id.iv_scan) {
            startActivityForResult(new Intent(this, ScanSearchActivity.class), 1010);
        } else if (id == R.id.ok_button) {
            String company = mEditWuliu.getText().toString().trim();
            String number = mEditBianhao.getText().toString().trim();
            if (company.isEmpty() || number.isEmpty()) {
                ToastUtils.getInstance().showShort("请填写物流公司和物流单号");
                return;
            }
            showProgress("");
            AfterSaleApiManager.submitReturnLogistics(this, cartProductId, company, number, new JsonDataCallback() {
                @Override
                public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                    cancelProgress();
                    ToastUtils.getInstance().showShort("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onApiFailed(String message, int code) {
                    cancelProgress();
                    ToastUtils.getInstance().showShort(message);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == 101 && data != null) {
            mEditBianhao.setText(data.getStringExtra("result"));
        }
    }
}
