// Stand-in for Firebase Auth's GoogleAuthCredential under its obfuscated name (not served here).
package ne;

public final class s_2 extends c_2 {
    /** idToken. */
    public String n;
    /** accessToken. */
    public String o;
}
