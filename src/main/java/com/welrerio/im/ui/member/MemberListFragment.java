/*
 * Lists a group's members, leaving out the signed-in user and any ids passed in, and either
 * returns a pick to the caller, opens a member's detail, or lets an editor remove members. get
 * packs the group id, action type, editable flag and exclusions into the arguments that onCreate
 * reads. onViewCreated registers on the IM bus, builds the adapter and loads the list, and
 * swipe-to-refresh reloads it. Action type 1 returns on the first tap, type 2 lets the user pick
 * several and confirm with done, and any other type opens MemberDetailActivity; edit mode switches
 * the adapter to multi-pick for deletion. Bus events keep the list in step with joins, leaves,
 * renames, removals and group dissolution, and the options menu is recomputed from isInEdit and
 * the adapter's selection.
 */
package com.welrerio.im.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.extension.MemberManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberListFragment extends Fragment implements ParticipantAdapter.ItemClickListener {
    public final static String TAG = "ParticipantListFragment";
    /**
     * Passed to the participant picker as the group to choose from when adding members.
     */
    public static final String DEFAULT_GROUP = "31bc4f01164d4e90b88e93cc4be4f3a4";
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private ParticipantAdapter adapter;
    /**
     * Changed in place by removeMember and the bus handlers, each followed by notifyDataSetChanged
     * on the adapter.
     */
    private ArrayList<MMember> members;
    /**
     * 1 means single pick, 2 means multi pick, and any other value means browsing.
     */
    private int actionType;

    /**
     * 编辑状态
     */
    private boolean isInEdit;

    private MenuItem addMenuItem;
    private MenuItem editMenuItem;
    private MenuItem deleteMenuItem;
    private MenuItem doneMenuItem;
    private String groupId;
    //额外需要排除在外的人员
    private ArrayList<String> exceptMemberIds;
    //是否可编辑
    private boolean isEditable;

    private void addMember(List<MMember> newMembers) {
        // A null or empty pick is ignored; the subscriber overrides nothing, so this method never
        // touches the local list.
        if (newMembers == null || newMembers.isEmpty()) {
            return;
        }
        IMService.get().getMemberService().addMembers(groupId, newMembers).subscribe(new SimpleCallback<Object>() {
        });
    }

    private void findView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    public static MemberListFragment get(String groupId, int actionType, boolean isEditable,
                                         ArrayList<String> exceptMemberIds) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("INTENT_TYPE", actionType);
        bundle.putBoolean("Editable", isEditable);
        // Exclusions are stored only when non-empty; onCreate then reads null, which updateList
        // treats the same as no exclusions.
        if (exceptMemberIds != null && !exceptMemberIds.isEmpty()) {
            bundle.putStringArrayList("EXCEPT_MEBMER", exceptMemberIds);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    private boolean isMultiChoose() {
        return actionType == 2;
    }

    private boolean isSingleChoose() {
        return actionType == 1;
    }

    private void onFinish() {
        Intent data = new Intent();
        // The selection is copied into an ArrayList so it can be put as a serializable extra under
        // "PARTICIPANTS", the same key onActivityResult reads back.
        data.putExtra("PARTICIPANTS", new ArrayList<>(adapter.getChooseMembers()));
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().finish();
    }

    private void removeMember() {
        // The selection is copied now because the delete menu action clears the adapter's
        // selection right after this call, while onNext runs later and still needs the list.
        final List<MMember> removeMembers = new ArrayList<>(adapter.getChooseMembers());
        if (removeMembers.isEmpty()) {
            return;
        }

        IMService.get().getMemberService().removeMembers(groupId, removeMembers).subscribe(new SimpleCallback<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // removeAll matches by MMember.equals, so the removed objects must compare equal
                // to the listed ones.
                members.removeAll(removeMembers);
                adapter.notifyDataSetChanged();
                adapter.back();
            }
        });

    }


    private void updateList() {
        MemberManager.getInstance().getAllMembers(groupId).subscribe(new SimpleCallback<List<MMember>>() {
            @Override
            public void onNext(List<MMember> mMembers) {
                super.onNext(mMembers);
                //不包括自己的成员列表
                for (MMember member : mMembers) {
                    if (TextUtils.equals(member.getUserId(), Config.userSettings().getImUserId())) {
                        mMembers.remove(member);
                        break;
                    }
                }
                members = new ArrayList<>(mMembers);
                // The loop runs from the end so that removals never shift entries not yet visited;
                // with exclusions at indices 3 and 1, removing 3 first leaves 1 in place.
                for (int i = members.size() - 1; i >= 0; i--) {
                    MMember mMember = members.get(i);
                    if (exceptMemberIds != null && exceptMemberIds.contains(mMember.getUserId())) {
                        members.remove(mMember);
                    }
                }
                adapter.setMembers(members);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1001 and RESULT_OK is taken as a list of members to add.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            addMember((ArrayList<MMember>) data.getSerializableExtra("PARTICIPANTS"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments fall back to an empty group id, action type 0 (browse) and not
            // editable.
            groupId = bundle.getString("groupId", "");
            actionType = bundle.getInt("INTENT_TYPE", 0);
            isEditable = bundle.getBoolean("Editable", false);
            exceptMemberIds = bundle.getStringArrayList(
                "EXCEPT_MEBMER");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.member, menu);
        addMenuItem = menu.findItem(R.id.add);
        editMenuItem = menu.findItem(R.id.edit);
        deleteMenuItem = menu.findItem(R.id.delete);
        doneMenuItem = menu.findItem(R.id.done);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversation, container, false);
        findView(root);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateList();
                // The spinner is hidden after a fixed 400 ms, whether or not the reload has
                // finished.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 400);
            }
        });
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        IMBus.get().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The type of event.data depends on the action: leave and rename carry one MMember, add
        // and remove carry a Set, and group destroy carries the chat id String.
        switch (event.type) {
            case MessageEvent.ACTION_MEMBER_LEAVE:
                // A leave event for any member whose chat id matches this group finishes the host
                // with RESULT_CANCELED.
                if (event.data != null) {
                    MMember addMember = (MMember) event.data;
                    if (TextUtils.equals(groupId, addMember.getChatId())) {
                        requireActivity().setResult(Activity.RESULT_CANCELED, null);
                        requireActivity().finish();
                    }
                }
                break;
            case MessageEvent.ACTION_MEMBER_RENAME:
                MMember memberm = (MMember) event.data;
                if (memberm != null && members != null && TextUtils.equals(groupId, memberm.getChatId())) {
                    // Every entry with a matching user id is renamed, and the adapter is notified
                    // after each match.
                    for (MMember member : members) {
                        if (TextUtils.equals(member.getUserId(), memberm.getUserId())) {
                            member.setName(memberm.getName());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case MessageEvent.ACTION_MEMBER_ADD:
                Set<MMember> addMembers = (Set<MMember>) event.data;

                if (addMembers == null) {
                    break;
                }

                // members is still null if an event arrives before updateList's first callback, so
                // an empty list is created to hold the additions.
                if (members == null) {
                    members = new ArrayList<>();
                }
                // The whole set is taken to belong to the chat of its first element; sorting uses
                // MMember's natural order.
                if (TextUtils.equals(groupId, addMembers.iterator().next().getChatId())) {
                    members.addAll(addMembers);
                    Collections.sort(members);
                    adapter.notifyDataSetChanged();
                }
                break;
            case MessageEvent.ACTION_MEMBER_REMOVE:
                Set<MMember> removeMembers = (Set<MMember>) event.data;

                if (removeMembers == null) {
                    break;
                }
                // An empty set is skipped before its first element is read for the chat id.
                if (removeMembers.isEmpty()) {
                    break;
                }

                String chatId = removeMembers.iterator().next().getChatId();
                if (members != null && TextUtils.equals(groupId, chatId)) {
                    members.removeAll(removeMembers);
                    adapter.notifyDataSetChanged();

                }
                break;
            case MessageEvent.ACTION_GROUP_DESTROY: {
                String dismissChatId = (String) event.data;
                if (TextUtils.equals(groupId, dismissChatId)) {
                    requireActivity().setResult(Activity.RESULT_CANCELED, null);
                    requireActivity().finish();
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, MMember member) {
        // In multi-pick or edit mode a tap only refreshes the menu, so delete and done follow the
        // current selection.
        if (isMultiChoose() || isInEdit) {
            requireActivity().invalidateOptionsMenu();
        } else if (isSingleChoose()) {
            onFinish();
        } else {
            MemberDetailActivity.start(requireActivity(), member.getChatId(), member.getUserId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add) {
            // The current member ids are handed to the picker together with type 2 (multi pick).
            ArrayList<String> old = (ArrayList<String>) MMember.getMemberIds(members);
            ParticipantListActivity.chooseFriendsForResult(this, DEFAULT_GROUP,
                2, old);
            return true;
        } else if (itemId == R.id.edit) {
            isInEdit = true;
            // Switching the adapter to type 2 enables multi-pick; the menu rebuild then hides edit
            // and shows delete.
            adapter.setActionType(2);
            requireActivity().invalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.delete) {
            isInEdit = false;
            // removeMember copies the selection before clearChooseMembers empties it on the next
            // line.
            removeMember();
            adapter.clearChooseMembers();
            requireActivity().invalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.done) {
            onFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Add is always hidden. Edit shows only when the list is editable and not already in edit
        // mode, and done shows only for a non-editable multi pick. Delete and done are disabled
        // until at least one member is chosen; for example, with action type 2, not editable and
        // one member chosen, done is visible and enabled.
        addMenuItem.setVisible(false);
        editMenuItem.setVisible(isEditable && !isInEdit);
        deleteMenuItem.setVisible(isInEdit);
        deleteMenuItem.setEnabled(adapter != null && !adapter.getChooseMembers().isEmpty());
        doneMenuItem.setVisible(isMultiChoose() && !isEditable);
        doneMenuItem.setEnabled(adapter != null && !adapter.getChooseMembers().isEmpty());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IMBus.get().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is created before updateList, whose callback passes it the member list.
        adapter = new ParticipantAdapter(actionType, this);
        recyclerView.setAdapter(adapter);
        updateList();
    }
}
