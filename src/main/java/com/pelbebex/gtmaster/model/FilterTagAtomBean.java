/*
 * A mutable tag with id, name and a hidden flag, each with a getter and setter; being Serializable
 * lets it go into a Bundle along with its list.
 */
package com.pelbebex.gtmaster.model;

import java.io.Serializable;

/**
 * One tag of the discover filter; Serializable because it travels inside FilterTagModel.ObjBean.
 */
public class FilterTagAtomBean implements Serializable {

    private int id;
    private String name;
    private boolean isHidden;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
