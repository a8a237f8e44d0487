package unnamed;

/** A signal source of one kind. */
public interface lv2 extends vu2 {}
