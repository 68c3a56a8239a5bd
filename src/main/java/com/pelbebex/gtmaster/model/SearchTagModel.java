/*
 * A tag's title, id and checked state as public mutable fields.
 */
package com.pelbebex.gtmaster.model;

public class SearchTagModel {
    public String title;
    public int id;
    public boolean isChecked;
}
