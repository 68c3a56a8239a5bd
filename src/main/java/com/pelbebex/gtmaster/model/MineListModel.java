package com.pelbebex.gtmaster.model;

/**
 * One row of the user-center, settings and privilege menus (read from the assets or built in
 * code); special rows show the description.
 */
public class MineListModel {
    private int type;
    private String name;
    private String description;
    /**
     * The description is shown only when this is true.
     */
    private boolean isSpecial;

    /**
     * All four values are fixed here, and there are no setters to change them later.
     */
    public MineListModel(int type, String name, String description, boolean isSpecial) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.isSpecial = isSpecial;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSpecial() {
        return isSpecial;
    }
}
