package unnamed;

/** A provider. */
public interface p44 extends t44 {}
