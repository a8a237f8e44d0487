package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A client that records timed messages and its own name. */
public class gc1 {
  private final Recorder recorder = new Recorder();

  public Recorder zzx() {
    return recorder;
  }

  /** Keeps what it is told, in order. */
  public static final class Recorder {
    public final List<String> lines = new ArrayList<>();

    public synchronized void a(long timestamp, String message) {
      lines.add(timestamp + " " + message);
    }

    public synchronized void b(String name) {
      lines.add(name);
    }
  }
}
