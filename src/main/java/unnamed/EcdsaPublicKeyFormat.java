package unnamed;

/** The format of an ECDSA public key, one instance. */
public final class EcdsaPublicKeyFormat {
  public static final EcdsaPublicKeyFormat instance = new EcdsaPublicKeyFormat();

  private EcdsaPublicKeyFormat() {}
}
