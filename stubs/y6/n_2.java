// Stand-in for a Glide internal factory interface under its obfuscated name: nothing is called on it here.
package y6;

public interface n_2 {
}
