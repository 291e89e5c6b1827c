/*
 * Renders system notices for many kinds of events by testing the message in a fixed order and
 * setting one text view, returning after the first match. Recalled messages are tested first and
 * show their preview text whatever their type. Each group event then reads its own body class, and
 * a welcome message looks up the customer service agent's name asynchronously. A message that
 * matches none of the checks falls to a generic label carrying its numeric content type.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;

import org.jetbrains.annotations.NotNull;

@MessageCard(cardType = 3, contentType = {ContentType.TYPE_SYSTEM, ContentType.TYPE_SYSTEM_WELCOME})
public class SystemViewHolder extends BaseViewHolder{

    private static final String TAG = "SystemViewHolder";

    public TextView systemText;
    public LinearLayout viewItem;

    public SystemViewHolder(ViewGroup itemView) {
        super(itemView);
    }


    @Override
    public int getLayout() {
        return R.layout.item_msg_system;
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        systemText = itemView.findViewById(R.id.system_text);
        viewItem = itemView.findViewById(R.id.rootLayout);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // 消息撤回提示
        if (getMessage().isRecall()) {
            systemText.setText(getMessage().getPreview());
            return;
        }
        // This type uses the message's content string directly, without parsing any body.
        if (getMessage().getContentType() == ContentType.TYPE_SYS_NO_WORK_TIME) {
            String systemTextContent = getMessage().getContent();
            systemText.setText(systemTextContent);
            return;
        }
        // 群聊解散
        if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_DESTROY) {
            DestroyGroupBody body = getMessage().getBodyOf(DestroyGroupBody.class);
            // A missing body returns without setting text, so the view keeps whatever it showed on
            // its previous bind. The same holds for every body-based branch below.
            if (body == null) {
                return;
            }
            String description = body.getDescription();
            systemText.setText(description);
            return;
        }
        // 群聊添加成员
        if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_ADD) {
            AddMemberBody body = getMessage().getBodyOf(AddMemberBody.class);
            if (body == null) {
                return;
            }
            String content = body.getContent();
            // Member-add and member-remove contents are parsed as HTML, so any markup in them
            // renders as styling rather than showing as raw tags. The other group events set plain
            // description strings.
            systemText.setText(Html.fromHtml(content));
            return;
        }
        // 群聊删除成员
        if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_REMOVE) {
            RemoveMemberBody body = getMessage().getBodyOf(RemoveMemberBody.class);
            if (body == null) {
                return;
            }
            String content = body.getContent();
            systemText.setText(Html.fromHtml(content));
            return;
        }
        // 群聊有成员离开
        if (getMessage().getContentType() == ContentType.TYPE_SYS_LEAVE_GROUP) {
            LeaveGroupBody body = getMessage().getBodyOf(LeaveGroupBody.class);
            if (body == null) {
                return;
            }
            String description = body.getDescription();
            systemText.setText(description);
            return;
        }
        // 群聊重命名
        if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_RENAME) {
            RenameGroupBody body = getMessage().getBodyOf(RenameGroupBody.class);
            if (body == null) {
                return;
            }
            String description = body.getDescription();
            systemText.setText(description);
            return;
        }
        // 禁言
        if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_MUTE) {
            MuteMemberBody body = getMessage().getBodyOf(MuteMemberBody.class);
            if (body == null) {
                return;
            }
            String description = body.getDescription();
            systemText.setText(description);
            return;
        }
        // 解除禁言
        if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_UNMUTE) {
            UnmuteMemberBody body = getMessage().getBodyOf(UnmuteMemberBody.class);
            if (body == null) {
                return;
            }
            String description = body.getDescription();
            systemText.setText(description);
            return;
        }
        // The content string takes priority. The TextBody description is used only when that
        // string is null or empty, and if the body is also missing, a placeholder naming the
        // content type is shown and logged.
        if (getMessage().getContentType() == ContentType.TYPE_SYSTEM) {
            String description;
            if(!TextUtils.isEmpty(getMessage().getContent())){
                description = getMessage().getContent();
            }else{
                TextBody body = getMessage().getBodyOf(TextBody.class);
                if(null != body){
                    description = body.getDescription();
                }else {
                    description = "[不支持的消息类型（"+getMessage().getContentType()+"）]";
                    IMLogger.e(TAG, description + ", Message:" + getMessage());
                }
            }
            systemText.setText(description);
            return;
        }
        if (getMessage().getContentType() == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE) {
            // Transfer notices bound here use the message's content string rather than a transfer
            // body.
            String description = getMessage().getContent();
            systemText.setText(description);
            return;
        }
        // 系统欢迎语
        if (getMessage().getContentType() == ContentType.TYPE_SYSTEM_WELCOME) {
            // The message bound now is captured so the asynchronous callbacks can tell whether the
            // holder has since been rebound to a different message.
            final Object boundMessage = getMessage();
            // The agent is looked up by the sender's id. Until the lookup answers, the text view
            // keeps its earlier contents.
            MemberManager.getInstance().getCustomerServiceUser(getMessage().getFromId())
                    .subscribe(new MXSimpleObserver<MCsUser>() {
                        @Override
                        public void onNext(@NotNull MCsUser user) {
                            // The result is written only if the holder still shows the same
                            // message object, compared by reference. For a holder that has been
                            // rebound, the result is dropped.
                            if (user != null && getMessage() == boundMessage) {
                                systemText.setText(systemText.getContext()
                                        .getString(R.string.msg_welcome_user, user.getCsName()));
                            }
                        }
                        @Override
                        public void onError(@NotNull Throwable e) {
                            // The failure is always logged, but the default welcome text is set
                            // only when the holder still shows the same message.
                            IMLogger.e(TAG, "ContentType.TYPE_SYSTEM_WELCOME, filed!", e);
                            if (getMessage() != boundMessage) {
                                return;
                            }
                            systemText.setText(R.string.msg_welcome_default);
                        }
                    });
            return;
        }
        // This is the fallback for any type not matched above, and the label includes the numeric
        // content type.
        systemText.setText("系统通知（"+getMessage().getContentType()+"）");
    }
}
