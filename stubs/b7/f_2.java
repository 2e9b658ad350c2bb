// Stand-in for Glide's RequestOptions under its obfuscated name: plain request options.
package b7;

import com.bumptech.glide.request.BaseRequestOptions;

public class f_2 extends BaseRequestOptions<f_2> {
}
