/*
 * Builds a TimeoutSignalSource. caseIndex picks the type that primary is cast to, the tag to look
 * for, and the SignalTimeoutFlags entry that supplies the timeout. Each zzb() call pulls fresh
 * values from all four providers. It then wraps the primary's result, or the bw2 from config when
 * the tag list holds the tag, together with the flag's integer and the scheduled executor.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/** A {@link p44} that builds a {@link TimeoutSignalSource} with a configured timeout. */
public final class TimeoutSupplier implements p44 {
  /**
   * 0 uses tag "10" with SOURCE_10, 1 uses "54", 2 "13", 3 "60" and 4 "35", each with the
   * same-numbered flag; any other value uses "39" and SOURCE_39. primary must be an mv2, sv2, uv2,
   * uw2, kx2 or ux2 to match, or the cast throws.
   */
  public final int caseIndex;
  public final t44 primary;
  public final t44 config;
  public final t44 tags;
  public final t44 executor;

  public TimeoutSupplier(p44 primary, o44 config, o44 tags, o44 executor, int caseIndex) {
    this.caseIndex = caseIndex;
    this.primary = primary;
    this.config = config;
    this.tags = tags;
    this.executor = executor;
  }

  @Override
  public final Object zzb() {
    switch (caseIndex) {
      case 0:
        // All four providers are asked, even though only one of delegate and alternate ends up in
        // the result.
        lv2 delegate = ((mv2) primary).zzb();
        bw2 alternate = (bw2) config.zzb();
        // tags must return a non-null List; a null list throws at contains.
        List<String> list = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService =
            (ScheduledExecutorService) executor.zzb();
        // Example: for tags ["10", "7"], contains finds "10", so the source wraps the bw2 from
        // config; for ["7"] it wraps delegate. Both get the same timeout.
        if (list.contains("10")) {
          // The flag value is fetched through zzba.zzc().a and unboxed, so a null value throws
          // NullPointerException.
          return new TimeoutSignalSource(
              alternate, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_10)).intValue(),
              scheduledExecutorService);
        }
        return new TimeoutSignalSource(
            delegate, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_10)).intValue(),
            scheduledExecutorService);
      case 1:
        lv2 delegate2 = ((sv2) primary).zzb();
        bw2 alternate2 = (bw2) config.zzb();
        List<String> list2 = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService2 =
            (ScheduledExecutorService) executor.zzb();
        if (list2.contains("54")) {
          return new TimeoutSignalSource(
              alternate2, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_54)).intValue(),
              scheduledExecutorService2);
        }
        return new TimeoutSignalSource(
            delegate2, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_54)).intValue(),
            scheduledExecutorService2);
      case 2:
        jv2 delegate3 = ((uv2) primary).zzb();
        bw2 alternate3 = (bw2) config.zzb();
        List<String> list3 = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService3 =
            (ScheduledExecutorService) executor.zzb();
        if (list3.contains("13")) {
          return new TimeoutSignalSource(
              alternate3, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_13)).intValue(),
              scheduledExecutorService3);
        }
        return new TimeoutSignalSource(
            delegate3, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_13)).intValue(),
            scheduledExecutorService3);
      case 3:
        lv2 delegate4 = ((uw2) primary).zzb();
        bw2 alternate4 = (bw2) config.zzb();
        List<String> list4 = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService4 =
            (ScheduledExecutorService) executor.zzb();
        if (list4.contains("60")) {
          return new TimeoutSignalSource(
              alternate4, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_60)).intValue(),
              scheduledExecutorService4);
        }
        return new TimeoutSignalSource(
            delegate4, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_60)).intValue(),
            scheduledExecutorService4);
      case 4:
        vu2 delegate5 = ((kx2) primary).zzb();
        bw2 alternate5 = (bw2) config.zzb();
        List<String> list5 = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService5 =
            (ScheduledExecutorService) executor.zzb();
        if (list5.contains("35")) {
          return new TimeoutSignalSource(
              alternate5, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_35)).intValue(),
              scheduledExecutorService5);
        }
        return new TimeoutSignalSource(
            delegate5, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_35)).intValue(),
            scheduledExecutorService5);
      // Covers caseIndex 5 and every other value outside 0 to 4.
      default:
        jv2 delegate6 = ((ux2) primary).zzb();
        bw2 alternate6 = (bw2) config.zzb();
        List<String> list6 = (List<String>) tags.zzb();
        ScheduledExecutorService scheduledExecutorService6 =
            (ScheduledExecutorService) executor.zzb();
        if (list6.contains("39")) {
          return new TimeoutSignalSource(
              alternate6, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_39)).intValue(),
              scheduledExecutorService6);
        }
        return new TimeoutSignalSource(
            delegate6, ((Integer) zzba.zzc().a(SignalTimeoutFlags.SOURCE_39)).intValue(),
            scheduledExecutorService6);
    }
  }
}
