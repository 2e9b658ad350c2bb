package sl;

import java.util.Collection;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's column property with the short condition names callers use: a is "=", b is "IN".
 */
public class Property extends org.greenrobot.greendao.Property {

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    public WhereCondition a(Object value) {
        return eq(value);
    }

    public WhereCondition b(Collection<?> values) {
        return in(values);
    }
}
