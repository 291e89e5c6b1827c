/*
 * Builds the rows for the conversation list from two sources. One is the customer-service
 * conversations in the database, enriched and filtered by a server lookup; the other is an
 * optional banner from the server config. The two loads run independently, and each stores its
 * result in mCSConversations or mBanner before calling notifyDataSetChanged. That method merges
 * both fields, so whichever load finishes last publishes the complete list, whatever the order.
 * Results reach the view on the main thread through lifecycle-bound observers.
 */
package com.welrerio.im.ui.conversation;

import android.text.TextUtils;
import android.widget.Toast;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq;
import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.api.response.ConfigResp;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.base.BasePresenter;
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver;
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ConversationPresenter extends BasePresenter<IConversationView> implements IConversationPresenter {
    private static final String TAG = "ConversationPresenter";
    /**
     * The last published conversations, replaced wholesale by each successful load.
     */
    private final List<MConversation> mCSConversations = new ArrayList<>();

    /**
     * Stays null until a config response arrives; a response without a capsule resets it to null.
     */
    private Banner mBanner = null;

    public ConversationPresenter(IConversationView view) {
        super(view);
    }

    @Override
    public void load() {
        loadSingleConversations();
        getBannerConfig();
    }

    @Override
    public void loadConversation() {
        loadSingleConversations();
        getBannerConfig();
    }


    /**
     * Marks the conversation deleted in storage, drops it from the cached list and republishes at
     * once, without a reload.
     */
    @Override
    public void removeGroup(MConversation conversation) {
        ConversationManager.getInstance().removeConversation(conversation);
        mCSConversations.remove(conversation);
        notifyDataSetChanged();
    }

    /**
     * The database read and the sort run on the calling thread. Only the map step moves to the I/O
     * scheduler, where its blocking calls run.
     */
    public void loadSingleConversations() {
        List<MConversation> conversationList =
                DBServiceRouter.get().getConversationService().getCSConversations();

        // A null or empty result becomes a new empty list, so the map step always has a list to
        // work on; other lists are sorted by MConversation's natural ordering.
        if (conversationList == null || conversationList.isEmpty()) {
            conversationList = new ArrayList<>();
        } else {
            Collections.sort(conversationList);
        }

        Observable.just(conversationList)
                .subscribeOn(Schedulers.io()) // 在 I/O 线程执行
                .map(conversations -> { // 对会话列表进行转换操作
                    List<MConversation> priorityConversationList = new ArrayList<>();
                    if (conversations.size() > 0) {
                        // Only non-empty chat ids go into the request, and all of them are sent in
                        // one batch.
                        SmartParentGroupInfoReq request = new SmartParentGroupInfoReq();
                        // 处理会话列表，构建请求并执行网络请求
                        for (MConversation conversation : conversations) {
                            String chatId = conversation.getChatId();
                            if (!TextUtils.isEmpty(chatId)) {
                                request.groupIds.add(chatId);
                            }
                        }

                        // blockingFirst waits on the I/O thread for the response, so the matching
                        // below has the server data in hand.
                        List<SmartParentGroupInfoRes> groupInfoList = APIService.getInstance().getCsApi()
                                .querySmartParentGroupInformation(request)
                                .map(new MXNetSimpleMapping<>())
                                .blockingFirst(); // 同步阻塞，确保网络请求完成。

                        // Each conversation is matched to the group info with the same id and
                        // takes its avatar, name, merchant code, robot status and channel.
                        // Conversations with no match are removed, and the index steps back so the
                        // next one is not skipped. Channel 1 conversations are also collected for
                        // pinning. A null or empty response clears the whole list.
                        if (groupInfoList != null && groupInfoList.size() != 0) {
                            for (int index = 0; index < conversations.size(); index++) {
                                MConversation conversation = conversations.get(index);
                                boolean valid = false;
                                for (SmartParentGroupInfoRes groupInfo : groupInfoList) {
                                    if (conversation.getChatId().equals(groupInfo.groupId)) {
                                        valid = true;
                                        conversation.setAvatar(groupInfo.avatar);
                                        conversation.setChatName(groupInfo.name);
                                        conversation.setMerchantCode(groupInfo.merchantCode);
                                        conversation.setRobotStatus(groupInfo.robotStatus);
                                        conversation.setGroupChannel(groupInfo.groupChannel);
                                        // 处理 priorityConversationList
                                        if (groupInfo.groupChannel == 1) {
                                            priorityConversationList.add(conversation);
                                        }
                                        break;
                                    }
                                }
                                if (!valid) {
                                    conversations.remove(conversation); // 删除无效的会话记录
                                    index--; // 对应于前面加1，先减1，最后才加1.
                                }
                            }
                        } else {
                            conversations.clear();
                        }
                    }
                    // 异常降级处理
                    if (priorityConversationList.size() == 0) {
                        // 获取默认商户智能客服群
                        String merchantCode = "";
                        // When no channel 1 conversation is left, including when nothing was
                        // loaded at all, the smart customer-service groups are fetched from the IM
                        // service with a blocking call and put in front.
                        List<MConversation> group =
                                IMService.get().getConversationService().getSmartCSGroup(merchantCode, 1).blockingFirst();
                        conversations.addAll(0, group);
                    } else {
                        // 调整单聊会话列表顺序,把智能客服会话记录置顶
                        for (MConversation conversation : priorityConversationList) {
                            // Each priority conversation is moved to index 0 in turn, so the last
                            // one ends on top: priorities [A,B] in list [X,A,B] give [B,A,X].
                            conversations.remove(conversation);
                            conversations.add(0, conversation);
                        }
                    }
                    return conversations;
                })
                .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程
                .subscribe(new MXLifecycleObserver<List<MConversation>>(getView()) {
                    @Override
                    public void onNext(@NotNull List<MConversation> conversations) {
                        // Replaces rather than appends, so a reload that returns nothing empties
                        // the list.
                        mCSConversations.clear();

                        if (!conversations.isEmpty()) {
                            mCSConversations.addAll(conversations);
                        }

                        notifyDataSetChanged();

                        getView().setRefresh(false);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failed load leaves the previous conversations in place, stops the
                        // refresh and shows a toast.
                        IMLogger.e(TAG, "loadSingleConversations", e);

                        getView().setRefresh(false);

                        Toast.makeText(getView().getContext(),
                                "加载聊天列表失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void getBannerConfig() {
        // Fetches config for the current client user on the I/O scheduler; errors are only logged.
        APIService.getInstance().getCsApi().getConfig(Config.userSettings().getClientUserId())
                .subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXLifecycleObserver<ConfigResp>(getView()) {
                    @Override
                    public void onNext(@NotNull ConfigResp resp) {
                        super.onNext(resp);

                        // A null response keeps the previous banner but still republishes.
                        if (resp != null) {
                            mBanner = resp.getMessageListCapsule();
                        }

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);

                        IMLogger.e(TAG, "getBannerConfig", e);
                    }
                });
    }

    /**
     * Conversations come first and the banner, if any, last. The banner is added only when isOn
     * equals Boolean.TRUE, so a null flag hides it. It is also left out on the xApp channel, which
     * is matched case-insensitively.
     */
    private void notifyDataSetChanged() {
        List<Object> serviceViewModels = new ArrayList<>();

        if (mCSConversations.size() > 0) {
            "xApp".equalsIgnoreCase(Config.configuration().getChannel());
            serviceViewModels.addAll(mCSConversations);
        }

        if (mBanner != null && Objects.equals(Boolean.TRUE, mBanner.isOn)
                && !"xApp".equalsIgnoreCase(Config.configuration().getChannel())) {
            // 针对 xApp 渠道, 不显示 banner
            serviceViewModels.add(mBanner);
        }

        getView().notifyDataSetChanged(serviceViewModels);
    }
}
