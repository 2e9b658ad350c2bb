// Stand-in for MutableLiveData under its obfuscated name: the served class, k = postValue, j = setValue.
package androidx.lifecycle

open class a0_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        postValue(value)
    }

    fun j(value: T) {
        setValue(value)
    }
}
