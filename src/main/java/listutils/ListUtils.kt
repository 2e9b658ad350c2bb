/*
 * Java-callable wrappers; both throw on an empty list.
 */
package listutils

object ListUtils {

    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
