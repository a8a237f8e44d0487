package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of a binder interface: parcels carry its descriptor and go out by transaction code. */
public abstract class BaseBinderProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected BaseBinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /** A fresh parcel that starts with the interface token. */
  protected final Parcel zzda() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Sends the parcel with the code and reads the reply's exception; both parcels are recycled. */
  protected final void zzdc(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RemoteException e) {
      throw new IllegalStateException("Transaction " + code + " failed", e);
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
