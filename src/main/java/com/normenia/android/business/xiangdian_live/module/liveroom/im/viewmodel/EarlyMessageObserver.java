/*
 * Receives one page of earlier chat history for a LiveIMViewModel and merges it into the chat. Any
 * result or error marks history as loaded. A non-empty result is filtered to at most pageSize
 * type-1 entries newer than the live's actualEndTime, and these are inserted ahead of the cached
 * messages. An empty result clears hasMoreEarlyMsg. viewModel and pageSize must be set before a
 * result arrives.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.viewmodel;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;

import java.util.ArrayList;
import java.util.Collections;

class EarlyMessageObserver extends LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>> {
    LiveIMViewModel viewModel;
    int pageSize;

    @Override
    public void onResult(@NonNull ArrayList<LiveChatMessageEntity> liveChatMessageEntities) {
        viewModel.loadHistoryComplete = true;
        if (AkCollectionUtils.isEmpty(liveChatMessageEntities)) {
            viewModel.hasMoreEarlyMsg = false;
            viewModel.loadEarlyMsgDisposable.dispose();
            return;
        }

        ArrayList<LiveChatMessageEntity> newList = new ArrayList<>();
        if (!liveChatMessageEntities.isEmpty()) {
            // 从末尾向前取一页
            for (int i = liveChatMessageEntities.size() - 1; i >= 0; i--) {
                LiveChatMessageEntity entity = liveChatMessageEntities.get(i);
                if (entity != null
                        && entity.type == 1
                        && entity.timestamp > viewModel.liveData.actualEndTime) {
                    newList.add(entity);
                }
                // Checked after every element, whether accepted or not, so the walk from the
                // newest end stops once pageSize entries are gathered.
                if (newList.size() >= pageSize) {
                    break;
                }
            }
        }

        if (AkCollectionUtils.isEmpty(newList)) {
            viewModel.loadEarlyMsgDisposable.dispose();
            return;
        }
        // 倒序取出，这里逆序一次恢复原顺序
        Collections.reverse(newList);
        // With fromMe false the page is prepended to the cache and the list is not scrolled.
        viewModel.insertMessageIntoChat(newList, false, false);
        viewModel.loadEarlyMsgDisposable.dispose();
    }

    @Override
    public void onError(@NonNull String errorMsg) {
        viewModel.loadHistoryComplete = true;
    }
}
