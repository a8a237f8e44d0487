package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** A listener set: events are queued, then a flush delivers them to every listener in order. */
public final class ListenerSet {
  private final List<BiConsumer<Integer, Object>> listeners = new ArrayList<>();
  private final List<Object[]> queued = new ArrayList<>();

  public synchronized void add(BiConsumer<Integer, Object> listener) {
    listeners.add(listener);
  }

  /** Queues the event with its id. */
  public synchronized void queueEvent(int eventId, Object event) {
    queued.add(new Object[] {eventId, event});
  }

  /** Delivers the queued events. */
  public synchronized void flushEvents() {
    for (Object[] event : queued) {
      for (BiConsumer<Integer, Object> listener : listeners) {
        listener.accept((Integer) event[0], event[1]);
      }
    }
    queued.clear();
  }
}
