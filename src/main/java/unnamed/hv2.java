package unnamed;

/** The owner a SessionHolder holds; it declares no members. */
public interface hv2 {}
