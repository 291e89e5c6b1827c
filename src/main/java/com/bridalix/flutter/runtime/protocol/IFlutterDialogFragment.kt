/*
 * Nests a Callback interface whose hooks follow a dialog fragment's lifecycle: view creation, view
 * created, dialog creation, start and destroy.
 */
package com.bridalix.flutter.runtime.protocol

import android.app.Dialog
import android.os.Bundle
import android.view.View

interface IFlutterDialogFragment{

    interface Callback {

        fun onCreateView(view: View)

        fun onViewCreated(view: View, savedInstanceState: Bundle?)

        fun onCreateDialog(savedInstanceState: Bundle?, dialog: Dialog)

        fun onStart()

        fun onDestroy()
    }
}
