// Stand-in for Firebase Auth's AuthCredential under its obfuscated name (not served here).
package ne;

public abstract class c_2 {
}
