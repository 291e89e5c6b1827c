/*
 * Full-screen, transparent, undimmed dialog fragment that shows one of several onboarding
 * overlays, picked by a "type" string in its arguments. The static factories put the type into the
 * arguments bundle, plus an optional payload under "data" and, for the filter guide, a "height".
 * onCreateView reads these into the type and bundle fields and inflates the matching layout.
 * onViewCreated depends on those fields being set: it marks most guides in the app config and
 * fills in content for each type. A tap on the root calls the optional listener and then
 * dismisses, but several per-type helpers replace that handler with a plain dismiss.
 */
package com.prirofen.akapp.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;
import com.welrerio.common.utils.TDevice;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideDialog extends DialogFragment {
    /**
     * Guide kind read from the arguments in onCreateView; it picks both the layout and the setup
     * branch in onViewCreated.
     */
    private String type;
    /**
     * Arguments cached in onCreateView so that onViewCreated can read the payload for each type.
     */
    private Bundle bundle;
    /**
     * Callback that the default root click runs before the dialog dismisses.
     */
    public static interface OnClickListener{
        void onClick(View view);
    }
    private GuideDialog.OnClickListener onClickListener;
    /**
     * Builds a guide with only a type, for kinds whose setup needs no payload, such as
     * guide_home_msg or guide_rocket_top.
     */
    public static GuideDialog createDialog(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        GuideDialog guideDialog = new GuideDialog();
        guideDialog.setArguments(bundle);
        return guideDialog;
    }

    /**
     * Stores the payload as a Serializable under "data"; guide_brand_index_category looks for an
     * ActivityCategory there and guide_brand_details_live casts it to LiveProductVO.
     */
    public static <T extends Serializable> GuideDialog createDialog(String type, T data) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", data);
        GuideDialog guideDialog = new GuideDialog();
        guideDialog.setArguments(bundle);
        return guideDialog;
    }

    /**
     * The sale page's filter guide: its filter conditions, shown from height down (where the
     * filter bar ends on screen, getViewHeight).
     */
    public static GuideDialog newPinPaiGuide(String type, List<FilterConditionInfo> conditions, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Copied into an ArrayList because Bundle stores parcelable lists only as an ArrayList of
        // Parcelable elements.
        bundle.putParcelableArrayList("data", new ArrayList<>(conditions));
        bundle.putInt("height", height);
        GuideDialog guideDialog = new GuideDialog();
        guideDialog.setArguments(bundle);
        return guideDialog;
    }

    /** Where the view ends on screen, from the top. */
    public static int getViewHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bottom edge in screen pixels; for example, a bar whose top is 200 px down and which is
        // 48 px tall gives 248.
        return location[1] + view.getHeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its background and size can be changed here; the
        // transparent background lets the guide layout draw the whole overlay.
        Window window = getDialog().getWindow();
