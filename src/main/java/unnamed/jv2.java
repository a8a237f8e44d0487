package unnamed;

/** A signal source of another kind. */
public interface jv2 extends vu2 {}
