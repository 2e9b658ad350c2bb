package session;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO's session base; daoMap lets callers look up the DAO registered for an entity class.
 */
public class DaoSessionBase extends AbstractDaoSession {

    public final Map<Class<?>, AbstractDao<?, ?>> daoMap = new HashMap<>();

    public DaoSessionBase(Database db) {
        super(db);
    }

    @Override
    protected <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
        daoMap.put(entityClass, dao);
    }
}
