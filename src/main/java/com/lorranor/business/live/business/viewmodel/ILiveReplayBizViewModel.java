/*
 * Contract for a live replay screen, so that collaborators can reach its activity, views, live
 * detail, IM view model and on-screen products, and can hand it typed chat messages. Getters
 * expose shared screen state, while setStatus and setPlaying let callers change that state. The
 * message callbacks cover ending, end hints, muting, on-screen products and board data, and only
 * the TV data callback has a default body.
 */
package com.lorranor.business.live.business.viewmodel;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.business.live.im.view.LiveFloatingInfoView;
import com.lorranor.business.live.im.viewmodel.LiveIMViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;

public interface ILiveReplayBizViewModel {
    BaseActivity<?> getActivity();

    RecyclerView getRecyclerView();

    LiveDetailEntity getLiveDetail();

    String getLiveId();

    String getRoomId();

    int getStatus();

    void setStatus(int statusForbidden);

    View getContentView();

    EditText getInputView();

    TextView getTitleView();

    LiveFloatingInfoView getFloatingInfoView();

    LiveIMViewModel getImViewModel();

    ArrayList<LiveOnScreenProductEntity> getOnScreenProducts();

    void setPlaying(boolean playing);

    /**
     * Each on…Message method receives one already-typed IM body; unlike onTvMyDataMessage, these
     * have no default and every implementer must supply them.
     */
    void onEndLiveMessage(LiveChatMessageEndLiveBody body);

    void onEndHintMessage(LiveChatMessageEndHintBody body);

    void onMuteMessage(LiveChatMessageMuteBody body);

    void onScreenProductMessage(LiveChatMessageScreenProductBody body);

    void onBoardDataMessage(LiveChatMessageBoardDataBody body);

    /**
     * The default body only calls Exist.started(), so an implementer overrides this only if it
     * reacts to this message type.
     */
    default void onTvMyDataMessage(LiveChatMessageTVMyDataBody body){
        Exist.started();
    }
}
