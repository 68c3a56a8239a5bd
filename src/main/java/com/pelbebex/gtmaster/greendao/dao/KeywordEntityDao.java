/*
 * Maps KeywordEntity objects to the three-column KEYWORD_ENTITY table for greenDAO, using the same
 * scheme as the audio DAO: a property's ordinal is its table column, its bind index minus one and
 * its cursor offset. Every column may be NULL, TIME included, since it backs a Long rather than a
 * long.
 */
package com.pelbebex.gtmaster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelbebex.gtmaster.greendao.entity.KeywordEntity;

// Written by hand in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "KEYWORD_ENTITY".
*/
public class KeywordEntityDao extends AbstractDao<KeywordEntity, Long> {

    public static final String TABLENAME = "KEYWORD_ENTITY";

    /**
     * Properties of entity KeywordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        /**
         * Long, not long: a keyword without a time is stored as NULL rather than 0.
         */
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }


    public KeywordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public KeywordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEYWORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TIME\" INTEGER);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEYWORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeywordEntity entity) {
        // Clear first so that a null keyword or time binds NULL instead of the value left by the
        // previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id means SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
 
        // time may be null; its bind index is 3, its ordinal 2 plus one.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeywordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KeywordEntity readEntity(Cursor cursor, int offset) {
        // Each column is null-checked because none is NOT NULL. With offset 0, for example,
        // keyword is read from column 1 and time from column 2.
        KeywordEntity entity = new KeywordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeywordEntity entity, int offset) {
        // Refreshes an existing instance in place from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(KeywordEntity entity, long rowId) {
        // Stores the assigned row id, after which hasKey is true and updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KeywordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeywordEntity entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() by key on stored keyword rows.
        return true;
    }
    
}
