/* Stand-in for Google Mobile Ads' ad request parcel (Google Mobile Ads can't run here): its ad unit and its bundle of per-adapter extras. */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

public final class zzl {
  public final String adUnit;
  /** Per-adapter extras by adapter name; may be null. */
  public final Bundle zzm;

  public zzl(String adUnit, Bundle zzm) {
    this.adUnit = adUnit;
    this.zzm = zzm;
  }
}
