package unnamed;

/** An ID3 frame: a metadata entry with its frame id. */
public class g11 implements a71 {
  public final String id;

  public g11(String id) {
    this.id = id;
  }
}
