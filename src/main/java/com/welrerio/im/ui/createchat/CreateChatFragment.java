/*
 * Lets the user pick participants and start either a one-to-one chat or a named group chat. The
 * two radio buttons choose the mode, and each change clears the picked members and chips and shows
 * the group-name row only in group mode. Picking participants launches a list screen for a result,
 * and the returned members replace the list and are redrawn as removable chips. Starting a chat
 * first checks the input. It then reuses or registers a local conversation for the first member,
 * or asks the group service to create a room, and either way opens the chat screen and finishes
 * the host activity.
 */
package com.welrerio.im.ui.createchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.member.ParticipantListActivity;
import com.welrerio.im.ui.toast.IMToaster;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class CreateChatFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Members currently picked. The list is replaced wholesale by each participant result, cleared
     * on every mode change, and read by createChat.
     */
    private List<MMember> members = new ArrayList<>();

    ChipGroup chipGroup;

    RadioButton singleBtn, groupBtn;

    LinearLayout groupLinear;

    EditText editText;

    FrameLayout chipGroupBg;

    /**
     * Wires views and listeners. onCreateView runs it before anything else, and every other method
     * here depends on these fields.
     */
    private void findView(View v) {
        singleBtn = v.findViewById(R.id.single);
        groupBtn = v.findViewById(R.id.group);
        groupLinear = v.findViewById(R.id.edit_group);
        editText = v.findViewById(R.id.group_name);
        chipGroup = v.findViewById(R.id.chip_group);
        chipGroupBg = v.findViewById(R.id.chip_group_bg);
        v.findViewById(R.id.choose_participant).setOnClickListener(this);
        v.findViewById(R.id.start_chat).setOnClickListener(this);
        singleBtn.setOnCheckedChangeListener(this);
        groupBtn.setOnCheckedChangeListener(this);
    }

    private void updateChip() {
        // Rebuilds from scratch, so repeated calls never leave chips from an earlier list.
        chipGroup.removeAllViews();
        if(members.isEmpty()){
            chipGroupBg.setVisibility(View.GONE);//控制芯片组背景的显示和隐藏
        }else{
            chipGroupBg.setVisibility(View.VISIBLE);
            for (MMember member : members) {
                // Inflated with attachToRoot false, so addView below is the only place the chip is
                // added.
                Chip chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.layout_chip, chipGroup, false);
                chip.setText(member.getLimitName());//显示成员姓名
                chip.setChipIconResource(R.drawable.friend_default_avatar);//芯片图标
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//移除芯片
                        // Both the chip and the list entry are removed, so a later createChat no
                        // longer sees this member.
                        chipGroup.removeView(chip);//芯片组中移除已经选过的单个芯片
                        members.remove(member);
                    }
                });
                chipGroup.addView(chip);
            }
        }
    }

    /**
     * Opens the participant picker with this fragment as the result target. When neither radio
     * button is checked, the mode passed is -1.
     */
    public void chooseMember(View v) {
        // 1: single selection, 2: multiple selection
        ParticipantListActivity.chooseFriendsForResult(this,
                "31bc4f01164d4e90b88e93cc4be4f3a4",
                singleBtn.isChecked() ? 1 :
                        groupBtn.isChecked() ? 2 : -1,
                null);
    }

    public void createChat() {
        // The group-name check runs first, so in group mode with no name and no members only the
        // name prompt is shown.
        if (groupBtn.isChecked() && TextUtils.isEmpty(editText.getText())) {
            IMToaster.showShortInfo(requireActivity(), "请输入群聊名");
            return;
        }
        if (members.isEmpty()) {
            IMToaster.showShortInfo(requireActivity(), "请选择聊天人员");
            return;
        }

        if (singleBtn.isChecked()) {
            // Only the first picked member is used in one-to-one mode.
            MMember member = members.get(0);
            // An existing conversation keyed by the member's user id is reused. Otherwise a new
            // one with message type 0 is registered with the manager before the chat opens.
            MConversation conversation = ConversationManager.getInstance().getConversation(member.getUserId());
            if (conversation == null) {
                conversation = new MConversation();
                conversation.setChatId(member.getUserId());
                conversation.setChatName(member.getName());
                conversation.setMsgType(0);
                ConversationManager.getInstance().addConversation(conversation);
            }
            // CLEAR_TOP brings an existing chat screen in the task forward and removes the screens
            // above it, instead of stacking a new one.
            ChatActivityRouter.builder()
                    .chatId(members.get(0).getUserId())
                    .robotAvatar(conversation.getRobotAvatar())
                    .robotNickName(conversation.getRobotNickName())
                    .robotStatus(conversation.getRobotStatus())
                    .beginTime(conversation.getStartTime())
                    .endTime(conversation.getEndTime())
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build()
                    .start(this);
            // The create screen closes once the chat is launched, so going back from the chat does
            // not return here.
            requireActivity().finish();
        } else if (groupBtn.isChecked()) {
            // Room creation is asynchronous. The chat opens only when the service emits the new
            // conversation, and its chat id comes from the service, not from the picked members.
            IMService.get().getGroupService().createRoom(editText.getText().toString(), members)
                    .subscribe(new SimpleCallback<MConversation>() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // The base callback handles the error first, then the alert is shown.
                            IMToaster.showShortAlert(getContext(), "群名已存在，请修改群名称");
                        }

                        @Override
                        public void onNext(MConversation mConversation) {
                            super.onNext(mConversation);
                            ChatActivityRouter.builder()
                                    .chatId(mConversation.getChatId())
                                    .beginTime(mConversation.getStartTime())
                                    .endTime(mConversation.getEndTime())
                                    .robotAvatar(mConversation.getRobotAvatar())
                                    .robotNickName(mConversation.getRobotNickName())
                                    .robotStatus(mConversation.getRobotStatus())
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .build()
                                    .start(CreateChatFragment.this);
                            requireActivity().finish();
                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1001 and RESULT_OK is taken. The list under PARTICIPANTS
        // replaces members and the chips are redrawn.
        if (requestCode == 1001 &&
                resultCode == Activity.RESULT_OK) {
            members = (List<MMember>) data.getSerializableExtra("PARTICIPANTS");
            updateChip();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any checked-state change on either radio button resets the selection.
        onRadioCheck();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the two buttons registered in findView by view id.
        int id = view.getId();
        if (id == R.id.choose_participant) {
            chooseMember(view);
        } else if (id == R.id.start_chat) {
            createChat();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_chat, container, false);
        findView(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears chips and members and hides the chip background, so members picked in one mode never
     * carry into the other.
     */
    public void onRadioCheck(){
        chipGroup.removeAllViews();
        members.clear();
        chipGroupBg.setVisibility(View.GONE);
        if (singleBtn.isChecked()){
            groupLinear.setVisibility(View.GONE);
        }else if (groupBtn.isChecked()){
            groupLinear.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Re-enables the up arrow every time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
