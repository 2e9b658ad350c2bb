// Stand-in for Firebase components' ComponentFactory under another obfuscated name (not served here).
package app.tasks;

public interface f_2 {
    Object d(y_2 container);
}
