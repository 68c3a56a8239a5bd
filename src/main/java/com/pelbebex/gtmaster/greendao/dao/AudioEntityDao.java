/*
 * Maps AudioEntity objects to rows of the AUDIO_ENTITY table and back for greenDAO. Properties
 * fixes each field's ordinal and column name, createTable builds the table in the same order, the
 * bindValues pair writes an entity into a prepared statement, and the readEntity pair rebuilds an
 * entity from a cursor. All four share one column order, so ordinal n is table column n, bind
 * index n+1 and cursor column offset+n. The key is the nullable Long id, filled in after insert,
 * and rows can be updated.
 */
package com.pelbebex.gtmaster.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelbebex.gtmaster.greendao.entity.AudioEntity;

// Written by hand in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "AUDIO_ENTITY".
*/
public class AudioEntityDao extends AbstractDao<AudioEntity, Long> {

    /**
     * Table name used in the SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "AUDIO_ENTITY";

    /**
     * Properties of entity AudioEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property (fourth argument true) and maps to the _id column;
         * its Long type lets it be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property AudioId = new Property(2, int.class, "audioId", false, "AUDIO_ID");
        /**
         * Stored as INTEGER 1 or 0; see bindValues.
         */
        public final static Property ChatShow = new Property(3, boolean.class, "chatShow", false, "CHAT_SHOW");
        public final static Property AudioName = new Property(4, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(6, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Cover = new Property(8, String.class, "cover", false, "COVER");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Holds 0 or AudioEntity.STATE_DOWNLOADED. The column is NOT NULL, so a new row starts at
         * 0 from the Java default.
         */
        public final static Property DownloadState = new Property(10, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property FileName = new Property(11, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileLength = new Property(12, long.class, "fileLength", false, "FILE_LENGTH");
        public final static Property TimeLength = new Property(13, String.class, "timeLength", false, "TIME_LENGTH");
        public final static Property Duration = new Property(14, long.class, "duration", false, "DURATION");
        public final static Property PlayState = new Property(15, int.class, "playState", false, "PLAY_STATE");
    }


    /**
     * Constructor without a session; DaoSession uses the session form below.
     */
    public AudioEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AudioEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns that back Java primitives are NOT NULL, while text columns allow NULL, which
        // matches the null checks in bindValues and readEntity. AUTOINCREMENT keeps SQLite from
        // reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL," + // 1: courseId
                "\"AUDIO_ID\" INTEGER NOT NULL," + // 2: audioId
                "\"CHAT_SHOW\" INTEGER NOT NULL," + // 3: chatShow
                "\"AUDIO_NAME\" TEXT," + // 4: audioName
                "\"TITLE\" TEXT," + // 5: title
                "\"SUB_TITLE\" TEXT," + // 6: subTitle
                "\"TYPE\" TEXT," + // 7: type
                "\"COVER\" TEXT," + // 8: cover
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 9: createTime
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL," + // 10: downloadState
                "\"FILE_NAME\" TEXT," + // 11: fileName
                "\"FILE_LENGTH\" INTEGER NOT NULL," + // 12: fileLength
                "\"TIME_LENGTH\" TEXT," + // 13: timeLength
                "\"DURATION\" INTEGER NOT NULL," + // 14: duration
                "\"PLAY_STATE\" INTEGER NOT NULL);"); // 15: playState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioEntity entity) {
        // Clearing first matters because greenDAO reuses the statement. A null field below binds
        // nothing, and without this step it would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns a new
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one more than the property ordinal: courseId has ordinal 1 and
        // binds at index 2.
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getAudioId());
        // The boolean becomes 1 or 0, the form that readEntity turns back with != 0.
        stmt.bindLong(4, entity.getChatShow() ? 1L: 0L);
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(5, audioName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(7, subTitle);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }
        // Primitive fields are always bound, a default 0 included, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getDownloadState());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(12, fileName);
        }
        stmt.bindLong(13, entity.getFileLength());
 
        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(14, timeLength);
        }
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getPlayState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getAudioId());
        stmt.bindLong(4, entity.getChatShow() ? 1L: 0L);
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(5, audioName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(7, subTitle);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getDownloadState());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(12, fileName);
        }
        stmt.bindLong(13, entity.getFileLength());
 
        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(14, timeLength);
        }
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getPlayState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: 0 for a plain query on this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AudioEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the AudioEntity constructor order, which is the column order. With
        // offset 0, for example, audioId is read from column 2 and playState from column 15.
        AudioEntity entity = new AudioEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // courseId
            cursor.getInt(offset + 2), // audioId
            cursor.getShort(offset + 3) != 0, // chatShow
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // audioName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cover
            cursor.getLong(offset + 9), // createTime
            cursor.getInt(offset + 10), // downloadState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileName
            cursor.getLong(offset + 12), // fileLength
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // timeLength
            cursor.getLong(offset + 14), // duration
            cursor.getInt(offset + 15) // playState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AudioEntity entity, int offset) {
        // Overwrites every persisted field of an existing entity from the row instead of building
        // a new object, so the instance keeps its identity; the transient totals are left as they
        // are.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setAudioId(cursor.getInt(offset + 2));
        entity.setChatShow(cursor.getShort(offset + 3) != 0);
        entity.setAudioName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setDownloadState(cursor.getInt(offset + 10));
        entity.setFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileLength(cursor.getLong(offset + 12));
        entity.setTimeLength(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDuration(cursor.getLong(offset + 14));
        entity.setPlayState(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AudioEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later update and delete calls
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AudioEntity entity) {
        // A null entity has no key, and no error is raised.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioEntity entity) {
        // An entity whose id is still null counts as not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() write changed fields back to an existing row by its key.
        return true;
    }
    
}
