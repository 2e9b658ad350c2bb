// Stand-in for Firebase Crashlytics' BreadcrumbSource (not served here).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
