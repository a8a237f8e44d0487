/* Stand-in for Google Mobile Ads' ad error parcel (Google Mobile Ads can't run here): a code and a message. */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public class zze implements Parcelable {
  public final int zza;
  public final String zzb;

  public zze(int code, String message) {
    this.zza = code;
    this.zzb = message;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(zza);
    dest.writeString(zzb);
  }
}
