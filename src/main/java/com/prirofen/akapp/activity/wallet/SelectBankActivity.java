/*
 * Shows the bank list fetched from the wallet service and returns the row the user taps to the
 * caller as the "data" result extra. The generated binder fills the preselected bank from the
 * launch extras, and that bank's number decides which fetched row starts selected. Each bank is
 * wrapped in a view model whose click handler sets RESULT_OK and finishes, so the screen closes on
 * the first tap. initBinding stores the binding that doAfterView and getRecyclerView read.
 */
package com.prirofen.akapp.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BankEntity;
import com.prirofen.akapp.api.manager.WalletManager;
import com.prirofen.akapp.databinding.ActivitySelectBankBinding;
import com.prirofen.akapp.viewmodel.BankViewModel;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.basic.base.RxRecyclerBindingBaseActivity;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route
public class SelectBankActivity extends RxRecyclerBindingBaseActivity implements View.OnClickListener {
    ActivitySelectBankBinding binding;
    /**
     * Bank passed in under the "bankEntity" key, which marks the matching row as selected. It is
     * null when the caller passes none, and then no row is selected.
     */
    @Extra
    BankEntity data;
    @Override
    public void parseIntent(@NotNull Intent intent) {

    }
    @Extra
    String bank;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the launch extras into data and bank through SelectBankActivityBinder.
        Rudolph.bind(this);
        setContentView(R.layout.activity_select_bank);
    }

    @Override
    public void doAfterView() {
        super.doAfterView();
        binding.top.title.setText("绑卡");
        binding.top.back.setOnClickListener(this);
    }

    @Override
    public void initBinding(int layoutId) {
        binding = (ActivitySelectBankBinding) bindContentView(layoutId);
    }

    @NotNull
    @Override
    public RecyclerView getRecyclerView() {
        return binding.idRecyclerView;
    }

    @Override
    public void innerRequestData(boolean isRefresh, int page) {
        // isRefresh and page are not sent, so each request fetches the whole list. Loading is
        // dismissed in both callbacks.
        showLoading();
        WalletManager.getBankList(this, new JsonDataCallback() {
            @Override
            public void onApiFailed(String msg, int errCode) {
                super.onApiFailed(msg, errCode);
                dismissLoading();

            }

            @Override
            public void onSuccess(JSONObject data, Call call, Response response) {
                super.onSuccess(data, call, response);
                dismissLoading();
                // Expects a "list" array in the response, and each element maps to one BankEntity.
                List<BankEntity> banks = data.getJSONArray("list").toJavaList(BankEntity.class);
                List viewModels = new ArrayList<>();
                for (BankEntity entity : banks) {
                    // Clears any stale flag first, then selects only the rows whose bank number
                    // equals the passed bank's. For example, a passed bankNo "0102" selects just
                    // the row with bankNo "0102".
                    entity.setSelect(false);
                    if (SelectBankActivity.this.data != null && SelectBankActivity.this.data.getBankNo().equals(entity.getBankNo())) {
                        entity.setSelect(true);
                    }
                    // A tap returns that bank under the "data" extra with RESULT_OK, which
                    // TieCardActivity reads for request code 2000.
                    BankViewModel viewModel = new BankViewModel(entity, new BankViewModel.ClickItemListener() {
                        @Override
                        public void clickItem(BankEntity bank) {
                            Intent intent = new Intent();
                            intent.putExtra("data", bank);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    viewModels.add(viewModel);
                }
                // Hands the whole model list to the recycler base class in one call.
                onRefreshNextCall(viewModels);
            }
        });
    }

    @Nullable
    @Override
    public IPullToRefreshViewContainer getPTRContainer() {
        // Returning null gives the list no pull-to-refresh container, and getLMContainer likewise
        // gives it no load-more container.
        return null;
    }

    @Nullable
    @Override
    public IRecycleLoadMoreViewContainer getLMContainer() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered with this listener, in doAfterView.
        if (v.getId() == R.id.back) {
            finish();

        }
    }
}
