/*
 * Binds one unpaid-order row from an UnpayModel: the total price, the item count, a horizontal
 * strip of images, a payment countdown and a tap that opens the order details. setData works out
 * the time left from the model's deadline, runs the CountdownView, and ties the pay button's
 * visibility to it. Touches on the nested image list go to a listener that tells a tap from a
 * drag. A tap starts OrderDetailActivity with order type 4 and the model's group number.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.OrderDetailActivity;
import com.prirofen.akapp.adapter.OrderUnpayImageAdapter;
import com.prirofen.akapp.api.entity.UnpayModel;
import com.velvovio.ui.cdv.CountdownView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

import java.util.Date;

public class OrderUnpayViewHolder extends BaseViewHolder<UnpayModel> {

    public RecyclerView recyclerView;
    ImageView gotoImage;
    TextView priceText;
    TextView totalText;
    CountdownView countdownView;
    public TextView payButton;
    TextView orderNumText;
    ConstraintLayout contentLayout;

    public OrderUnpayViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_order_unpaid_item);

        recyclerView = $(R.id.recycler_view);
        gotoImage = $(R.id.temp_goto);
        priceText = $(R.id.price);
        totalText = $(R.id.temp_heji);
        countdownView = $(R.id.countdown);
        payButton = $(R.id.pay_btn);
        orderNumText = $(R.id.order_num);
        contentLayout = $(R.id.content);
    }

    @Override
    public void setData(final UnpayModel model) {
        priceText.setText(StringUtils.getPriceString(model.getTotalAmount()));
        orderNumText.setText("共" + model.getProductNumber() + "件");
        // A new horizontal layout manager and a new OrderUnpayImageAdapter are attached on every
        // bind, so a recycled holder shows only the current model's images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new OrderUnpayImageAdapter(getContext(), model.getPinpaiUrlList()));

        //倒计时
        Date date = new Date();
        // The deadline is scaled by 1000L as a long before the current clock in milliseconds is
        // subtracted. For example, 1,000,600 against a clock of 1,000,000,000 ms leaves 600,000
        // ms, a ten-minute countdown.
        long time = model.getOvertimeshuzi() * 1000L - date.getTime();
        // The countdown and its end listener are set only while time remains. A deadline that has
        // already passed stops the countdown, shows zero and hides the pay button.
        if (time > 0) {
            payButton.setVisibility(View.VISIBLE);
            countdownView.start(time);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Fires when a running countdown reaches zero while the row is bound, removing
                    // the pay button at that moment.
                    payButton.setVisibility(View.GONE);
                }
            });
        } else {
            countdownView.stop();
            countdownView.showZero();
            payButton.setVisibility(View.GONE);
        }

        // A new listener is made on each bind and captures this model, so a tap opens the order
        // bound last.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // These fields hold state across the events of one gesture and are reset on each
            // press.
            int downX = 0;
            int downY = 0;
            int upX = 0;
            int upY = 0;
            boolean isClick = true;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        isClick = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        // Moving more than 30 pixels on either axis from the press point cancels
                        // the tap for the rest of the gesture, even if the finger comes back.
                        if (Math.abs((downX - upX)) > 30 || Math.abs((downY - upY)) > 30) {
                            isClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The distance uses the last MOVE position, or the press position if no
                        // move came, not the UP event's own coordinates. A drift of exactly 30
                        // neither cancels on move nor passes here, so it opens nothing.
                        if (Math.abs((downX - upX)) < 30 && Math.abs((downY - upY)) < 30 && isClick) {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            // Passes order type 4 and the model's group number under the order id
                            // key.
                            intent.putExtra("BUNDLE_KEY_ORDER_TYPE", 4);
                            intent.putExtra("BUNDLE_KEY_ORDER_ID", model.getGroupNo());
                            getContext().startActivity(intent);
                        }
                }
                // Returning false leaves every event unconsumed, so the RecyclerView still scrolls
                // its images.
                return false;
            }
        });
    }

}
