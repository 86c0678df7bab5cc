/*
 * Maps cart entries (CartGoodsDbBean) to rows of the CART_GOODS_DB_BEAN table through greenDAO's
 * AbstractDao. The same eleven columns appear in the same order in Properties, the CREATE TABLE
 * text, both bindValues overloads and both readEntity methods, so any column change must be made
 * in all six places together. Writes flow from entity to bindValues to statement, and reads flow
 * from cursor to readKey or readEntity to entity. attachEntity gives the owning session to each
 * entity the base class tracks. The primary key is a caller-supplied text dbId, not a SQLite row
 * id.
 */
package com.dorsarex.xiaomai.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CART_GOODS_DB_BEAN".
*/
public class CartGoodsDbBeanDao extends AbstractDao<CartGoodsDbBean, String> {

    /**
     * The library uses this name, so it must match the quoted table name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CART_GOODS_DB_BEAN";

    /**
     * Properties of entity CartGoodsDbBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor column offset + 0 and bound at statement index 1. The true
         * flag marks DB_ID as the primary key.
         */
        public final static Property DbId = new Property(0, String.class, "dbId", true, "DB_ID");
        public final static Property StoreType = new Property(1, int.class, "storeType", false, "STORE_TYPE");
        public final static Property StoreId = new Property(2, String.class, "storeId", false, "STORE_ID");
        public final static Property StoreName = new Property(3, String.class, "storeName", false, "STORE_NAME");
        public final static Property SkuId = new Property(4, String.class, "skuId", false, "SKU_ID");
        public final static Property GoodsId = new Property(5, String.class, "goodsId", false, "GOODS_ID");
        public final static Property Num = new Property(6, int.class, "num", false, "NUM");
        /**
         * Declared as boolean here but stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsSelected = new Property(7, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsAddPriceGoods = new Property(8, boolean.class, "isAddPriceGoods", false, "IS_ADD_PRICE_GOODS");
        public final static Property ProId = new Property(9, int.class, "proId", false, "PRO_ID");
        public final static Property ProType = new Property(10, int.class, "proType", false, "PRO_TYPE");
    }

    /**
     * Handed to each attached entity; it stays null when the DAO is built with the config-only
     * constructor.
     */
    private DaoSession daoSession;


    public CartGoodsDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor so that entities loaded through this DAO can reach their
     * session.
     */
    public CartGoodsDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART_GOODS_DB_BEAN\" (" + //
                "\"DB_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: dbId
                "\"STORE_TYPE\" INTEGER NOT NULL ," + // 1: storeType
                "\"STORE_ID\" TEXT," + // 2: storeId
                "\"STORE_NAME\" TEXT," + // 3: storeName
                "\"SKU_ID\" TEXT," + // 4: skuId
                "\"GOODS_ID\" TEXT," + // 5: goodsId
                "\"NUM\" INTEGER NOT NULL ," + // 6: num
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 7: isSelected
                "\"IS_ADD_PRICE_GOODS\" INTEGER NOT NULL ," + // 8: isAddPriceGoods
                "\"PRO_ID\" INTEGER NOT NULL ," + // 9: proId
                "\"PRO_TYPE\" INTEGER NOT NULL );"); // 10: proType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_GOODS_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartGoodsDbBean entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is then
        // written as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String dbId = entity.getDbId();
        // Bind index is property ordinal plus one: dbId (ordinal 0) binds at 1 and proType
        // (ordinal 10) at 11. A null dbId leaves parameter 1 NULL, which the NOT NULL primary key
        // rejects, so dbId must be set before insert.
        if (dbId != null) {
            stmt.bindString(1, dbId);
        }
        stmt.bindLong(2, entity.getStoreType());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(4, storeName);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(5, skuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(6, goodsId);
        }
        stmt.bindLong(7, entity.getNum());
        // true binds 1L and false binds 0L, matching the != 0 test in readEntity.
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAddPriceGoods() ? 1L: 0L);
        stmt.bindLong(10, entity.getProId());
        stmt.bindLong(11, entity.getProType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartGoodsDbBean entity) {
        // Binds in the same order as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        String dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindString(1, dbId);
        }
        stmt.bindLong(2, entity.getStoreType());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(3, storeId);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(4, storeName);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(5, skuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(6, goodsId);
        }
        stmt.bindLong(7, entity.getNum());
        stmt.bindLong(8, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAddPriceGoods() ? 1L: 0L);
        stmt.bindLong(10, entity.getProId());
        stmt.bindLong(11, entity.getProType());
    }

    @Override
    protected final void attachEntity(CartGoodsDbBean entity) {
        super.attachEntity(entity);
        // Runs after the base call so the entity receives this DAO's session, which may be null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 0 the key is
        // column 0. A NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CartGoodsDbBean readEntity(Cursor cursor, int offset) {
        // Column offset + n holds the property with ordinal n; at offset 3, for example, storeType
        // comes from column 4 and proType from column 13. Nullable TEXT columns are checked with
        // isNull, while NOT NULL integers are read directly. Any nonzero stored flag reads back as
        // true.
        CartGoodsDbBean entity = new CartGoodsDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dbId
            cursor.getInt(offset + 1), // storeType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // skuId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsId
            cursor.getInt(offset + 6), // num
            cursor.getShort(offset + 7) != 0, // isSelected
            cursor.getShort(offset + 8) != 0, // isAddPriceGoods
            cursor.getInt(offset + 9), // proId
            cursor.getInt(offset + 10) // proType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CartGoodsDbBean entity, int offset) {
        // Refills an existing entity, using the same column order as the constructor form above.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStoreType(cursor.getInt(offset + 1));
        entity.setStoreId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNum(cursor.getInt(offset + 6));
        entity.setIsSelected(cursor.getShort(offset + 7) != 0);
        entity.setIsAddPriceGoods(cursor.getShort(offset + 8) != 0);
        entity.setProId(cursor.getInt(offset + 9));
        entity.setProType(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CartGoodsDbBean entity, long rowId) {
        // SQLite's rowId is ignored because the key is the text dbId the entity already holds.
        return entity.getDbId();
    }
    
    @Override
    public String getKey(CartGoodsDbBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CartGoodsDbBean entity) {
        // A non-null dbId counts as having a key; the entity itself must not be null here.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements against this table.
        return true;
    }
    
}
