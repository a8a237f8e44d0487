/* Stand-in for Google Mobile Ads' request info helpers (Google Mobile Ads can't run here): the ad unit of a request. */
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.ads.internal.client.zzl;

public final class zzv {
  private final String adUnit;

  private zzv(String adUnit) {
    this.adUnit = adUnit;
  }

  /** The request's info. */
  public static zzv zzc(zzl request) {
    return new zzv(request.adUnit);
  }

  /** The ad unit of the request info. */
  public static String zzb(zzv info) {
    return info.adUnit;
  }
}
