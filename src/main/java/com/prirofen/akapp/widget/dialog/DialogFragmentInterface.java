/*
 * Holds the callback interfaces that the input and selection dialogs use to send a click, typed
 * text, a chosen search criterion, or a cancel back to the caller.
 */
package com.prirofen.akapp.widget.dialog;

import androidx.fragment.app.CommitDialogFragment;

import com.prirofen.akapp.api.entity.OrderSearchCriteria;

public interface DialogFragmentInterface {
    interface OnClickListener {
        void onClick(CommitDialogFragment dialog, int which);
    }

    interface InputEditListener {
        void onInputContent(CommitDialogFragment fragment, String content);
    }

    interface InputSelectClickListener {
        void onSelect(CommitDialogFragment fragment, OrderSearchCriteria selectCriteria, String keyword);
    }

    interface InputListener {
        void onInputContent(String keyword);

        /**
         * Empty default, so implementers only have to handle submitted text.
         */
        default void onCancel() {}
    }
}
