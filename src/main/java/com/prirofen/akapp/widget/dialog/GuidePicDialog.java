/*
 * Shows a full-screen guide image on a transparent, undimmed window, using an image resource id
 * taken from the fragment arguments. Tapping anywhere dismisses it and writes false to the app
 * config under the preference key from the arguments, so the caller can check that key before
 * showing the guide again. If no image id is supplied, it dismisses itself right away.
 */
package com.prirofen.akapp.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirofen.akapp.R;
import com.welrerio.common.App;

public class GuidePicDialog extends DialogFragment {

    private ImageView mGudiePic;
    private String mSPKey;

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists; it clears the background and dim and stretches the
        // window to fill the screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_pic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGudiePic = view.findViewById(R.id.guide_image);
        // The whole root view acts as the close target; the flag is written after the dismiss is
        // requested.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                App.getAppConfig().set(mSPKey, false);
            }
        });

        // Arguments are expected here: "guide_image_id" missing gives -1 and closes the dialog,
        // and a missing key falls back to "guide_sp_myinfo".
        Bundle bundle = getArguments();
        int picId = bundle.getInt("guide_image_id", -1);
        mSPKey = bundle.getString("guide_sp_key", "guide_sp_myinfo");
        if (picId != -1) {
            mGudiePic.setImageResource(picId);
        } else {
            dismissAllowingStateLoss();
        }
    }
}
