// Stand-in for a Play services measurement Supplier interface under its obfuscated name (not served here).
package ic;

public interface n2_2 {
    Object zza();
}
