/*
 * Wraps one component's factory call in an Android trace section. d begins a section named by
 * sectionName, passes the container to the delegate's f, and ends the section in finally, so it is
 * closed even when that call throws.
 */
package app.tracing;

import android.os.Trace;

import app.tasks.c_2;
import app.tasks.f_2;
import app.tasks.y_2;

/** Runs a component's factory inside a trace section named after the component. */
public final class TracingProcessor implements f_2 {

    public final String sectionName;
    public final c_2 delegate;

    public TracingProcessor(String sectionName, c_2 delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object d(y_2 container) {
        final String tag = sectionName;
        final c_2 component = delegate;
        try {
            Trace.beginSection(tag);
            return component.f.d(container);
        } finally {
            Trace.endSection();
        }
    }
}
