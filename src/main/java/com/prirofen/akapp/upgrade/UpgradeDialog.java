/*
 * Shows a non-cancelable upgrade prompt built from its fragment arguments: the target version, the
 * message text, two download URLs and a force flag that hides the dismiss button. Dismissing
 * records the current time under upgrade_time in the app config. Confirming passes both URLs to an
 * UpgradeProgressDialog and closes this one. The no-title style, the layout and the centered,
 * full-width window are set up across onCreate, onCreateView and onStart.
 */
package com.prirofen.akapp.upgrade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.prirofen.akapp.R;
import com.welrerio.common.App;

public class UpgradeDialog extends CommitDialogFragment {

    /**
     * Both URLs are copied from the arguments in onViewCreated and forwarded unchanged to the
     * progress dialog.
     */
    String mDownLoadUrl;
    String mDefualtUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upgrade_dialog,container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String version = bundle.getString("upgrade_destversion");
        String conteng = bundle.getString("upgrade_msg");
        mDownLoadUrl = bundle.getString("down_load_url");
        mDefualtUrl = bundle.getString("down_defualt_url");

        // A missing upgrade_type key reads as false, which leaves the dismiss button visible.
        boolean forceUpgrade = bundle.getBoolean("upgrade_type");
        TextView titleView = (TextView) view.findViewById(R.id.upgrade_title);
        TextView contentView = (TextView) view.findViewById(R.id.upgrade_content);
        TextView negativeView = (TextView) view.findViewById(R.id.upgrade_negative);
        TextView positiveView = (TextView) view.findViewById(R.id.upgrade_positive);
        // Back presses cannot close the dialog, so the buttons are the only way out; in forced
        // mode only the confirm button remains.
        setCancelable(false);
        if (forceUpgrade){// 判断是否需要强制升级
            negativeView.setVisibility(View.GONE);
        }else{
            negativeView.setVisibility(View.VISIBLE);
        }
        titleView.setText("有新版本"+version);
        contentView.setText(conteng);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeDialog.this.dismissAllowingStateLoss();
                App.getAppConfig().set("upgrade_time",System.currentTimeMillis());
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URLs go into the new dialog's own arguments. It is shown from the same
                // fragment manager before this dialog is dismissed, so it never reads from this
                // fragment.
                UpgradeProgressDialog dialog = new UpgradeProgressDialog();
                Bundle b = new Bundle();
                b.putString("down_load_url",mDownLoadUrl);
                b.putString("down_defualt_url",mDefualtUrl);
                dialog.setArguments(b);
                dialog.show(UpgradeDialog.this.getFragmentManager(),"UpgradeProgressDialog");
                UpgradeDialog.this.dismissAllowingStateLoss();
            }
        });



    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);

    }


    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This runs after super.onStart, once the dialog window exists. It makes the window as
        // wide as the screen, with its height following the content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

    }
}
