package com.hbisoft.hbrecorder;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the screen-recorder library's folder watcher: when a file in the watched folder, or
 * in one of its subfolders, is closed after writing, the recording is complete, and the
 * controller's listener is told on the main looper.
 */
public final class FileWatcher extends FileObserver {
    public final RecorderController controller;
    public final String path;
    public final List<FileObserver> subfolders = new ArrayList<>();

    public FileWatcher(String path, RecorderController controller) {
        super(path, FileObserver.CLOSE_WRITE);
        this.path = path;
        this.controller = controller;
    }

    @Override
    public void startWatching() {
        super.startWatching();
        File[] folders = new File(path).listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            FileObserver observer = new FileObserver(folder.getPath(), FileObserver.CLOSE_WRITE) {
                @Override
                public void onEvent(int event, String name) {
                    FileWatcher.this.onEvent(event, name);
                }
            };
            subfolders.add(observer);
            observer.startWatching();
        }
    }

    @Override
    public void stopWatching() {
        super.stopWatching();
        for (FileObserver observer : subfolders) {
            observer.stopWatching();
        }
    }

    @Override
    public void onEvent(int event, String path) {
        if ((event & FileObserver.CLOSE_WRITE) == 0) {
            return;
        }
        stopWatching();
        new Handler(Looper.getMainLooper()).post(controller.callback::HBRecorderOnComplete);
    }
}
