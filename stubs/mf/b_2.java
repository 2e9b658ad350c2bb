// Stand-in for a library callback value type under its obfuscated name (not served here).
package mf;

public class b_2<T> {
}
