package unnamed;

/** The time an analytics event is recorded at, numbered in order. */
public final class EventTime {
  public final int number;

  public EventTime(int number) {
    this.number = number;
  }
}
