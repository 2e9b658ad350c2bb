// Stand-in for the Compose FocusStateImpl under its obfuscated name (Compose not served here).
package y0

enum class a0_2 {
    Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive;

    // isDeactivated
    fun b(): Boolean = this == Deactivated || this == DeactivatedParent
}
