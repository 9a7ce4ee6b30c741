package ab;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the screen-recorder library's folder watcher: when a file in the recordings folder
 * is closed after writing, the recording is complete, and the controller's listener is told on
 * the main looper.
 */
public final class FileWatcher extends FileObserver {
    public final RecorderController controller;

    public FileWatcher(String path, RecorderController controller) {
        super(path, FileObserver.CLOSE_WRITE);
        this.controller = controller;
    }

    @Override
    public void onEvent(int event, String path) {
        stopWatching();
        new Handler(Looper.getMainLooper()).post(controller.callback::i);
    }
}
