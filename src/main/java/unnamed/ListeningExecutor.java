package unnamed;

import java.util.concurrent.Executor;

/** The executor signal work runs on. */
public interface ListeningExecutor extends Executor {}
