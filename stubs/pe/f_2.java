// Stand-in for Firebase components' ComponentFactory under its obfuscated name (not served here).
package pe;

public interface f_2<T> {
    T d(y_2 container);
}
