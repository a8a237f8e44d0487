package unnamed;

/** Where collected signals may be kept; SignalCollector holds one and calls nothing on it. */
public interface SignalCache {}
