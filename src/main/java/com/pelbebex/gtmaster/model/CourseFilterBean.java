package com.pelbebex.gtmaster.model;

/**
 * One option of the course filter (age range or category); checked is the selection state.
 */
public class CourseFilterBean {

    /**
     * Every field has a setter, so options can be filled in code, not only parsed.
     */
    private int id;
    private String name;
    /**
     * ageRange is one string, not split into min and max here.
     */
    private String ageRange;
    private boolean isChecked;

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

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
