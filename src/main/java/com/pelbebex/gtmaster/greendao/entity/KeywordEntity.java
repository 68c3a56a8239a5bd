/*
 * Maps one stored search-history row through greenDAO's @Entity: a nullable key, the keyword text
 * and a time, with a full constructor, an empty one and plain getters and setters.
 */
package com.pelbebex.gtmaster.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword of the search history, with the time it was searched (ms).
 */
@Entity
public class KeywordEntity {
    /**
     * Boxed Long so it can stay null on a new row; with autoincrement the database then picks the
     * key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String keyword;
    private Long time;

    public KeywordEntity(Long id, String keyword, Long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public KeywordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
