/*
 * Builds the automated self-help menu messages for a customer-service chat from two HTTP calls.
 * requestSelfHelpMessage sends the token and chat id to the showHelp endpoint and turns the menus
 * of each returned entry into chat messages. requestSelfHelpAnswer sends a typed question to the
 * keyword-matching endpoint and converts the matched menus in the same way. Both share
 * toChatMessages, which builds one MenuBody per menu and fills its options through toMenuOptions.
 * A result whose isSuccess is false is turned into a BusinessException that carries its code and
 * message.
 */
package com.prirofen.akapp.im;

import com.prirofen.akapp.im.api.IMRequestManager;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.Result;
import com.welrerio.common.exception.BusinessException;
import com.welrerio.im.entity.SelfHelpMessage;
import com.welrerio.im.sdk.ISelfHelpRequest;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.entity.Conversation;
import com.welrerio.im.sdk.entity.body.MenuBody;
import com.welrerio.im.sdk.entity.body.MenuBodyOption;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.entity.message.SelfHelpMessageFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SelfHelpRequest implements ISelfHelpRequest {
    @Override
    public Observable<List<ChatMessage>> requestSelfHelpMessage(final Conversation conversation) {
        // The zuul=1 query parameter is only on this URL; the keyword endpoint below is built
        // without it.
        String url = EnvConfig.baseUrl + "/akucun-custservice/custservice/v1.0/selfhelp/showHelp?zuul=1";
        // The token is read when this method is called, not later when the request is subscribed.
        String token = App.getAppConfig().getToken();
        return IMRequestManager.Companion.getInstance().getApiService().showHelp(url, token, conversation.getChatId())
                .c(new Function<Result<List<SelfHelpMessage>>, List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> apply(Result<List<SelfHelpMessage>> result) throws Exception {
                        if (result.isSuccess()) {
                            // The capacity is set to the number of entries, but each entry can add
                            // several messages, so the list may grow past it.
                            List<ChatMessage> messages = new ArrayList<>(result.data.size());
                            for (SelfHelpMessage selfHelpMessage : result.data) {
                                // Each entry adds one message per menu, in order, and an entry
                                // with a null or empty menu adds nothing; for example, entries
                                // with 2 and 1 menus give 3 messages.
                                messages.addAll(toChatMessages(conversation.getChatId(), selfHelpMessage.getMenu()));
                            }
                            if (messages.size() > 0) {
                                // Only the last message gets setHidePortrait(false); the size
                                // check keeps an empty list from reaching get(-1).
                                messages.get(messages.size() - 1).getBody().setHidePortrait(false);
                            }
                            return messages;
                        } else {
                            // A failed result comes out as a BusinessException with the server's
                            // code and message instead of an empty list.
                            throw new BusinessException(result.code, result.msg);
                        }
                    }
                });
    }

    @Override
    public Observable<List<ChatMessage>> requestSelfHelpAnswer(final String chatId, String question) {
        String url = EnvConfig.baseUrl + "/akucun-custservice/custservice/v1.0/selfhelp/matchingKeyword";
        return IMRequestManager.Companion.getInstance().getApiService().matchingKeyword(url, question)
                .c(new Function<Result<List<SelfHelpMessage.MenuBean>>, List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> apply(Result<List<SelfHelpMessage.MenuBean>> result) throws Exception {
                        if (result.isSuccess()) {
                            // Unlike the showHelp path, no message here gets
                            // setHidePortrait(false).
                            return toChatMessages(chatId, result.data);
                        } else {
                            throw new BusinessException(result.code, result.msg);
                        }
                    }
                });
    }

    static List<ChatMessage> toChatMessages(String chatId, List<SelfHelpMessage.MenuBean> menuBeans) {
        // Null or empty input gives a new empty mutable list, so callers such as the addAll above
        // need no null check.
        if (menuBeans == null || menuBeans.isEmpty()) {
            return new ArrayList<>();
        }
        List<ChatMessage> messages = new ArrayList<>(menuBeans.size());
        for (SelfHelpMessage.MenuBean menu : menuBeans) {
            MenuBody menuBody = new MenuBody();
            menuBody.description = menu.getDescription();
            menuBody.menuOptions = toMenuOptions(menu);

            // Each message is created with the current IM user id and the fixed arguments 0, 0 and
            // 1004.
            ChatMessage message = SelfHelpMessageFactory.newMessage(IMProperties.getUserId(),
                    0, 0, 1004, menuBody);
            message.setChatId(chatId);
            // Marked as not outgoing and given send state 1 before it is added to the chat's list.
            message.setOut(false);
            message.setSendState(1);
            messages.add(message);
        }
        return messages;
    }

    /**
     * Copies description, type, jumpUrl and keyword field by field, and always returns a non-null
     * list, empty when the menu has no options.
     */
    private static List<MenuBodyOption> toMenuOptions(SelfHelpMessage.MenuBean menu) {
        List<SelfHelpMessage.MenuBean.MenuOptionsBean> menuOptionsBeans = menu.getMenuOptions();
        if (menuOptionsBeans == null || menuOptionsBeans.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MenuBodyOption> menuOptions = new ArrayList<>(menuOptionsBeans.size());
        for (SelfHelpMessage.MenuBean.MenuOptionsBean menuOptionsBean : menuOptionsBeans) {
            MenuBodyOption options = new MenuBodyOption();
            options.description = menuOptionsBean.getDescription();
            options.type = menuOptionsBean.getType();
            options.jumpUrl = menuOptionsBean.getJumpUrl();
            options.keyword = menuOptionsBean.getKeyword();
            menuOptions.add(options);
        }
        return menuOptions;
    }
}
