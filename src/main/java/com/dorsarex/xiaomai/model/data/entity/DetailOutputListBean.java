package com.dorsarex.xiaomai.model.data.entity;

/**
 * One logistics trace row. type and isFirst are set locally for drawing the time line.
 */
public class DetailOutputListBean {

    private String time;
    private String content;
    private int type;    // 1 first row, 2 middle, 3 last
    private boolean isFirst;

    public DetailOutputListBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
