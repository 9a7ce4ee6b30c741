package com.hbisoft.hbrecorder;

/**
 * Stand-in for the screen-recorder library's listener: told when recording started, when the
 * recording is complete, and when it failed.
 */
public interface HBRecorderListener {
    void HBRecorderOnStart();

    void HBRecorderOnComplete();

    void HBRecorderOnError(int errorCode, String reason);
}
