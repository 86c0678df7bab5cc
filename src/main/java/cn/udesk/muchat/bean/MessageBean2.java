package cn.udesk.muchat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a message sent to a merchant: its kind ("text", "image", ...) and content.
 */
public class MessageBean2 {

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("content")
    private String content;

    public MessageBean2() {
    }

    public MessageBean2(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
