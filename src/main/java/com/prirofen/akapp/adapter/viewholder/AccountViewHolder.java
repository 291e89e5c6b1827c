/*
 * Binds one account-record row: a signed, colored money amount, title, description, time and an
 * arrow, plus a copy button shown for one record kind. setData does all the work, and every part
 * of it reads only the passed AccountRecord. The copy button's click listener copies the order
 * number that follows the 订单编号: prefix in the description.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AccountRecord;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

public class AccountViewHolder extends BaseViewHolder<AccountRecord> {

    public TextView titleTv;
    public TextView despTv;
    public TextView timeTv;
    public TextView jineTv;
    public ImageView arrowIv;
    public LinearLayout titleGroup;
    public View bottomLine;
    public TextView copyOrderBtn;

    public AccountViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_account_record);
        titleGroup = $(R.id.ll_title_group);
        titleTv = $(R.id.account_record_title);
        despTv = $(R.id.account_record_desp);
        timeTv = $(R.id.account_record_time);
        jineTv = $(R.id.account_record_jine);
        arrowIv = $(R.id.arrow_iv);
        bottomLine = $(R.id.bottom_line);
        copyOrderBtn = $(R.id.btn_copy_order);
    }


    @Override
    public void setData(AccountRecord data) {
        // The raw amount is scaled by a per-record unit, falling back to 0.01 when getUnit() is
        // zero or negative; for example getJine() 1234 with no unit gives 1234 × 0.01 ≈ 12.34
        // before formatting.
        double unit = 0.01;
        if (data.getUnit() > 0) {
            unit = data.getUnit();
        }
        // The product is turned into a string by concatenation and handed to
        // StringUtils.getNum2Decimal for display formatting.
        String jine = StringUtils.getNum2Decimal(data.getJine() * unit + "");
        // Type 0 gets a plus sign in the accent color and type 1 a minus sign in the second color;
        // any other type sets neither the text nor the color, so the amount view keeps whatever
        // this recycled holder last showed.
        if (data.getType() == 0) {
            jineTv.setTextColor(getContext().getResources().getColor(R.color.color_accent));
            jineTv.setText("+¥" + jine);
        } else if (data.getType() == 1) {
            jineTv.setTextColor(getContext().getResources().getColor(R.color.color_61AF0B));
            jineTv.setText("-¥" + jine);
        }

        // The arrow shows only when the record carries a non-empty ad order id.
        arrowIv.setVisibility(StringUtils.isEmpty(data.getAdorderid()) ? View.GONE : View.VISIBLE);

        titleTv.setText(data.getTitle());
        despTv.setText(data.getMiaoshu());
        timeTv.setText(data.getTime());
        //设置最大时宽度
        int screenWidth = DisplayUtils.getScreenWidth(AppContext.getInstance());
        // A record whose getBiangengyuanyin() is 21 reserves 70dp instead of 30dp beside the
        // description, matching the copy button made visible under the same test below.
        if (data.getBiangengyuanyin() == 21) {
            despTv.setMaxWidth(screenWidth - DisplayUtils.dp2px(AppContext.getInstance(), 70));
        } else {
            despTv.setMaxWidth(screenWidth - DisplayUtils.dp2px(AppContext.getInstance(), 30));
        }

        copyOrderBtn.setVisibility(data.getBiangengyuanyin() == 21 ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on every bind, so the click always reads the record
        // bound last.
        copyOrderBtn.setOnClickListener(v -> {
            // Copying happens only when the description is non-empty and contains the prefix; any
            // exception in the handler is printed and swallowed so a click cannot crash the list.
            try {
                if (!StringUtils.isEmpty(data.getMiaoshu())) {
                    if (data.getMiaoshu().contains("订单编号:")) {
                        // The prefix 订单编号: is five characters, so this keeps what follows it
                        // wherever that prefix appears in the description.
                        String orderNo = data.getMiaoshu().substring(data.getMiaoshu().indexOf("订单编号:") + 5);
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(orderNo);
                        ToastUtils.getInstance().showShort("订单编号已复制");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }
}
