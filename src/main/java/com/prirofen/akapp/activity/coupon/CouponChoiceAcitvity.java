/*
 * Lets the user pick one coupon for an order and returns the choice to the caller. initView reads
 * the CouponOrder and the preselected coupon id from the intent, finishing when the order is
 * absent. buildCouponList then flattens the usable and unusable coupons into one row list with
 * marker rows. initData binds that list to a CouponChoiceAdapter; tapping a selectable row checks
 * it, unchecks the previous one and finishes with RESULT_OK and the chosen id, or "-1" for no
 * coupon.
 */
package com.prirofen.akapp.activity.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择订单优惠券
 */
public class CouponChoiceAcitvity extends BaseActivity {
    @BindView(R.id.header_left_back)
    TextView mHeaderBack;
    @BindView(R.id.header_center_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_text)
    TextView mHeaderRight;
    @BindView(R.id.coupon_choice_rc)
    RecyclerView mCouponChoiceRC;
    /**
     * Built in initData over couponList; the click handler reads rows from that same list by
     * adapter position.
     */
    CouponChoiceAdapter adapter;
    private List<Coupon> couponList = new ArrayList<>();
    private CartSplitOrder.CouponOrder couponOrder;

    /*已选择优惠券下标*/
    private int selected_Position = 0;
    /*已选择优惠券ID*/
    private String selected_Coupon_Id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_coupon;
    }

    @Override
    public void initView() {
        couponOrder = getIntent().getParcelableExtra("coupon_list_choice_key");
        selected_Coupon_Id = getIntent().getStringExtra("coupon_choice_id");

        if (couponOrder == null) {
            finish();
            return;
        }
        // The rule link appears only when the order carries a jump URL.
        if (TextUtils.isEmpty(couponOrder.couponRuleSkipUrl)) {
            mHeaderRight.setVisibility(View.GONE);
        } else {
            mHeaderRight.setVisibility(View.VISIBLE);
            mHeaderRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtilKt.startUri(CouponChoiceAcitvity.this, couponOrder.couponRuleSkipUrl);
                }
            });
        }
        buildCouponList();

    }

    /**
     * Both lists empty gives [no-coupon, empty-choice marker]. Otherwise the no-coupon row comes
     * first, then usable coupons, then, when unusable coupons exist, a COUPON_CAN_NOT_USE title
     * row followed by them. The no-coupon row is checked when no coupon id was passed; a coupon
     * row is checked when its id equals that id. Example: usable A and B, unusable C, selected id
     * B gives [no-coupon, A, B(checked), title, C] and selected_Position 2.
     */
    private void buildCouponList() {

        List<CartSplitOrder.CouponItem> canUseCouponList = couponOrder.couponableList;
        List<CartSplitOrder.CouponItem> cannotUseCouponList = couponOrder.couponEnableList;
        /*显示不使用优惠券不能使用优惠券选项TITLE等*/
        if ((canUseCouponList == null || canUseCouponList.size() == 0) && (cannotUseCouponList == null || cannotUseCouponList.size() == 0)) {
            Coupon empty = new Coupon();
            empty.mCouponType = Coupon.COUPON_NO_USE;
            if (TextUtils.isEmpty(selected_Coupon_Id)) {
                empty.checked = true;
            }
            couponList.add(empty);
            Coupon choice_empty = new Coupon();
            choice_empty.mCouponType = Coupon.COUPON_CHOICE_EMPTY;
            couponList.add(choice_empty);
        }

        /*显示所有可使用优惠券*/
        if (canUseCouponList != null && canUseCouponList.size() > 0) {
            Coupon empty = new Coupon();
            empty.mCouponType = Coupon.COUPON_NO_USE;
            if (TextUtils.isEmpty(selected_Coupon_Id)) {
                empty.checked = true;
            }
            couponList.add(empty);

            for (int index = 0; index < canUseCouponList.size(); index++) {
                CartSplitOrder.CouponItem couponItem = canUseCouponList.get(index);
                Coupon coupon = new Coupon();
                coupon.mCouponType = Coupon.COUPON_ITEM;
                // The amount is stored as text by string concatenation.
                coupon.amount = "" + couponItem.amount;
                coupon.couponDesc = couponItem.couponDesc;
                coupon.enable = couponItem.enable;
                coupon.enableReason = couponItem.enableReason;
                coupon.id = couponItem.id;
                coupon.time = couponItem.time;
                coupon.name = couponItem.name;
                /*为了在可使用优惠券中显示选中*/
                coupon.checked = coupon.id.equals(selected_Coupon_Id);
                couponList.add(coupon);
            }
        }

        /*显示所有暂不可使用优惠券*/
        if (cannotUseCouponList != null && cannotUseCouponList.size() > 0) {
            // Here the no-coupon row is added only when the usable list is null or empty.
            if (canUseCouponList == null || canUseCouponList.size() == 0) {
                Coupon empty = new Coupon();
                empty.mCouponType = Coupon.COUPON_NO_USE;
                if (TextUtils.isEmpty(selected_Coupon_Id)) {
                    empty.checked = true;
                }
                couponList.add(empty);
            }

            Coupon coupon = new Coupon();
            coupon.mCouponType = Coupon.COUPON_CAN_NOT_USE;
            couponList.add(coupon);

            for (int index = 0; index < cannotUseCouponList.size(); index++) {
                CartSplitOrder.CouponItem couponItem = cannotUseCouponList.get(index);
                Coupon coupon1 = new Coupon();
                /*为了在不可使用优惠券中显示选中*/
                coupon1.checked = couponItem.id.equals(selected_Coupon_Id);
                coupon1.mCouponType = Coupon.COUPON_ITEM;
                coupon1.amount = "" + couponItem.amount;
                coupon1.couponDesc = couponItem.couponDesc;
                coupon1.enable = couponItem.enable;
                coupon1.enableReason = couponItem.enableReason;
                coupon1.id = couponItem.id;
                coupon1.time = couponItem.time;
                coupon1.name = couponItem.name;
                couponList.add(coupon1);

            }
        }

        // Records the first checked row as the current selection; if no row is checked the default
        // 0 is kept.
        for (int index = 0; index < couponList.size(); index++) {
            if (couponList.get(index).checked) {
                selected_Position = index;
                break;
            }
        }
    }


    @Override
    public void initData() {
        if (couponOrder == null) {
            return;
        }
        // The right header text is first routed to onClick; the listener set below replaces that
        // one when a rule URL exists.
        mHeaderBack.setOnClickListener(this);
        mHeaderTitle.setText(getResources().getString(R.string.coupon_title));
        mHeaderRight.setOnClickListener(this);
        mHeaderRight.setText(getResources().getString(R.string.coupon_use_rule));

        if (!TextUtils.isEmpty(couponOrder.couponRuleSkipUrl)) {
            mHeaderRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterUtilKt.startUri(CouponChoiceAcitvity.this, couponOrder.couponRuleSkipUrl);
                }
            });
            mHeaderRight.setVisibility(View.VISIBLE);
        } else {
            mHeaderRight.setVisibility(View.GONE);
        }
        adapter = new CouponChoiceAdapter(couponList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCouponChoiceRC.setLayoutManager(manager);
        mCouponChoiceRC.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Coupon coupon = couponList.get(position);
                /*无优惠券提示项不响应点击*/
                if (coupon.mCouponType == Coupon.COUPON_CHOICE_EMPTY) {
                    return;
                }
                Intent intent = new Intent();
                Map<String, String> map = new HashMap<>();

                map.put("coupon_value", TextUtils.isEmpty(coupon.amount) ? "0" : coupon.amount);
                map.put("coupon_id", coupon.id);


                /*-1表示不使用优惠券*//*可使用优惠券选择逻辑*/

                if (coupon.enable == Coupon.COUPON_CAN_USE) {
                    couponList.get(position).checked = true;
                    CouponChoiceAcitvity.this.adapter.notifyItemChanged(position);
                    if (position != selected_Position) {
                        couponList.get(selected_Position).checked = false;
                        CouponChoiceAcitvity.this.adapter.notifyItemChanged(selected_Position);
                    }
                    if (coupon.mCouponType == Coupon.COUPON_NO_USE) {

                        // "-1" tells the caller that no coupon is to be used.
                        intent.putExtra("coupon_choice_key", "-1");
                    } else {
                        intent.putExtra("coupon_choice_key", coupon.id);
                    }
                    // Reached only for selectable rows; tapping any other row leaves the screen
                    // open with no result set.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the back button finishes here.
        super.onClick(v);
        if (v.getId() == R.id.header_left_back) {
            finish();
        }
    }
}
