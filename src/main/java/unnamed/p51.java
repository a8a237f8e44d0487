package unnamed;

/** A shared int setting; TagPredicate reads it and makes no use of it. */
public final class p51 {
  public static int G;

  private p51() {}
}
