package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;

/** An ad error info with a detail. */
public final class ee2 extends zzdx {
  public final String d;

  public ee2(String detail) {
    this.d = detail;
  }
}
