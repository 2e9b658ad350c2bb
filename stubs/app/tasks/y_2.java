// Stand-in for Firebase components' ComponentContainer under another obfuscated name (not served here).
package app.tasks;

public interface y_2 {
}
