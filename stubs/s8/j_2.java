// Stand-in for an MPAndroidChart default-config object under its obfuscated name (not served here).
package s8;

public final class j_2 {
}
