package app.util2

import androidx.compose.ui.platform.x_2
import entity.UserSampleData
import entity.UserSleepData

class ItemPair(val header: UserSleepData, items: ArrayList<UserSampleData>) {

    init {
        x_2.q("", "")
        x_2.q("", "")
    }

    val items: List<UserSampleData> = items

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ItemPair) {
            return if (this.header != other.header) {
                false
            } else this.items == other.items
        }
        return false
    }

    override fun hashCode(): Int {
        return (this.header.hashCode() * 31) + this.items.hashCode()
    }

    override fun toString(): String {
        return x_2.q(
            "",
            ""
        ) + this.header + x_2.q("", "") + this.items + ")"
    }
}
