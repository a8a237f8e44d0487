/*
 * Stand-in for Google Mobile Ads' flag store (Google Mobile Ads can't run here): one map of flag
 * values, each flag reading its default until a value is set. get and a read the same store.
 */
package com.google.android.gms.ads.internal.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FeatureFlag;

public final class zzba {
  private static final zzba store = new zzba();

  private final Map<FeatureFlag, Object> values = new ConcurrentHashMap<>();

  private zzba() {}

  public static zzba zzc() {
    return store;
  }

  public Object get(FeatureFlag flag) {
    return values.getOrDefault(flag, flag.defaultValue);
  }

  public Object a(FeatureFlag flag) {
    return get(flag);
  }

  public void set(FeatureFlag flag, Object value) {
    values.put(flag, value);
  }
}
