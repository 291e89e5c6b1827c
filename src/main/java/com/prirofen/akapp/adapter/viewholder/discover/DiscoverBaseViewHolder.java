/*
 * Binds a Discover post into whichever layout a subclass passes, provided that layout holds the
 * shared view ids looked up in the constructor. setData fills in the author, title, optional HTML
 * content, friendly time and pin badge. It then calls setReplyData to list every reply, and makes
 * the reply and forward clicks call the IReplayListener given at construction.
 * DiscoverMultiViewHolder calls super.setData first and then adds its pictures.
 */
package com.prirofen.akapp.adapter.viewholder.discover;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Discover;
import com.prirofen.akapp.api.entity.Reply;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.android.library.kit.util.HtmlUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

import java.util.List;

/**
 * A post of the discovery lists: its author, title, text, time, pin badge and replies, with the
 * reply and forward buttons handed to the list's listener.
 */
public class DiscoverBaseViewHolder extends BaseViewHolder<Discover> {

    /**
     * The list's answer to the reply and forward buttons of a post.
     */
    public interface IReplayListener {
        void onReplay(Discover discover, View view);

        void onForward(Discover discover);
    }

    public TextView send_content_tv;
    public TextView send_nick_tv;
    public ImageView head_image;
    public TextView replay_tv;
    public TextView forward_tv;
    public TextView reply_content;
    public TextView title_tv;
    public TextView send_time_tv;
    public TextView top_tv;
    /**
     * Null when the holder is built with the two-argument constructor; the reply and forward
     * clicks then do nothing.
     */
    protected IReplayListener replayListener;

    /**
     * Each layout passed in is expected to contain all nine view ids, since each one is looked up
     * here.
     */
    public DiscoverBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        head_image = $(R.id.head_image);
        send_nick_tv = $(R.id.send_nick_tv);
        top_tv = $(R.id.top_tv);
        title_tv = $(R.id.title_tv);
        send_content_tv = $(R.id.send_content_tv);
        send_time_tv = $(R.id.send_time_tv);
        replay_tv = $(R.id.replay_tv);
        forward_tv = $(R.id.forward_tv);
        reply_content = $(R.id.reply_content);
    }

    public DiscoverBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId, IReplayListener replayListener) {
        this(parent, layoutId);
        this.replayListener = replayListener;
    }

    @Override
    public void setData(Discover data) {
        // The pin badge shows only when isTop equals 1; any other value hides it.
        top_tv.setVisibility(data.isTop == 1 ? View.VISIBLE : View.GONE);
        boolean hasContent = !TextUtils.isEmpty(data.content);
        send_content_tv.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        // Null or empty content both hides and clears the text view, so a reused holder shows none
        // of the previous post's text.
        send_content_tv.setText(hasContent ? HtmlUtils.fromHtml(data.content) : null);
        title_tv.setText(HtmlUtils.fromHtml(data.title));
        send_nick_tv.setText(data.username);
        // createtime is in seconds.
        send_time_tv.setText(DateUtils.friendlyTime(data.createtime * 1000L));
        if (!TextUtils.isEmpty(data.avatar)) {
            MXImageLoader.get().with(head_image.getContext()).load(data.avatar).into(head_image);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous author's avatar
            // when this post has none.
            head_image.setImageDrawable(null);
        }
        // Limit 0 lists every reply, and a null emptyText hides the reply view when there are no
        // replies.
        setReplyData(data.comments, 0, null);
        replay_tv.setOnClickListener(v -> {
            if (replayListener != null) {
                replayListener.onReplay(data, v);
            }
        });
        forward_tv.setOnClickListener(v -> {
            if (replayListener != null) {
                replayListener.onForward(data);
            }
        });
    }

    /**
     * Lists the replies as "nickname: content" lines, at most limit of them (0 for all); with no
     * reply it shows emptyText, or hides the list when that is null.
     */
    protected void setReplyData(List<Reply> replies, int limit, CharSequence emptyText) {
        if (replies == null || replies.isEmpty()) {
            reply_content.setText(emptyText);
            reply_content.setVisibility(emptyText == null ? View.GONE : View.VISIBLE);
            return;
        }
        StringBuilder lines = new StringBuilder();
        // For example, limit 2 with 5 replies lists 2, while a limit of 0 or less lists all 5.
        int count = limit > 0 ? Math.min(limit, replies.size()) : replies.size();
        for (int i = 0; i < count; i++) {
            Reply reply = replies.get(i);
            if (i > 0) {
                // The newline goes only between lines, so the text has no trailing newline.
                lines.append('\n');
            }
            lines.append(reply.nickname).append("：").append(reply.content);
        }
        reply_content.setText(lines);
        reply_content.setVisibility(View.VISIBLE);
    }
}
