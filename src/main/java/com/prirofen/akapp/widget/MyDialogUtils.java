/*
 * Static helpers that build and show the app's dialogs and pop-up tips, each in a single call:
 * confirmation and notice prompts, image and poster views, account and card dialogs, input and
 * search dialogs, a filter list and anchored hints. Many entry points first check the host through
 * isContextNull, or an inline version of it, and return silently when the context is null or the
 * Activity is finishing or destroyed. Results go back through the small listener interfaces
 * declared in the class, which are called from button handlers. Some handlers dismiss the dialog
 * themselves around the callback; others hand the Dialog to the listener and leave closing to it.
 * A few methods touch shared state: AppConfig.isYearRewardDialog guards the year reward dialog,
 * app settings keep a per-day renewal mark and the template notice flag, and showSignDialog posts
 * a sign request through DeliverApiManager.
 */
package com.prirofen.akapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.adapter.ComprehensiveFilterAdapter;
import com.prirofen.akapp.api.entity.FilterItemInfo;
import com.prirofen.akapp.api.entity.OrderSearchCriteria;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.DeliverApiManager;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.FlutterRouter;
import com.prirofen.akapp.utils.NotificationUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.dialog.DialogFragmentInterface;
import com.prirofen.akapp.widget.dialog.InputDialog;
import com.welrerio.common.App;
import com.prirofen.akapp.widget.dialog.InputSelectDialog;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.ak.xmpplibrary.utils.DateTimeUtility;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.MD5Utils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;
import java.util.List;

/**
 * Holds no fields. Every helper is static, and each call builds a new dialog or popup, so two
 * calls show two windows unless a method guards against it.
 */
public class MyDialogUtils {

    /**
     * Passes every argument unchanged to show, which builds a MyDialog from the title, message,
     * hint and remark. The listener runs only when the confirm button is pressed.
     */
    public static void showRemarkDialog(Context context,String title,String message,String hint,String remark,final IDialogListenter listenter){
        show(context,title,message,hint,remark,listenter);
    }



    private static void show(Context context, String title, final String message,String hint, String remark, final IDialogListenter sureBtnListener) {
        // Returns without showing anything when there is no usable host. The listener is then
        // never called.
        if (isContextNull(context)) return;
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setMessageHint(hint);
        builder.setMessageRemark(remark);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the callback runs, so it is already gone when the
                // listener acts.
                dialog.dismiss();
                // A null listener is allowed. The confirm button then only closes the dialog.
                if (sureBtnListener != null)
                    sureBtnListener.onClick();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.create().show();
    }

    /**
     * 显示一种通用的按钮自定义dialog
     *
     * @param context
     * @param hint
     */
    public static void showV7NormalDialog(Context context, int hint, IDialogListenter listener) {
        // getString runs here, before showNormalDialog checks the context, so context must be
        // non-null for this overload. The title is empty and the buttons are cancel and sure. A
        // tap outside closes the dialog.
        showNormalDialog(context, "", context.getString(hint), R.string.cancel, R.string.sure, true, listener);
    }

    public static void showV7NormalDialog(Context context,String hint,IDialogListenter listener){
        // Same as the resource-id overload, but takes the message text directly.
        showNormalDialog(context,"",hint, R.string.cancel, R.string.sure, true, listener);
    }

