package unnamed;

/** The message class of an ECDSA private key; reading zza initializes it. */
public final class EcdsaPrivateKeyMessage {
  /** Read before registration; not a constant, so the read initializes the class. */
  public static int zza = 1;

  private EcdsaPrivateKeyMessage() {}
}
