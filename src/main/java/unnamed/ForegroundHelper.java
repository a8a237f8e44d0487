package unnamed;

import android.app.Notification;
import android.app.Service;

/** Enters the foreground with the guard's notification id and a service type. */
public final class ForegroundHelper {
    private static final int NOTIF_ID = 42;

    private ForegroundHelper() {}

    public static void startForegroundApi34(Service service, Notification notification, int type) {
        service.startForeground(NOTIF_ID, notification, type);
    }

    public static void startForegroundApi29(Service service, Notification notification, int type) {
        service.startForeground(NOTIF_ID, notification, type);
    }
}
