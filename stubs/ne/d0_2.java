// Stand-in for Firebase Auth's PlayGamesAuthCredential under its obfuscated name (not served here).
package ne;

public final class d0_2 extends c_2 {
    /** serverAuthCode. */
    public String n;
}
