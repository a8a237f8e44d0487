/*
 * IInterface callback: completion, failure with a message, and setting a zze value.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface ResultCallback extends IInterface {
        void onComplete();
        void onFailure(String message);
        void setListener(zze value);
}
