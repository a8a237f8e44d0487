package unnamed;

/** The time an analytics event is recorded at, numbered in order. */
public final class za4 {
  public final int number;

  public za4(int number) {
    this.number = number;
  }
}
