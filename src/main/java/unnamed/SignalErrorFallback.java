package unnamed;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/** What an adapter that failed or timed out gives: {"name": adapter, "error": the failure's class}. */
public final class SignalErrorFallback implements Function<Throwable, JSONObject> {
  public final String adapterName;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public SignalErrorFallback(String adapterName, int kind) {
    this.adapterName = adapterName;
    this.kind = kind;
  }

  @Override
  public JSONObject apply(Throwable thrown) {
    try {
      return new JSONObject().put("name", adapterName).put("error", thrown.getClass().getSimpleName());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
