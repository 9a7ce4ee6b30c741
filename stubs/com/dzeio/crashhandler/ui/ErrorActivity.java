package com.dzeio.crashhandler.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dzeio.crashhandler.CrashHandler;

/** Stand-in for the crash-handler library's error screen: shows the crash report it was given. */
public class ErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView report = new TextView(this);
        report.setText(getIntent().getStringExtra(CrashHandler.EXTRA_REPORT));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(report);
        setContentView(scroll);
    }
}
