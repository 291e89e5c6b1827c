/*
 * Keeps the message in the fragment arguments, so it outlives view recreation and can be set
 * before the view exists; the view shows it once created. The dismissed flag turns false in show
 * and true again in onDismiss.
 */
package com.bridalix.arch.share.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bridalix.arch.share.R;

/**
 * The share downloads' loading dialog: the loading picture and an optional message; the user
 * can't cancel it.
 */
public class ProgressDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    private TextView contentView;
    /**
     * Starts true, so isDismiss reports true before the first show.
     */
    private boolean dismissed = true;

    public static ProgressDialog newInstance(String message) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        // Not cancelable, so back presses and outside taps don't close it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mxpd_share_fragment_progress_dialog, container, false);
        contentView = view.findViewById(R.id.progress_content);
        ((ImageView) view.findViewById(R.id.progress_animation)).setImageResource(R.drawable.mxpd_loading);
        // Reapplies the stored message, which setTitleMessage may have changed before the view
        // existed.
        setTitleMessage(requireArguments().getString(ARG_MESSAGE));
        return view;
    }

    public void setTitleMessage(String message) {
        requireArguments().putString(ARG_MESSAGE, message);
        if (contentView != null) {
            contentView.setText(message);
            // A null or empty message hides the text row entirely.
            contentView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /** Whether the dialog is gone (or not shown yet). */
    public boolean isDismiss() {
        return dismissed;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Cleared before super.show, so isDismiss is already false while showing begins.
        dismissed = false;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        dismissed = true;
        super.onDismiss(dialog);
    }
}
