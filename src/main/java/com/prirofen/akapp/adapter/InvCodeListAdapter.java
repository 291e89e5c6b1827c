/*
 * Lists invite codes and wires three actions on each row: a dialog with the code and a QR image of
 * the invite link, copying the link, and a bottom sheet that shares it to a WeChat conversation or
 * timeline. Each action runs only for codes whose status is "0" or "1". The link is built from the
 * current user's id and name plus the code, Base64-encoded with whitespace removed, and appended
 * to EnvConfig.inviteBaseUrl as the params value. shareUtil is created in OnCreateViewHolder, so
 * sharing needs at least one holder to have been created.
 */
package com.prirofen.akapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.prirofen.akapp.R;
import com.prirofen.akapp.WxInviteShareUtil;
import com.prirofen.akapp.activity.invitation.InvCodeListActivity;
import com.prirofen.akapp.adapter.viewholder.InvCodeListViewHolder;
import com.prirofen.akapp.api.entity.InviteCode;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.QRCodeUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.ToastCompat;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.UserInfo;
import com.didiglobal.booster.instrument.ShadowToast;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.regex.Pattern;

public class InvCodeListAdapter extends RecyclerArrayAdapter<InviteCode> {

    private Context context;

    private WxInviteShareUtil shareUtil;

    /**
     * The last scene chosen in the share sheet: 0 is conversation and 1 is timeline. It starts at
     * 1.
     */
    private int shareScene = 1;
    /**
     * The image path returned when a QR code is created; only the QR callback writes it.
     */
    private String lastQrContent;

    /**
     * Snapshot of the logged-in user taken at construction; buildInviteLink reads its id and name.
     */
    UserInfo userInfo;


    /**
     * Only scenes 0 and 1 share; any other value is only logged. The avatar is passed only when
     * the user has a non-empty one and is null otherwise. The code is set on shareUtil before
     * every share.
     */
    public void shareToScene(InviteCode code, int scene) {
        String avatar = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            avatar = userInfo.getAvatar();
        }
        shareUtil.setInviteCode(code.getReferralcode());
        if (scene == 0) {
            // Both supported scenes send the same title, link and description; only the last
            // argument, the scene, differs.
            shareUtil.share(context, "掘金正品低价好货", buildInviteLink(code), "找货源做店主就上好货仓，累计热销超过2000万件！低成本，不囤货，海量低价正品好货；一键选品，一键分享，一键下单，从今天开始，创业赚钱！", avatar,
                    0);

        } else if (1 == scene) {
            shareUtil.share(context, "掘金正品低价好货", buildInviteLink(code), "找货源做店主就上好货仓，累计热销超过2000万件！低成本，不囤货，海量低价正品好货；一键选品，一键分享，一键下单，从今天开始，创业赚钱！", avatar,
                    1);
        } else {
            AKLog.d("WxShareUtil", "target scene \"" + scene + "\" not support!");
        }
    }


    /**
     * Each call builds a new BottomSheetDialog. Both share buttons record the scene, share, then
     * dismiss the sheet; cancel only dismisses it.
     */
    public void showShareDialog(final View view, final InviteCode code) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_dialog_share_invite_link, null);
        TextView tvShareChat = inflate.findViewById(R.id.tv_send_to_wx_conversation);
        TextView tvShareFriend = inflate.findViewById(R.id.tv_send_to_wx_timeline);
        TextView shareCancel = inflate.findViewById(R.id.share_cancel_txt);
        tvShareChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScene = 0;
                shareToScene(code, shareScene);
                dialog.dismiss();
            }
        });
        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScene = 1;
                shareToScene(code, shareScene);
                dialog.dismiss();
            }
        });
        shareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @NonNull
    public String buildInviteLink(InviteCode code) {
        String invCode = code.getReferralcode();
        // For example, user id 42, name N and code ABC give
        // "invUserId=42&invUserName=N&invCode=ABC" before encoding.
        String msg = "invUserId=" + userInfo.getUserid() + "&invUserName=" + userInfo.getName() + "&invCode=" + invCode;

        // getBytes() uses the platform's default charset, which on Android is UTF-8.
        String msgEncode = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT breaks its output into lines with newlines; the pattern removes all
        // whitespace, so the link stays on a single line.
        String target = Pattern.compile("\\s*|\t|\r|\n").matcher(msgEncode).replaceAll("");
        return EnvConfig.inviteBaseUrl + "?params=" + target;
    }

    public InvCodeListAdapter(Context context, boolean showShare) {
        super(context);
        this.context = context;
        // The user is read only once, so a later change of login is not seen by this adapter.
        this.userInfo = App.getAppConfig().getUserInfo();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int i) {
        // The base binding fills the holder first; the listeners are then replaced on every bind
        // so that each one captures this row's code.
        super.OnBindViewHolder(holder, i);
        final InviteCode code = getItem(i);
        InvCodeListViewHolder novCodeHolder = (InvCodeListViewHolder) holder;

        novCodeHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is compared as a string, so getStatus must not return null. Rows with any
                // other status ignore the tap.
                if (code.getStatus().equals("0") || code.getStatus().equals("1")) {
                    final Dialog dialog = new Dialog(context);
                    // The adapter's context is cast to InvCodeListActivity; any other context
                    // throws ClassCastException.
                    View inflate = ((InvCodeListActivity) context).getLayoutInflater().inflate(R.layout.dialog_share_invite_code, null);
                    dialog.setContentView(inflate);
                    //背景色
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView invTv = inflate.findViewById(R.id.invTextView);
                    invTv.setText(code.getReferralcode());
                    // A long press copies the bare code, not the link.
                    invTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ClipboardUtils.get().setPrimaryClip(code.getReferralcode());
                            ShadowToast.show(ToastCompat.makeText(context, "邀请码已复制到剪贴板", Toast.LENGTH_SHORT));
                            return true;
                        }
                    });
                    ImageView qr = inflate.findViewById(R.id.qr_iv);
                    // The QR image encodes the full invite link, and the callback stores the
                    // resulting image path in lastQrContent.
                    QRCodeUtil.createQRImage(buildInviteLink(code), (InvCodeListActivity) context, true, qr, new QRCodeUtil.ICreateQRImg() {
                        @Override
                        public void onCreated(String imgPath) {
                            InvCodeListAdapter.this.lastQrContent = imgPath;
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show();
                }

            }

        });
        novCodeHolder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code.getStatus().equals("0") || code.getStatus().equals("1")) {
                    // Copies the full invite link, not the bare code.
                    ClipboardUtils.get().setPrimaryClip(buildInviteLink(code));
                    ShadowToast.show(ToastCompat.makeText(context, "邀请链接已复制到剪贴板", Toast.LENGTH_SHORT));


                }
            }
        });
        novCodeHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code.getStatus().equals("0") || code.getStatus().equals("1")) {
                    showShareDialog(v, code);
                }
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        InvCodeListViewHolder invCodeListViewHolder = new InvCodeListViewHolder(parent, context);
        // A new share helper replaces shareUtil each time a holder is created, and every row uses
        // the latest one.
        shareUtil = new WxInviteShareUtil(context, "YOUR_WECHAT_APP_ID", R.drawable.ak_icon);
        return invCodeListViewHolder;
    }

    public interface OnItemClickListener {

    }

}
