// Stand-in for Firebase Auth's FacebookAuthCredential under its obfuscated name (not served here).
package ne;

public final class e_2 extends c_2 {
    /** accessToken. */
    public String n;
}
