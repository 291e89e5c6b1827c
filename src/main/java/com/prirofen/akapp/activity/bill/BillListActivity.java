package com.prirofen.akapp.activity.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.fund.entity.OldBusinessBillResult;
import com.prirofen.akapp.business.fund.model.FundModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The sales bill as a list (/toolBill): a row a day, or a month, with its sales count, valid amount
 * and purchase fee from the fund service's bill (type "1" by day over this month, "2" by month,
 * as the bill fragments ask for them). The screening text switches between the two.
 */
@Route("/toolBill")
public class BillListActivity extends BaseActivity {
    TextView mTitleText;
    Toolbar mToolBar;
    EasyRecyclerView recyclerView;
    TextView screeningTv;

    private MySalesBillAdapter adapter;
    private boolean byMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void initView() {
        mTitleText.setText(R.string.bill_list_title);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        screeningTv.setOnClickListener(v -> {
            byMonth = !byMonth;
            initData();
        });
    }

    @Override
    public void initData() {
        screeningTv.setText(byMonth ? R.string.bill_list_by_day : R.string.bill_list_by_month);
        showProgress(getString(R.string.loading));
        // By day, the bill runs from the first of this month to today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        FundModel.Companion.get().getbill(byMonth ? "" : today.substring(0, 8) + "01", byMonth ? "" : today, byMonth ? "2" : "1")
                .subscribe(new AKCNetObserver<OldBusinessBillResult>(this) {
                    @Override
                    public void onSuccess(@Nullable OldBusinessBillResult data) {
                        cancelProgress();
                        // The amounts are scaled by the bill's unit, 0.01 when it has none.
                        adapter = new MySalesBillAdapter(BillListActivity.this, data == null ? 0.01 : data.getUnit());
                        if (data != null && data.getSalesList() != null) {
                            adapter.addAll(data.getSalesList());
                        }
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        cancelProgress();
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
    }
}
