/*
 * Hosts the member list screen for one group. Static helpers build the intent with type, group id,
 * edit flag and excluded member ids, and onCreate reads them back, sets the title and adds a
 * MemberListFragment built from the same values. Both chooseFriendsForResult variants start it for
 * a result with request code 1001 and editing off, while showFriends starts it plainly with no
 * excluded ids.
 */
package com.welrerio.im.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.utils.ChatUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ParticipantListActivity extends AppCompatActivity {

    private String groupId;
    private MConversation conversation;
    private TextView title;

    public static void chooseFriendsForResult(Activity activity, String groupId, int type, ArrayList<String> exceptMembers) {
        Intent intent = getChooseMemberIntent(activity, groupId, type, false, exceptMembers);
        activity.startActivityForResult(intent, 1001);
    }

    public static void chooseFriendsForResult(Fragment fragment, String groupId, int type, ArrayList<String> exceptMembers) {
        Intent intent = getChooseMemberIntent(fragment.getContext(), groupId, type, false, exceptMembers);
        fragment.startActivityForResult(intent, 1001);
    }

    /**
     * The excluded ids are added only when present and non-empty, so the receiver reads null for
     * both an empty and a missing list.
     */
    public static Intent getChooseMemberIntent(Context context, String groupId, int type, boolean editable, ArrayList<String> exceptMembers) {
        Intent intent = new Intent(context, ParticipantListActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("Editable", editable);
        if(exceptMembers != null && !exceptMembers.isEmpty()){
            intent.putExtra("EXCEPT_MEBMER", exceptMembers);
        }
        return intent;
    }

    public static void showFriends(Context context, String groupId, int type, boolean editable){
        context.startActivity(getChooseMemberIntent(context, groupId, type, editable, null));
    }

    /**
     * The title is the conversation's display name followed by the member count from the database
     * member service, cast to int. For example, a group named Team with 5 members reads Team(5).
     */
    private void updateTitle() {
        int memberCount = (int) DBServiceRouter.get().getMemberService().getMemberCountByChatId(groupId);
        String memberText = ChatUtils.getConversationDisplayName(conversation) + "(" + memberCount + ")";
        title.setText(memberText);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called; the separate
        // title view is used instead of the toolbar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title = findViewById(R.id.title);
        groupId = getIntent().getStringExtra("groupId");
        int actionType = getIntent().getIntExtra("INTENT_TYPE", 0);
        boolean editable = getIntent().getBooleanExtra("Editable", false);
        Serializable serializable = getIntent().getSerializableExtra("EXCEPT_MEBMER");
        // The extra is absent when no excluded ids were given, which leaves exceptMembers null.
        ArrayList<String> exceptMembers = serializable != null? (ArrayList<String>) serializable : null;
        // Type 0 titles the screen with the conversation name and member count. Every other
        // type uses the fixed choose text. The title is set again on recreation, since the
        // TextView does not keep its text.
        if(actionType == 0){
            // If no conversation is found, the title view keeps its layout text.
            conversation = ConversationManager.getInstance().getConversation(groupId);
            if(conversation != null){
                updateTitle();
            }
        }else {
            title.setText("选择聊天成员");
        }
        // On recreation the fragment manager restores the fragment itself; adding another here
        // would put a second list in the container.
        if(savedInstanceState == null){
            Fragment fragment = MemberListFragment.get(groupId, actionType, editable, exceptMembers);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, "ParticipantListFragment");
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
