/*
 * Builds navigation requests for ConversationFragment through the Rudolph fragment router, keyed
 * by the fixed route path that is passed to the base builder.
 */
package com.welrerio.im.ui.conversation;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

/**
 * @see ConversationFragment 会话列表
 */
@SuppressWarnings("unused")
public class ConversationFragmentRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        Builder() {
            super("/com.welrerio.im.ui.conversation.conversationfragment");
        }


    }
}
