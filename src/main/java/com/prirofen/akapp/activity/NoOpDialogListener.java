/*
 * Dialog listener whose click does nothing, for dialogs that need no action.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.widget.MyDialogUtils;

class NoOpDialogListener implements MyDialogUtils.IDialogListenter{
    @Override
    public void onClick() {

    }
}
