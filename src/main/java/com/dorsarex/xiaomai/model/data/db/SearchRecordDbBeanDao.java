package com.dorsarex.xiaomai.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_RECORD_DB_BEAN".
 * Holds the goods search history, oldest first; the loaders reverse it for display.
*/
public class SearchRecordDbBeanDao extends AbstractDao<SearchRecordDbBean, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_DB_BEAN";

    /**
     * Properties of entity SearchRecordDbBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long stored in "_id". A null key lets SQLite assign one on insert.
         * Ordinals must follow the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public SearchRecordDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means ids of deleted rows are never handed out again, so rowid order,
        // in which loadAll returns rows, stays insertion order. Column order here fixes the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT );"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordDbBean entity) {
        // Clears the previous entity's values so that null fields below are stored as NULL rather
        // than reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordDbBean entity) {
        // Same positions and null handling as the DatabaseStatement overload. The two must be
        // changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchRecordDbBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Every column but the key is nullable TEXT.
        SearchRecordDbBean entity = new SearchRecordDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchRecordDbBean entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchRecordDbBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a later delete or update finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchRecordDbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SearchRecordDbBean entity) {
        // A fresh entity has a null id, so it reports no key until it has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place refresh and update of loaded entities.
        return true;
    }
    
}
