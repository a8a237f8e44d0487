package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An analytics queue: hands out event times and keeps the events sent with their ids, in order. */
public final class oc4 {
  public final List<Integer> ids = new ArrayList<>();
  public final List<Object> events = new ArrayList<>();
  private int count;

  /** A new event time. */
  public synchronized za4 o() {
    return new za4(++count);
  }

  public synchronized void f(za4 entry, int eventId, Object event) {
    ids.add(eventId);
    events.add(event);
  }
}
