// Stand-in for a library internal type under its obfuscated name (not served here).
package r8;

public class r_2 {
}
