package com.pelbebex.gtmaster.model;

/**
 * One sort, score or age option of the discover filter, read from the filter_*_data.json
 * assets; checked is the selection state.
 */
public class FilterModel {

    private String name;
    /**
     * type is an int and value a string, both taken from the assets as they are.
     */
    private int type;
    private String value;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only isChecked has a setter; the other fields come from the JSON assets alone.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
