/*
 * Holds the details of one live room as strings (anchor, chat group, stream addresses, status,
 * watch count, gift rate and signature) and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle all nineteen fields in one fixed
 * order, because a Parcel is read back by position, not by name. CREATOR is the entry point the
 * platform uses to rebuild an instance on the receiving side. Counts and ratios are kept as text
 * too, so callers must parse them.
 */
package com.dorsarex.xiaomai.live.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqLiveRoomInfoBean implements Parcelable {

    /**
     * Declared in the same order that writeToParcel writes them, which makes it easy to check that
     * a new field goes in at the same position in both places.
     */
    private String anchorId;                //主播id
    private String anchorLogo;                //主播头像URL
    private String channelId;                //渠道id
    private String createTime;                //创建时间
    private String groupId;                //群id
    private String groupName;                //群名称
    private String lvbVideoId;
    private String nickName;                //主播昵称
    private String playFlvUrl;
    private String playHlsUrl;
    private String playRtmpUrl;
    private String pushUrl;
    private String sourceType;
    private String status;
    private String streamId;
    private String type;
    /**
     * Kept as text like the rest; code that shows or sorts by it has to parse it and allow for
     * null.
     */
    private String watchNum;                //观看数
    /**
     * Also text; any arithmetic with this rate needs a parse and a null check first.
     */
    private String giftConvert;                //小米粒兑换比例
    private String anchorSig;


    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLvbVideoId() {
        return lvbVideoId;
    }

    public void setLvbVideoId(String lvbVideoId) {
        this.lvbVideoId = lvbVideoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlayFlvUrl() {
        return playFlvUrl;
    }

    public void setPlayFlvUrl(String playFlvUrl) {
        this.playFlvUrl = playFlvUrl;
    }

    public String getPlayHlsUrl() {
        return playHlsUrl;
    }

    public void setPlayHlsUrl(String playHlsUrl) {
        this.playHlsUrl = playHlsUrl;
    }

    public String getPlayRtmpUrl() {
        return playRtmpUrl;
    }

    public void setPlayRtmpUrl(String playRtmpUrl) {
        this.playRtmpUrl = playRtmpUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getGiftConvert() {
        return giftConvert;
    }

    public void setGiftConvert(String giftConvert) {
        this.giftConvert = giftConvert;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public String getAnchorSig() {
        return anchorSig;
    }

    public void setAnchorSig(String anchorSig) {
        this.anchorSig = anchorSig;
    }

    @Override
    public int describeContents() {
        // Zero means no field carries a file descriptor, which holds because every field is a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // trip as null. A field added here must be read at the same position in the Parcel
        // constructor, or each later field shifts. For example, if giftConvert were written before
        // watchNum but read after it, the two values would swap.
        dest.writeString(this.anchorId);
        dest.writeString(this.anchorLogo);
        dest.writeString(this.channelId);
        dest.writeString(this.createTime);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.lvbVideoId);
        dest.writeString(this.nickName);
        dest.writeString(this.playFlvUrl);
        dest.writeString(this.playHlsUrl);
        dest.writeString(this.playRtmpUrl);
        dest.writeString(this.pushUrl);
        dest.writeString(this.sourceType);
        dest.writeString(this.status);
        dest.writeString(this.streamId);
        dest.writeString(this.type);
        dest.writeString(this.watchNum);
        dest.writeString(this.giftConvert);
        dest.writeString(this.anchorSig);
    }

    /**
     * Leaves every field null; values are filled in through the setters.
     */
    public ReqLiveRoomInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and is reached through
     * CREATOR when the platform unparcels an instance.
     */
    protected ReqLiveRoomInfoBean(Parcel in) {
        this.anchorId = in.readString();
        this.anchorLogo = in.readString();
        this.channelId = in.readString();
        this.createTime = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.lvbVideoId = in.readString();
        this.nickName = in.readString();
        this.playFlvUrl = in.readString();
        this.playHlsUrl = in.readString();
        this.playRtmpUrl = in.readString();
        this.pushUrl = in.readString();
        this.sourceType = in.readString();
        this.status = in.readString();
        this.streamId = in.readString();
        this.type = in.readString();
        this.watchNum = in.readString();
        this.giftConvert = in.readString();
        this.anchorSig = in.readString();
    }

    /**
     * Android looks for this public static final field by the exact name CREATOR when
     * unparcelling, so it must not be renamed.
     */
    public static final Parcelable.Creator<ReqLiveRoomInfoBean> CREATOR = new Parcelable.Creator<ReqLiveRoomInfoBean>() {
        @Override
        public ReqLiveRoomInfoBean createFromParcel(Parcel source) {
            return new ReqLiveRoomInfoBean(source);
        }

        @Override
        public ReqLiveRoomInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel then fills when
            // reading typed arrays.
            return new ReqLiveRoomInfoBean[size];
        }
    };
}
