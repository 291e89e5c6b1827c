/*
 * Renders a list of chat messages in a ListView. Each row's holder is built by CardRegister, or is
 * a SystemViewHolder for system messages, and gets the callbacks set on this adapter. getView
 * binds the message, its selection state, whether its time shows and its edge margins. isShowTime
 * decides the time by comparing server times with the previous row. When selectMode is 1, row
 * clicks go to clickToSelect, which toggles entries in selectedList up to nine and refreshes the
 * list. Otherwise clicks go to the outer click listener. Setters return the adapter for chaining,
 * and what they set reaches holders on their next bind.
 */
package com.welrerio.im.ui.chat.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.CardRegister;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.RedPacketDialog;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.chat.viewholder.RecvAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendSnapshotViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartItemHotIssueViewHolder;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * Five minutes in milliseconds (5 * 60 * 1000), the smallest server-time gap that makes
     * isShowTime show a row's time.
     */
    protected static final long TIME_SHOW = 5 * 60 * 1000;

    private static final String TAG = "ChatAdapter";

    /* 消息数据 */
    private List<MChatMessage> messages;
    /* 点击事件 */
    private View.OnClickListener onClickListener;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Only the value 1 is checked: it shows checkboxes and sends row clicks into selection. Any
     * other value is normal mode.
     */
    private int selectMode;
    private IHolder.Listener listener;
    /**
     * Messages picked in select mode, capped at nine by clickToSelect. Membership uses contains,
     * so MChatMessage equality decides what counts as picked. getSelectedList hands out this same
     * list object.
     */
    private ArrayList<MChatMessage> selectedList = new ArrayList<>();
    private BizReceivedMenuViewHolder.SmartBotMenuClickCallback mSmartBotMenuClickCallback;
    private SmartItemHotIssueViewHolder.SmartItemHotIssueCallback mSmartItemHotIssueCallback;
    private SendSnapshotViewHolder.SendSnapshotViewListener onSendSnapshotClickListener;
    private SmartFeedBackViewHolder.SmartFeedbackMessageCallback mSmartFeedbackMessageCallback;
    private BizSendOrderHolder.SmartSendOrderListener smartSendOrderListener;
    /**
     * Holds at most one red-packet dialog: a new tap dismisses a showing one before opening the
     * next.
     */
    private RedPacketDialog dialog;

    /**
     * When true, the snapshot, bot-menu, hot-issue, feedback and send-order callbacks are not
     * attached in getView. The flag is also passed to every holder.
     */
    private boolean isHistory = false;

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public ArrayList<MChatMessage> getSelectedList() {
        return selectedList;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * 是否显示时间
     *
     * @param position 消息位置
     * @return 需要显示时间时为 true
     */
    private boolean isShowTime(int position) {
        MChatMessage item = getItem(position);
        // These two content types never show a time, whatever their position or gap.
        if (item.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return false;
        }
        if (item.getContentType() == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE) {
            return false;
        }
        // Only positions above 0 compare with the row before. Position 0 always shows the
        // time. At position 5, a gap of 300000 ms shows it and 299999 ms does not.
        if (position > 0) {
            MChatMessage data = messages.get(position - 1);
            if (item.getServerTime() - data.getServerTime() >= TIME_SHOW) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives audio bubbles their width budget: screen width in pixels minus 240dp. For example,
     * 1080 px at density 3 gives 1080 - 720 = 360. Until this runs, audio holders receive 0.
     * getMetrics refreshes the resources' DisplayMetrics object in place from the default display.
     */
    public void setSoundWidth(Activity act) {
        DisplayMetrics dm = act.getApplicationContext().getResources().getDisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        sound_msg_bg_total_width = dm.widthPixels - PxUtils.dp2px(act, 240f);

    }

    private int sound_msg_bg_total_width;

    /**
     * A listener for item selection.
     */
    public interface OnItemSelectListener {
        /**
         * Called when an item is clicked in select mode.
         *
         * @param view The clicked view.
         * @param mms  The item data bean.
         */
        void onItemSelected(View view, MChatMessage mms);
    }

    private boolean isTeam;

    /**
     * 构造函数
     *
     * @param messages 消息数据
     */
    public ChatAdapter(List<MChatMessage> messages, final View.OnLongClickListener onLongListener) {
        this.messages = messages;
        this.onItemLongClick = onLongListener;
    }

    /**
     * Set once by the constructor and handed to every holder on each bind.
     */
    private final View.OnLongClickListener onItemLongClick;

    @Override
    public int getViewTypeCount() {
        // 视图类型
        return CardRegister.get().getViewTypeCount();
    }

    /**
     * A null message fails here with an exception. When reached from getView, that exception is
     * caught and logged.
     */
    @Override
    public int getItemViewType(int position) {
        // 视图类型
        MChatMessage chatMessage = getItem(position);
        if (chatMessage == null) {
            throw new IllegalArgumentException("getItemViewType, chatMessage is null!");
        }

        return CardRegister.get().getViewType(chatMessage);
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getView is never asked for rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public MChatMessage getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * New rows get a holder from the factory. Recycled rows reuse the holder found in their tag.
     * Listeners are set first, then the data, then bindMessage draws, then margins are adjusted.
     * Any exception is logged and whatever convertView holds is returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            MChatMessage data = getItem(position);
            IHolder holder;
            if (convertView == null) {
                // 如果没有视图需要使用气泡创建工厂创建视图
                if (data.getContentType() != ContentType.TYPE_SYS_GROUP_NOTICE && data.isSysMessage()) {
                    holder = new SystemViewHolder(parent);
                } else {
                    int type = getItemViewType(position);
                    holder = CardRegister.get().createView(parent, type);
                }

                convertView = holder.getItemView();
            } else {
                // Recycled rows keep their holder under the R.id.holder tag. ListView only offers
                // a convertView of the same view type.
                holder = (IHolder) convertView.getTag(R.id.holder);
            }

            holder.setHistory(isHistory);
            // The generic click listener is set before the type checks so that the red-packet
            // branch below can replace it.
            holder.setClickListener(onItemClick);
            holder.setLongClickListener(onItemLongClick);

            if (holder instanceof SendAudioViewHolder) {
                ((SendAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
            } else if (holder instanceof RecvAudioViewHolder) {
                ((RecvAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
            } else if (holder instanceof SendRedPacketViewHolder || holder instanceof RecvRedPacketViewHolder) {
                // Replaces onItemClick, so red-packet taps open the dialog and never reach
                // selection or onClickListener.
                holder.setClickListener(receiveRedPack);
            } else if (holder instanceof SendSnapshotViewHolder) {
                //快照
                if (!isHistory && onSendSnapshotClickListener != null) {
                    ((SendSnapshotViewHolder) holder).setSendSnapshotViewListener(onSendSnapshotClickListener);
                }
            } else if (holder instanceof BizReceivedMenuViewHolder) {
                //机器人菜单
                if (!isHistory && mSmartBotMenuClickCallback != null) {
                    ((BizReceivedMenuViewHolder) holder).setSmartBotMenuClickCallback(mSmartBotMenuClickCallback);
                }
            } else if (holder instanceof SmartItemHotIssueViewHolder) {
                if (!isHistory && mSmartItemHotIssueCallback != null) {
                    ((SmartItemHotIssueViewHolder) holder).setSmartItemHotIssueCallback(mSmartItemHotIssueCallback);
                }
            } else if (holder instanceof SmartFeedBackViewHolder) {
                if (!isHistory && mSmartFeedbackMessageCallback != null) {
                    ((SmartFeedBackViewHolder) holder).setSmartFeedbackMessageCallback(mSmartFeedbackMessageCallback);
                }
            } else if (holder instanceof BizSendOrderHolder) {
                //点击发送订单消息
                if (!isHistory && smartSendOrderListener != null) {
                    ((BizSendOrderHolder) holder).setSmartSendOrderListener(smartSendOrderListener);
                }
            }

            if (listener != null) {
                holder.setListener(listener);
            }
            holder.setMessage(data);
            holder.setPosition(position);
            // Checkbox visibility follows select mode, the checked state follows selectedList
            // membership, and time visibility comes from the gap to the previous message.
            holder.setShowCheckBox(selectMode == 1);
            holder.setChecked(selectedList.contains(data));
            holder.setShowTime(isShowTime(position));

            // For any msgType other than 1, the member and customer-service user are cleared
            // before binding.
            if (data.getMsgType() != 1) {
                // 消息类型不为 1 时清空成员和客服信息
                holder.setMember(null);
                holder.setCsUser(null);
            }

            holder.setTeam(isTeam);
            // Runs after every setter so the holder draws with its full state.
            holder.bindMessage();
            // Only the last row gets the bottom-edge margin and only the first row the top-edge
            // one. A single row gets both.
            holder.updateHolderMarginBottom((getCount() - 1) == position);
            holder.updateHolderMarginTop(position == 0);
        } catch (Exception e) {
            IMLogger.e(TAG, "getView failed!,position=" + position, e);
        }
        return convertView;
    }

    /**
     * Reads the message from the clicked view's R.id.chat_message tag and ignores views without
     * one. In select mode the message is toggled. Otherwise the click is forwarded to
     * onClickListener, except for views whose id is audio_group.
     */
    private final View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 这里需要处理选中哪一个消息
            MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
            if (message == null) {
                return;
            }
            if (selectMode == 1) {
                clickToSelect(v, message);
            } else {
                if (v.getId() != R.id.audio_group && onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        }
    };

    /**
     * Removes a picked message or adds a new one while fewer than nine are held. With nine held, a
     * tenth is refused with a toast and the list is left unchanged. onItemSelectListener is called
     * without a null check in every case, so it must be set before select mode is used, and the
     * whole list is redrawn.
     */
    private void clickToSelect(View v, MChatMessage message) {
        if (selectedList.contains(message)) {
            selectedList.remove(message);
        } else {
            if (selectedList.size() < 9) {
                selectedList.add(message);
            } else {
                IMToaster.showShortInfo(v.getContext(), "最多可选择9条");
            }
        }
        onItemSelectListener.onItemSelected(v, message);
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the holder's next bind, and only while isHistory is false.
     */
    public ChatAdapter setSmartItemHotIssueCallback(final SmartItemHotIssueViewHolder.SmartItemHotIssueCallback mSmartItemHotIssueCallback) {
        this.mSmartItemHotIssueCallback = mSmartItemHotIssueCallback;
        return this;
    }


    public ChatAdapter setOnMessageClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public ChatAdapter setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        return this;
    }

    public ChatAdapter setOnSendSnapshotClickListener(final SendSnapshotViewHolder.SendSnapshotViewListener onSendSnapshotClickListener) {
        this.onSendSnapshotClickListener = onSendSnapshotClickListener;
        return this;
    }

    public ChatAdapter setSmartBotMenuClickCallback(final BizReceivedMenuViewHolder.SmartBotMenuClickCallback mSmartBotMenuClickCallback) {
        this.mSmartBotMenuClickCallback = mSmartBotMenuClickCallback;
        return this;
    }

    public ChatAdapter setSmartFeedbackMessageCallback(final SmartFeedBackViewHolder.SmartFeedbackMessageCallback mSmartFeedbackMessageCallback) {
        this.mSmartFeedbackMessageCallback = mSmartFeedbackMessageCallback;
        return this;
    }

    public ChatAdapter setSmartSendOrderListener(BizSendOrderHolder.SmartSendOrderListener smartSendOrderListener) {
        this.smartSendOrderListener = smartSendOrderListener;
        return this;
    }

    /**
     * Reads the message from the tapped view's tag, closes any red-packet dialog still showing,
     * and opens a new RedPacketDialog for that message.
     */
    View.OnClickListener receiveRedPack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MChatMessage data = (MChatMessage) v.getTag(R.id.chat_message);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new RedPacketDialog(v.getContext(), data);
            dialog.show();
        }
    };

    /**
     * Passed to each holder in getView, but only when non-null.
     */
    public ChatAdapter setListener(IHolder.Listener listener) {
        this.listener = listener;
        return this;
    }
}
