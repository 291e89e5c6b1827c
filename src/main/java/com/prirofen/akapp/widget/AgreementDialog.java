/*
 * Shows an agreement dialog with a given title and text that the back key and outside taps cannot
 * dismiss, sized to part of the screen. Views are bound in onCreate, which runs on the first show,
 * so the title and text are applied only then. The agree and disagree views are public and get no
 * listener here; only the details link is handled.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.bridalix.arch.utils.DisplayUtils;

public class AgreementDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_disagree)
    public TextView negativeButton;
    @BindView(R.id.tv_agree)
    public TextView positiveButton;
    private String mTitle;
    private String mCongtent;

    public AgreementDialog(@NonNull Context context,String title,String congtent) {
        super(context, R.style.MyDialog);
        this.mTitle = title;
        this.mCongtent = congtent;
    }

    /**
     * Shows the dialog before returning it, so onCreate and the view binding have already run.
     */
    public static AgreementDialog getInstance(Context context,String title,String congtent) {
        AgreementDialog mHyDialog = new AgreementDialog(context,title,congtent);
        mHyDialog.show();
        return mHyDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_layout);
        // Must follow setContentView, because binding looks up the views in the layout set there.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Sizes the window to 80% of the screen width and 60% of its height: 1080 by 2340 pixels
        // gives 864 by 1404.
        int width = (int) (DisplayUtils.getWidth(AppContext.getContext()) * 0.8);
        int height = (int) (DisplayUtils.getHeight(AppContext.getContext()) * 0.6);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);

        this.tvTitle.setText(this.mTitle);
        this.tvContent.setText(this.mCongtent);
    }

    @OnClick({R.id.tv_agreement_details})
    public void onClick(View view) {
        // Only the details link arrives here; it passes the fixed privacy page URL and its title
        // to startWeb.
        switch (view.getId()) {
            case R.id.tv_agreement_details:
                RouterUtilKt.startWeb(getContext(), "https://h5.example/p/jvvemdeck.html", "隐私政策");
                break;
        }
    }

}
