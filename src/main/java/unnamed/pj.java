package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class pj {
    public static final List a = Collections.emptyList();

    private pj() {}
}
