package com.dzeio.crashhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the crash-handler library's CrashHandler: once set up, an uncaught exception on any
 * thread opens the configured error activity with the report (prefix, stack trace, suffix) in the
 * extra {@link #EXTRA_REPORT}. It does not end the process as the library does.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String EXTRA_REPORT = "report";

    public final Application application;
    public final Class<?> activity;
    public final String prefix;
    public final String suffix;

    private CrashHandler(Application application, Class<?> activity, String prefix, String suffix) {
        this.application = application;
        this.activity = activity;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** Makes this the default handler of uncaught exceptions, when there is an application to report from. */
    public void setup() {
        if (application != null) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String report = prefix + "\n" + Log.getStackTraceString(error) + "\n" + suffix;
        Intent intent = new Intent(application, activity)
                .putExtra(EXTRA_REPORT, report)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }

    public static final class Builder {
        private Application application;
        private Class<?> activity;
        private String prefix;
        private String suffix;

        public Builder withContext(Context context) {
            this.application = (Application) context.getApplicationContext();
            return this;
        }

        public Builder withActivity(Class<?> activity) {
            this.activity = activity;
            return this;
        }

        public Builder withPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public CrashHandler build() {
            return new CrashHandler(application, activity, prefix, suffix);
        }
    }
}
