package ui.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import app.events.ErrorLogger;
import logging.Logger;
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService;

/**
 * Base of the app's screens. onCreate sets up the status bar, inflates the layout named by
 * {@link #getLayoutId()}, then runs initViewModels, initState, initListeners and
 * onLayoutFinished. The screen is bound to the sound service ({@link #soundBinder} once
 * connected) and receives the app events named by {@link #getRequiredPermissions()} through
 * {@link #onEvent}.
 */
public abstract class BaseActivity extends AppCompatActivity implements ErrorLogger.Subscriber {

    /** The sound service binder once connected, else null. */
    public SoundService.SoundBinder soundBinder;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof SoundService.SoundBinder) {
                soundBinder = (SoundService.SoundBinder) binder;
                onServiceBound(soundBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            soundBinder = null;
        }
    };

    public abstract int getLayoutId();

    public void initStatusBar() {
    }

    public void initViewModels() {
    }

    public void initState() {
    }

    public void initListeners() {
    }

    public void onLayoutFinished() {
    }

    public void onServiceBound(SoundService.SoundBinder binder) {
    }

    /** Names of the app events this screen receives through {@link #onEvent}. */
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void onEvent(String event, Object... args) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(getLayoutId());
        initViewModels();
        initState();
        initListeners();
        onLayoutFinished();
        ErrorLogger.instance.register(this, getRequiredPermissions());
        try {
            bindService(new Intent(this, SoundService.class), serviceConnection, BIND_AUTO_CREATE);
        } catch (Throwable e) {
            Logger.instance.error(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ErrorLogger.instance.unregister(this);
        soundBinder = null;
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
