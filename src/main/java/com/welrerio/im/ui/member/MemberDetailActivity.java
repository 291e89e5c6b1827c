/*
 * Shows one group member's profile and, for a group manager, the mute and remove actions. A caller
 * opens it with start, passing the group and user ids as extras. onCreate binds the views and
 * toolbar, then initData reads the extras, loads the member and the signed-in user's own
 * membership from the local member service, decides which action buttons to show, and fills in the
 * avatar, name, code and VIP level. muteMember and removeMember take a View, send the change
 * through the IM service's member API, and update the screen from its callbacks. The update
 * helpers assume initData has already loaded a non-null member.
 */
package com.welrerio.im.ui.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.DialogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailActivity extends AppCompatActivity {
    CircleImageView mImageHead;
    TextView mChatName;
    TextView mChatNumber;
    TextView mChatVip;
    TextView shut_up;
    TextView remove_group;

    private MMember member;

    private String chatId;
    private String userId;

    private void findView() {
        mImageHead = findViewById(R.id.item_group_chat_head);
        mChatName = findViewById(R.id.member_name);
        mChatNumber = findViewById(R.id.member_desc);
        mChatVip = findViewById(R.id.member_vip);
        shut_up = findViewById(R.id.member_mute);
        remove_group = findViewById(R.id.member_remove);
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void start(Context context, String chatId, String userId) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("groupId", chatId);
        intent.putExtra("userID", userId);
        context.startActivity(intent);
    }

    private void updateAvatar() {
        // An empty or null URL sets the bundled default directly without a Glide load; otherwise
        // the same drawable covers both loading and failure.
        if (TextUtils.isEmpty(member.getAvatarUrl())) {
            mImageHead.setImageResource(R.drawable.friend_default_avatar);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.friend_default_avatar)
                    .error(R.drawable.friend_default_avatar);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(member.getAvatarUrl());
            requestBuilder.apply(requestOptions).into(mImageHead);
        }
    }

    private void updateMuteBtn(){
        // Only sets text or hides; it never makes the button visible again, so a button hidden by
        // initData stays hidden.
        int status = member.getStatus();
        if (status == 0){
//            正常状态下，禁言按钮可用
            shut_up.setText("禁言");
        }else if (status == 1){
//            已静音时，解禁按钮可用
            shut_up.setText("取消禁言");
        }else {
//            其他状态下隐藏禁言按钮
            shut_up.setVisibility(View.GONE);
        }
    }

    private void updateUserCode(){

        MUserInfo userInfo = member.getUserInfo();
        if (userInfo == null ){
            mChatNumber.setVisibility(View.GONE);
            return;
        }
        mChatNumber.setVisibility(View.VISIBLE);
        mChatNumber.setText("代购编号:"+userInfo.getUserCode());
    }

    private void updateVip(){
        MUserInfo userInfo = member.getUserInfo();
        if (userInfo == null ){
            mChatVip.setVisibility(View.GONE);
            return;
        }
        // ext is parsed as a JSON object string; a missing or empty userLevel hides the label, and
        // for example userLevel "3" shows "vip3".
        String ext = userInfo.getExt();
        if (TextUtils.isEmpty(ext)){
            mChatVip.setVisibility(View.GONE);
            return;
        }
        JSONObject extJson = JSON.parseObject(ext);
        String levelStr = extJson.getString("userLevel");
        if (TextUtils.isEmpty(levelStr)){
            mChatVip.setVisibility(View.GONE);
            return;
        }else{
            mChatVip.setVisibility(View.VISIBLE);
            mChatVip.setText("vip"+levelStr);
        }
    }


    public void initData() {
        chatId = getIntent().getStringExtra("groupId");
        userId = getIntent().getStringExtra("userID");

        // If either extra is missing it returns early, leaving member null and the views as the
        // layout defines them.
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(userId)) {
            return;
        }
        member = DBServiceRouter.get().getMemberService().getMemberByUserId(chatId,userId);
        // With no local record for this user both action buttons are hidden and no profile field
        // is filled.
        if (member == null) {
            shut_up.setVisibility(View.GONE);
            remove_group.setVisibility(View.GONE);
            return;
        }
        // Permissions come from the viewer's own membership in the same group; if that lookup
        // returns null, both actions are hidden.
        MMember currentMember =  DBServiceRouter.get().getMemberService().getMemberByUserId(chatId, Config.userSettings().getImUserId());
        // only a manager may mute or remove a member who is still in the group (status 2)
        if (currentMember!=null && currentMember.isManager()&& member.getStatus() != 2) {

            shut_up.setVisibility(View.VISIBLE);
            // Even for a manager, removal stays hidden when the conversation's room type is 1;
            // muting is still offered.
            if(ConversationManager.getInstance().getConversation(chatId).getRoomType() != 1){
                remove_group.setVisibility(View.VISIBLE);
            }else {
                remove_group.setVisibility(View.GONE);
            }
        } else {
            shut_up.setVisibility(View.GONE);
            remove_group.setVisibility(View.GONE);
        }

        updateAvatar();
        mChatName.setText(member.getName());
        updateUserCode();
        updateVip();

        // Status 2 also hides both buttons in the branch above, so this only matters when the
        // member has that status.
        remove_group.setEnabled(member.getStatus() != 2);
        // Runs last so that its GONE for statuses other than 0 and 1 overrides the VISIBLE set
        // above.
        updateMuteBtn();

    }

    public void muteMember(View view) {
        List<MMember> users = new ArrayList<>();
        users.add(member);
        // Status 0 sends a mute request and any other status sends false. onNext relabels the
        // button from member.getStatus(), so the label shows whatever status this member object
        // holds at that moment.
        boolean isMute = member.getStatus() == 0;
        IMService.get().getMemberService().updateMemberStatus(chatId,users,isMute).subscribe(new SimpleCallback<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                updateMuteBtn();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        findView();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here; the
        // title is hidden and an up arrow is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs after findView because initData changes the buttons' visibility.
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen.
        finish();
        return true;
    }


    public void removeMember(View view) {
        // A confirmation dialog comes first, and the removal request is sent only from the
        // listener passed here. A failure shows a short toast; success closes the screen because
        // the shown member has left the group.
        DialogUtils.showConfirmDialog(this, "移出群聊", "确定将用户" + member.getLimitName() + "移出群聊？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                final ArrayList<MMember> removeMembers = new ArrayList<>();
                removeMembers.add(member);
                IMService.get().getMemberService().removeMembers(chatId, removeMembers).subscribe(new SimpleCallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMToaster.showShortAlert(MemberDetailActivity.this, "移出群聊失败,请稍后重试！");
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        finish();
                    }
                });

            }
        });
    }
}
