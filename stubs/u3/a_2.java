package u3;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the crash-handler library's uncaught-exception handler: it opens the configured
 * error activity with the report (prefix, stack trace, suffix) in the extra {@link #EXTRA_REPORT}.
 */
public final class a_2 implements Thread.UncaughtExceptionHandler {
    public static final String EXTRA_REPORT = "report";

    public final b_2 config;
    public final Context context;

    public a_2(b_2 config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String report = config.prefix + "\n" + Log.getStackTraceString(error) + "\n" + config.suffix;
        Intent intent = new Intent(context, config.errorActivity)
                .putExtra(EXTRA_REPORT, report)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
