// Stand-in for Firebase components' ComponentRegistrar (not served here).
package com.google.firebase.components;

import java.util.List;

import app.tasks.c_2;

public interface ComponentRegistrar {
    /** The registrar's components, in the app's obfuscated Component type. */
    List<c_2<?>> getComponents();
}
