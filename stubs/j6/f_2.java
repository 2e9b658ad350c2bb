// Stand-in for Glide's Key under its obfuscated name: the served interface.
package j6;

import com.bumptech.glide.load.Key;

public interface f_2 extends Key {
}
