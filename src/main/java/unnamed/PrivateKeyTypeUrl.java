package unnamed;

/** A private key's type URL, with its number and key class. */
public final class PrivateKeyTypeUrl {
  public final String typeUrl;
  public final int number;
  public final Class<?> keyClass;

  public PrivateKeyTypeUrl(String typeUrl, int number, Class<?> keyClass) {
    this.typeUrl = typeUrl;
    this.number = number;
    this.keyClass = keyClass;
  }
}
