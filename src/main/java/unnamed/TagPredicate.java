package unnamed;

import java.util.Map;

public final class TagPredicate implements yf3 {
  public static final TagPredicate ITUNES_ITUNSMPB = new TagPredicate(0);
  public static final TagPredicate ITUNSMPB_ONLY = new TagPredicate(1);
  public static final TagPredicate NOT_ID3_FRAME = new TagPredicate(2);
  public static final TagPredicate ENTRY_WITH_KEY = new TagPredicate(3);
  public static final TagPredicate NON_NULL_VALUE = new TagPredicate(4);

  public final int kind;

  public TagPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean zza(Object obj) {
    switch (kind) {
      case 0:
        i21 entry = (i21) obj;
        // Both fields must match exactly and case-sensitively, and both must be non-null.
        return entry.b.equals("com.apple.iTunes") && entry.c.equals("iTunSMPB");
      case 1:
        return ((b21) obj).c.equals("iTunSMPB");
      case 2:
        a71 item = (a71) obj;
        int i = p51.G;
        // The result depends only on the item's type: any g11 is rejected.
        return !(item instanceof g11);
      case 3:
        // A null key fails the test, but the entry itself must be non-null.
        return ((Map.Entry) obj).getKey() != null;
      // Kinds 4 and above land here, and a non-String argument throws ClassCastException.
      default:
        return ((String) obj) != null;
    }
  }
}
