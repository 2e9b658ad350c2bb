package config;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import vl.DaoConfig;

/**
 * Table config registered per DAO class by DaoMaster; DaoSession gives each DAO its own copy.
 */
public class DaoTableConfig extends DaoConfig {

    public DaoTableConfig(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        super(new org.greenrobot.greendao.internal.DaoConfig(db, daoClass));
    }

    /** Copy of a registered config; the copy starts without an identity scope. */
    public DaoTableConfig(DaoTableConfig source) {
        super(new org.greenrobot.greendao.internal.DaoConfig(source.daoConfig));
    }

    /** Gives the config a session-wide identity scope, as greenDAO's default session does. */
    public void init() {
        daoConfig.initIdentityScope(IdentityScopeType.Session);
    }
}
