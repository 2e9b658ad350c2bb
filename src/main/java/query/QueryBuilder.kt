package query

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property

/**
 * greenDAO's query builder as the app creates it, directly on a DAO. [list] hands back an
 * ArrayList, and [orderAscOrDesc] takes the order (" ASC" or " DESC") as text.
 */
class QueryBuilder<T>(dao: AbstractDao<T, *>) : org.greenrobot.greendao.query.QueryBuilder<T>(dao) {

    override fun list(): ArrayList<T> = ArrayList(super.list())

    fun orderAscOrDesc(ascOrDesc: String, vararg properties: Property): QueryBuilder<T> {
        if (ascOrDesc.trim().equals("DESC", ignoreCase = true)) {
            orderDesc(*properties)
        } else {
            orderAsc(*properties)
        }
        return this
    }
}
