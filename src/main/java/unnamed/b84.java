package unnamed;

/** A player: its analytics queue, its current output and its listener set. */
public final class b84 {
  public final oc4 x;
  /** The output frames currently go to. */
  public volatile Object R;
  public final hf t;

  public b84(oc4 x, hf t) {
    this.x = x;
    this.t = t;
  }
}
