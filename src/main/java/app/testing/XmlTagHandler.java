/*
 * Callback that parseChildren calls once for each matching child start tag.
 */
package app.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface XmlTagHandler {
    abstract void handleTag() throws IOException, XmlPullParserException;
}
