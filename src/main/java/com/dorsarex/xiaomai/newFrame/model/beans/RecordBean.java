/*
 * Mutable holder for a name, a code and a count; each keeps Java's default (null or zero) until a
 * constructor or setter assigns it.
 */
package com.dorsarex.xiaomai.newFrame.model.beans;

public class RecordBean {

    private String name;
    private String code;
    private int count;

    /**
     * Sets only count; name and code stay null.
     */
    public RecordBean(int count) {
        this.count = count;
    }

    public RecordBean() {

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
