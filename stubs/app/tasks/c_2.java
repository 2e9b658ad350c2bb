// Stand-in for Firebase components' Component under an obfuscated name (not served here): name, interfaces,
// dependencies, instantiation, type, factory and published events.
package app.tasks;

import java.util.Set;

public final class c_2<T> {
    public final String a;
    public final Set<Object> b;
    public final Set<Object> c;
    public final int d;
    public final int e;
    public final f_2 f;
    public final Set<Object> g;

    public c_2(String name, Set<Object> providedInterfaces, Set<Object> dependencies, int instantiation, int type,
               f_2 factory, Set<Object> publishedEvents) {
        this.a = name;
        this.b = providedInterfaces;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
