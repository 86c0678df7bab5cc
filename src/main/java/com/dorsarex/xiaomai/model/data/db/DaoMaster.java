/*
 * Owns the schema version and the list of DAOs for one database. It creates or drops all five
 * tables, registers each DAO class so its configuration lands in daoConfigMap, and hands out
 * DaoSession objects built from that map. OpenHelper opens the database at SCHEMA_VERSION and
 * creates the tables when onCreate runs. DevOpenHelper handles a version change by dropping
 * everything and recreating it. newDevSession chains these steps: open the database, build the
 * master, open a session.
 */
package com.dorsarex.xiaomai.model.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and to the base class. Raising it makes a database stored with a
     * lower version go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes its CREATE statement fail.
        AddrSearchRecordDbBeanDao.createTable(db, ifNotExists);
        CartGoodsDbBeanDao.createTable(db, ifNotExists);
        FlashPayGoodsDbBeanDao.createTable(db, ifNotExists);
        SearchRecordDbBeanDao.createTable(db, ifNotExists);
        BIBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AddrSearchRecordDbBeanDao.dropTable(db, ifExists);
        CartGoodsDbBeanDao.dropTable(db, ifExists);
        FlashPayGoodsDbBeanDao.dropTable(db, ifExists);
        SearchRecordDbBeanDao.dropTable(db, ifExists);
        BIBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all five tables is lost here. ifExists true keeps a missing table from
            // raising an error before onCreate rebuilds them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database is the point where onCreate or DevOpenHelper.onUpgrade
        // runs, if the stored version calls for it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Subclasses must supply onUpgrade; this class provides only table creation.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate is reached for a database without these tables,
            // either when it is new or after the drop in DevOpenHelper.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration records a DaoConfig for that DAO class in daoConfigMap. DaoSession
        // looks these up by class, so a DAO left out here makes the session constructor fail.
        registerDaoClass(AddrSearchRecordDbBeanDao.class);
        registerDaoClass(CartGoodsDbBeanDao.class);
        registerDaoClass(FlashPayGoodsDbBeanDao.class);
        registerDaoClass(SearchRecordDbBeanDao.class);
        registerDaoClass(BIBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // A Session identity scope caches loaded entities by key, so loading the same key twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
