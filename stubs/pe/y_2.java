// Stand-in for Firebase components' ComponentContainer under its obfuscated name (not served here).
package pe;

public interface y_2 {
}
