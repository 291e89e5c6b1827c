package com.prirofen.akapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.AddressVillageInfo;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.velvovio.ui.model.ForwardMasterplateVO;
import com.velvovio.ui.model.ForwardTasteVO;

import java.util.List;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.App;
import com.bridalix.arch.utils.DateUtils;
import android.widget.TextView;
import android.widget.ImageView;
import android.view.View;

/**
 * Choices at the bottom of the screen: one part of an address (a village or street), a line of a
 * list, a forward poster template or taste, or a line of text.
 */
public class BottomDialog {

    public interface AddressClickListener {
        void onClick(AddressVillageInfo addressInfo, int position);
    }

    public interface IClickListener {
        void onClick(String data, int position);
    }

    public interface IEdittextDialogLisenter {
        void onResult(String data);
    }

    public interface IMasterplateListener {
        void onClick(ForwardMasterplateVO masterplate);
    }

    public interface IForwardTasteListener {
        void onClick(ForwardTasteVO forwardTaste);
    }

    public interface IBottomListenter {
        void onClick();
    }

    /** cancelable: whether back or a tap outside closes the list without a choice. */
    public static void showIndefiniteDialog(Context context, List<AddressVillageInfo> infos, boolean cancelable,
                                            AddressClickListener listener) {
        String[] names = new String[infos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = infos.get(i).getName();
        }
        Dialog dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onClick(infos.get(which), which))
                .setCancelable(cancelable)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /** Picks the gender: male (1) or female (2). */
    public static void showSexSelectDialog(Context context, Runnable male, Runnable female) {
        showChoice(context, new String[]{"男", "女"}, male, female);
    }

    /** Picks where the photo comes from: the camera or the album. */
    public static void showPhotoSelectDialog(Context context, Runnable takePhoto, Runnable chooseImage) {
        showChoice(context, new String[]{"拍照", "从相册选择"}, takePhoto, chooseImage);
    }

    /** The herald's lives by brand; picking one copies its preview text. */
    public static void showLiveList(Activity activity, List<LiveInfo> lives) {
        String[] names = new String[lives.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = lives.get(i).getPinpaiming();
        }
        show(new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> {
                    if (ClipboardUtils.get().setPrimaryClip(lives.get(which).getYugaoneirong())) {
                        ToastUtils.getInstance().showShort("复制成功");
                    }
                })
                .create());
    }

    public interface IBrandLiseneter {
        void onBrandSelected(LiveInfo info);
    }

    /**
     * The sales by brand, the current one (liveId) checked; picking one hands it on. cancelable:
     * whether back or a tap outside closes the list; its cancel button tells onCancel.
     */
    public static void showBrandDialog(Activity activity, String liveId, String title, boolean cancelable, List<LiveInfo> lives,
                                       IBrandLiseneter listener, View.OnClickListener onCancel) {
        String[] names = new String[lives.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = lives.get(i).getPinpaiming();
            if (lives.get(i).getLiveid() != null && lives.get(i).getLiveid().equals(liveId)) {
                checked = i;
            }
        }
        show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, (d, which) -> {
                    d.dismiss();
                    listener.onBrandSelected(lives.get(which));
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> onCancel.onClick(null))
                .setCancelable(cancelable)
                .create());
    }

    /** Two choices, named by their string ids. */
    public static void show(Context context, int first, int second, IBottomListenter onFirst, IBottomListenter onSecond) {
        showChoice(context, new String[]{context.getString(first), context.getString(second)}, onFirst::onClick, onSecond::onClick);
    }

    private static void showChoice(Context context, String[] names, Runnable first, Runnable second) {
        show(new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> (which == 0 ? first : second).run())
                .create());
    }

    /**
     * With hasTitle the first line is the list's title, not a choice; the position given back is
     * the line's index in data either way.
     */
    public static void showListDialog(Context context, List<String> data, boolean hasTitle, IClickListener listener) {
        int first = hasTitle ? 1 : 0;
        String[] lines = data.subList(first, data.size()).toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(lines, (d, which) -> listener.onClick(lines[which], which + first));
        if (hasTitle) {
            builder.setTitle(data.get(0));
        }
        show(builder.create());
    }

    public static void showMasterplateDialog(Context context, List<ForwardMasterplateVO> masterplates, IMasterplateListener listener) {
        String[] names = new String[masterplates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = masterplates.get(i).getMasterplateDetailName();
        }
        show(new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onClick(masterplates.get(which)))
                .create());
    }

    public static void showForwardTasteDialog(Context context, List<ForwardTasteVO> tastes, IForwardTasteListener listener) {
        String[] titles = new String[tastes.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tastes.get(i).getTitle();
        }
        show(new AlertDialog.Builder(context)
                .setItems(titles, (d, which) -> listener.onClick(tastes.get(which)))
                .create());
    }

    /** inputType 1 takes digits only; an empty line is not confirmed. */
    public static void showEditTextDialog(Context context, int inputType, String title, String hint, IEdittextDialogLisenter listener) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType == 1 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String text = editText.getText().toString().trim();
                    if (!text.isEmpty()) {
                        listener.onResult(text);
                    }
                })
                .create());
    }

    /**
     * Shown on the return from a forward of the activity liveId: the forward is confirmed. (The
     * full forward panel, ForwardDialog, forwards one product and stays out of the build.)
     */
    public static void showForwardDialog(Activity activity, String liveId) {
        show(new AlertDialog.Builder(activity)
                .setTitle(R.string.forward)
                .setMessage("转发成功")
                .setPositiveButton(android.R.string.ok, null)
                .create());
    }

    /**
     * The signed-in member's level icon (vip1 to vip5) on a sale open to member levels (levels
     * above 0); hidden otherwise.
     */
    public static void setMemberLevel(ImageView levelView, int levels) {
        MemberUserInfo info = App.getAppConfig().getMemberUserInfo();
        int[] icons = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4, R.drawable.vip5};
        if (levels > 0 && info != null) {
            levelView.setVisibility(View.VISIBLE);
            int level = Integer.parseInt(info.getMemberLevel());
            if (level >= 1 && level <= icons.length) {
                levelView.setImageResource(icons[level - 1]);
            }
        } else {
            levelView.setVisibility(View.GONE);
        }
    }

    /**
     * A sale's tags: its label (first launch, brand day, or New when it begins today), the rush
     * icon of a top sale and, with showPreview, the preview icon of a sale not yet begun (statu 1).
     */
    public static void setLiveTags(Context context, TextView labelView, ImageView previewView, ImageView rushView,
                                   LiveInfo live, boolean showPreview) {
        boolean today = DateUtils.timeStamp2Date2Day(System.currentTimeMillis())
                .equals(DateUtils.timeStamp2Date2Day(live.getBegintimestamp() * 1000L));
        labelView.setVisibility(View.VISIBLE);
        if (live.getIsfirst() == 1) {
            labelView.setText("新品首发");
            labelView.setBackgroundResource(R.drawable.btn_bg_red);
        } else if (live.getLiveType() == 2) {
            labelView.setText("品牌日");
            labelView.setBackgroundResource(R.drawable.btn_bg_blue);
        } else if (today) {
            labelView.setText("New");
            labelView.setBackgroundResource(R.drawable.btn_bg_red);
        } else {
            labelView.setVisibility(View.GONE);
        }
        previewView.setImageResource(R.drawable.btn_bg_yellow);
        previewView.setVisibility(showPreview && live.getStatu() == 1 ? View.VISIBLE : View.GONE);
        rushView.setImageResource(R.drawable.qiang_icon);
        rushView.setVisibility(live.getTop() == 1 ? View.VISIBLE : View.GONE);
    }

    private static void show(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
