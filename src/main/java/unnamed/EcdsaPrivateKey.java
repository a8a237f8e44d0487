package unnamed;

/** An ECDSA private key. */
public final class EcdsaPrivateKey {}
