package unnamed;

/** The serialized form of an ECDSA private key. */
public final class EcdsaPrivateKeyProto {}
