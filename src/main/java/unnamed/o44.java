package unnamed;

/** A provider. */
public interface o44 extends t44 {}
