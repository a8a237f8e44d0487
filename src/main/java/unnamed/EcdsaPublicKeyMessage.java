package unnamed;

/** The message class of an ECDSA public key; reading zza initializes it. */
public final class EcdsaPublicKeyMessage {
  /** Read before registration; not a constant, so the read initializes the class. */
  public static int zza = 1;

  private EcdsaPublicKeyMessage() {}
}
