package unnamed;

import java.util.Objects;

/** Represents parameters for an EdDSA signature. */
public final class Ed25519Parameters extends lr3 {
  public final cv2 variant;

  public Ed25519Parameters(cv2 variant) {
    this.variant = variant;
  }

  /** @return true iff the variant is not {@link cv2#C}. */
  @Override
  public final boolean a() {
    // Only variant C gives false; every other variant gives true.
    return this.variant != cv2.C;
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
    String str = this.variant.b;
    int length = str.length();
    // The capacity of 30 covers the 29 characters of the fixed prefix plus the closing
    // parenthesis, and length adds the variant name.
    return po.o(new StringBuilder(length + 30), "Ed25519 Parameters (variant: ", str, ")");
  }
}
