package wl;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's QueryBuilder with the short names callers use: f adds where conditions, d orders,
 * c lists, e returns the single match.
 */
public class g_2<T> extends QueryBuilder<T> {

    @SuppressWarnings("unchecked")
    public g_2(AbstractDao<?, ?> dao) {
        super((AbstractDao<T, ?>) dao);
    }

    public g_2<T> f(WhereCondition cond, WhereCondition... condMore) {
        where(cond, condMore);
        return this;
    }

    public List<T> c() {
        return list();
    }

    public T e() {
        return unique();
    }

    public g_2<T> d(String ascOrDesc, Property... properties) {
        return orderAscOrDesc(ascOrDesc, properties);
    }

    /** Orders by each property with the given direction (" ASC", " DESC", or "" for ascending). */
    public g_2<T> orderAscOrDesc(String ascOrDesc, Property... properties) {
        for (Property property : properties) {
            orderCustom(property, ascOrDesc.trim());
        }
        return this;
    }

    public g_2<T> orderRaw(String ascOrDesc, Property... properties) {
        return orderAscOrDesc(ascOrDesc, properties);
    }
}
