package com.dorsarex.xiaomai.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ADDR_SEARCH_RECORD_DB_BEAN".
 * Holds the address search history, oldest first; the loaders reverse it for display.
*/
public class AddrSearchRecordDbBeanDao extends AbstractDao<AddrSearchRecordDbBean, Long> {

    public static final String TABLENAME = "ADDR_SEARCH_RECORD_DB_BEAN";

    /**
     * Properties of entity AddrSearchRecordDbBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long stored in "_id". A null key lets SQLite assign one on insert.
         * Ordinals must follow the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property LongAddress = new Property(2, String.class, "longAddress", false, "LONG_ADDRESS");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property District = new Property(5, String.class, "district", false, "DISTRICT");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
    }


    public AddrSearchRecordDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AddrSearchRecordDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means ids of deleted rows are never handed out again, so rowid order,
        // in which loadAll returns rows, stays insertion order. Column order here fixes the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDR_SEARCH_RECORD_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"LONG_ADDRESS\" TEXT," + // 2: longAddress
                "\"PROVINCE\" TEXT," + // 3: province
                "\"CITY\" TEXT," + // 4: city
                "\"DISTRICT\" TEXT," + // 5: district
                "\"LATITUDE\" TEXT," + // 6: latitude
                "\"LONGITUDE\" TEXT );"); // 7: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDR_SEARCH_RECORD_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddrSearchRecordDbBean entity) {
        // Clears the previous entity's values so that null fields below are stored as NULL rather
        // than reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String longAddress = entity.getLongAddress();
        if (longAddress != null) {
            stmt.bindString(3, longAddress);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(6, district);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddrSearchRecordDbBean entity) {
        // Same positions and null handling as the DatabaseStatement overload. The two must be
        // changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String longAddress = entity.getLongAddress();
        if (longAddress != null) {
            stmt.bindString(3, longAddress);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(6, district);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AddrSearchRecordDbBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Every column but the key is nullable TEXT.
        AddrSearchRecordDbBean entity = new AddrSearchRecordDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // province
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // district
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AddrSearchRecordDbBean entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistrict(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AddrSearchRecordDbBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a later delete or update finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AddrSearchRecordDbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AddrSearchRecordDbBean entity) {
        // A fresh entity has a null id, so it reports no key until it has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place refresh and update of loaded entities.
        return true;
    }
    
}
