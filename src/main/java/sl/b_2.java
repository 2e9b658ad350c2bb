package sl;

import java.util.HashMap;

import config.DaoTableConfig;
import sqlite.DatabaseWrapper;

/**
 * Base of DaoMaster: holds the database (a) and one table config per registered DAO class (b).
 * DaoSession is built from these two.
 */
public abstract class b_2 {

    public final DatabaseWrapper a;
    public final HashMap<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoTableConfig> b = new HashMap<>();

    public b_2(DatabaseWrapper db) {
        a = db;
    }

    /** Reads the DAO's table name and column properties and keeps them under the DAO class. */
    protected void registerDaoClass(Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass) {
        b.put(daoClass, new DaoTableConfig(a, daoClass));
    }
}
