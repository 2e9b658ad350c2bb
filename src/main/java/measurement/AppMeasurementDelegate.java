/*
 * Adapts a zzef object to MeasurementBridge by forwarding each call to one of its methods and
 * returning the result unchanged. Arguments are reordered where the two signatures differ.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import measurementapi.MeasurementBridge;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements MeasurementBridge {
  /**
   * The wrapped object that every bridge method calls directly.
   */
  public final zzef delegate;

  public AppMeasurementDelegate(zzef delegate) {
    this.delegate = delegate;
  }

  @Override
  public final List getConditionalUserProperties(String packageName, String userPropertyName) {
    return delegate.zzq(packageName, userPropertyName);
  }

  @Override
  public final void addConditionalUserProperty(Bundle conditionalUserProperty, String packageName,
      String userPropertyName) {
    // The bridge passes the Bundle first; zzef takes it after the package and property name.
    delegate.zzw(packageName, userPropertyName, conditionalUserProperty);
  }

  @Override
  public final Map getUserProperties(String packageName, String userPropertyName,
      boolean includeInternalUserProperties) {
    return delegate.zzr(packageName, userPropertyName, includeInternalUserProperties);
  }

  @Override
  public final void setDefaultEventParameters(Bundle defaultEventParameters) {
    delegate.zzE(defaultEventParameters);
  }

  @Override
  public final void logEvent(Bundle eventData, String packageName, String eventName) {
    // As in addConditionalUserProperty, the event Bundle moves from first to last argument.
    delegate.zzz(packageName, eventName, eventData);
  }

  @Override
  public final int getMaxUserProperties(String packageName) {
    return delegate.zza(packageName);
  }

  @Override
  public final long getCurrentTimeMillis() {
    return delegate.zzb();
  }

  @Override
  public final String getAppInstanceId() {
    return delegate.zzm();
  }

  @Override
  public final String getGmpAppId() {
    return delegate.zzn();
  }

  @Override
  public final String getAppIdOrigin() {
    return delegate.zzo();
  }

  @Override
  public final String getCurrentScreenName() {
    return delegate.zzp();
  }

  @Override
  public final void setUserId(String userId) {
    delegate.zzv(userId);
  }

  @Override
  public final void clearUserId(String packageName) {
    delegate.zzx(packageName);
  }
}
