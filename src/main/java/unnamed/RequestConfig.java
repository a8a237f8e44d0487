package unnamed;

import com.google.android.gms.ads.internal.client.zzl;

/** The request signals are collected for. */
public final class RequestConfig {
  public final zzl adRequest;
  /** Only ad units on the allowlist flag get signals. */
  public final boolean allowlistOnly;

  public RequestConfig(zzl adRequest, boolean allowlistOnly) {
    this.adRequest = adRequest;
    this.allowlistOnly = allowlistOnly;
  }
}