    /**
     * A titled confirmation: onSure runs on the confirm button, onCancel (when given) on cancel.
     */
    public static void showConfirmDialog(Context context, String title, String message, IDialogListenter onSure,
                                         IDialogListenter onCancel) {
        if (isContextNull(context)) return;
        // Both buttons close the dialog through AlertDialog's default handling once their lambda
        // returns. onCancel may be null. onSure is called without a check, so it must be given.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) onCancel.onClick();
                })
                .setPositiveButton(R.string.sure, (dialog, which) -> onSure.onClick())
                .show();
    }

    /**
     * A notice with one button, which closes it and then calls listener.
     */
    public static void showTipDialog(Context context, String message, View.OnClickListener listener) {
        if (isContextNull(context)) return;
        // The positive button is first built with a null listener, then rewired below. getButton
        // only returns the button after show(), which is why that step comes second.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.sure, null)
                .show();
        // Setting the view's own click listener replaces AlertDialog's automatic dismiss, so the
        // handler dismisses explicitly before calling listener. listener must be non-null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
    }


    /**
     * 显示一种通用的按钮自定义dialog
     *
     * @param context
     * @param title
     * @param hint
     * @param negativeBtntext
     * @param positiveBtntext
     * @param canceledOnTouchOutside
     * @param mIDialogListenter
     */
    private static void showNormalDialog(Context context, String title,
                                         String hint, int negativeBtntext, int positiveBtntext,
                                         boolean canceledOnTouchOutside,
                                         final IDialogListenter mIDialogListenter) {
        if (isContextNull(context)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // A null negative listener still closes the dialog, because AlertDialog dismisses on any
        // button by default. The positive handler also dismisses, then calls the listener if one
        // was given.
        builder.setMessage(hint).setNegativeButton(negativeBtntext, null).setPositiveButton(positiveBtntext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(mIDialogListenter != null)
                    mIDialogListenter.onClick();
            }
        });

        Dialog dialog = builder.create();
        // With canceledOnTouchOutside true, a tap outside the dialog cancels it without calling
        // the listener.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // This cast requires context to be an Activity. The destroyed check runs again right
        // before show().
        if (!((Activity) context).isDestroyed()){
            dialog.show();
        }
    }





    /**
     * Returns true for null, and for an Activity that is destroyed or finishing. Any other
     * Context, such as an application context, counts as usable and returns false.
     */
    private static boolean isContextNull(Context context){
        if (context == null) return true;
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()){
                return true;
            }
        }
        return false;
    }



    /**
     * 权限存在dialog
     *
     * @param context
     * @param hint
     */
    public static void showPermissionsDialog(final Context context,String hint) {
        // There is no host check here. The title is the running-permissions string, with hint on a
        // second line when hint is non-empty. Cancel only closes the dialog.
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.runing_permissions) + (StringUtils.isEmpty(hint) ? "" : "\n" + hint)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm opens the system's details page for this app, addressed by a "package:"
                // URI built from the context's package name, where the user can grant permissions.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }).show();
    }

    /**
     * 弹出图片
     *
     * @param activity
     * @param url
     */
    public static void showImageDialog(final Activity activity, String url) {
        // Shows nothing when the activity is null, destroyed or finishing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        final Dialog dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_image_show, null);
        dia.setContentView(mView);
        ImageView mImage = (ImageView) mView.findViewById(R.id.dialog_image_show);
        ViewGroup.LayoutParams mParams = mImage.getLayoutParams();
        if (mParams != null) {
            // The cast applies to the screen width before the integer math. For example, a width
            // of 1080 gives 1080*4/5 = 864 px, and the height is then 864*4/3 = 1152 px, a 3:4
            // frame.
            mParams.width = (int) TDevice.getScreenWidth() * 4 / 5;
            mParams.height = mParams.width * 4 / 3;
            mImage.setLayoutParams(mParams);
        }

        // The image loads asynchronously, so the dialog can show before the picture arrives.
        MXImageLoader.get().with(activity).load(url).cacheAll().into(mImage);

        dia.setCanceledOnTouchOutside(true);
        // Tapping the picture closes the dialog, as does a tap outside it.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * type sets the buttons. With 2, both show: refund is filled red with white text and quit is
     * outlined in the accent colour. With 1, only quit shows, filled red. With 0, neither shows.
     * Any other value leaves the layout's defaults.
     */
    public static void showRegretButtonDialog(final Activity activity, String title, String content, String quitLoginStr,
                                              boolean canceledOnTouchOutside, final ButtonDialogListener onButtonDialogListener, int type) {
        // Unlike the other helpers, this one checks only finishing, not destroyed.
        if (activity == null || activity.isFinishing()) return;
        /** 得到屏幕宽度 **/
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        final Dialog dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_button_view, null);
        dia.setContentView(mView);
        RelativeLayout rlView = (RelativeLayout) mView.findViewById(R.id.dialog_button_view_rl);
        TextView mTitle = (TextView) mView.findViewById(R.id.dialog_button_view_title);
        mTitle.setText(title);

        TextView mContent = (TextView) mView.findViewById(R.id.dialog_button_view_content);
        mContent.setText(content);
        final TextView mRefundBtn = (TextView) mView.findViewById(R.id.dialog_button_view_refund);
        mRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss and is not null-checked, so
                // onButtonDialogListener must be given whenever a button can show.
                onButtonDialogListener.onRefund();
                dia.dismiss();
            }
        });
        final TextView mQuitLoginBtn = (TextView) mView.findViewById(R.id.dialog_button_view_quit_login);
        mQuitLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonDialogListener.onQuiteLogin();
                dia.dismiss();
            }
        });
        if (type == 2) {
            mRefundBtn.setVisibility(View.VISIBLE);
            mQuitLoginBtn.setVisibility(View.VISIBLE);
            mRefundBtn.setTextColor((activity.getResources().getColor(R.color.white)));
            mRefundBtn.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_red));
            mQuitLoginBtn.setTextColor(activity.getResources().getColor(R.color.color_accent));
            mQuitLoginBtn.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_red_line));
        } else if (type == 1) {
            mRefundBtn.setVisibility(View.GONE);
            mQuitLoginBtn.setTextColor(activity.getResources().getColor(R.color.white));
            mQuitLoginBtn.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_red));
        } else if (type == 0) {
            mRefundBtn.setVisibility(View.GONE);
            mQuitLoginBtn.setVisibility(View.GONE);
        }
        // quitLoginStr replaces the quit button's text only when non-empty; otherwise the layout's
        // text stays.
        if (!TextUtils.isEmpty(quitLoginStr)) {
            mQuitLoginBtn.setText(quitLoginStr);
        }

        ViewGroup.LayoutParams mParams = rlView.getLayoutParams();
        if (mParams != null) {
            // The card is three quarters of the screen width; for example, 1080 gives 810 px.
            mParams.width = (int) TDevice.getScreenWidth() * 3 / 4;
            rlView.setLayoutParams(mParams);
        }
        WindowManager.LayoutParams p = dia.getWindow().getAttributes();  //获取对话框当前的参数值
        // The window itself spans the full display width while the card inside keeps its
        // three-quarter width. The window's height follows its content.
        p.width = display.getWidth();    //宽度为屏幕宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度自适应
        dia.getWindow().setAttributes(p);
        dia.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dia.show();
    }
    public static void showInputAccountManageDialog(final Context context, final EditTextDoubleInputListener onEditTextDoubleInputListener){
        // There is no host check, so context must be an Activity that is alive and able to show
        // windows.
        final Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_input_account_manage, null);
        dia.setContentView(mView);
        final EditText mNickName = (EditText) mView.findViewById(R.id.input_nickname_edittext);
        final EditText mCode = (EditText) mView.findViewById(R.id.input_code_edittext);
        final Button mSubmit = (Button) mView.findViewById(R.id.btn_submit);
        TextView cancelTextView = (TextView) mView.findViewById(R.id.input_account_cancel);
        TextView confirmTextView = (TextView) mView.findViewById(R.id.input_account_confirm);
        ImageView closeImageView = (ImageView) mView.findViewById(R.id.input_nickname_close);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即提交
                String newName=mNickName.getText().toString().trim();
                String password=mCode.getText().toString().trim();
                // Submit passes both trimmed texts along with the dialog and the submit button.
                // This method never closes the dialog on submit or confirm, so the listener
                // decides when to dismiss and what to do with the button.
                onEditTextDoubleInputListener.InputText(newName,password,dia,mSubmit);
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the close icon only dismiss the dialog, without notifying the
                // listener.
                dia.dismiss();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName=mNickName.getText().toString().trim();
                String password=mCode.getText().toString().trim();
                // Confirm gets the same two trimmed inputs, without the button.
                onEditTextDoubleInputListener.onConfirm(newName,password,dia);
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.setCanceledOnTouchOutside(true);
        dia.show();
    }


    public static void showAccountManageDialog(final Context context, final DoubleButtonCheckInputListener doubleButtonCheckInputListener){
        // There is no host check here either. The three description texts are built from string
        // resources, and phrases inside them are highlighted.
        final Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_account_manage_des, null);
        dia.setContentView(mView);
        TextView text1 = (TextView) mView.findViewById(R.id.account_manage_des1);
        TextView text2 = (TextView) mView.findViewById(R.id.account_manage_des2);
        TextView text3 = (TextView) mView.findViewById(R.id.account_manage_des3);
        CheckBox mCheckBox = (CheckBox) mView.findViewById(R.id.account_manage_checkbox);

        TextView cancelTextView = (TextView) mView.findViewById(R.id.input_account_cancel);
        TextView confirmTextView = (TextView) mView.findViewById(R.id.input_account_confirm);
        ImageView closeImageView = (ImageView) mView.findViewById(R.id.input_nickname_close);

        //设置文本:account_manage_apply_des1;
        int des1Pos1 = context.getResources().getString(R.string.account_manage_apply_des1).indexOf("销售业绩将被关联");
        int des1Pos2 = context.getResources().getString(R.string.account_manage_apply_des1).indexOf("\"主账号\"");
        // Each end index is the start plus the phrase's length: 8 for "销售业绩将被关联" and 5 for
        // "\"主账号\"", whose two quote marks are counted. Both ranges get the accent colour and a
        // 14dp size converted to pixels.
        SpannableStringBuilder spannableStringBuilder1 =StringUtils.getSpannableStringBuilder(context.getResources().getString(R.string.account_manage_apply_des1), context.getResources().getColor(R.color.color_accent), des1Pos1,des1Pos1+8,des1Pos2,des1Pos2+5, UIUtil.dip2px(context,14));
        text1.setText(spannableStringBuilder1);

        //设置文本:account_manage_apply_des2;
        int des2Pos1 = context.getResources().getString(R.string.account_manage_apply_des2).indexOf("\"关联\"");
        int des2Pos2 = context.getResources().getString(R.string.account_manage_apply_des2).indexOf("不再享受任何奖励");
        // The lengths are 4 for "\"关联\"", quote marks included, and 8 for "不再享受任何奖励". The string
        // resource must contain both phrases for the ranges to land on them.
        SpannableStringBuilder spannableStringBuilder2 =StringUtils.getSpannableStringBuilder(context.getResources().getString(R.string.account_manage_apply_des2), context.getResources().getColor(R.color.color_accent), des2Pos1,des2Pos1+4,des2Pos2,des2Pos2+8, UIUtil.dip2px(context,14));
        text2.setText(spannableStringBuilder2);

        //设置文本:account_manage_apply_des3;
        int des3Pos1 = context.getResources().getString(R.string.account_manage_apply_des3).indexOf("共享唯一");
        int des3Pos2 = context.getResources().getString(R.string.account_manage_apply_des3).indexOf("5次");
        // The lengths are 4 for "共享唯一" and 2 for "5次".
        SpannableStringBuilder spannableStringBuilder3 =StringUtils.getSpannableStringBuilder(context.getResources().getString(R.string.account_manage_apply_des3), context.getResources().getColor(R.color.color_accent), des3Pos1,des3Pos1+4,des3Pos2,des3Pos2+2, UIUtil.dip2px(context,14));
        text3.setText(spannableStringBuilder3);


        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every check change goes straight to the listener. The dialog does not track the
                // box itself.
                doubleButtonCheckInputListener.onCheckedChangeListener(buttonView,isChecked);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands over the dialog without closing it, so the listener can keep it
                // open, for example while the box is unchecked.
                doubleButtonCheckInputListener.onConfirm(dia);
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.setCanceledOnTouchOutside(true);
        dia.show();
    }



    public static void showAuthFaileDailog(final Activity activity, String title, String content){
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        final Dialog dialog = new Dialog(activity, R.style.edit_AlertDialog_style);
        // Non-cancelable, so back does nothing and only the fail button closes the dialog.
        dialog.setCancelable(false);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_auth_failed, null);
        dialog.setContentView(mView);
        Button failBtn = (Button) mView.findViewById(R.id.dialog_fail_btn);
        TextView tvTitle = (TextView)mView.findViewById(R.id.auth_failed_title);
        TextView tvContent = (TextView)mView.findViewById(R.id.auth_failed_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        failBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取焦点并显示软键盘
     */
    public static void showKeyboard(EditText mEditText) {
        // A null EditText is ignored.
        if (mEditText != null) {
            // The view is made focusable before requestFocus, because requestFocus has no effect
            // on a view that cannot take focus.
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flags value 0 asks for the keyboard without forcing it.
            inputManager.showSoftInput(mEditText, 0);
        }
    }


    public static void showCarPasswordDialog(final Activity activity, final String num, final String password, String desc){
        // Shows nothing when the activity is null, destroyed or finishing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        final Dialog dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.order_card_password_dialog, null);
        dia.setContentView(mView);
        TextView cardNumTv = (TextView) mView.findViewById(R.id.order_card_num);
        final TextView cardPasswordTv = (TextView) mView.findViewById(R.id.order_card_password);
        TextView cardDesTv = (TextView) mView.findViewById(R.id.order_des_info);
        TextView copyTextView = (TextView) mView.findViewById(R.id.order_copy);
        TextView confirmTv = (TextView) mView.findViewById(R.id.order_look_confirm);

        // Both values are shown with their labels. A null num or password appears as "null".
        cardNumTv.setText("卡号: "+(num));
        cardPasswordTv.setText("密码: "+(password));
        if(!StringUtils.isEmpty(desc)){
            cardDesTv.setText(desc);
        }else{
            // An empty or null desc sets an empty text explicitly, leaving nothing from the layout
            // in that field.
            cardDesTv.setText("");
        }
        dia.setCanceledOnTouchOutside(true);

        copyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text joins both parts with no separator: num "123" and password "abc"
                // give "卡号: 123密码: abc".
                String con = "卡号: "+num+"密码: "+password;
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 把卡号和密码复制到剪贴板
                cm.setText(con);
                ToastUtils.getInstance().showShort("复制成功",ToastUtils.IMG_RIGHT);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        dia.show();
    }

    /**
     * 年度奖励dialog
     * @param activity
     * @param mInfo
     */
    public static void showYearRewardDialog(final Activity activity, String mInfo){
        // The static flag allows only one year-reward dialog at a time. It is set just before show
        // and cleared only in onDismiss, so calls made while one is open return at once.
        if(AppConfig.isYearRewardDialog)return;
        // activity is used without a null check, so it must be non-null.
        if(activity.isDestroyed() || activity.isFinishing()) return;
        final Dialog dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_year_reward, null);
        dia.setContentView(mView);
        TextView mConfirm = (TextView) mView.findViewById(R.id.year_reward_confirm);
        TextView mMoney = (TextView) mView.findViewById(R.id.year_reward_money);
        mMoney.setText(mInfo);

        // With both flags false, neither back nor a tap outside closes the dialog; only the
        // confirm button does, which runs the dismiss listener below.
        dia.setCanceledOnTouchOutside(false);
        dia.setCancelable(false);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //播放提示音
                FileUtils.playAssertsSound(activity);
                AppConfig.isYearRewardDialog = false;
                //取消所有通知
                NotificationUtils.cancelAll(activity);
            }
        });
        // The flag is raised before show(), so a second call racing this one already sees it.
        AppConfig.isYearRewardDialog = true;
        dia.show();
    }
    /**
     * There is no host check. A tap outside is ignored, but back still closes the dialog, because
     * it stays cancelable, and back does not call the listener.
     */
    public static void showAuthProvicyDialog(Activity activity, String title1, String content1, IDialogListenter iDialogListenter){
        final Dialog dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_auth_provicy, null);
        dia.setContentView(mView);
        TextView mTitle1 = (TextView)mView.findViewById(R.id.confirm_title);
        TextView mTitle2 = (TextView)mView.findViewById(R.id.confirm_content);
        mTitle1.setText(title1);
        mTitle2.setText(content1);
        TextView cancelTextView = (TextView) mView.findViewById(R.id.confirm_cancel);
        TextView confirmTextView = (TextView) mView.findViewById(R.id.confirm_finish);

        cancelTextView.setOnClickListener(view -> dia.dismiss());

        confirmTextView.setOnClickListener(view -> {
            // The listener runs before the dismiss, and a null listener only closes the dialog.
            if(iDialogListenter != null){
                iDialogListenter.onClick();
            }
            dia.dismiss();
        });
        dia.setCanceledOnTouchOutside(false);
        dia.setCancelable(true);
        dia.show();
    }


    /**
     * Returns the shown dialog so the caller can close it later. Returns null, showing nothing,
     * when the activity is unusable or the bitmap is null.
     */
    public static Dialog showLivePlayBillDialog(Activity activity,Bitmap bitmap,int offsetBottom) {
        // An offset of 0 falls back to 266dp in pixels; for example, at 3x density that is 798 px.
        if(offsetBottom==0){
            offsetBottom=DisplayUtils.dip2px(AppContext.getContext(),266);
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return null;
        if(bitmap==null)return null;
        final Dialog dia = new Dialog(activity, R.style.dialog);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_playbill, null);
        dia.setContentView(mView);

        // 点击外部可取消
        dia.setCanceledOnTouchOutside(true);

        ImageView mImage = (ImageView) mView.findViewById(R.id.dialog_image_show);
        mImage.setImageBitmap(bitmap);
        // The picture may use the screen height minus the offset. For example, a 2000 px screen
        // with an offset of 798 leaves 1202 px, and a taller bitmap gets that as its max height.
        int maxHeight  =DisplayUtils.getHeight(AppContext.getContext())-offsetBottom;
        if (maxHeight < bitmap.getHeight()) {
            mImage.setMaxHeight(maxHeight);
        }

        // 设置dialog在布局底部显示
        Window win = dia.getWindow();
        if (win != null) {
            //去除蒙层部分
            win.setDimAmount(0.0f);
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.BOTTOM);// 底部
            // Assigning flags replaces all the window's flags with FLAG_NOT_FOCUSABLE. The window
            // then takes no key input, so key events such as back go to the window behind.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不获取焦点
            // With bottom gravity, y counts up from the screen's bottom edge, so an offset of 798
            // places the dialog 748 px above it.
            lp.y =offsetBottom-50;
            win.setAttributes(lp);

        }
        dia.show();
        return dia;

    }

    /**
     * Returns the shown dialog, or null for an unusable activity or a null bitmap. listener1
     * handles the forward row and listener2 the back icon. Neither click closes the dialog here,
     * so callers close it through the returned Dialog.
     */
    public static Dialog showTabTranspondDialog(Activity activity,Bitmap bitmap,int offsetBottom,View.OnClickListener listener1,View.OnClickListener listener2) {

        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return null;
        if(bitmap==null)return null;
        final Dialog dia = new Dialog(activity, R.style.mydialog);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_tab_transpond, null);
        dia.setContentView(mView);
        dia.setCanceledOnTouchOutside(true);
        ImageView mImage = (ImageView) mView.findViewById(R.id.dialog_image_show);
        mImage.setImageBitmap(bitmap);
        LinearLayout mTranspondll= (LinearLayout) mView.findViewById(R.id.tanspond_ll);
        mTranspondll.setOnClickListener(listener1);
        ImageView mBack= (ImageView) mView.findViewById(R.id.dialog_image_back);
        mBack.setOnClickListener(listener2);
        // There is no default for offsetBottom here. With 0, the cap is the full screen height.
        int maxHeight  =DisplayUtils.getHeight(AppContext.getContext())-offsetBottom;
        if (maxHeight < bitmap.getHeight()) {
            mImage.setMaxHeight(maxHeight);
        }
        Window win = dia.getWindow();
        if (win != null) {
            //减弱蒙层
            win.setDimAmount(0.3f);
        }
        dia.show();
        return dia;
    }

    /**
     * A progress dialog: a progress bar, its message and a cancel button, which closes it and
     * tells the listener; cancelable says whether back closes it too. The listener gets the three
     * views once the dialog shows.
     */
    public static void showProgressDialog(Activity activity, boolean cancelable, OnProgressDialogListener listener) {
        // Shows nothing when the host is unusable. listener must be non-null, because both the
        // cancel button and the creation step call it.
        if (isContextNull(activity)) return;
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is 48 raw pixels on each side, not dp.
        content.setPadding(48, 48, 48, 48);
        RoundProgressBar progressBar = new RoundProgressBar(activity);
        TextView message = new TextView(activity);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        // Cancel closes the dialog first, then tells the listener, passing the button as the view.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        content.addView(progressBar);
        content.addView(message);
        content.addView(cancel);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.show();
        // onCreated runs after show(), so the caller fills in the message and drives the progress
        // bar on a dialog that is already visible.
        listener.onCreated(dialog, message, progressBar);
    }

    /**
     * Lets the caller drive a progress dialog it did not build: onCreated hands over the views,
     * and onClick reports the cancel button.
     */
    public interface OnProgressDialogListener {
        void onCreated(Dialog dialog, TextView textView, RoundProgressBar roundProgressBar);

        void onClick(View v);
    }

    /**
     * A no-argument callback, used for confirm and cancel presses.
     */
    public interface IDialogListenter{
        void onClick();
    }

    /**
     * onRefund comes from the refund button and onQuiteLogin from the quit button, each just
     * before the dialog closes.
     */
    public interface ButtonDialogListener {
        void onRefund();

        void onQuiteLogin();
    }

    /**
     * InputText comes from the submit button and onConfirm from the confirm text. Both get the two
     * trimmed inputs, and the listener owns closing the dialog.
     */
    public interface EditTextDoubleInputListener {
        void InputText(String input1, String input2, Dialog dialog,Button submitButton);
        void onConfirm(String input1,String input2,Dialog dialog);
    }

    /**
     * Reports each check change, then the confirm press with the still-open dialog.
     */
    public interface DoubleButtonCheckInputListener {
        void onCheckedChangeListener(CompoundButton buttonView, boolean isChecked);
        void onConfirm(Dialog dialog);
    }


    public static void showRemarkDialog(final FragmentActivity activity,String content, final DialogFragmentInterface.InputListener inputListener) {
        // The title is "添加备注" when content is empty or null, and "修改备注" otherwise. The existing
        // text is put into the input, input is capped at 100, and a tap outside does not close the
        // dialog.
        InputDialog dialog = InputDialog.getInstance(activity, TextUtils.isEmpty(content)?"添加备注":"修改备注", "请输入备注信息");
        dialog.setMaxInputNumber(100);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(content);
        dialog.setInputEditListener(inputListener);
        dialog.show();
    }

    /** The message to the seller of an order, typed in the input dialog. */
    public static void showMessageDialog(FragmentActivity activity, String content, DialogFragmentInterface.InputListener inputListener) {
        // The same input dialog as the remark one, but with a fixed title and hint and without the
        // length cap or the outside-touch setting.
        InputDialog dialog = InputDialog.getInstance(activity, "给卖家留言", "请输入留言信息");
        dialog.setContentText(content);
        dialog.setInputEditListener(inputListener);
        dialog.show();
    }

    /**
     * Receives the criterion picked in the search dialog together with the typed text.
     */
    public interface OrderSelectListener {
        void onSelected(OrderSearchCriteria selectCriteria, String inputText);
    }

    /** The order search: a criterion (the first checked, else the first) and the text searched for. */
    public static void showOrderSearchDialog(FragmentActivity activity, List<OrderSearchCriteria> criteria, OrderSelectListener listener) {
        // The dialog fragment passed to the callback is dropped; the listener sees only the
        // criterion and the keyword. The fragment is added under the tag "OrderSearch".
        InputSelectDialog.newInstance(criteria, (fragment, selectCriteria, keyword) -> listener.onSelected(selectCriteria, keyword))
                .show(activity.getSupportFragmentManager(), "OrderSearch");
    }

    /**
     * Receives the chosen filter item, or null when none was chosen.
     */
    public interface ComprehensiveFilterLisenter {
        void onSelected(FilterItemInfo filterItemInfo);
    }

    /**
     * A filter's sort choices in a list under the anchor: the chosen one is marked and handed on,
     * or null when the list closes without a choice.
     */
    public static void showComprehensiveFilter(Activity activity, String liveId, List<FilterItemInfo> items, View anchor,
                                               ComprehensiveFilterLisenter listener) {
        // The list is built in code, with no layout file, and is the popup's whole content.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ComprehensiveFilterAdapter adapter = new ComprehensiveFilterAdapter(R.layout.item_comprehensive_filter, items);
        list.setAdapter(adapter);
        // A focusable popup takes focus, so back closes it.
        PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A one-element array lets the click lambda store the pick for the dismiss listener. It
        // stays null when the popup closes without a pick.
        FilterItemInfo[] chosen = new FilterItemInfo[1];
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Marks only the clicked row as chosen, changing the caller's list items in place. For
            // a click on row 2 of 4, rows 0, 1 and 3 get false.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChoose(i == position);
            }
            chosen[0] = items.get(position);
            window.dismiss();
        });
        // This fires on every dismissal, after a pick or not, so the listener must accept null.
        window.setOnDismissListener(() -> listener.onSelected(chosen[0]));
        window.showAsDropDown(anchor);
    }

    /** A label's description: its title and text, closed with a tap. */
    public static void showDescDialog(FragmentActivity activity, String title, String desc, int style) {
        // Delegates with copy set to false, so the only button is a plain sure that closes the
        // dialog.
        showTextDialog(activity, title, desc, false);
    }

    /** What the business center's "省赚" figure counts. */
    public static void showEarnDescDialog(FragmentActivity activity) {
        // Uses fixed title and body text, shown with a plain sure button.
        showTextDialog(activity, "省赚说明", "省赚：自己购买省下的钱与转发售卖赚到的钱", false);
    }

    /**
     * The rewards just given (their names and total); "查看" opens their page. A plain dialog: the
     * background picture is not shown.
     */
    public static void showAwardDialog(Context context, String backgroundUrl, int totalReward, String rewardNames, String gotoUrl) {
        if (isContextNull(context)) return;
        // The message joins the label and the number, so a total of 30 reads "奖励共 30". Cancel only
        // closes the dialog; "查看" opens gotoUrl through the router.
        new AlertDialog.Builder(context).setTitle(rewardNames).setMessage("奖励共 " + totalReward)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("查看", (dialog, which) -> RouterUtilKt.startUri(context, gotoUrl))
                .show();
    }

    /**
     * An app of the app market that is due: renewing opens its authorization page, and the prompt
     * is not shown again that day for the app (its logo's MD5 and the date, as the mine page
     * checks it); otherwise its page opens.
     */
    public static void showRenewDialog(Activity activity, String message, String oauthUrl, String jumpLink, String logo) {
        if (isContextNull(activity)) return;
        // Cancel opens jumpLink. Both buttons close the dialog through AlertDialog's default
        // handling after their handler runs.
        new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> FlutterRouter.INSTANCE.openRouter(activity, jumpLink))
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    // The key is the logo's MD5 followed by the current date string, with the
                    // value 1. The mark is stored before the authorization route opens.
                    AppSettings.set(MD5Utils.INSTANCE.md5(logo) + DateTimeUtility.getCurrentDate(), 1);
                    FlutterRouter.INSTANCE.openRouter(activity, oauthUrl);
                })
                .show();
    }

    /** The coupon share text under its title, with a button that copies it to share. */
    public static void showShareDialog(FragmentActivity activity, String title, String text, int style) {
        // Delegates with copy set to true, so the button copies the text instead of just closing.
        showTextDialog(activity, title, text, true);
    }

    /**
     * Shows nothing for an unusable host. Both kinds of button close the dialog through
     * AlertDialog's default handling.
     */
    private static void showTextDialog(FragmentActivity activity, String title, String text, boolean copy) {
        if (isContextNull(activity)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(text);
        if (copy) {
            builder.setPositiveButton(R.string.web_copy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The toast appears only when setPrimaryClip reports success; a failed copy
                    // stays silent.
                    if (ClipboardUtils.get().setPrimaryClip(text)) {
                        ToastUtils.getInstance().showShort("复制成功");
                    }
                }
            });
        } else {
            builder.setPositiveButton(R.string.sure, null);
        }
        builder.show();
    }

    /**
     * Receives true for the old poster and false for the new one.
     */
    public interface PosterModeListener {
        void onPosterModeChosen(boolean oldPoster);
    }

    /**
     * Asks whether the forward screen keeps the old poster or takes the new one; the listener
     * gets true for the old poster.
     */
    public static void showPosterModeDialog(Activity activity, final PosterModeListener listener) {
        if (isContextNull(activity)) return;
        // The negative button stands for the old poster and passes true; the positive button
        // stands for the new one and passes false. Dismissing by back or an outside tap calls
        // neither.
        new AlertDialog.Builder(activity).setMessage(R.string.web_poster_mode_hint)
                .setNegativeButton(R.string.web_poster_mode_old, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPosterModeChosen(true);
                    }
                })
                .setPositiveButton(R.string.web_poster_mode_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPosterModeChosen(false);
                    }
                }).show();
    }

    /**
     * A tip below the settings button that the poster mode can be changed there.
     */
    public static void showSettingTip(View anchor, Activity activity) {
        if (isContextNull(activity)) return;
        TextView tip = new TextView(activity);
        tip.setText(R.string.web_poster_setting_tip);
        // A focusable popup that is outside-touchable closes on a tap outside it. Nothing closes
        // it on a timer.
        PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    /**
     * A tip bubble under the anchor with the given text, such as a price or return rule.
     */
    public static void showPriceTipsDialog(View anchor, Activity activity, String tips) {
        if (isContextNull(activity)) return;
        TextView tip = new TextView(activity);
        tip.setText(tips);
        // Built the same way as the settings tip, with the caller's text.
        PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    /**
     * Tells that the home list's layout is switched; shown once (the home lists check
     * KEY_HOME_TEMPLATE_CHANGE_NOTICE before asking), closable by a tap outside when cancelable.
     */
    public static void showTemplateChangeNotice(Context context, boolean cancelable) {
        if (isContextNull(context)) return;
        // The dialog has one sure button, which only closes it. cancelable decides whether back
        // and a tap outside close it too.
        new AlertDialog.Builder(context).setMessage("首页排版已切换，可在排序栏再次切换")
                .setCancelable(cancelable)
                .setPositiveButton(R.string.sure, null)
                .show();
        // The flag is stored as soon as the notice shows, however it is later closed, so it does
        // not come back.
        App.getAppConfig().set("KEY_HOME_TEMPLATE_CHANGE_NOTICE", true);
    }

    /**
     * A tip at the sort bar's place on screen that the layout can be switched there.
     */
    public static void showTemplateChangeGuide(View anchor, int x, int y, Activity activity) {
        if (isContextNull(activity)) return;
        TextView tip = new TextView(activity);
        tip.setText("点这里切换首页排版");
        PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // With NO_GRAVITY, x and y are offsets from the window's top-left. Adding the anchor's
        // height moves the tip down by that much; for example, y 400 and a height of 120 place it
        // at 520.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y + anchor.getHeight());
    }

    /**
     * Asks to confirm the receipt of a brand's delivery note; once the server takes the sign (of
     * the status given), onSigned hears of it.
     */
    public static void showSignDialog(Activity activity, String brandName, String adOrderId, int signStatus,
                                      View.OnClickListener onSigned) {
        if (isContextNull(activity)) return;
        // Cancel only closes the dialog. The request starts from the positive button, after the
        // dialog has already begun closing, so any result arrives with no dialog shown.
        new AlertDialog.Builder(activity).setTitle("确认收货")
                .setMessage(brandName + " 发货单 " + adOrderId + " 的商品都已收到？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (dialog, which) ->
                        DeliverApiManager.signAdOrder(activity, adOrderId, signStatus, new JsonDataCallback() {
                            @Override
                            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                                // On success, a toast shows and onSigned is called with a null
                                // view, so the listener must not rely on its argument.
                                ToastUtils.getInstance().showShort("已确认收货");
                                onSigned.onClick(null);
                            }

                            @Override
                            public void onApiFailed(String message, int code) {
                                // On failure, only the server's message is shown, and onSigned is
                                // not called.
                                ToastUtils.getInstance().showShort(message);
                            }
                        }))
                .show();
    }

    /**
     * onConfirm gets the three choices; onCancel reports the cancel button.
     */
    public interface IProductForwardListener {
        void onConfirm(boolean productCountCheck, boolean textCheck, boolean imgCheck);

        void onCancel();
    }

    /**
     * Asks before forwarding; checked is what the product count, text and image choices are
     * confirmed with.
     */
    public static void showForwardConfirmDialog(Context context, String message, String title, boolean checked,
                                                IProductForwardListener listener) {
        // There is no host check. The single checked value fills all three flags, so checked true
        // gives onConfirm(true, true, true). Dismissing by back calls neither method.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .setPositiveButton(R.string.sure, (dialog, which) -> listener.onConfirm(checked, checked, checked))
                .show();
    }

    /**
     * Receives the dialog, the typed remark and two further strings; the caller must close the
     * dialog.
     */
    public interface FollowProductListener {
        void onConfirm(Dialog dialog, String remarks, String remarksSource, String businessCardId);
    }

    /**
     * Follows a product with a remark typed in the dialog; the listener closes the dialog.
     */
    public static void showFollowDialog(Context context, PageSource pageSource, Product product,
                                        FollowProductListener listener) {
        // The input starts with the product's current remarks, and the product's name becomes the
        // title.
        EditText remarkInput = new EditText(context);
        remarkInput.setHint(R.string.follow_remark_hint);
        remarkInput.setText(product.getRemarks());
        // The positive button is given a null listener here and rewired after show(), the only
        // point where getButton returns it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(product.getName())
                .setView(remarkInput)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, null)
                .show();
        // The replaced click listener no longer auto-dismisses, so the dialog stays open until the
        // listener closes it. The remark is passed untrimmed, and the last two arguments are
        // always empty strings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                listener.onConfirm(dialog, remarkInput.getText().toString(), "", ""));
    }
}
