// Stand-in for Play services' Continuation under its obfuscated name (not served here).
package mc;

public interface a_2<T, R> {
    R then(i_2<T> task) throws Exception;
}
