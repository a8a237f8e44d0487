/*
 * A Runnable that does one of three jobs. The constructor used picks the job and records it in
 * kind, and each job stores a timestamp, a payload and a target. Kind 0 sends a
 * rendered-first-frame event to the player's analytics, and also to its listeners if the target is
 * still the player's video output. Kind 1 passes the timestamp and string payload to the zzx()
 * object of a gc1. Kind 2 passes the timestamp and values read from a t33 to that t33's q field.
 */
package unnamed;

import androidx.media3.common.Player;

import com.google.android.gms.ads.internal.client.zzdx;

public final class DispatchTask implements Runnable {
  /**
   * Always 0, 1 or 2, fixed by the constructor; run() casts payload and target according to it, so
   * the pair must match the kind.
   */
  public final int kind;
  public final Object payload;
  public final long timestamp;
  public final Object target;

  public DispatchTask(EventDispatcher payload, Object target, long timestamp) {
    this.kind = 0;
    this.payload = payload;
    this.target = target;
    this.timestamp = timestamp;
  }

  public DispatchTask(gc1 target, String payload, long timestamp) {
    this.kind = 1;
    this.payload = payload;
    this.timestamp = timestamp;
    this.target = target;
  }

  public DispatchTask(t33 target, long timestamp, zzdx payload) {
    this.kind = 2;
    this.timestamp = timestamp;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        EventDispatcher dispatcher = (EventDispatcher) payload;
        PlayerImpl player = ((ComponentListener) dispatcher.listener).player;
        AnalyticsCollector analytics = player.analyticsCollector;
        EventTime eventTime = analytics.generateEventTime();
        analytics.sendEvent(eventTime, Player.EVENT_RENDERED_FIRST_FRAME, new RenderedFirstFrame(eventTime, target, timestamp));
        // The event is sent to analytics whatever the target. The listeners hear it only while
        // target is still the player's video output.
        if (player.videoOutput == target) {
          ListenerSet listeners = player.listeners;
          listeners.queueEvent(Player.EVENT_RENDERED_FIRST_FRAME, ListenerEvent.RENDERED_FIRST_FRAME);
          listeners.flushEvents();
          return;
        }
        return;
      case 1:
        // Kind 1 calls a with the timestamp and payload first, then b with the client's string
        // form.
        gc1 client = (gc1) target;
        client.zzx().a(timestamp, (String) payload);
        client.zzx().b(client.toString());
        return;
      // Kind 2, and any other kind, sends nothing when q is null; detail is the d field only when
      // the payload is an ee2, and is null otherwise.
      default:
        t33 task = (t33) target;
        if (task.q != null) {
          zzdx info = (zzdx) payload;
          String detail = info instanceof ee2 ? ((ee2) info).d : null;
          int primaryValue = task.s();
          int secondaryValue = task.t();
          String label = task.g();
          a43 state = task.s;
          task.q.p("paa", "pano_ts", this.timestamp, primaryValue, secondaryValue, detail, state, label);
          return;
        }
        return;
    }
  }
}
