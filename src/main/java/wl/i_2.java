package wl;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's WhereCondition; b_2 is its property condition (column, operator with "?", value).
 */
public interface i_2 extends WhereCondition {

    class b_2 extends WhereCondition.PropertyCondition {
        public b_2(Property property, String op, Object value) {
            super(property, op, value);
        }
    }
}
