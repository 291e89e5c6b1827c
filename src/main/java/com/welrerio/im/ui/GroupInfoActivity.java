/*
 * Shows and edits the settings of one group chat, identified by the "groupId" extra that start
 * puts on the intent. onCreate loads the conversation from the local database and binds it to the
 * layout. It then registers on the IM event bus and looks up the current user's member record to
 * decide whether the admin-only controls appear. Click handlers open dialogs or other screens and
 * call the IM service to rename the group, rename the user's nickname, dissolve the group or
 * toggle mute. On success they patch the shared conversation field and the views. Renames made
 * elsewhere arrive through onEvent, and onDestroy unregisters from the bus.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.NoticeActivity;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.databinding.ActivityGroupInfoBindingImpl;
import com.welrerio.im.ui.member.ParticipantListActivity;
import com.welrerio.im.ui.search.SearchHistoryActivity;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.ChatUtils;
import com.welrerio.im.ui.utils.DialogUtils;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoActivity extends AppCompatActivity {
    private static final String TAG = "GroupInfoActivity";

    private ActivityGroupInfoBindingImpl binding;
    /**
     * Loaded once in onCreate and shared by every handler and the binding; stays null when the
     * groupId extra is empty.
     */
    private MConversation conversation;
    private Emoji mEmoji;
    private String groupId;
    /**
     * Set only by initMySelf during onCreate and not rechecked afterwards; drives the visibility
     * of member management and the destroy button.
     */
    private boolean isAdmin;
    private MMember myself;
    /**
     * Request code that onActivityResult matches to recognise a result coming back from the notice
     * editor.
     */
    private final int GROUP_NOTICE = 1;

    /**
     * Looks up the current IM user among this group's stored members; a missing record counts as
     * non-admin.
     */
    private void initMySelf(){
        myself = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        isAdmin = myself != null && myself.isAdmin();
    }

    /**
     * The extra key written here must match the one onCreate reads back.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    private void updateDestroyBtn() {
        // Visible only when the user is an admin and the room type is not 1; conversation must
        // already be loaded.
        binding.destroyGroup.setVisibility(isAdmin && conversation.getRoomType() != 1 ? View.VISIBLE : View.GONE);
    }

    private void updateMemberManger(){
        binding.groupMemberManage.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    private void updateTitle() {
        // The count comes from the local member table, so a group named Team with 12 stored
        // members shows "Team(12)".
        long total = DBServiceRouter.get().getMemberService().getMemberCountByChatId(groupId);
        String title = ChatUtils.getConversationDisplayName(conversation) + "(" + total + ")";
        binding.title.setText(title);
    }

    public void changGroupName(View v) {
        String oldName = ChatUtils.getConversationDisplayName(conversation);
        DialogUtils.showEditDialog(this, "更改群名称", oldName, "确定", new DialogUtils.EditDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which, EditText editText) {
                String groupName = editText.getText().toString();
                // An empty name and an unchanged name both show the "enter a group name" alert and
                // return without sending a request.
                if (TextUtils.isEmpty(groupName) || TextUtils.equals(groupName, oldName)) {
                    IMToaster.showShortAlert(GroupInfoActivity.this, "请输入群名称！");
                    return;
                }
                IMService.get().getGroupService().renameGroup(conversation.getChatId(), groupName)
                        .subscribe(new SimpleCallback<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                IMToaster.showShortAlert(GroupInfoActivity.this, "更改群名称失败,请稍后重试！");
                            }

                            @Override
                            public void onNext(JSONObject jsonData) {
                                super.onNext(jsonData);
                                // The in-memory name is updated before updateTitle, so the
                                // recomputed display name and count use the new name.
                                conversation.setChatName(groupName);
                                updateTitle();
                                setTitle(groupName);
                            }
                        });
            }
        });
    }

    public void changeNickName(View v) {
        String oldNickName = conversation.getNickname();
        DialogUtils.showEditDialog(this, "请输入昵称", oldNickName, "确定", new DialogUtils.EditDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which, EditText editText) {
                String value = editText.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    IMToaster.showShortAlert(GroupInfoActivity.this, "请输入群昵称！");
                    return;
                }
                // An unchanged nickname returns silently, unlike the group-name dialog, which
                // alerts in that case.
                if (TextUtils.equals(value, oldNickName)) {
                    return;
                }
                // Length counts UTF-16 chars, so "ABCDEF" (6) is rejected while any five-character
                // name passes.
                if(value.length() > 5) {
                    IMToaster.showShortAlert(GroupInfoActivity.this, "昵称最多5个字");
                    return;
                }
                IMService.get().getMemberService().renameMember(groupId,value)
                        .subscribe(new SimpleCallback<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                IMToaster.showShortAlert(GroupInfoActivity.this, "更改群昵称失败,请稍后重试!");
                            }

                            @Override
                            public void onNext(JSONObject jsonData) {
                                super.onNext(jsonData);
                                // Only an empty response object counts as success; a non-empty one
                                // is a business error, where bizCode 10001 shows the server's
                                // bizMsg and any other code shows the generic failure text.
                                if(!jsonData.isEmpty()){
                                    int bizCode = jsonData.getIntValue("bizCode");
                                    if(bizCode == 10001){
                                        String msg = jsonData.getString("bizMsg");
                                        IMToaster.showShortInfo(GroupInfoActivity.this, msg);
                                    }else {
                                        IMToaster.showShortInfo(GroupInfoActivity.this, "更改群昵称失败,请稍后重试!");
                                    }
                                }else {
                                    // 更新成员数据库昵称
                                    MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
                                    // When the member is not stored locally, only the stored
                                    // conversation and the screen receive the new nickname.
                                    if(member != null){
                                        member.setName(value);
                                        DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
                                    }

                                    // This local variable shadows the field. It is a fresh copy
                                    // from the database; the field's nickname is set below.
                                    MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                                    if(conversation != null) {
                                        conversation.setNickname(value);
                                        DBServiceRouter.get().getConversationService().saveConversation(conversation);
                                    }
                                    // 显示界面记录
                                    binding.myName.setText(value);
                                    // Keeps the field's nickname in step so that a later dialog
                                    // opens with the new value as its old one.
                                    GroupInfoActivity.this.conversation.setNickname(value);
                                }
                            }
                        });
            }
        });
    }

    public void changeNotice(View v){
        Intent intent = new Intent(this, NoticeActivity.class);
        intent.putExtra("groupId", groupId);
        startActivityForResult(intent, GROUP_NOTICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == GROUP_NOTICE && resultCode == Activity.RESULT_OK){
            if(data != null) {
                // The returned content is stored as given, and the notice view is made visible
                // even if it is null.
                String resContent = data.getStringExtra("content");
                conversation.setRoomNotice(resContent);
                binding.notice.setVisibility(View.VISIBLE);
                Emoji.setTextSpanned(binding.notice, resContent, 2);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before updateTitle and the visibility updates below touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_info);
        groupId = getIntent().getStringExtra("groupId");
        mEmoji = new Emoji();
        setSupportActionBar(findViewById(R.id.toolbar));
        // Valid only after setSupportActionBar; the built-in title is hidden because the layout's
        // own title view shows the name and count.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!TextUtils.isEmpty(groupId)) {
            conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
        }
        // The switch handler lets the layout call this activity's public methods, such as
        // silentGroup.
        binding.setConversation(conversation);
        binding.setSwitchHandler(this);
        updateTitle();
        // Registered after conversation is loaded, since onEvent writes into it.
        IMBus.get().register(this);
        // Must run before the two visibility updates, which read isAdmin.
        initMySelf();
        updateMemberManger();
        updateDestroyBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMBus.get().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 2201: group renamed
        if (event.type == MessageEvent.ACTION_GROUP_RENAME) {
            // The cast assumes every rename event carries a RenameGroupBody.
            RenameGroupBody body = (RenameGroupBody) event.data;
            // Renames for other groups are ignored.
            if (TextUtils.equals(body.groupId, groupId)) {
                conversation.setChatName(body.groupName);
                setTitle(ChatUtils.getConversationDisplayName(conversation));
                updateTitle();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void removeOrLeaveGroup(View view) {
        // Non-admins get no dialog and no message when they tap this control.
        boolean hasPermission = myself != null && myself.isAdmin();
        if (hasPermission) {
            DialogUtils.showConfirmDialog(GroupInfoActivity.this, "解散群聊", "确定解散群聊？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IMService.get().getGroupService().removeGroup(groupId)
                            .subscribe(new SimpleCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    IMToaster.showShortAlert(GroupInfoActivity.this, "解散群聊失败,请稍后重试");
                                }

                                @Override
                                public void onNext(JSONObject jsonData) {
                                    super.onNext(jsonData);
                                    // On success the screen just closes; nothing here changes
                                    // local data.
                                    finish();
                                }
                            });
                }
            });
        }
    }

    public void searchHistory(View view) {
        SearchHistoryActivity.start(this, groupId);
    }

    public void showMembers(View view) {
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        boolean isManager = false;
        if (member != null) {
            isManager = member.isManager();
        }
        ParticipantListActivity.showFriends(this, groupId, 0, false);
    }

    // 消息免打扰
    public void silentGroup(CompoundButton buttonView, boolean isChecked) {
        // Has the signature of a checked-change listener and sends the new state together with the
        // conversation's message type; success only writes a log line.
        IMService.get().getGroupService().silentGroup(groupId, conversation.getMsgType(), isChecked)
                .subscribe(new SimpleCallback<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMToaster.showShortAlert(GroupInfoActivity.this, "消息免打扰失败,请稍后重试");
                    }

                    @Override
                    public void onNext(JSONObject jsonData) {
                        super.onNext(jsonData);
                        IMLogger.d(TAG, "silentGroup success");
                    }
                });
    }
}
