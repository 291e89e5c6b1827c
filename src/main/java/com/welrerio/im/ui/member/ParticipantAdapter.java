/*
 * Backs a RecyclerView of group members, one row per MMember showing avatar, name, user code,
 * level and a checkbox. The action type picks the mode: 2 shows checkboxes and toggles members in
 * a shared selection set, while any other value hides them, and a row tap adds that member to the
 * set and reports it. Each bind tags the row with its member, asks MemberManager for the user's
 * details, and redraws the avatar, code and level only if the row still holds that member when the
 * answer comes. setActionType and back switch the mode and rebind every row.
 */
package com.welrerio.im.ui.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.extension.MemberManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantHolder> {
    private Context context;
    /**
     * Null until setMembers is called; getItemCount then reports zero, so getItem is not reached.
     */
    private List<MMember> members;
    /**
     * Current mode, where 2 means multi choice; every other value behaves as a plain tap list.
     */
    private int actionType;
    /**
     * The mode before the last setActionType, kept one level deep for back.
     */
    private int oldActionType;
    /**
     * Selected members, shared by all rows and kept across rebinds; as a HashSet, membership
     * follows MMember's equals and hashCode.
     */
    private Set<MMember> chooseMembers = new HashSet<>();
    private ItemClickListener itemClickListener;

    class ParticipantHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        CircleImageView avatar;
        TextView nameTV;
        CheckBox checkBox;
        TextView useCodeTV;
        TextView vipTV;
        public ParticipantHolder(@NonNull View itemView) {
            super(itemView);
            findView(itemView);
            itemView.setOnClickListener(this);
        }

        private void findView(View view) {
            avatar = view.findViewById(R.id.avatar);
            nameTV = view.findViewById(R.id.name);
            checkBox = view.findViewById(R.id.checkbox);
            useCodeTV = view.findViewById(R.id.user_code);
            vipTV = view.findViewById(R.id.user_level);
        }

        /**
         * Loads the avatar URL with Glide and shows the default avatar while loading, on failure,
         * and when there is no member or URL. Glide uses the adapter's context, which
         * onCreateViewHolder sets before any holder exists.
         */
        private void updateAvatarImg(MMember member) {
            String avatarUrl;
            if(member != null){
                avatarUrl = member.getAvatarUrl();
            }else {
                avatarUrl = null;
            }
            if(member != null && !TextUtils.isEmpty(avatarUrl)){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.friend_default_avatar)
                        .error(R.drawable.friend_default_avatar);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(avatarUrl);
                requestBuilder.apply(options);
                requestBuilder.into(avatar);
            }else {
                avatar.setImageResource(R.drawable.friend_default_avatar);
            }
        }

        private void updateUserCode(MMember member) {
            if(member == null){
                // The code is hidden when the member or its user info is missing, so a recycled
                // row does not keep the previous member's code.
                useCodeTV.setVisibility(View.GONE);
                return;
            }
            MUserInfo userInfo = member.getUserInfo();
            if(userInfo == null){
                useCodeTV.setVisibility(View.GONE);
            }else {
                useCodeTV.setVisibility(View.VISIBLE);
                useCodeTV.setText("代购编号:" + userInfo.getUserCode());
            }
        }

        /**
         * A null member resets the views at once. Otherwise nothing is drawn until MemberManager
         * answers, and both callbacks redraw from the member itself, not from the delivered value.
         */
        private void updateUserInfo(MMember member) {
            if(member == null){
                updateAvatarImg(member);
                updateUserCode(member);
                updateVip(member);
                return;
            }
            MemberManager.getInstance().getUserInfo(member.getUserId())
                    .subscribe(new SimpleCallback<MUserInfo>(){
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IMLogger.e("ParticipantAdapter", "获取用户详细信息失败", e);
                            // Compares by identity with the member that bind set as the tag; if
                            // the holder was rebound to another member meanwhile, this late answer
                            // is dropped.
                            if(itemView.getTag() != member){
                                return;
                            }
                            updateAvatarImg(member);
                            updateUserCode(member);
                            updateVip(member);
                        }

                        @Override
                        public void onNext(MUserInfo userInfo) {
                            super.onNext(userInfo);
                            if(itemView.getTag() != member){
                                return;
                            }
                            updateAvatarImg(member);
                            updateUserCode(member);
                            updateVip(member);
                        }
                    });
        }

        /**
         * Reads the level from the user info's ext JSON: for example ext {"userLevel":"3"} shows
         * vip3. Missing info, empty ext or a missing or empty key hides the label.
         */
        private void updateVip(MMember member) {
            MUserInfo userInfo = member.getUserInfo();
            if(userInfo == null){
                vipTV.setVisibility(View.GONE);
                return;
            }
            String ext = userInfo.getExt();
            if(TextUtils.isEmpty(ext)) {
                vipTV.setVisibility(View.GONE);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(ext);
            String userLevel = jsonObject.getString("userLevel");
            if(!TextUtils.isEmpty(userLevel)) {
                vipTV.setVisibility(View.VISIBLE);
                vipTV.setText("vip" + userLevel);
            } else {
                vipTV.setVisibility(View.GONE);
            }
        }

        public void bind(MMember member) {
            // The tags are set first, because the async callbacks and both click handlers read the
            // member from them.
            itemView.setTag(member);
            checkBox.setTag(member);
            updateUserInfo(member);
            nameTV.setText(member.getName());
            // The listener is removed before the checked state is restored, so setChecked does not
            // fire onCheckedChanged, which would change the selection and call the click listener
            // on a plain rebind.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(chooseMembers.contains(member));
            if(isMultiChoose()){
                checkBox.setVisibility(View.VISIBLE);
                // The listener is attached only in multi choice mode, so checkbox changes update
                // the selection only there.
                checkBox.setOnCheckedChangeListener(this);
            }else {
                checkBox.setVisibility(View.GONE);
                checkBox.setOnCheckedChangeListener(null);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MMember member = (MMember) buttonView.getTag();
            checkMember(member, isChecked);
            itemClickListener.onItemClick(buttonView, member);
        }

        @Override
        public void onClick(View v) {
            if(isMultiChoose()){
                // Toggling the box fires onCheckedChanged, which does the selection and the
                // notification.
                checkBox.setChecked(!checkBox.isChecked());
            }else if(itemClickListener != null){
                MMember member = (MMember) v.getTag();
                // In single mode the tapped member is added without removing earlier ones; only
                // clearChooseMembers empties the set.
                chooseMembers.add(member);
                itemClickListener.onItemClick(v, member);
            }
        }

    }

    public ParticipantAdapter(int actionType, ItemClickListener itemClickListener) {
        this.actionType = actionType;
        this.itemClickListener = itemClickListener;
    }

    private void checkMember(MMember member, boolean isChecked) {
        if(isChecked){
            chooseMembers.add(member);
        }else {
            chooseMembers.remove(member);
        }
    }

    private boolean isMultiChoose() {
        return actionType == 2;
    }

    private boolean isSingleChoose() {
        return actionType == 1;
    }

    /**
     * Restores the mode saved by the last setActionType. Example: in mode 0, setActionType(2)
     * saves 0 and back returns to 0; a second back stays at 0 because oldActionType is not
     * changed.
     */
    public void back() {
        actionType = oldActionType;
        notifyDataSetChanged();
    }

    public void clearChooseMembers() {
        chooseMembers.clear();
    }

    /**
     * Returns the adapter's own set, so changes made through it change the selection.
     */
    public Set<MMember> getChooseMembers() {
        return chooseMembers;
    }

    MMember getItem(int position) {
        return members.get(position);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always the participant layout, whatever the position; onCreateViewHolder passes the view
        // type in here and gets the same layout id back.
        return R.layout.item_participant;
    }

    public void setActionType(int actionType) {
        this.oldActionType = this.actionType;
        this.actionType = actionType;
        notifyDataSetChanged();
    }

    public void setMembers(List<MMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for the Glide calls made by the holders.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getItemViewType(viewType), parent, false);
        return new ParticipantHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, MMember member);
    }

}
