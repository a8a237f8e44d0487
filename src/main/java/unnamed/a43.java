package unnamed;

/** A task's state; it declares no members. */
public final class a43 {}
