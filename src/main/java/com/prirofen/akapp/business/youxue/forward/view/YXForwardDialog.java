/*
 * Bottom-sheet fragment with one tab per forward mode; it loads its data before adding itself to
 * the screen. loadData shows a progress dialog and fetches the mode list. If modes exist, it then
 * fetches the forward entity for the "studytourId" argument. Only after both are stored does the
 * fragment add itself to the activity. Its view is created in onCreateView, and onActivityCreated
 * builds the tabs and pager from the two results. onDestroy drops every reference and releases the
 * page fragments.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.forward.model.ForWardModel;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModesEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;
import com.prirofen.akapp.databinding.YxDialogForwardBinding;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import java.util.ArrayList;

public class YXForwardDialog extends BottomSheetDialogFragment {
    private FragmentActivity activity;
    @Nullable
    private Bundle arguments;
    private ForWardModel model = new ForWardModel();
    private YxDialogForwardBinding binding;
    private ArrayList<MXShUserForwardModeEntity> forwardModes;
    private ProgressDialog progressDialog;
    private YXPagePagerAdapter pagerAdapter;
    private YXForwardEntity forwardEntity;

    public YXForwardDialog(@Nullable FragmentActivity activity, @Nullable Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
        // One progress dialog is created here and reused by both network steps, which dismiss it
        // on failure or completion.
        progressDialog = ProgressDialog.newInstance(activity.getString(R.string.msg_text_loading));
    }

    private void loadForwardModes() {
        progressDialog.show(activity.getSupportFragmentManager(), "yxforwardloading");
        model.fetchYxForwardConfig().subscribe(new ValueObserver<MXShUserForwardModesEntity>() {
            @Override
            public void onException(@NonNull Throwable e) throws Exception {
                // On failure the message is shown and the progress closes; the sheet itself is
                // never added.
                super.onException(e);
                if (activity != null) {
                    T.s(e.getMessage());
                    progressDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onResult(@Nullable MXShUserForwardModesEntity mxShUserForwardModesEntity) {
                if (activity != null) {
                    // A null or empty mode list only hides the progress: no entity request is made
                    // and no sheet appears.
                    if (mxShUserForwardModesEntity == null || AkCollectionUtils.isEmpty(mxShUserForwardModesEntity.getForwardModes())) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    } else {
                        forwardModes = mxShUserForwardModesEntity.getForwardModes();
                        // The entity request is chained here so the modes are known before the
                        // fragment can be added.
                        loadForwardEntity();
                    }
                }
            }
        });
    }

    private void setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tab text is rebuilt as a span over the trimmed text: normal weight when a tab
                // loses selection, bold when it gains it.
                String text = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(text);
                sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String text = tab.getText().toString().trim();
                SpannableString sp = new SpannableString(text);
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(sp);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The offscreen limit equals the mode count, so every page stays created. Example: with 3
        // modes, all 3 item fragments keep their share images.
        binding.viewPager.setOffscreenPageLimit(forwardModes.size());
        pagerAdapter = new YXPagePagerAdapter(getChildFragmentManager(), forwardModes, forwardEntity);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCanScroll(false);
        // With 0 or 1 modes the tab strip is hidden and the single page shows alone.
        binding.tabLayout.setVisibility(forwardModes.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private void loadForwardEntity() {
        model.fetchYxForward(arguments.getString("studytourId")).subscribe(new ValueObserver<YXForwardEntity>(){

            @Override
            public void onException(@NonNull Throwable e) throws Exception {
                super.onException(e);
                if (activity != null) {
                    T.s(e.getMessage());
                    progressDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onResult(@Nullable YXForwardEntity forwardEntity) {
                if (activity != null) {
                    if (null != forwardEntity) {
                        YXForwardDialog.this.forwardEntity = forwardEntity;
                        // Attachments are filtered before the entity reaches the pager, so every
                        // page sees the filtered list.
                        YXForwardDialog.this.forwardEntity.filterAttachmentList();
                        if(YXForwardDialog.this.activity instanceof FragmentActivity){
                            // The fragment adds itself only now, because setupTabs in
                            // onActivityCreated reads both forwardModes and forwardEntity. The
                            // commit allows state loss, so it does not throw if the activity has
                            // already saved its state.
                            YXForwardDialog.this.activity.getSupportFragmentManager().beginTransaction()
                                    .add(YXForwardDialog.this, "YXForwardDialog").commitAllowingStateLoss();
                        }
                        progressDialog.dismissAllowingStateLoss();
                    }
                }
            }


        });
    }

    public void loadData() {
        loadForwardModes();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The material bottom-sheet container is made transparent so only the inflated layout's
        // own background shows.
        View view = this.getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        // Tabs are built here because onCreateView has already set the binding and both data
        // fields are loaded.
        setupTabs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yx_dialog_forward, container, false);
        binding = DataBindingUtil.bind(view);
        binding.closeIcon.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing activity turns any later network callback into a no-op, since each one checks
        // activity first.
        activity = null;
        arguments = null;
        model = null;
        binding = null;
        forwardModes = null;
        forwardEntity = null;
        progressDialog = null;
        if (pagerAdapter != null) {
            // Releasing the pages disposes their QR work and stops their bitmap capture loops.
            pagerAdapter.releaseFragments();
            pagerAdapter = null;
        }
    }
}
