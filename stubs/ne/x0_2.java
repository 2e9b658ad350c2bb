// Stand-in for Firebase Auth's OAuth credential (zze) under its obfuscated name (not served here).
package ne;

import com.google.android.gms.internal.firebase_auth_api.zzaec;

public final class x0_2 extends c_2 {
    /** providerId. */
    public String n;
    /** idToken. */
    public String o;
    /** accessToken. */
    public String p;
    /** A ready request, if the credential carries one. */
    public zzaec q;
    /** nonce. */
    public String r;
    /** secret. */
    public String s;
    /** pendingToken. */
    public String t;
}
