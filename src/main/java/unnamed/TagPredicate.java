/*
 * A Guava Predicate whose test is picked by kind, with one shared instance for each kind 0 to 4.
 * Kinds 0 and 1 match iTunSMPB internal or comment frames, kind 2 matches metadata entries that
 * are not ID3 frames, kind 3 matches map entries with a non-null key, and kind 4 matches non-null
 * strings.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

import com.google.common.base.Predicate;

import java.util.Map;

public final class TagPredicate implements Predicate {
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
  public final boolean apply(Object obj) {
    // obj is cast to the type the kind expects, so an object of the wrong type throws
    // ClassCastException; in kinds 0 and 1 a null domain or description throws
    // NullPointerException.
    switch (kind) {
      case 0:
        InternalFrame entry = (InternalFrame) obj;
        return entry.domain.equals("com.apple.iTunes") && entry.description.equals("iTunSMPB");
      case 1:
        return ((CommentFrame) obj).description.equals("iTunSMPB");
      case 2:
        Metadata.Entry item = (Metadata.Entry) obj;
        // The result depends only on the item's type: any Id3Frame is rejected.
        return !(item instanceof Id3Frame);
      case 3:
        // Only the key is tested, so an entry with a null value still passes.
        return ((Map.Entry) obj).getKey() != null;
      default:
        return ((String) obj) != null;
    }
  }
}
