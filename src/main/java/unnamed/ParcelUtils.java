package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers. */
public final class ParcelUtils {
  private ParcelUtils() {}

  /** Writes 0 for null, else 1 and the parcelable. */
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    value.writeToParcel(parcel, 0);
  }
}
