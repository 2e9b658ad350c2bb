package dao;

import sl.b_2;
import sqlite.DatabaseWrapper;

/**
 * Readable name of the DaoMaster base (sl.b_2).
 */
public abstract class DaoMasterBase extends b_2 {

    public DaoMasterBase(DatabaseWrapper db) {
        super(db);
    }
}
