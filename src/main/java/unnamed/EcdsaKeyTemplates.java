package unnamed;

/** Serialization entries and key type URLs for ECDSA private and public keys. */
public abstract class EcdsaKeyTemplates {

  /**
   * Each entry pairs a proto class, a key class and that key's format singleton; the private and
   * public keys follow the same shape.
   */
  public static final KeyTypeEntry ecdsaPrivateKeyEntry;
  public static final KeyTypeEntry ecdsaPublicKeyEntry;

  public static final PrivateKeyTypeUrl privateKeyType;
  public static final PublicKeyTypeUrl publicKeyType;

  public static final OutputPrefixType outputPrefix;
  public static final int keyVersion;

  static {
    ecdsaPrivateKeyEntry =
        new KeyTypeEntry(
            EcdsaPrivateKeyProto.class, EcdsaPrivateKey.class, EcdsaPrivateKeyFormat.instance);
    ecdsaPublicKeyEntry =
        new KeyTypeEntry(EcdsaPublicKeyProto.class, EcdsaPublicKey.class, EcdsaPublicKeyFormat.instance);
    // Reading the field forces the message class to be initialized before it is registered.
    int privateKeyInit = EcdsaPrivateKeyMessage.zza;
    // The field read comes before registration, and the type URL for the same key is built only
    // after it.
    MessageRegistry.register(EcdsaPrivateKeyMessage.class);
    privateKeyType =
        new PrivateKeyTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", 4, EcdsaPrivateKey.class);
    // Same initialize-then-register order as for the private key above.
    int publicKeyInit = EcdsaPublicKeyMessage.zza;
    MessageRegistry.register(EcdsaPublicKeyMessage.class);
    publicKeyType =
        new PublicKeyTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", 5, EcdsaPublicKey.class);
    outputPrefix = OutputPrefixType.DEFAULT;
    keyVersion = 2;
  }
}
