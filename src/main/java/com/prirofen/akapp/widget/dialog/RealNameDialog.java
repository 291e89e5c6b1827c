/*
 * Collects a real name and an ID number for an address, submits them through CartModel, and
 * reports success to a callback. onViewCreated reads the arguments realName, idCard and
 * address_id, prefills the two fields, sizes the container and wires the buttons. The right button
 * checks that both fields are non-empty and then calls directRealName, which shows a progress
 * dialog while the request runs. On success, the progress is closed, the callback gets the name
 * and the ID without spaces, and the dialog is dismissed. On failure, only the progress is closed,
 * so the input stays for another try.
 */
package com.prirofen.akapp.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class RealNameDialog extends DialogFragment {

    private EditText mRealName;
    private EditText mIDNumber;
    /**
     * Read from the address_id argument and sent with every submission.
     */
    private String mAddressId;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the background to 0.8 and moves the window 100 pixels from its gravity position;
        // outside taps are ignored, but Back still cancels.
        params.dimAmount = 0.8f;
        params.y =100;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_directbuy_realname, container, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View container = view.findViewById(R.id.dialog_realname_container);
        mRealName = view.findViewById(R.id.dialog_realname_name_text);
        mIDNumber = view.findViewById(R.id.dialog_realname_id_text);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String realName = arguments.getString("realName", "");
            String idCard = arguments.getString("idCard", "");
            mAddressId = arguments.getString("address_id", "");
            // Dismissal is requested here, but the method goes on to fill the fields and wire the
            // buttons.
            if (TextUtils.isEmpty(mAddressId)) {
                Log.e("RealNameDialog", "need addressId");
                dismissAllowingStateLoss();
            }
            mRealName.setText(realName);
            // Places the cursor after the prefilled name.
            mRealName.setSelection(realName.length());
            mIDNumber.setText(idCard);
        }

        // 根据屏幕大小设置Dialog宽度80%
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        // The container takes 80% of the screen width, cast down to whole pixels; for example,
        // 1080 px gives 864 px.
        container.getLayoutParams().width = (int) (screenWidth * 0.8);

        view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mRealName.getText().toString();
                String idNumber = mIDNumber.getText().toString();
                // Only emptiness is checked, so spaces count as input; the name is checked first,
                // so at most one toast appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.dialog_realname_name_hint), ToastUtils.IMG_ALERT);
                    return;
                } else if (TextUtils.isEmpty(idNumber)) {
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.dialog_realname_id_hint),ToastUtils.IMG_ALERT);
                    return;
                }
                // The fields are read again here, giving the same values that were just checked.
                directRealName(mRealName.getText().toString(), mIDNumber.getText().toString());
            }
        });
    }

    private void directRealName(final String name, final String idNumber) {
        SKProgressDialog mProgressDialog = SKProgressDialog.createDialog(getActivity());
        mProgressDialog.setTitleMessage("加载中");
        mProgressDialog.show();
        CartModel.Companion.getInstance().directAddressRealName(mAddressId, name, idNumber).subscribe(new AKCNetObserver<Integer>(this) {
            @Override
            public void onSuccess(@Nullable Integer data) {
                mProgressDialog.dismiss();
                if (mRealCallBack != null) {
                    // Spaces are removed only in the value given to the callback; the request
                    // carries the ID as typed, for example "1234 5678" is sent as is and reported
                    // as "12345678".
                    mRealCallBack.realnameSuccess(name, idNumber.replace(" ", ""));
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailed(@NotNull MXNetException mxNetException) {
                // The dialog stays open with its input intact, and no message is shown from here.
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Set through setRealCallBack; when it is null, a successful submission only dismisses the
     * dialog.
     */
    private IRealName mRealCallBack;

    public void setRealCallBack(IRealName realCallBack) {
        mRealCallBack = realCallBack;
    }


    /**
     * Implemented by the caller to receive the confirmed name and the ID number with spaces
     * removed.
     */
    public interface IRealName {
        void realnameSuccess(String realName, String idNumber);
    }
}
