/*
 * Turns customer-service self-help responses into local chat messages and fetches satisfaction
 * options, all from the customer-service API on the io scheduler, with results delivered on the
 * main thread. Both self-help requests pass their menu lists through the same converter, which
 * builds one incoming message per menu entry with freshly copied options. Nothing is written to
 * storage here.
 */
package com.welrerio.im.akc.sdk.api.impl;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SelfHelpAnswerReq;
import com.welrerio.im.akc.api.request.SelfHelpMenuReq;
import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBodyOption;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.util.Config;
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceImpl implements ICustomerService {

    @Override
    public Observable<List<MChatMessage>> requestHelpMessage(MConversation conversation) {
        // The client user id from the settings is sent as the channel id, and the conversation's
        // chat id names the chat.
        String channelId = Config.userSettings().getClientUserId();
        SelfHelpMenuReq req = new SelfHelpMenuReq(channelId, conversation.getChatId());
        return APIService.getInstance().getCsApi().getSelfHelpMenu(req).subscribeOn(Schedulers.io())
                .map(new MXNetSimpleMapping<>())
                .map(selfHelpResp -> getChatMessageFromMenuBean(conversation.getChatId(), selfHelpResp.menu))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    private List<MChatMessage> getChatMessageFromMenuBean(String chatId, List<MenuBody> menu) {
        // A null or empty menu gives an empty list, so subscribers get an empty result rather than
        // an error.
        if (menu == null || menu.isEmpty()) {
            return new ArrayList<>();
        }
        List<MChatMessage> chatMessages = new ArrayList<>(menu.size());
        for (MenuBody menuBody : menu) {
            // Only the description and the copied options are set on the new body built for each
            // entry.
            MenuBody body = new MenuBody();
            body.description = menuBody.getDescription();
            body.menuOptions = getMessageMenuOption(menuBody);
            // The message is created for the current IM user with the fixed arguments shown. The
            // chat id, incoming direction, send state and self-help marking are applied after
            // creation.
            MChatMessage chatMessage = MessageFactory.newMessage(
                    Config.userSettings().getImUserId(),
                    0,
                    0,
                    1004,
                    body
            );
            chatMessage.setChatId(chatId);
            chatMessage.setOut(false);
            chatMessage.setSendState(1);
            chatMessage.toSelfHelp();
            chatMessages.add(chatMessage);
        }
        return chatMessages;
    }

    @Deprecated
    private List<MenuBodyOption> getMessageMenuOption(MenuBody menuBody) {
        // Options are copied one by one into new objects. The description is read through its
        // getter, while type, jump URL and keyword are read directly as fields.
        List<MenuBodyOption> menuOptions = menuBody.menuOptions;
        if (menuOptions == null || menuOptions.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MenuBodyOption> list = new ArrayList<>(menuOptions.size());
        for (MenuBodyOption optionBean : menuOptions) {
            MenuBodyOption option = new MenuBodyOption();
            option.description = optionBean.getDescription();
            option.type = optionBean.type;
            option.jumpUrl = optionBean.jumpUrl;
            option.keyword = optionBean.keyword;
            list.add(option);
        }
        return list;
    }

    @Override
    public Observable<List<MChatMessage>> requestHelpAnswer(String chatId, String keyword) {
        // Only the keyword goes into the request; chatId is used solely to assign the resulting
        // messages to the chat.
        SelfHelpAnswerReq req = new SelfHelpAnswerReq(keyword);
        return APIService.getInstance().getCsApi().getSelfHelpAnswer(req)
                .subscribeOn(Schedulers.io()).map(new MXNetSimpleMapping<>())
                .map(selfHelpRespsInner -> getChatMessageFromMenuBean(chatId, selfHelpRespsInner))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SatisfactionOptionResp> getSatisfactionOptions(String merchantCode, int locationType) {
        // The merchant code and location type are passed straight through, and no conversion or
        // storage follows the mapping step.
        return APIService.getInstance().getCsApi().getSatisfactionOptions(merchantCode, locationType)
                .subscribeOn(Schedulers.io()).map(new MXNetSimpleMapping<>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
