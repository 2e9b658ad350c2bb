// Stand-in for a Google datatransport internal critical section under its obfuscated name (not served here).
package y8;

public interface c_2 {
    Object b();
}
