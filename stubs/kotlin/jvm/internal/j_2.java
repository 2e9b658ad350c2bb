// Stand-in for Kotlin's kotlin.jvm.internal.Lambda under its obfuscated name: the served base class.
package kotlin.jvm.internal;

public abstract class j_2 extends Lambda<Object> {
    public j_2(int arity) {
        super(arity);
    }
}
