// Stand-in for Firebase Crashlytics' analytics proxy (not served here): holds breadcrumb handlers.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public volatile BreadcrumbSource breadcrumbSource = new DisabledBreadcrumbSource();
    public final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
}
