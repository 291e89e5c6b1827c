/*
 * Shows a bottom-anchored, full-width dialog with a grid of transaction types and reports the one
 * the user taps. The constructor sets up the window, binds a TransactionTypeAdapter to the list,
 * marks the first entry selected and then shows itself, so callers only construct it. A tap
 * updates the adapter's selection, passes the chosen entity to the callback, and then dismisses
 * the dialog on a later message.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.TransactionTypeAdapter;
import com.prirofen.akapp.entity.StandTypeEntity;

import java.util.List;

public class TransactionTypeDialog extends Dialog {
    /**
     * The list must be non-empty because its first entry is preselected. The listener may be null,
     * in which case a tap only changes the selection and closes the dialog.
     */
    public TransactionTypeDialog(@NonNull Context context, int themeResId, List<StandTypeEntity> standTypeList, SelectTransactionTypeCallbackListener transactionTypeCallbackListener) {
        super(context, themeResId);
        setContentView(R.layout.pop_transaction_type);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        this.setCanceledOnTouchOutside(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        GridView gridView = (GridView) findViewById(R.id.transaction_type_gv);
        RelativeLayout cancelView = findViewById(R.id.cancel_rl);

        TransactionTypeAdapter mAdapter = new TransactionTypeAdapter(standTypeList, context);
        mAdapter.setSelectTransactionType(standTypeList.get(0));
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StandTypeEntity standTypeEntity = standTypeList.get(position);
                mAdapter.setSelectTransactionType(standTypeEntity);
                if (transactionTypeCallbackListener != null) {
                    transactionTypeCallbackListener.callback(standTypeEntity);
                }
                // A zero delay still defers dismiss to a later pass of this thread's message loop,
                // so it runs after the selection change and the callback have returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 0);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionTypeDialog.this.dismiss();
            }
        });
        this.show();
    }

    public interface SelectTransactionTypeCallbackListener {
        void callback(StandTypeEntity typeEntity);
    }
}
