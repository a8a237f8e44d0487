package unnamed;

/** How a key's output is prefixed. */
public enum OutputPrefixType {
  DEFAULT
}
