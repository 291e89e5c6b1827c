/*
 * Turns a comment into one line of HTML text and hands it to Emoji for rendering. The commenter's
 * nickname, and the replied-to user's nickname if there is one, are tinted. The views are found
 * once in the constructor, and the string is rebuilt on every bind.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pelvalor.android.weight.edittext.Emoji;

public class GoodsCommentViewHolder<T> extends BaseViewHolder<T> {

    private Context context;

    private TextView statusText;
    private TextView contentText;

    /**
     * A new Emoji is created on each bind, and this field keeps only the latest one.
     */
    private Emoji emoji;


    public GoodsCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods_comment_layout);
        context = parent.getContext();
        statusText = (TextView) $(R.id.tv_comment_status_item);
        contentText = (TextView) $(R.id.tv_comment_content_item);
    }

    @Override
    public void setData(T t) {
        super.setData(t);
        // A null item returns before anything is cleared, so the text from the previous bind stays
        // on screen.
        if (t == null){
            return;
        }
        emoji = new Emoji();
        // This cast throws ClassCastException if the item is not a CommentsBean.
        CommentsBean commentsBean = (CommentsBean) t;
        String contentStr = "";
        // A non-empty reply id selects the "A 回复 B：content" form; otherwise it is "A：content".
        // Nicknames are wrapped in font tags for colouring; the users' own text is escaped, so it
        // shows as typed.
        if (!TextUtils.isEmpty(commentsBean.getReplyCommentId())){
            // String.valueOf turns a null nickname or null content into the text "null" before it
            // is escaped.
            String nickname = "<font color = \"#53638a\">"+ TextUtils.htmlEncode(String.valueOf(commentsBean.getCommentNickName())) +"</font> 回复 <font color = \"#53638a\">" +TextUtils.htmlEncode(String.valueOf(commentsBean.getReplyNickName())) +"</font>："+TextUtils.htmlEncode(String.valueOf(commentsBean.getContent()));
            contentStr = nickname;
        }else {
            contentStr = "<font color = \"#53638a\">"+ TextUtils.htmlEncode(String.valueOf(commentsBean.getCommentNickName())) +"</font>："+TextUtils.htmlEncode(String.valueOf(commentsBean.getContent()));
        }
        contentText.setText(emoji.getEmojiText(contentStr, context, 2));
    }
}
