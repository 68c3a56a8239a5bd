/*
 * Ad entry with six public String fields and no accessors; every field starts as null.
 */
package com.pelbebex.gtmaster.model;

public class AdValue {
    public String adid;
    public String resourceID;
    public String resource;
    public String thumb;
    public String type;
    public String clickUrl;
}
