package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Hands out event times and keeps the events sent with their ids, in order. */
public final class AnalyticsCollector {
  public final List<Integer> ids = new ArrayList<>();
  public final List<Object> events = new ArrayList<>();
  private int count;

  /** A new event time. */
  public synchronized EventTime generateEventTime() {
    return new EventTime(++count);
  }

  public synchronized void sendEvent(EventTime eventTime, int eventId, Object event) {
    ids.add(eventId);
    events.add(event);
  }
}
