/*
 * Chooses a scheduler implementation from the Android SDK level, which is read once by reflection
 * and kept as null when it cannot be read.
 */
package compat;

import platform.PlatformBase;
import scheduler.ModernScheduler;
import util.random.RandomHolder;
import util.random.SchedulerHandle;

public class PlatformFactory extends PlatformBase {
    @Override
    public final SchedulerHandle createScheduler() {
        Integer num = SdkVersion.sdkInt;
        // A null level or one of 34 and above gives ModernScheduler, and a lower level gives
        // RandomHolder; for example 33 yields RandomHolder.
        return num == null || num.intValue() >= 34 ? new ModernScheduler() : new RandomHolder();
    }

    // Android SDK level read reflectively; null when unavailable or not positive.
    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer num;
            Integer num2 = null;
            try {
                // Reflection keeps this class loadable where android.os.Build is absent, and
                // catching Throwable turns any lookup failure into null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            if (num != null && num.intValue() > 0) {
                num2 = num;
            }
            sdkInt = num2;
        }
    }
}
