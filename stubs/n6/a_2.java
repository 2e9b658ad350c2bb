// Stand-in for Glide's DiskCache under its obfuscated name: a = get, d = put.
package n6;

import java.io.File;

public interface a_2 {
    File a(j6.f_2 key);

    void d(j6.f_2 key, l6.g_2 writer);
}
