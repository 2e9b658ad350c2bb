// Stand-in for Firebase Auth's GithubAuthCredential under its obfuscated name (not served here).
package ne;

public final class r_2 extends c_2 {
    /** accessToken. */
    public String n;
}
