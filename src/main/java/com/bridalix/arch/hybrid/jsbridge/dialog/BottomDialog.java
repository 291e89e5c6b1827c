/*
 * Shows a bottom-anchored action sheet whose buttons come from a JsModalBottomSheets and are laid
 * out in a grid by BottomDialogAdapter. Tapping a button runs that button's onclick script through
 * the IHybridView and closes the sheet. The cancel text runs the optional cancelCallback before
 * closing. Views and listeners are built in onCreate, so the sheet data must be passed to the
 * constructor before show is called, which the static helper does in one step.
 */
package com.bridalix.arch.hybrid.jsbridge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.adapter.BottomDialogAdapter;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheet;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets;
import com.bridalix.arch.hybrid.protocol.IHybridView;

public class BottomDialog extends Dialog {

    GridView mGridView;
    TextView mCancel;

    JsModalBottomSheets mJsModalBottomSheets;

    IHybridView mHybridView;

    public BottomDialog(@NonNull Context context, JsModalBottomSheets dialog,IHybridView hybridView) {
        super(context, R.style.mydialog);
        this.mJsModalBottomSheets = dialog;
        this.mHybridView = hybridView;
    }


    /**
     * Does nothing when the context is null; otherwise builds and shows the sheet at once.
     */
    public static void showBottomDialog(Context context, JsModalBottomSheets dialog, IHybridView hybridView) {
        if (context == null) {
            return;
        }

        BottomDialog bottomDialog = new BottomDialog(context,dialog,hybridView);
        bottomDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.akc_hybrid_bottom_dialog);

        mGridView = findViewById(R.id.gridView);
        mCancel =  findViewById(R.id.tv_cancel);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The adapter reads mJsModalBottomSheets.btns directly. A null sheet object fails here,
        // and a null btns list fails once the grid asks for its count.
        final BottomDialogAdapter mAdapter = new BottomDialogAdapter(getContext(),mJsModalBottomSheets.btns);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            JsModalBottomSheet dialog = (JsModalBottomSheet) mAdapter.getItem(position);
            // A button with no onclick script is ignored and leaves the sheet open. A button with
            // a script but no hybrid view also leaves it open, because dismiss only runs after the
            // script is sent.
            if(dialog == null || TextUtils.isEmpty(dialog.onclick)) {
                return;
            }

            if(mHybridView != null) {
                mHybridView.execJsFunction(dialog.onclick);
                dismiss();
            }
        });

        mCancel.setOnClickListener(v -> {
            // Cancel always closes the dialog, after running the cancelCallback when one exists.
            if(mHybridView == null || mJsModalBottomSheets == null || TextUtils.isEmpty(mJsModalBottomSheets.cancelCallback)) {
                dismiss();
                return;
            }

            mHybridView.execJsFunction(mJsModalBottomSheets.cancelCallback);
            dismiss();
        });
    }
}
