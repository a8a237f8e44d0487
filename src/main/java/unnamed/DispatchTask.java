package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;

/**
 * Which constructor is used fixes kind (0, 1 or 2), and kind fixes how run() casts payload and
 * target.
 */
public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object payload;
  public final long timestamp;
  public final Object target;

  public DispatchTask(oh2 payload, Object target, long timestamp) {
    this.kind = 0;
    this.payload = payload;
    this.target = target;
    this.timestamp = timestamp;
  }

  public DispatchTask(gc1 target, String payload, long timestamp) {
    this.kind = 1;
    this.payload = payload;
    this.timestamp = timestamp;
    this.target = target;
  }

  public DispatchTask(t33 target, long timestamp, zzdx payload) {
    this.kind = 2;
    this.timestamp = timestamp;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    // Any kind other than 0 or 1 takes the t33 branch, and there payload must be a zzdx.
    switch (kind) {
      case 0:
        oh2 owner = (oh2) payload;
        String str = m13.a;
        b84 outer = ((u64) owner.c).a;
        oc4 queue = outer.x;
        za4 entry = queue.o();
        queue.f(entry, 26, new pu(entry, target, timestamp));
        // The entry is queued whatever the target. The handler is signalled only while target is
        // still outer.R.
        if (outer.R == target) {
          hf handler = outer.t;
          handler.c(26, rx3.f);
          handler.d();
          return;
        }
        return;
      case 1:
        gc1 client = (gc1) target;
        client.zzx().a(timestamp, (String) payload);
        client.zzx().b(client.toString());
        return;
      default:
        t33 task = (t33) target;
        // Without a q, this task does nothing.
        if (task.q != null) {
          zzdx info = (zzdx) payload;
          String detail = info instanceof ee2 ? ((ee2) info).d : null;
          int primaryValue = task.s();
          int secondaryValue = task.t();
          String label = task.g();
          a43 state = task.s;
          task.q.p("paa", "pano_ts", this.timestamp, primaryValue, secondaryValue, detail, state, label);
          return;
        }
        return;
    }
  }
}
