// Stand-in for Glide's RequestOptions under its obfuscated name: plain request options.
package b7;

public class f_2 extends a_2<f_2> {
}
