package unnamed;

/** One of the two types EventSource joins; it declares no members. */
public interface hw {}
