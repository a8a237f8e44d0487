package unnamed;

/** An ECDSA public key. */
public final class EcdsaPublicKey {}
