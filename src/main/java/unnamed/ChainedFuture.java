package unnamed;

/** A SignalResult that further steps (timeout, fallback) chain onto. */
public class ChainedFuture extends SignalResult {
  /** The result itself when it already is one, else one that completes with it. */
  public static ChainedFuture from(SignalResult result) {
    if (result instanceof ChainedFuture) {
      return (ChainedFuture) result;
    }
    ChainedFuture chained = new ChainedFuture();
    FutureUtils.mirror(result, chained);
    return chained;
  }
}
