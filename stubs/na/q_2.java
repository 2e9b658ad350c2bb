// Stand-in for Google Mobile Ads' OnPaidEventListener under its obfuscated name (not served here).
package na;

public interface q_2 {
    void b(h_2 adValue);
}
