/*
 * Rebuilds a registrar's component list. Each component with a non-null a is rebuilt with a
 * TracingProcessor as its factory, and its other constructor arguments are copied across.
 * Components with a null a are added unchanged, and the list keeps the order from getComponents.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.tasks.c_2;
import app.tasks.g_2;

public final class TracingRegistrar implements g_2 {

    @Override
    public final List<c_2<?>> b(ComponentRegistrar delegate) {
        List<c_2<?>> wrapped = new ArrayList<>();
        delegate.getComponents().forEach(component -> {
            String name = component.a;
            // A null value cannot serve as a trace section name, so such components are not
            // wrapped.
            if (name != null) {
                TracingProcessor factory = new TracingProcessor(name, component);
                // Same component, but its factory is wrapped in a trace section
                component =
                        new c_2<>(
                                name,
                                component.b,
                                component.c,
                                component.d,
                                component.e,
                                factory,
                                component.g);
            }
            wrapped.add(component);
        });
        return wrapped;
    }
}
