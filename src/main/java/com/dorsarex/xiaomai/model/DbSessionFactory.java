package com.dorsarex.xiaomai.model;

import android.database.sqlite.SQLiteDatabase;

import com.dorsarex.xiaomai.model.data.db.DaoMaster;
import com.dorsarex.xiaomai.model.data.db.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens greenDAO sessions on the app's one open database, the one DqgApplication.getDatabase
 * returns. It does not open or create the database itself: tables are created by the open helper
 * that opened it (DaoMaster.OpenHelper.onCreate).
 *
 * Every factory registers the DAOs afresh, and every session has its own identity scope, so
 * entities loaded through one session are not the objects another session holds. They share the
 * database, so rows written through one are read by all.
 */
public class DbSessionFactory {

    private final DaoMaster daoMaster;

    public DbSessionFactory(Database db) {
        daoMaster = new DaoMaster(db);
    }

    public DbSessionFactory(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /** A session with its own entity cache (IdentityScopeType.Session). */
    public DaoSession newSession() {
        return daoMaster.newSession();
    }

    public DaoSession newSession(IdentityScopeType type) {
        return daoMaster.newSession(type);
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }
}
