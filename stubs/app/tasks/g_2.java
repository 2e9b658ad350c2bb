// Stand-in for Firebase components' ComponentRegistrarProcessor under an obfuscated name (not served here).
package app.tasks;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface g_2 {
    List<c_2<?>> b(ComponentRegistrar registrar);
}
