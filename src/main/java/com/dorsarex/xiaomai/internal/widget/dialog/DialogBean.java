package com.dorsarex.xiaomai.internal.widget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of a simple dialog, passed to the dialog in its arguments.
 * <p>
 * Callers name the same texts in several ways: the message is the content, the left/negative
 * button is the cancel button, the right/positive/only button is the confirm button. An empty
 * text lets the dialog use its own default.
 */
public class DialogBean implements Parcelable {

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private String phone;
    private List<String> texts;

    public DialogBean() {
    }

    protected DialogBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        cancelText = in.readString();
        confirmText = in.readString();
        phone = in.readString();
        texts = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return content;
    }

    public void setMessage(String message) {
        this.content = message;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setLeftText(String leftText) {
        this.cancelText = leftText;
    }

    public void setNegativeText(String negativeText) {
        this.cancelText = negativeText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.cancelText = leftButtonText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setRightText(String rightText) {
        this.confirmText = rightText;
    }

    public void setPositiveText(String positiveText) {
        this.confirmText = positiveText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.confirmText = rightButtonText;
    }

    public void setButtonText(String buttonText) {
        this.confirmText = buttonText;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Texts a dialog reads by position (for example the red bag dialog: name head, name rest,
     * amount, background image).
     */
    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts == null ? null : new ArrayList<>(texts);
    }

    public void setDataList(List<String> dataList) {
        setTexts(dataList);
    }

    public void setContentList(List<String> contentList) {
        setTexts(contentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(cancelText);
        dest.writeString(confirmText);
        dest.writeString(phone);
        dest.writeStringList(texts);
    }

    public static final Creator<DialogBean> CREATOR = new Creator<DialogBean>() {
        @Override
        public DialogBean createFromParcel(Parcel in) {
            return new DialogBean(in);
        }

        @Override
        public DialogBean[] newArray(int size) {
            return new DialogBean[size];
        }
    };
}
