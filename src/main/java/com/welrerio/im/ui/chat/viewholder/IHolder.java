package com.welrerio.im.ui.chat.viewholder;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;

/**
 * One message card of the chat list.
 */
public interface IHolder {
    @LayoutRes
    int getLayout();

    void findView(View view);

    void bindMessage();

    void setHistory(boolean history);

    boolean isHistory();

    void setListener(Listener listener);

    Listener getListener();

    void setMessage(MChatMessage message);

    MChatMessage getMessage();

    void updateMessage(MChatMessage message, int option);

    void setTeam(boolean team);

    void setMember(MMember member);

    void setCsUser(MCsUser csUser);

    void setShowCheckBox(boolean show);

    void setChecked(boolean checked);

    void setShowTime(boolean showTime);

    void setClickListener(View.OnClickListener itemOnClick);

    void setLongClickListener(View.OnLongClickListener itemLongOnClick);

    View getItemView();

    void updateHolderMarginBottom(boolean needUpdate);

    void updateHolderMarginTop(boolean needUpdate);

    int getPosition();

    void setPosition(int position);

    /**
     * What a card asks of the chat: the robot rating options and the rating itself.
     */
    interface Listener {
        void getFeedbackConfig(Callback callback, MChatMessage message);

        void feedback(RobotChatMessageSatisfactionV1Req request, Callback callback, MChatMessage message);

        int getLocationType();
    }

    /**
     * The outcome of a rating: whether it was taken, and the feedback option rated.
     */
    interface Callback {
        void feedbackCallBack(boolean success, int option);
    }
}
