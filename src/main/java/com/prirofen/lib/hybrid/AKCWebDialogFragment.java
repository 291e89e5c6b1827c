/*
 * Shows a URL in a full-screen transparent dialog by embedding an AKCWebFragment built from the
 * dialog's arguments. createWithUrl prepares the arguments and style, and onViewCreated builds the
 * web fragment and adds it into the dialog's frame layout. A tap on that layout or the web
 * fragment's dismiss listener closes the dialog. Dismiss paths log exceptions instead of
 * propagating them.
 */
package com.prirofen.lib.hybrid;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.CommitDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridalix.arch.utils.LoggerUtil;

public class AKCWebDialogFragment extends CommitDialogFragment {

    public AKCWebFragment webFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and match-parent size let the dialog cover the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.akc_hybrid_default_dialog, container, true);
        // Tapping the container layout closes the dialog.
        rootView.findViewById(R.id.dialog_web_framelayout).setOnClickListener(v -> {
            try {
                dismiss();
            } catch (Exception e) {
                LoggerUtil.exception("AKCWebDialogFragment", e);
            }
        });
        return rootView;
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing, for example after state is saved, are logged rather than
        // thrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            LoggerUtil.exception("AKCWebDialogFragment", e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        try {
            // Without a non-empty arg_url there is nothing to load, so the dialog closes itself
            // and stops.
            if(arguments == null || TextUtils.isEmpty(arguments.getString("arg_url", ""))) {
                try {
                    LoggerUtil.warn("AKCWebDialogFragment", "arguments can't null or arg_url not exist!");
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    LoggerUtil.exception("AKCWebDialogFragment", e);
                }
                return;
            }

            // The loading indicator defaults to shown, but an explicit value from the caller is
            // kept.
            if (!arguments.containsKey("arg_show_loading")) {
                arguments.putBoolean("arg_show_loading", true);
            }
            final AKCWebFragmentRouter.Builder builder = AKCWebFragmentRouter.newBuilder();
            // All dialog arguments, including arg_url, pass on to the web fragment, which is built
            // with its title hidden.
            builder.putExtra(arguments);
            builder.hideTitle(true);
            webFragment = (AKCWebFragment) builder.build().execute();
            // When the web fragment asks to dismiss, the whole dialog closes, even if state has
            // already been saved.
            webFragment.setDismissListener(() -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    LoggerUtil.exception("AKCWebDialogFragment", e);
                }
            });

            // The child fragment manager ties the web fragment to this dialog.
            // commitAllowingStateLoss avoids an exception if state is already saved.
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.dialog_web_framelayout, webFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LoggerUtil.exception("AKCWebDialogFragment", e);
        }
    }

    /**
     * Returns an unshown dialog for url with the transparent theme; the caller must still show it.
     */
    public static AKCWebDialogFragment createWithUrl(String url) {
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        args.putBoolean("ARG_HIDE_TITLE", true);

        AKCWebDialogFragment fragment = new AKCWebDialogFragment();
        int style = STYLE_NORMAL;
        int theme = R.style.akc_hybrid_transparent_dialog;
        fragment.setStyle(style, theme);
        fragment.setArguments(args);
        return fragment;
    }
}
