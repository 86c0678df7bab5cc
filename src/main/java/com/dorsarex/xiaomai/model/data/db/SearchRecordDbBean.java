package com.dorsarex.xiaomai.model.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One goods search query in the search history, table "SEARCH_RECORD_DB_BEAN".
 */
@Entity
public class SearchRecordDbBean {

    /**
     * Null until inserted; SQLite then assigns it, so ids follow insertion order.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The query text as typed.
     */
    private String content;

    public SearchRecordDbBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public SearchRecordDbBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
