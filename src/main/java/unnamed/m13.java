package unnamed;

/** The log tag of player events. */
public final class m13 {
  public static final String a = "PlayerEvents";

  private m13() {}
}
