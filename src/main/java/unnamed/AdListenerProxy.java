/*
 * Relays three callbacks through a binder proxy: each method obtains a parcel from zzda, writes
 * its argument if it has one, and hands the parcel to zzdc with a fixed code (4, 2 or 3).
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BaseBinderProxy implements ResultCallback
{
  @Override
  public final void setListener(zze error) {
    Parcel parcel = zzda();
    ParcelUtils.writeParcelable(parcel, error);
    zzdc(4, parcel);
  }

  @Override
  public final void onComplete() {
    zzdc(2, zzda());
  }

  @Override
  public final void onFailure(String message) {
    Parcel parcel = zzda();
    parcel.writeString("Adapter returned null.");
    zzdc(3, parcel);
  }

  public AdListenerProxy(IBinder binder, String s) {
    super(binder, s);
  }
}
