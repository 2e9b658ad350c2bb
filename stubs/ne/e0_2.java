// Stand-in for Firebase Auth's TwitterAuthCredential under its obfuscated name (not served here).
package ne;

public final class e0_2 extends c_2 {
    /** accessToken. */
    public String n;
    /** secret. */
    public String o;
}
