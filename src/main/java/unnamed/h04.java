package unnamed;

/** A request; it declares no members. */
public interface h04 {}
