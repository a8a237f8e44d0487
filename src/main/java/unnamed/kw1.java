package unnamed;

/** A value CacheService looks up; it has no members of its own. */
public final class kw1 {}
