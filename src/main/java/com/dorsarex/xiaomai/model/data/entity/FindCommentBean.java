package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * A comment on an article or recipe, with its replies. Times are millisecond timestamps.
 */
public class FindCommentBean {

    private String nickName;
    private String tel;
    private String photo;
    private String comment;
    private long releaseTime;
    private int niceNumber; // 点赞数
    private int isNice; // 1: 已点赞
    private List<ReplyListBean> replyList;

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

    public int getIsNice() {
        return isNice;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    /**
     * A reply to the comment.
     */
    public static class ReplyListBean {

        private String reply;
        private long replyTime;
        private int niceNumber;
        private int isNice; // 1: 已点赞

        public String getReply() {
            return reply;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getNiceNumber() {
            return niceNumber;
        }

        public int getIsNice() {
            return isNice;
        }
    }
}
