package unnamed;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.signature.Ed25519Parameters.Variant;

import java.util.Objects;

/** Represents parameters for an EdDSA signature. */
public final class Ed25519Parameters extends Parameters {
  public final Variant variant;

  public Ed25519Parameters(Variant variant) {
    this.variant = variant;
  }

  /** @return true iff the variant is not {@link Variant#NO_PREFIX}. */
  @Override
  public final boolean hasIdRequirement() {
    // Only NO_PREFIX gives false; every other variant gives true.
    return this.variant != Variant.NO_PREFIX;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Ed25519Parameters)) {
      return false;
    }
    Ed25519Parameters ed25519Parameters = (Ed25519Parameters) o;
    // Variants are compared by reference, and hashCode is built from the same single field.
    return ed25519Parameters.variant == this.variant;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(Ed25519Parameters.class, this.variant);
  }

  @Override
  public final String toString() {
    String str = this.variant.toString();
    int length = str.length();
    // The capacity of 30 covers the 29 characters of the fixed prefix plus the closing
    // parenthesis, and length adds the variant name.
    return po.o(new StringBuilder(length + 30), "Ed25519 Parameters (variant: ", str, ")");
  }
}
