package vl;

/**
 * The table config a generated DAO is built with. greenDAO's own DaoConfig is final, so this holds
 * one (table name, columns, statements, identity scope) and the DAO base hands it on.
 */
public class DaoConfig {

    public final org.greenrobot.greendao.internal.DaoConfig daoConfig;

    public DaoConfig(org.greenrobot.greendao.internal.DaoConfig daoConfig) {
        this.daoConfig = daoConfig;
    }
}
