// Stand-in for Google datatransport's Priority (not served here): the three event priorities.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
