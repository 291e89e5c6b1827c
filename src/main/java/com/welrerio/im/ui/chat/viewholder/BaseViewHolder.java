/*
 * Binds one chat message to its inflated row and refreshes the shared parts of that row: the send
 * state, the sender name and avatar, the selection checkbox, the timestamp, the error bar and the
 * useful/useless feedback buttons for smart-reply messages. Callers first pass state in through
 * the setters (message, listener, flags, cached customer-service user) and then call bindMessage,
 * which reads only those fields. Sender data for other users is loaded asynchronously and written
 * into the views when it arrives. Feedback clicks go through the listener, and the chosen option
 * is stored back into the message body and saved to the message database.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartAudioBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartImageBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartTextBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartVideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.widget.IMBottomView;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;
import com.bridalix.arch.utils.DisplayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewHolder implements IHolder {
    private static final String TAG = "ViewHolder";
    protected View itemView;
    /**
     * Owner-supplied hooks for feedback requests and configuration; requestFeedback does nothing
     * while this is null.
     */
    private IHolder.Listener listener;
    private MChatMessage message;
    //是否为群组聊天
    private boolean isTeam;
    private boolean showTime;
    private boolean isChecked;
    /**
     * Protected so subclass layouts can read it; updateCheckBox shows or hides cb_choose from it
     * on every bind.
     */
    protected boolean showCheckBox = false;
    private MMember member;
    /**
     * Customer-service sender cache, set by setCsUser or by the async lookup in
     * updateCustomerServiceNameAndAvatar; when it is non-null, the lookup is skipped.
     */
    private MCsUser mCsUser;

    protected View.OnClickListener itemOnClick;
    protected View.OnLongClickListener itemLongOnClick;

    @Nullable
    public View rootLayout;//根部局
    @Nullable
    public View content_layout;//主显示区域布局

    @Nullable
    TextView time_tv;

    @Nullable
    public CheckBox cb_choose;

    @Nullable
    public View top_view;

    @Nullable
    public TextView user_name; //头像昵称区域
    @Nullable
    public ImageView avatar;
    @Nullable
    public ImageView hat;

    @Nullable
    public ProgressBar send_loading;

    @Nullable
    public ImageView send_status;

    @Nullable
    public TextView text_content;


    /**
     * Feedback controls for smart replies; they stay null when the subclass layout lacks them, and
     * bindMessage only touches them when the layout container exists.
     */
    protected LinearLayout msg_smart_bot_useful_layout;
    protected AppCompatCheckedTextView msg_smart_bot_useful_tv;
    protected AppCompatCheckedTextView msg_smart_bot_useless_tv;

    @Nullable
    public IMBottomView errView; //错误状态提示整体布局
    private int position;
    private boolean history;

    public BaseViewHolder(ViewGroup parent){
        // getLayout is called from inside this constructor, before subclass field initializers
        // run, so implementations must return a constant resource id rather than read subclass
        // instance fields.
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        // Storing the holder under R.id.holder lets code that only has the row View get back to
        // this holder.
        itemView.setTag(R.id.holder, this);
        this.findView(this.itemView);
    }

    @Override
    public void setHistory(boolean history) {
        this.history = history;
    }

    @Override
    public boolean isHistory() {
        return history;
    }

    @Override
    public void findView(View view){
        // Every lookup may return null when the subclass layout does not contain that id; the
        // update helpers below null-check before use for that reason.
        rootLayout = view.findViewById(R.id.rootLayout);
        content_layout = view.findViewById(R.id.content_layout);
        time_tv = view.findViewById(R.id.time);

        cb_choose = (CheckBox)view.findViewById(R.id.cb_choose);

        top_view = view.findViewById(R.id.top_view);
        hat = view.findViewById(R.id.hat);
        avatar = view.findViewById(R.id.avatar);
        user_name = view.findViewById(R.id.user_name);

        send_loading = view.findViewById(R.id.send_loading);
        send_status = (ImageView) view.findViewById(R.id.send_status);

        text_content = view.findViewById(R.id.text_content);

        msg_smart_bot_useless_tv = (AppCompatCheckedTextView) view.findViewById(R.id.msg_smart_bot_useless_tv);
        msg_smart_bot_useful_tv = (AppCompatCheckedTextView) view.findViewById(R.id.msg_smart_bot_useful_tv);
        msg_smart_bot_useful_layout = (LinearLayout) view.findViewById(R.id.msg_smart_bot_useful_layout);

        errView = view.findViewById(R.id.errView);

        // The useless button sends option 2 and the useful button sends option 1; these are the
        // same values that bindMessage reads back from SmartBody.option.
        if (msg_smart_bot_useless_tv != null)
            msg_smart_bot_useless_tv.setOnClickListener(v -> requestFeedback(2));

        if (msg_smart_bot_useful_tv != null)
            msg_smart_bot_useful_tv.setOnClickListener(v -> requestFeedback(1));
    }

    @Override
    public void bindMessage(){
        try {
            //刷新名称显示
            refreshViewVisibility(user_name, (message.isFromMe()) ? View.GONE : View.VISIBLE);

            if (send_status != null && send_loading != null) {
                // Send state 0 shows the spinner only, 1 hides both indicators, and any other
                // value shows the status icon alone.
                if (message.getSendState() == 0) {
                    send_status.setVisibility(View.INVISIBLE);
                    send_loading.setVisibility(View.VISIBLE);
                } else if (message.getSendState() == 1) {
                    send_loading.setVisibility(View.INVISIBLE);
                    send_status.setVisibility(View.INVISIBLE);
                } else {
                    send_loading.setVisibility(View.INVISIBLE);
                    send_status.setVisibility(View.VISIBLE);
                }
                // The message is attached as a tag so the shared itemOnClick handler can tell
                // which message's status icon was tapped.
                send_status.setTag(R.id.chat_message, this.message);
                send_status.setOnClickListener(itemOnClick);
            }

            if (this.msg_smart_bot_useful_layout != null) {
                // Rows are recycled, so both buttons are first reset to visible, unchecked and
                // clickable before any stored choice is applied.
                msg_smart_bot_useful_tv.setVisibility(View.VISIBLE);
                msg_smart_bot_useful_tv.setChecked(false);
                msg_smart_bot_useful_tv.setClickable(true);

                msg_smart_bot_useless_tv.setVisibility(View.VISIBLE);
                msg_smart_bot_useless_tv.setChecked(false);
                msg_smart_bot_useless_tv.setClickable(true);

                String body = message.getBody();
                // The body is only parsed as SmartBody when its raw text contains the validity
                // key, so messages that never received feedback keep both buttons active.
                if (!TextUtils.isEmpty(body) && body.contains("validity")) {
                    SmartBody smartBody = message.getBodyOf(SmartBody.class);
                    if (smartBody == null) return;

                    int feedbackValue = smartBody.option;
                    // A stored choice leaves only the chosen button visible, checked and not
                    // clickable; for example option 2 hides the useful button and locks the
                    // useless one.
                    if (feedbackValue == 1) { //有用
                        msg_smart_bot_useful_tv.setVisibility(View.VISIBLE);
                        msg_smart_bot_useless_tv.setVisibility(View.GONE);

                        msg_smart_bot_useful_tv.setChecked(true);
                        msg_smart_bot_useful_tv.setClickable(false);
                    } else if (feedbackValue == 2) { //无用
                        msg_smart_bot_useful_tv.setVisibility(View.GONE);
                        msg_smart_bot_useless_tv.setVisibility(View.VISIBLE);

                        msg_smart_bot_useless_tv.setChecked(true);
                        msg_smart_bot_useless_tv.setClickable(false);
                    }
                }
            }

            updateNameAndAvatar();

            updateCheckBox();

            updateTime();

            updateError();
            updateError();


        }catch (Exception e){
            // Any exception during binding is logged, not rethrown, so the rest of the list keeps
            // rendering.
            IMLogger.e(TAG, "bindMessage error!", e);
        }
    }

    private void updateError() {
        if (errView == null) return;
        errView.setMessage(message);
    }

    /**
     * holder is the placeholder drawable and error the fallback drawable; with an empty URL the
     * placeholder is set directly and the image loader is not used.
     */
    private void refreshAvatar(int holder, int error, String avatarUrl) {
        if (avatar == null) return;

        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageResource(holder);
            return;
        }

        try {
            MXImageLoader.get().with(avatar.getContext()).load(avatarUrl)
                    .placeholder(holder).error(error).into(avatar);
        } catch (Exception e) {
            IMLogger.e(TAG, "glide load error!", e);
        }
    }

    private void refreshName(String name) {
        if (user_name == null) return;
        user_name.setText(name);
    }

    private void refreshViewVisibility(View visibilityView, int value) {
        if (visibilityView == null) return;
        visibilityView.setVisibility(value);
    }

    /**
     * 更新头像和名字数据
     */
    private void updateNameAndAvatar() {
        // Own messages use the current user's avatar; sender type 1000 uses the robot avatar and
        // name stored in preferences; other senders are resolved only when the message type is not
        // 1, so type 1 rows keep whatever avatar and name they already show.
        if (message.isFromMe()) {
            refreshAvatar(R.drawable.friend_default_avatar, R.drawable.friend_default_avatar, IMKing.getUserAvatar());
        } else {
            int messageType = message.getFromUserType();
            if (messageType == 1000) {
                String smartRobotAvatar = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_AVATAR", "");
                refreshAvatar(R.drawable.friend_default_avatar, R.drawable.friend_default_avatar, smartRobotAvatar);

                String smartRobotName = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_NAME", "");
                // An empty stored robot name falls back to a fixed default label.
                if (TextUtils.isEmpty(smartRobotName)) smartRobotName = "服务助手";
                refreshName(smartRobotName);
            } else if (message.getMsgType() != 1) {
                if (!message.isVirtualGroupMessage()) {
                    updateSelfNameAndAvatar();
                } else {
                    updateCustomerServiceNameAndAvatar();
                }
            }
        }
    }

    private void updateCustomerServiceNameAndAvatar() {
        // Sender id "1000" gets the fixed service drawable, and its name view is left as it is.
        if (TextUtils.equals(message.getFromId(), "1000")) {
            refreshAvatar(R.drawable.before_sale_service, R.drawable.before_sale_service, "");
        } else {
            if (mCsUser != null) {
                refreshName(mCsUser.getCsName());
                updateCustomerServiceUserAvatar(mCsUser);
            } else {
                MemberManager.getInstance().getCustomerServiceUser(message.getFromId())
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MXSimpleObserver<MCsUser>() {
                            @Override
                            public void onNext(@NotNull MCsUser csUser) {
                                // The result is cached in mCsUser, so later binds of this holder
                                // skip the network lookup.
                                mCsUser = csUser;
                                if (csUser != null) {
                                    refreshName(csUser.getCsName());
                                    updateCustomerServiceUserAvatar(csUser);
                                } else {
                                    refreshAvatar(R.drawable.before_sale_service, R.drawable.before_sale_service, "");
                                }
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                // A failed lookup falls back to the default service drawable; the
                                // name is not changed.
                                refreshAvatar(R.drawable.before_sale_service, R.drawable.before_sale_service, "");
                            }
                        });
            }
        }
    }

    /**
     * Runs after the listener finishes a feedback request: a successful option 1 stores and saves
     * the choice, and a successful option 2 hides the useful button.
     */
    IHolder.Callback callBack = ((success, option) -> {
        if (success && option == 1) {
            updateMessage(message, 1);
        } else if (success && option == 2) {
            refreshViewVisibility(msg_smart_bot_useful_tv, View.GONE);
        }
    });

    private void requestFeedback(int option) {
        if (listener == null) return;
        if (option == 2) {
            // For option 2 the listener gets the callback, and the message is marked useless and
            // saved at once instead of after the callback, with the useful button hidden right
            // away.
            listener.getFeedbackConfig(callBack, message);
            updateMessage(message, option);

            refreshViewVisibility(msg_smart_bot_useful_tv, View.GONE);
        } else if (option == 1) {
            // The useful vote is sent as a satisfaction request for this message id with value 1,
            // an empty opinion list and the listener's location type; the stored choice is only
            // saved when the callback reports success.
            RobotChatMessageSatisfactionV1Req req = new RobotChatMessageSatisfactionV1Req(
                    Config.userSettings().getImUserId(), "", message.getMessageId(), 1);

            req.opinionList = new ArrayList<>(0);
            req.locationType = getListener().getLocationType();

            listener.feedback(req, callBack, message);
        }
    }

    private void updateCustomerServiceUserAvatar(MCsUser csUser) {
        // A null user or an empty avatar URL makes refreshAvatar show the default service
        // drawable.
        String avatarUrl = (csUser == null) ? "" : csUser.getAvatarUrl();
        refreshAvatar(R.drawable.before_sale_service, R.drawable.before_sale_service, avatarUrl);
    }

    private void updateSelfNameAndAvatar() {
        // No schedulers are set here, so onNext runs on whatever thread getUserInfo emits on.
        MemberManager.getInstance().getUserInfo(message.getFromId())
                .subscribe(new MXSimpleObserver<MUserInfo>() {
                    @Override
                    public void onNext(@NotNull MUserInfo userInfo) {
                        // The name is shown again here because a previous failed lookup on this
                        // recycled holder may have hidden it.
                        refreshViewVisibility(user_name, View.VISIBLE);
                        refreshName((userInfo == null) ? "" : userInfo.getName());

                        String avatarUrl = (userInfo == null) ? "" : userInfo.getAvatar();
                        refreshAvatar(R.drawable.friend_default_avatar, R.drawable.friend_default_avatar, avatarUrl);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // On failure the name is hidden and the default friend avatar is shown.
                        refreshViewVisibility(user_name, View.GONE);
                        refreshAvatar(R.drawable.friend_default_avatar, R.drawable.friend_default_avatar, "");
                    }
                });
    }

    /*******************************
     * check box： 数据信息
     ****************************/
    private void updateCheckBox() {
        if (cb_choose == null) return;
        cb_choose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        cb_choose.setChecked(isChecked);
    }

    /*******************************
     * 时间： 数据
     ****************************/
    private void updateTime() {
        if (time_tv == null) return;
        if (showTime) {
            time_tv.setVisibility(View.VISIBLE);
            // getServerTime is treated as epoch milliseconds and formatted using the device's 12
            // or 24 hour setting.
            time_tv.setText(DateTimeUtils.generateDateTimeString(new Date(message.getServerTime()),
                    DateFormat.is24HourFormat(itemView.getContext())));
        } else {
            time_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(IHolder.Listener listener) {
        this.listener = listener;
    }

    @Override
    public IHolder.Listener getListener() {
        return listener;
    }

    @Override
    public void setMessage(MChatMessage message) {
        this.message = message;
    }

    @Override
    public void setTeam(boolean team) {
        isTeam = team;
    }

    @Override
    public void setMember(MMember member) {
        this.member = member;
    }

    @Override
    public void setCsUser(MCsUser csUser) {
        this.mCsUser = csUser;
    }

    @Override
    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public void setClickListener(View.OnClickListener itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener itemLongOnClick) {
        this.itemLongOnClick = itemLongOnClick;
    }




    @Override
    public View getItemView(){return this.itemView;}
    @Override
    public MChatMessage getMessage() {
        return message;
    }

    @Override
    public void updateMessage(MChatMessage message, int option) {
        // Only the four smart-reply content types have validity and option changed; any other type
        // is saved unchanged. A null message, or a body that cannot be read as the expected smart
        // type, returns without saving anything.
        if (message == null) return;

        int contentType = message.getContentType();
        switch (contentType){
            case ContentType.SMART_CHAT_REPLY_AUDIO: {
                SmartAudioBody audioBody = message.getBodyOf(SmartAudioBody.class);
                if (audioBody == null) return;

                // validity true marks that a choice was made, and option holds 1 for useful or 2
                // for useless, which is what bindMessage reads when it restores the buttons.
                audioBody.validity = true;
                audioBody.option = option;
                message.setBody(audioBody);
            } break;
            case ContentType.SMART_CHAT_REPLY_IMAGE: {
                SmartImageBody imageBody = message.getBodyOf(SmartImageBody.class);
                if (imageBody == null) return;

                imageBody.validity = true;
                imageBody.option = option;
                message.setBody(imageBody);
            } break;

            case ContentType.SMART_CHAT_REPLY_VIDEO: {
                SmartVideoBody videoBody = message.getBodyOf(SmartVideoBody.class);
                if (videoBody == null) return;

                videoBody.validity = true;
                videoBody.option = option;
                message.setBody(videoBody);
            } break;

            case ContentType.SMART_CHAT_REPLY_TEXT: {
                SmartTextBody textBody = message.getBodyOf(SmartTextBody.class);
                if (textBody == null) return;

                textBody.validity = true;
                textBody.option = option;
                message.setBody(textBody);
            } break;
        }

        // Saving writes the new body to the message database, so the choice is still there when
        // the row is bound again.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }

    @Override
    public void updateHolderMarginBottom(boolean needUpdate) {
        // The existing start, end and top padding are kept; only the bottom padding switches
        // between 16 dp, converted to pixels for this screen, and zero.
        if (rootLayout != null) {
            int startPadding = rootLayout.getPaddingStart();
            int endPadding = rootLayout.getPaddingRight();
            int topPadding = rootLayout.getPaddingTop();

            if (needUpdate) {
                int bottomPadding = DisplayUtils.dip2px(rootLayout.getContext(), 16);
                rootLayout.setPadding(startPadding, topPadding, endPadding, bottomPadding);
            } else {
                rootLayout.setPadding(startPadding, topPadding, endPadding, 0);
            }
        }
    }

    @Override
    public void updateHolderMarginTop(boolean needUpdate) {
        // This works like the bottom-margin method but on top padding: 16 dp when needUpdate is
        // true and zero otherwise, with the other sides kept as they are.
        if (rootLayout != null) {
            int endPadding = rootLayout.getPaddingBottom();
            int startPadding = rootLayout.getPaddingStart();
            int rightPadding = rootLayout.getPaddingRight();

            if (needUpdate) {
                int topPadding = DisplayUtils.dip2px(rootLayout.getContext(), 16);
                rootLayout.setPadding(startPadding, topPadding, rightPadding, endPadding);
            } else {
                rootLayout.setPadding(startPadding, 0, rightPadding, endPadding);
            }
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each subclass returns its row layout; the constructor inflates it, so it must be available
     * before any subclass state is set.
     */
    @Override
    @LayoutRes
    abstract public int getLayout();
}
