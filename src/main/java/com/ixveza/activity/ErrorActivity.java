package com.ixveza.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ErrorLogLoader;
import unnamed.ErrorViewBinding;
import unnamed.ThreadPools;

/**
 * Crash screen, started by the crash hand-off in a fresh task: shows the crash log whose path
 * comes in the extra "logPath".
 */
public class ErrorActivity extends AppCompatActivity {
    /** The log text, read off the main thread by ErrorLogLoader. */
    public String errorMessage;
    public ErrorViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ErrorViewBinding.inflate(getLayoutInflater(), null);
        setContentView(binding.getRoot());
        ThreadPools.executeIo(new ErrorLogLoader(this, (byte) 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
