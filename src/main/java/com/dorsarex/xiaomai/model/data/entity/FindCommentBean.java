package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * A comment on an article or recipe, with its replies. Times are millisecond timestamps.
 */
public class FindCommentBean {

    private int commentId;
    private String nickName;
    private String tel;
    private String photo;
    private String comment;
    private long releaseTime;
    private int niceNumber; // 点赞数
    private int isNice; // 1: 已点赞
    private List<ReplyListBean> replyList;

    public int getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTel() {
        return tel;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComment() {
        return comment;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getNiceNumber() {
        return niceNumber;
    }

    public void setNiceNumber(int niceNumber) {
        this.niceNumber = niceNumber;
    }

    public int getIsNice() {
        return isNice;
    }

    public void setIsNice(int isNice) {
        this.isNice = isNice;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    /**
     * A reply to the comment.
     */
    public static class ReplyListBean {

        private int replyId;
        private String reply;
        private long replyTime;
        private int niceNumber;
        private int isNice; // 1: 已点赞

        public int getReplyId() {
            return replyId;
        }

        public String getReply() {
            return reply;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getNiceNumber() {
            return niceNumber;
        }

        public void setNiceNumber(int niceNumber) {
            this.niceNumber = niceNumber;
        }

        public int getIsNice() {
            return isNice;
        }

        public void setIsNice(int isNice) {
            this.isNice = isNice;
        }
    }
}
