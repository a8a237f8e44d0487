package unnamed;

/** The serialized form of an ECDSA public key. */
public final class EcdsaPublicKeyProto {}
