/*
 * Shows the report reasons as a full-width multi-select sheet at the bottom of the screen. Tapping
 * a row flips a chosen flag kept on the reason entity itself and rebinds the list. Confirm
 * collects the flagged entities in adapter order, passes them to the callback (which may receive
 * an empty list) and closes the sheet. Cancel closes it without calling the callback, so the flags
 * stay as the user left them.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.report.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemMuliBottomChooseBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.live.sdk.business.entity.LiveReportReasonEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportBottomChooseDialog {

    public BaseBottomChooseAdapter adapter;
    private RecyclerView rvBaseBottomChoose;
    public ConsistencyLinearLayoutManager layoutManager;
    private TextView tvSure;
    private AppCompatDialog dialog;
    private ValueCallback<List<LiveReportReasonEntity>> callback;

    /**
     * All views, the adapter and the window setup are built once here, so show() can be called
     * many times on the same instance.
     */
    public ReportBottomChooseDialog(BaseBindingActivity<?> context) {
        initView(context);
    }

    private void initView(BaseBindingActivity<?> context) {
        dialog = new AppCompatDialog(context, R.style.StyleBaseDialog);
        adapter = new BaseBottomChooseAdapter(context);
        layoutManager = new ConsistencyLinearLayoutManager(context);
        // Auto-measure lets the list size itself to its rows, whose heights change in
        // onBindViewHolder.
        layoutManager.setAutoMeasureEnabled(true);
        View currentView = context.getLayoutInflater().inflate(R.layout.live_dialog_muli_bottom_choose, null);
        rvBaseBottomChoose = currentView.findViewById(R.id.rvBottomChoose);
        rvBaseBottomChoose.setAdapter(adapter);
        rvBaseBottomChoose.setLayoutManager(layoutManager);
        View cancel = currentView.findViewById(R.id.tvBottomChooseCancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvSure = currentView.findViewById(R.id.tvBottomChooseSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every flagged entity in list order; when nothing is flagged the
                // callback still runs, with an empty list.
                List<LiveReportReasonEntity> chosen = new ArrayList<>();
                for (LiveReportReasonEntity data : adapter.getData()) {
                    if (data.isChosen()) {
                        chosen.add(data);
                    }
                }
                if (callback != null) {
                    callback.onResult(chosen);
                }
                dismiss();

            }
        });
        dialog.setContentView(currentView);
        // The window is placed at the bottom of the screen and stretched to full width below.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.StyleBottomDialogAnimationStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public ReportBottomChooseDialog setCallback(ValueCallback<List<LiveReportReasonEntity>> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Replaces the adapter's items; the chosen state shown comes from each entity's own flag.
     */
    public ReportBottomChooseDialog setData(List<LiveReportReasonEntity> data) {
        adapter.setData(data);
        return this;
    }

    public ReportBottomChooseDialog show() {
        dialog.show();
        return this;
    }


    public ReportBottomChooseDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Row adapter for reasons; a row's chosen state is read from and written to its entity.
     */
    public class BaseBottomChooseAdapter extends SimpleViewModelAdapter<LiveReportReasonEntity, LiveItemMuliBottomChooseBinding> {


        public BaseBottomChooseAdapter(BaseBindingActivity<?> context) {
            super(context);
        }

        @Override
        public int itemLayoutId() {
            return R.layout.live_item_muli_bottom_choose;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<LiveItemMuliBottomChooseBinding> holder, int position) {
            LiveReportReasonEntity data = getItemData(position);
            if (data != null) {

                int height;
                // Rows with a remark get 64dp to fit the second line, and rows without one get
                // 43dp.
                if (!TextUtils.isEmpty(data.reportReasonRemark)) {
                    height = ScreenUtil.dp2Px(Ctx.get(), 64);
                } else {
                    height = ScreenUtil.dp2Px(Ctx.get(), 43);
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.clItemBaseBottomChoose.getLayoutParams();
                layoutParams.height = height;

                holder.binding.setChosen(data.isChosen());
                holder.binding.setName(data.reportReason);
                holder.binding.setSubContent(data.reportReasonRemark);
                holder.binding.clItemBaseBottomChoose.setOnClickListener(v -> {
                    if (FastClickJudge.isFastDoubleClick()) return;
                    // Looks up the item by layout position at click time rather than the bound
                    // position, and rebinds through the outer adapter field, which is this
                    // adapter.
                    LiveReportReasonEntity bottomChooseEntity = getItemData(holder.getLayoutPosition());
                    if(bottomChooseEntity != null){
                        bottomChooseEntity.setChosen(!bottomChooseEntity._chosen);
                        adapter.notifyDataUpdated();
                    }
                });
            }

        }
    }
}
