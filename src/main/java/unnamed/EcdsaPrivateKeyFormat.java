package unnamed;

/** The format of an ECDSA private key, one instance. */
public final class EcdsaPrivateKeyFormat {
  public static final EcdsaPrivateKeyFormat instance = new EcdsaPrivateKeyFormat();

  private EcdsaPrivateKeyFormat() {}
}
