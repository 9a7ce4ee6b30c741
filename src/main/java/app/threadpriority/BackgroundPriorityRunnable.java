/*
 * Wraps a Runnable so its thread is first set to Android background priority, then the wrapped
 * task runs.
 */
package app.threadpriority;

public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable delegate;

    public BackgroundPriorityRunnable(final Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Nothing restores the old priority afterwards, so a reused thread keeps background
        // priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();
    }
}
