package unnamed;

/** A metadata entry. */
public interface a71 {}