//		设置布局背景透明效果
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams attr = window.getAttributes();
        // Turns off the system dim; with MATCH_PARENT in both directions the window covers the
        // screen.
        attr.dimAmount = 0.0f;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less dialog with the app's mydialog theme; the style has to be set in onCreate,
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mydialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every factory sets arguments with a type; a null type would make the string switch below
        // throw.
        bundle = getArguments();
        type = bundle.getString("type");
        switch (type) {
            case "guide_business_center":
                return inflater.inflate(R.layout.guide_layout_new_sale_business, container, false);
            case "guide_sale_business_update":
                return inflater.inflate(R.layout.guide_layout_sale_business_update, container, false);
            case "guide_rocket_top":
                return inflater.inflate(R.layout.guide_layout_rocket_top, container, false);
            case "guide_brand_index_category":
                return inflater.inflate(R.layout.brand_index_category_guide_layout, container, false);
            case "guide_brand_index_hide_live":
                return inflater.inflate(R.layout.brand_index_hidelive_guide_layout, container, false);
            case "guide_brand_details_live":
                return inflater.inflate(R.layout.brand_details_live_guide_layout, container, false);
            case "guide_home_shop_bubble":
                return inflater.inflate(R.layout.shop_guide_layout, container, false);
            case "guide_pin_pai":
                return inflater.inflate(R.layout.pin_pai_guide_layout, container, false);
            // Any other type, guide_home_msg included, gets the message guide layout.
            default:
                return inflater.inflate(R.layout.msg_guide_layout, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default handler: a tap anywhere on the root notifies the listener, then dismisses. Some
        // branches below replace it.
        view.setOnClickListener(view1->{
            if (onClickListener != null){
                onClickListener.onClick(view1);
            }
            dismiss();
        });
        // Each branch except guide_business_center stores false under its own type key in the app
        // config. guide_sale_business_update and unknown types get no setup.
        switch (type) {
            case "guide_home_msg":
                App.getAppConfig().set("guide_home_msg", false);
                break;
            case "guide_home_shop_bubble":
                App.getAppConfig().set("guide_home_shop_bubble", false);
                break;
            case "guide_business_center":
                showBusinessGuide(view);
                break;
            case "guide_rocket_top":
                App.getAppConfig().set("guide_rocket_top", false);
                showRocketDialog(view);
                break;
            case "guide_brand_index_category":
                App.getAppConfig().set("guide_brand_index_category", false);
                // The count is filled only when the payload is an ActivityCategory; otherwise the
                // layout's text and the default tap handler stay.
                Serializable serializable = bundle.getSerializable("data");
                if (serializable instanceof ActivityCategory) {
                    showBrandIndexCategoryDialog(view, (ActivityCategory) serializable);
                }
                break;
            case "guide_brand_index_hide_live":
                App.getAppConfig().set("guide_brand_index_hide_live", false);
                // Reads an int payload under "data"; if no int is stored, getInt returns 0.
                showBrandIndexHideLiveDialog(view, bundle.getInt("data"));
                break;
            case "guide_pin_pai":
                App.getAppConfig().set("guide_pin_pai", false);
                showPinPaiGuide(view, bundle.getParcelableArrayList("data"), bundle.getInt("height"));
                break;
            case "guide_brand_details_live":
                App.getAppConfig().set("guide_brand_details_live", false);
                LiveProductVO product = (LiveProductVO) bundle.getSerializable("data");
                // The float window is opened and muted only when no live room is already in it and
                // it is not shown; its position is set in either case, from getWidth and
                // getHeight.
                if (TextUtils.isEmpty(SSLive.Companion.getSingleInstance().audienceService().getFloatWindowLiveNo())
                        && !SSLive.Companion.getSingleInstance().audienceService().isLiveFloatWindowShown()) {
                    SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(product.getLiveNo(), 10);
                    SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(true);
                    SSLive.Companion.getSingleInstance().audienceService().updateFloatWindowPosition(getWidth(),getHeight());
                }
                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(),getHeight());
                break;
        }
    }

    /**
     * Only the default root handler calls this listener, so it has no effect for guides whose
     * helper replaces that handler.
     */
    public void setOnClickListener(GuideDialog.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the default root handler, so the listener is not called for this guide.
     */
    private void showBrandIndexCategoryDialog(View view, ActivityCategory category) {
        TextView categoryCount = view.findViewById(R.id.tv_category_count);
        categoryCount.setText(category.getActivityCount() + "");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Joins the condition texts with two spaces, so A, B and C become "A  B  C". The label is then
     * moved down by height so it sits under the filter bar.
     */
    private void showPinPaiGuide(View view, List<FilterConditionInfo> conditions, int height) {
        TextView filters = view.findViewById(R.id.tv_guide_filter);
        List<String> texts = new ArrayList<>();
        for (FilterConditionInfo condition : conditions) {
            texts.add(condition.getText());
        }
        filters.setText(TextUtils.join("  ", texts));
        filters.setTranslationY(height);
    }

    /**
     * Same as the category guide, but with a plain int count; it also replaces the default root
     * handler.
     */
    private void showBrandIndexHideLiveDialog(View view, int activityCount) {
        TextView categoryCount = view.findViewById(R.id.tv_category_count);
        categoryCount.setText(activityCount + "");
        view.setOnClickListener(v -> dismiss());
    }

    /**
     * First coordinate for the float window position: screen width less 94 dp, converted to
     * pixels.
     */
    private int getWidth() {
        return (int) TDevice.getScreenWidth() - AKUUtils.dip2px(getActivity(), 94);
    }

    /**
     * Second coordinate for the float window position: screen height less 270 dp.
     */
    private int getHeight() {
        return (int) (TDevice.getScreenHeight() - AKUUtils.dip2px(getActivity(), 250 + 20));
    }

    /**
     * Plain dismiss in place of the default root handler, so the listener is skipped.
     */
    private void showRocketDialog(View view) {
        view.setOnClickListener(v -> dismiss());
    }

    /**
     * One label opens a web page through the app router and then dismisses; the other only
     * dismisses. The root keeps the default handler.
     */
    private void showBusinessGuide(View view) {
        ConstraintLayout root = view.findViewById(R.id.layout_root);
        TextView tvKnow = view.findViewById(R.id.tv_guide_know);
        TextView tvUpdateContent = view.findViewById(R.id.tv_learn_update_content);

        tvUpdateContent.setOnClickListener(view1 -> {
            RouterUtilKt.startWeb(getActivity(), "https://h5.mall.example/p/3oQ3NLJqR.html");
            dismiss();
        });
        tvKnow.setOnClickListener(v -> dismiss());
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
