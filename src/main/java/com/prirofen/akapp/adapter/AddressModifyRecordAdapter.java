/*
 * Binds address-change records into timeline rows through BaseQuickAdapter. Each bind first fills
 * the row's texts and hides empty ones, then styles the row. The first row, when there is more
 * than one record, is drawn in red with a 24dp state icon. Every other row is gray, with a 20dp
 * check or cross icon, or a 9dp dot for any other state. The caller must keep size equal to the
 * list length through setModifyAddressSize, because the last-row line and the highlighting both
 * read it.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AddressModifyRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressModifyRecordAdapter extends BaseQuickAdapter<AddressModifyRecord, BaseViewHolder> {

    /**
     * Set only by the one-argument constructor; convert reads every color and drawable through it.
     */
    private Context mContext;
    /**
     * Record count used to find the last row and to decide whether the first row is highlighted.
     * With the default 0, no row counts as last and no row is highlighted.
     */
    private int size;

    public AddressModifyRecordAdapter(Context context) {
        this(R.layout.item_address_modify_record, new ArrayList<>());
        this.mContext = context;
    }

    public AddressModifyRecordAdapter(int layoutResId, @Nullable List<AddressModifyRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressModifyRecord addressModifyRecord) {
        // Registers the row root as a child-click target, so taps reach the adapter's item-child
        // click listener, not the item click listener.
        baseViewHolder.addOnClickListener(R.id.item_address_modify_record);

        ImageView modifyState = baseViewHolder.getView(R.id.modify_record_state_icon);
        ImageView modifyStateView = baseViewHolder.getView(R.id.modify_record_state_view);
        TextView modifyRecordStateText = baseViewHolder.getView(R.id.modify_record_state);
        TextView modifyRecordNumber = baseViewHolder.getView(R.id.modify_record_number);
        TextView modifyRecordStateDesc = baseViewHolder.getView(R.id.modify_record_state_desc);
        TextView modifyRecordName = baseViewHolder.getView(R.id.modify_record_name);
        TextView modifyRecordPhone = baseViewHolder.getView(R.id.modify_record_phone);
        TextView modifyRecordAddress = baseViewHolder.getView(R.id.modify_record_address);

        baseViewHolder.setText(R.id.modify_record_state, addressModifyRecord.getApproveStateDesc())
                      .setText(R.id.modify_record_state_desc, addressModifyRecord.getApproveReason())
                      .setText(R.id.modify_record_time, addressModifyRecord.getApproveTime())
                      .setText(R.id.modify_record_number, addressModifyRecord.getUpdateDesc())
                      .setText(R.id.modify_record_name, addressModifyRecord.getShoujianren())
                      .setText(R.id.modify_record_phone, addressModifyRecord.getDianhua())
                      .setText(R.id.modify_record_address, addressModifyRecord.getDetailAddress())
                      .setGone(R.id.modify_record_state, !StringUtils.isEmpty(addressModifyRecord.getApproveStateDesc()))
                      .setGone(R.id.modify_record_state_desc, !StringUtils.isEmpty(addressModifyRecord.getApproveReason()))
                      .setGone(R.id.modify_record_time, !StringUtils.isEmpty(addressModifyRecord.getApproveTime()))
                      .setGone(R.id.modify_record_vertical_line, baseViewHolder.getAdapterPosition() != size -1);

        ConstraintLayout.LayoutParams modifyRecordStateTextLayoutParams = (ConstraintLayout.LayoutParams)modifyRecordStateText.getLayoutParams();
        // Restored on every bind because a recycled row may have had these constraints changed by
        // the dot branch below.
        modifyRecordStateTextLayoutParams.bottomToBottom = modifyState.getId();
        modifyRecordStateTextLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        ConstraintLayout.LayoutParams modifyStateLayoutParams = (ConstraintLayout.LayoutParams) modifyState.getLayoutParams();
        ConstraintLayout.LayoutParams modifyStateViewLayoutParams = (ConstraintLayout.LayoutParams) modifyStateView.getLayoutParams();

        // Highlighting needs both conditions; with size 1, the single record at position 0 takes
        // the gray branch below.
        if (baseViewHolder.getAdapterPosition() == 0 && size > 1) {
            modifyRecordStateText.setTextColor(mContext.getResources().getColor(R.color.color_ff3037));
            modifyRecordNumber.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ffe6e7_bg));
            modifyRecordNumber.setTextColor(mContext.getResources().getColor(R.color.color_ff3037));
            modifyRecordStateDesc.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            modifyRecordName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            modifyRecordPhone.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            modifyRecordAddress.setTextColor(mContext.getResources().getColor(R.color.color_666666));

            // A state other than 0, 10 or 20 leaves the icon's current image unchanged.
            if (addressModifyRecord.getApproveState() == 0) {
                modifyState.setImageResource(R.drawable.address_record_auditing);
            }
            else if (addressModifyRecord.getApproveState() == 10) {
                modifyState.setImageResource(R.drawable.address_record_red_right);
            }
            else if (addressModifyRecord.getApproveState() == 20) {
                modifyState.setImageResource(R.drawable.address_record_red_close);
            }

            modifyStateLayoutParams.width = DisplayUtils.dip2px(AppContext.getContext(), 24);
            modifyState.setLayoutParams(modifyStateLayoutParams);

            // Pushes the icon's companion view down 20dp on the highlighted row; the gray branch
            // resets this to 0 so recycled rows do not keep it.
            modifyStateViewLayoutParams.topMargin = DisplayUtils.dip2px(AppContext.getContext(), 20);
            modifyStateView.setLayoutParams(modifyStateViewLayoutParams);
        }
        else {
            int gray = mContext.getResources().getColor(R.color.color_999999);
            modifyRecordName.setTextColor(gray);
            modifyRecordPhone.setTextColor(gray);
            modifyRecordAddress.setTextColor(gray);
            modifyRecordStateText.setTextColor(gray);

            modifyRecordNumber.setBackground(mContext.getResources().getDrawable(R.drawable.shape_eeeeee_four_bg));
            modifyRecordNumber.setTextColor(gray);
            modifyRecordStateDesc.setTextColor(gray);

            // Every branch sets this margin and the icon width, so a recycled row never carries
            // the highlighted row's sizes.
            modifyStateViewLayoutParams.topMargin = DisplayUtils.dip2px(AppContext.getContext(), 0);
            modifyStateView.setLayoutParams(modifyStateViewLayoutParams);

            // Only approved (10) and rejected (20) get a gray icon; every other state, 0 included,
            // becomes the small dot below.
            if (addressModifyRecord.getApproveState() == 10) {
                modifyState.setImageResource(R.drawable.address_record_gray_right);
                modifyStateLayoutParams.width = DisplayUtils.dip2px(AppContext.getContext(), 20);
                modifyState.setLayoutParams(modifyStateLayoutParams);
            }
            else if (addressModifyRecord.getApproveState() == 20) {
                modifyState.setImageResource(R.drawable.address_record_gray_close);
                modifyStateLayoutParams.width = DisplayUtils.dip2px(AppContext.getContext(), 20);
                modifyState.setLayoutParams(modifyStateLayoutParams);
            }
            else {
                modifyState.setImageResource(R.drawable.shape_999999_nine_point);
                // With the dot, the state text is aligned by its top to the dot instead of
                // centered on it. The restore step above undoes this on the next bind.
                modifyRecordStateTextLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                modifyRecordStateTextLayoutParams.topToTop = modifyState.getId();
                modifyStateLayoutParams.width = DisplayUtils.dip2px(AppContext.getContext(), 9);
                modifyState.setLayoutParams(modifyStateLayoutParams);
            }
        }
    }

    /**
     * Only stores the count and does not refresh the list, so rows already bound keep their
     * styling until they are bound again.
     */
    public void setModifyAddressSize(int size) {
        this.size = size;
    }
}
