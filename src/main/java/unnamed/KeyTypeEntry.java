package unnamed;

/** Pairs a key's proto class and key class with the key's format. */
public final class KeyTypeEntry {
  public final Class<?> protoClass;
  public final Class<?> keyClass;
  public final Object format;

  public KeyTypeEntry(Class<?> protoClass, Class<?> keyClass, Object format) {
    this.protoClass = protoClass;
    this.keyClass = keyClass;
    this.format = format;
  }
}
