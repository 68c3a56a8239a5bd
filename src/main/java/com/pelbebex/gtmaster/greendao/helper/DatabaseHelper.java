package com.pelbebex.gtmaster.greendao.helper;

import android.content.Context;

import com.pelbebex.gtmaster.greendao.dao.DaoMaster;

/**
 * Opens the app database; its tables are created on first open (DaoMaster.OpenHelper).
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

    /**
     * name picks the database file; opening with another name gives a separate, empty database.
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }
}
