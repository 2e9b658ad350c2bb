/*
 * Reads a local testing configuration from an XmlPullParser; the constructor prepares a builder
 * holding a fresh map for parsed values. parseChildren walks the children of the current element
 * and passes each start tag to a handler, requiring every child to have the expected name.
 */
package app.testing;

import java.io.IOException;
import java.util.HashMap;

import logging.TagLogger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import support.MultiBuilder;

public final class LocalTestingConfigParser {
    public static final TagLogger LOGGER = new TagLogger("LocalTestingConfigParser");
    public final XmlPullParser parser;
    public final MultiBuilder config;

    public LocalTestingConfigParser(XmlPullParser xmlPullParser) {
        this.parser = xmlPullParser;
        LocalTestingConfigValue emptyConfig = LocalTestingConfig.EMPTY;
        MultiBuilder builder = new MultiBuilder(6);
        builder.map = new HashMap();
        this.config = builder;
    }

    /**
     * Returns at the first end tag or end of document, so the handler must consume each child
     * through its own end tag, or the loop would stop at the child's end instead of the parent's.
     * Text and other events are skipped.
     */
    public final void parseChildren(String tagName, XmlTagHandler xmlTagHandler) throws IOException, XmlPullParserException {
        while (true) {
            XmlPullParser xmlPullParser = this.parser;
            int next = xmlPullParser.next();
            // 3 = END_TAG, 1 = END_DOCUMENT
            if (next == 3 || next == 1) {
                return;
            }
            // 2 = START_TAG
            if (xmlPullParser.getEventType() == 2) {
                if (!xmlPullParser.getName().equals(tagName)) {
                    throw new XmlPullParserException(String.format("Expected '%s' tag but found '%s'.", tagName, xmlPullParser.getName()), xmlPullParser, null);
                }
                xmlTagHandler.handleTag();
            }
        }
    }
}
