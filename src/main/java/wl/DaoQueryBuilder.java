package wl;

import org.greenrobot.greendao.AbstractDao;

/**
 * Readable name of the DAO query builder (g_2).
 */
public class DaoQueryBuilder<T> extends g_2<T> {

    public DaoQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }
}
