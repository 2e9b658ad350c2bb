// Stand-in for the Compose LayoutDirection under its obfuscated name (Compose not served here).
package f2

enum class i_2 {
    Ltr, Rtl
}
