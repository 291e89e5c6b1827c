/*
 * Shows a bottom-anchored grid of buttons described by a JsModalBottomSheets and passes taps back
 * to the web page as JavaScript. showBottomDialog builds and shows the dialog. onCreate then
 * inflates the layout, fills the grid from sheets.btns through BottomDialogAdapter, and wires the
 * item and cancel listeners. Each button's onclick string and the sheet's cancelCallback run
 * through IHybridView.executeJsOnclick.
 */
package com.prirofen.lib.hybrid.dialog;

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

import com.prirofen.lib.hybrid.IHybridView;
import com.prirofen.lib.hybrid.R;
import com.prirofen.lib.hybrid.adapter.BottomDialogAdapter;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheet;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;

public class BottomDialog extends Dialog {

    JsModalBottomSheets sheets;
    IHybridView hybridView;
    GridView gridView;
    TextView cancelView;

    public BottomDialog(@NonNull Context context, JsModalBottomSheets sheets, IHybridView hybridView) {
        super(context, R.style.mydialog);
        this.sheets = sheets;
        this.hybridView = hybridView;
    }

    /**
     * Returns without showing anything when context is null, because the Dialog constructor needs
     * a context to build its window.
     */
    public static void showBottomDialog(Context context, JsModalBottomSheets sheets, IHybridView hybridView) {
        if (context == null) {
            return;
        }
        new BottomDialog(context, sheets, hybridView).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.akc_hybrid_bottom_dialog);
        gridView = (GridView) findViewById(R.id.gridView);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // The window settings come after setContentView. They pin the dialog to the bottom of the
        // screen at full width, with its height fitted to the content.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        BottomDialogAdapter adapter = new BottomDialogAdapter(getContext(), sheets.btns);
        gridView.setAdapter(adapter);

        // A tap runs JavaScript and closes the dialog only when the item exists, its onclick is
        // non-empty and a hybrid view is attached. In every other case the dialog stays open.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            JsModalBottomSheet bottomSheet = (JsModalBottomSheet) adapter.getItem(position);
            if (bottomSheet == null) {
                return;
            }
            if (TextUtils.isEmpty(bottomSheet.onclick)) {
                return;
            }
            if (hybridView != null) {
                hybridView.executeJsOnclick(bottomSheet.onclick);
                dismiss();
            }
        });
        // Cancel always dismisses the dialog. It first runs cancelCallback only when the hybrid
        // view and sheets are present and the callback is non-empty.
        cancelView.setOnClickListener(view -> {
            if (hybridView != null && sheets != null && !TextUtils.isEmpty(sheets.cancelCallback)) {
                hybridView.executeJsOnclick(sheets.cancelCallback);
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
