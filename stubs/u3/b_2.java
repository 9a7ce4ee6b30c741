package u3;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the crash-handler library's configuration: the activity that shows a crash report,
 * and the texts put before and after the report.
 */
public final class b_2 {
    public final Context context;
    public final Class<? extends Activity> errorActivity;
    public final String prefix;
    public final String suffix;

    public b_2(Context context, Class<? extends Activity> errorActivity, String prefix, String suffix) {
        this.context = context;
        this.errorActivity = errorActivity;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
