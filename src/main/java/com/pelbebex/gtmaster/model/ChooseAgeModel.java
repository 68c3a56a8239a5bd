/*
 * Holds one age choice: a checked flag, a display name, an int value and a special tag flag. Each
 * has a getter and setter and starts at false, null or 0.
 */
package com.pelbebex.gtmaster.model;

public class ChooseAgeModel {
    /**
     * isChecked : false
     * ageName : string
     * ageValue : 0
     * isSpecialTag:false //是否标记
     */

    private boolean isChecked;
    private String ageName;
    private int ageValue;
    private boolean isSpecialTag;

    /**
     * isChecked is a plain field with no link to other instances, so nothing here keeps a single
     * choice checked among several.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAgeName() {
        return ageName;
    }

    public void setAgeName(String ageName) {
        this.ageName = ageName;
    }

    public int getAgeValue() {
        return ageValue;
    }

    public void setAgeValue(int ageValue) {
        this.ageValue = ageValue;
    }

    public boolean isSpecialTag() {
        return isSpecialTag;
    }

    public void setSpecialTag(boolean specialTag) {
        isSpecialTag = specialTag;
    }

    /**
     * Prints all four fields, e.g. ChooseAgeModel{isChecked=true, ageName='x', ageValue=3,
     * isSpecialTag=false}.
     */
    @Override
    public String toString() {
        return "ChooseAgeModel{" +
                "isChecked=" + isChecked +
                ", ageName='" + ageName + '\'' +
                ", ageValue=" + ageValue +
                ", isSpecialTag=" + isSpecialTag +
                '}';
    }
}
