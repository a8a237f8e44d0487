/*
 * Callers set the public fields and flags, then build passes them to Notification.Builder on the
 * given channel and copies the collected flags onto the result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Collects a notification's parts and builds it on the given channel. */
public final class NotificationBuilder {
    /**
     * 5 * 1024 gives 5120 characters, so a 6000-character text keeps its first 5120; null and
     * shorter text come back unchanged.
     */
    private static final int MAX_LENGTH = 5 * 1024;

    /** Holds the small icon and the flags until build. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    /**
     * Starts true, so the timestamp is shown unless the caller clears it.
     */
    public boolean showWhen = true;
    public int priority;
    public String category;
    public int visibility;
    public PendingIntent contentIntent;

    private final Context context;
    private final String channelId;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Text cut to the length a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void addFlag(int flag) {
        // Flags are ORed in, so they only accumulate; nothing here clears one.
        notification.flags |= flag;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // build passes the title and text as they are, so callers apply limitLength first where
        // length matters; an unset icon reaches setSmallIcon as 0.
        Notification built = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setShowWhen(showWhen)
                .setPriority(priority)
                .setCategory(category)
                .setVisibility(visibility)
                .setContentIntent(contentIntent)
                .build();
        // ORing keeps the flags the builder set itself and adds those from addFlag, where
        // assigning would drop the builder's.
        built.flags |= notification.flags;
        return built;
    }
}
