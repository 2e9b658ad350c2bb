/*
 * Serializable holder for a generic value and its update time, with serialized field names fixed
 * by SerializedName; equality and hashing use both fields.
 */
package app.prefs2

import serialization.SerializedName
import java.io.Serializable

class SpInfo<T> : Serializable {
    @SerializedName("value")
    @JvmField var value: T

    @SerializedName("updateTime")
    @JvmField var updateTime: Long

    constructor(t: T, updateTime: Long) {
        this.value = t
        this.updateTime = updateTime
    }

    fun getValue(): T {
        return value
    }

    fun setValue(value: T) {
        this.value = value
    }

    fun getUpdateTime(): Long {
        return updateTime
    }

    fun setUpdateTime(updateTime: Long) {
        this.updateTime = updateTime
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SpInfo<*>) return false

        val spInfo: SpInfo<*> = o

        // Compares with ==, so a null value equals only another null value.
        if (value != spInfo.value) return false
        return updateTime == spInfo.updateTime
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves; for example
        // 2^32+5 gives (2^32+5) xor 1 = 2^32+4, which truncates to 4.
        result = 31 * result + (updateTime xor (updateTime ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "SpInfo(value=$value, updateTime=$updateTime)"
    }
}
