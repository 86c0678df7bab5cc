/*
 * Maps FlashPayGoodsDbBean objects to rows of FLASH_PAY_GOODS_DB_BEAN through greenDAO's
 * AbstractDao. Its thirteen columns appear in one order in Properties, createTable, both
 * bindValues overloads and both readEntity methods, so any change must touch all six places.
 * Unlike the cart table, the key is a Long kept in SQLite's _id INTEGER PRIMARY KEY AUTOINCREMENT
 * column. An entity saved without a key gets its row id from SQLite, and updateKeyAfterInsert
 * copies that id back into the entity. attachEntity gives the owning session to each entity the
 * base class tracks.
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
 * DAO for table "FLASH_PAY_GOODS_DB_BEAN".
*/
public class FlashPayGoodsDbBeanDao extends AbstractDao<FlashPayGoodsDbBean, Long> {

    /**
     * The library uses this name, so it must match the quoted table name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "FLASH_PAY_GOODS_DB_BEAN";

    /**
     * Properties of entity FlashPayGoodsDbBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id rather than DB_ID. Ordinal 0 still means bind index 1 and cursor
         * column offset + 0.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property StoreType = new Property(2, int.class, "storeType", false, "STORE_TYPE");
        public final static Property SkuId = new Property(3, String.class, "skuId", false, "SKU_ID");
        public final static Property GoodsId = new Property(4, String.class, "goodsId", false, "GOODS_ID");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
        public final static Property IsSelected = new Property(6, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsAddPriceGoods = new Property(7, boolean.class, "isAddPriceGoods", false, "IS_ADD_PRICE_GOODS");
        public final static Property ProId = new Property(8, int.class, "proId", false, "PRO_ID");
        public final static Property ProType = new Property(9, int.class, "proType", false, "PRO_TYPE");
        /**
         * weightValue and pricingMethod are NOT NULL integers, while pluCode (ordinal 11) is
         * nullable text.
         */
        public final static Property WeightValue = new Property(10, int.class, "weightValue", false, "WEIGHT_VALUE");
        public final static Property PluCode = new Property(11, String.class, "pluCode", false, "PLU_CODE");
        public final static Property PricingMethod = new Property(12, int.class, "pricingMethod", false, "PRICING_METHOD");
    }

    /**
     * Handed to each attached entity; it stays null when the DAO is built with the config-only
     * constructor.
     */
    private DaoSession daoSession;


    public FlashPayGoodsDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FlashPayGoodsDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLASH_PAY_GOODS_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"STORE_ID\" TEXT," + // 1: storeId
                "\"STORE_TYPE\" INTEGER NOT NULL ," + // 2: storeType
                "\"SKU_ID\" TEXT," + // 3: skuId
                "\"GOODS_ID\" TEXT," + // 4: goodsId
                "\"NUM\" INTEGER NOT NULL ," + // 5: num
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 6: isSelected
                "\"IS_ADD_PRICE_GOODS\" INTEGER NOT NULL ," + // 7: isAddPriceGoods
                "\"PRO_ID\" INTEGER NOT NULL ," + // 8: proId
                "\"PRO_TYPE\" INTEGER NOT NULL ," + // 9: proType
                "\"WEIGHT_VALUE\" INTEGER NOT NULL ," + // 10: weightValue
                "\"PLU_CODE\" TEXT," + // 11: pluCode
                "\"PRICING_METHOD\" INTEGER NOT NULL );"); // 12: pricingMethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLASH_PAY_GOODS_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlashPayGoodsDbBean entity) {
        // Clearing first resets every parameter to NULL, so each skipped null field is written as
        // NULL rather than as a value left over from an earlier entity.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // A null dbId leaves parameter 1 NULL, so on insert SQLite picks a new id larger than any
        // used before in this table, as AUTOINCREMENT requires. A set dbId inserts or updates with
        // exactly that id.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        // Bind index is ordinal plus one: storeType (ordinal 2) binds at 3, and pricingMethod
        // (ordinal 12) binds at 13.
        stmt.bindLong(3, entity.getStoreType());
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(4, skuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(5, goodsId);
        }
        stmt.bindLong(6, entity.getNum());
        // true binds 1L and false binds 0L, matching the != 0 test in readEntity.
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAddPriceGoods() ? 1L: 0L);
        stmt.bindLong(9, entity.getProId());
        stmt.bindLong(10, entity.getProType());
        stmt.bindLong(11, entity.getWeightValue());
 
        String pluCode = entity.getPluCode();
        // pluCode is the only nullable column after goodsId. A null value leaves parameter 12 NULL
        // between two NOT NULL integers.
        if (pluCode != null) {
            stmt.bindString(12, pluCode);
        }
        stmt.bindLong(13, entity.getPricingMethod());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlashPayGoodsDbBean entity) {
        // Binds in the same order as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        stmt.bindLong(3, entity.getStoreType());
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(4, skuId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(5, goodsId);
        }
        stmt.bindLong(6, entity.getNum());
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAddPriceGoods() ? 1L: 0L);
        stmt.bindLong(9, entity.getProId());
        stmt.bindLong(10, entity.getProType());
        stmt.bindLong(11, entity.getWeightValue());
 
        String pluCode = entity.getPluCode();
        if (pluCode != null) {
            stmt.bindString(12, pluCode);
        }
        stmt.bindLong(13, entity.getPricingMethod());
    }

    @Override
    protected final void attachEntity(FlashPayGoodsDbBean entity) {
        super.attachEntity(entity);
        // Runs after the base call so the entity receives this DAO's session, which may be null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with getLong from column offset + 0, and a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FlashPayGoodsDbBean readEntity(Cursor cursor, int offset) {
        // Column offset + n holds ordinal n. At offset 0, pluCode is column 11. At offset 2,
        // pricingMethod is column 14. Nullable columns are checked with isNull first. NOT NULL
        // integers are read directly, and any nonzero flag reads back as true.
        FlashPayGoodsDbBean entity = new FlashPayGoodsDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.getInt(offset + 2), // storeType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // skuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsId
            cursor.getInt(offset + 5), // num
            cursor.getShort(offset + 6) != 0, // isSelected
            cursor.getShort(offset + 7) != 0, // isAddPriceGoods
            cursor.getInt(offset + 8), // proId
            cursor.getInt(offset + 9), // proType
            cursor.getInt(offset + 10), // weightValue
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pluCode
            cursor.getInt(offset + 12) // pricingMethod
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FlashPayGoodsDbBean entity, int offset) {
        // Refills an existing entity, using the same column order as the constructor form above.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreType(cursor.getInt(offset + 2));
        entity.setSkuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
        entity.setIsSelected(cursor.getShort(offset + 6) != 0);
        entity.setIsAddPriceGoods(cursor.getShort(offset + 7) != 0);
        entity.setProId(cursor.getInt(offset + 8));
        entity.setProType(cursor.getInt(offset + 9));
        entity.setWeightValue(cursor.getInt(offset + 10));
        entity.setPluCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPricingMethod(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FlashPayGoodsDbBean entity, long rowId) {
        // If SQLite stores the new row at row id 42, the entity's dbId becomes 42 and 42 is
        // returned, which the base class then uses as the entity's key.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FlashPayGoodsDbBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FlashPayGoodsDbBean entity) {
        // A null dbId means the entity has no key yet; the entity itself must not be null here.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements against this table.
        return true;
    }
    
}
