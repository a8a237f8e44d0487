package unnamed;

/** The context a task is dispatched in; a dispatcher is one itself. */
public interface ExecutionContext {}
