package chart.axis

import androidx.compose.ui.platform.x_2

// Carries no values of its own: it always reports a count of 0, zero positions and false.
class ZeroValueState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ZeroValueState) {
            return false
        }
        if (java.lang.Float.compare(0.0f, 0.0f) != 0) {
            return false
        }
        return java.lang.Float.compare(0.0f, 0.0f) == 0
    }

    override fun hashCode(): Int {
        val base = androidx.fragment.app.n_2.hashStep(0.0f, 0, 31)
        return (java.lang.Float.floatToIntBits(0.0f) + base) * 31 + 0
    }

    override fun toString(): String {
        return x_2.q("", "") + "0" + x_2.q("", "") + 0.0f +
                x_2.q("", "") + 0.0f + x_2.q("", "") + "false)"
    }
}
