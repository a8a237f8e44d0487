package unnamed;

/** Where signal collection may be logged; SignalCollector holds one and calls nothing on it. */
public interface SignalLogger {}
