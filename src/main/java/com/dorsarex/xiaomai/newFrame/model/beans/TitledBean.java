/*
 * Mutable holder for a title and an integer size; the no-argument constructor leaves title null
 * and size zero until the setters run.
 */
package com.dorsarex.xiaomai.newFrame.model.beans;

public class TitledBean {
    private String title;
    private int size;


    public TitledBean() {

    }

    public TitledBean(int size) {
        this.size = size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
