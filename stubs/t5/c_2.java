// Stand-in for Lottie's JsonReader under its obfuscated name; s() gives the next token as an int (1 begin array,
// 2 end array, 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end document).
package t5;

import java.io.IOException;

public abstract class c_2 {
    /** peek. */
    public abstract int s() throws IOException;

    /** beginArray. */
    public abstract void a() throws IOException;

    /** endArray. */
    public abstract void c() throws IOException;

    /** beginObject. */
    public abstract void b() throws IOException;

    /** endObject. */
    public abstract void d() throws IOException;

    /** hasNext. */
    public abstract boolean i() throws IOException;

    /** nextName. */
    public abstract String n() throws IOException;

    /** nextDouble. */
    public abstract double m() throws IOException;

    /** skipValue. */
    public abstract void z() throws IOException;
}
