package json;

import java.io.IOException;
import java.io.Writer;

/** Writes an object as JSON to a writer. */
public interface JsonEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
