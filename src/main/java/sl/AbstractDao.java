package sl;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.TableStatements;

import vl.DaoConfig;
import wl.g_2;

/**
 * Base of the generated DAOs: greenDAO's AbstractDao with the member names the DAOs and their
 * callers use. q reads the key, p reads an entity, u stores the key after an insert;
 * j, l and r are insert, insertOrReplace and update.
 */
public abstract class AbstractDao<T, K> extends org.greenrobot.greendao.AbstractDao<T, K> {

    /*
     * greenDAO's own statements, database, identity scope and raw-statement flag, open to app code
     * that runs a batch insert itself (the sync merge of recent mixes).
     */
    public final TableStatements statements = super.statements;
    public final Database db = super.db;
    public final IdentityScope<K, T> identityScope = super.identityScope;
    public final boolean reuseStatements = super.isStandardSQLite;

    public AbstractDao(DaoConfig config) {
        super(config.daoConfig);
    }

    /** Stores the row id given on insert as the entity's key and puts the entity in the identity scope. */
    public void attachEntity(T entity, long rowId, boolean lock) {
        updateKeyAfterInsertAndAttach(entity, rowId, lock);
    }

    /** Reads the key of the current cursor row. */
    public abstract K q(Cursor cursor);

    /** Builds an entity from the current cursor row. */
    public abstract T p(Cursor cursor);

    /** Stores the row id given on insert as the entity's key and returns it. */
    public abstract K u(long rowId, T entity);

    @Override
    public abstract K getKey(T entity);

    public long j(T entity) {
        return insert(entity);
    }

    public long l(T entity) {
        return insertOrReplace(entity);
    }

    public void r(T entity) {
        update(entity);
    }

    @Override
    public g_2<T> queryBuilder() {
        return new g_2<>(this);
    }

    @Override
    protected final K readKey(Cursor cursor, int offset) {
        return q(cursor);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        return p(cursor);
    }

    /** Refresh: reads the row into a new entity and copies its fields onto the given one. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        T fresh = p(cursor);
        try {
            for (Class<?> c = entity.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(entity, field.get(fresh));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        return u(rowId, entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
