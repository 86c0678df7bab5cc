/*
 * Builds one set of DAOs per session. It clones each DAO's configuration from the shared map,
 * gives each clone its own identity scope of the requested type, constructs the DAO on that clone
 * and registers it under its entity class. Because the configs are clones, the caches of different
 * sessions stay separate while the database is shared. clear empties those caches, and the getters
 * return the same DAO instances for the session's whole life.
 */
package com.dorsarex.xiaomai.model.data.db;

import com.dorsarex.xiaomai.statistics.model.data.BIBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so that clear can reach each DAO's identity scope.
     */
    private final DaoConfig addrSearchRecordDbBeanDaoConfig;
    private final DaoConfig cartGoodsDbBeanDaoConfig;
    private final DaoConfig flashPayGoodsDbBeanDaoConfig;
    private final DaoConfig searchRecordDbBeanDaoConfig;
    private final DaoConfig bIBeanDaoConfig;

    private final AddrSearchRecordDbBeanDao addrSearchRecordDbBeanDao;
    private final CartGoodsDbBeanDao cartGoodsDbBeanDao;
    private final FlashPayGoodsDbBeanDao flashPayGoodsDbBeanDao;
    private final SearchRecordDbBeanDao searchRecordDbBeanDao;
    private final BIBeanDao bIBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and clone then throws.
        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        addrSearchRecordDbBeanDaoConfig = daoConfigMap.get(AddrSearchRecordDbBeanDao.class).clone();
        addrSearchRecordDbBeanDaoConfig.initIdentityScope(type);

        cartGoodsDbBeanDaoConfig = daoConfigMap.get(CartGoodsDbBeanDao.class).clone();
        cartGoodsDbBeanDaoConfig.initIdentityScope(type);

        flashPayGoodsDbBeanDaoConfig = daoConfigMap.get(FlashPayGoodsDbBeanDao.class).clone();
        flashPayGoodsDbBeanDaoConfig.initIdentityScope(type);

        searchRecordDbBeanDaoConfig = daoConfigMap.get(SearchRecordDbBeanDao.class).clone();
        searchRecordDbBeanDaoConfig.initIdentityScope(type);

        bIBeanDaoConfig = daoConfigMap.get(BIBeanDao.class).clone();
        bIBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are cloned and initialised, because each DAO
        // takes its config and this session.
        addrSearchRecordDbBeanDao = new AddrSearchRecordDbBeanDao(addrSearchRecordDbBeanDaoConfig, this);
        cartGoodsDbBeanDao = new CartGoodsDbBeanDao(cartGoodsDbBeanDaoConfig, this);
        flashPayGoodsDbBeanDao = new FlashPayGoodsDbBeanDao(flashPayGoodsDbBeanDaoConfig, this);
        searchRecordDbBeanDao = new SearchRecordDbBeanDao(searchRecordDbBeanDaoConfig, this);
        bIBeanDao = new BIBeanDao(bIBeanDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods can find the
        // right DAO for an entity object.
        registerDao(AddrSearchRecordDbBean.class, addrSearchRecordDbBeanDao);
        registerDao(CartGoodsDbBean.class, cartGoodsDbBeanDao);
        registerDao(FlashPayGoodsDbBean.class, flashPayGoodsDbBeanDao);
        registerDao(SearchRecordDbBean.class, searchRecordDbBeanDao);
        registerDao(BIBean.class, bIBeanDao);
    }
    
    public void clear() {
        // Drops cached entities only. Database rows are untouched, and later loads read them
        // again.
        addrSearchRecordDbBeanDaoConfig.clearIdentityScope();
        cartGoodsDbBeanDaoConfig.clearIdentityScope();
        flashPayGoodsDbBeanDaoConfig.clearIdentityScope();
        searchRecordDbBeanDaoConfig.clearIdentityScope();
        bIBeanDaoConfig.clearIdentityScope();
    }

    public AddrSearchRecordDbBeanDao getAddrSearchRecordDbBeanDao() {
        return addrSearchRecordDbBeanDao;
    }

    public CartGoodsDbBeanDao getCartGoodsDbBeanDao() {
        return cartGoodsDbBeanDao;
    }

    public FlashPayGoodsDbBeanDao getFlashPayGoodsDbBeanDao() {
        return flashPayGoodsDbBeanDao;
    }

    public SearchRecordDbBeanDao getSearchRecordDbBeanDao() {
        return searchRecordDbBeanDao;
    }

    public BIBeanDao getBIBeanDao() {
        return bIBeanDao;
    }

}
