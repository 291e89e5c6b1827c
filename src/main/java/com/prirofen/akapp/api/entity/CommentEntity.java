/*
 * Comments nested two levels deep: the outer list holds one ListBean per entry, and each ListBean
 * holds a brand name, a count and its own list of CommentsBean. commentCount is set separately and
 * is not derived from the size of comments, so the two can differ.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

/** The comments of a sale: per brand, its name, how many comments and the comments. */
public class CommentEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a ListBean can be created without an outer CommentEntity instance.
     */
    public static class ListBean implements Serializable {

        private String brandName;
        private int commentCount;
        private List<CommentsBean> comments;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }
    }
}
