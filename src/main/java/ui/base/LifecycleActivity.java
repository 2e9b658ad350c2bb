package ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.events.ErrorLogger;

/**
 * Base of the MVVM screens. onCreate inflates the layout named by {@link #getLayoutId()}, then
 * runs initToolbar, initState, initListeners and onLayoutFinished. The screen receives the app
 * events named by {@link #listEvents()} and {@link #registerEvents()} through {@link #onEvent}
 * until it is destroyed.
 */
public abstract class LifecycleActivity extends AppCompatActivity implements ErrorLogger.Subscriber {

    public abstract int getLayoutId();

    public String[] listEvents() {
        return new String[0];
    }

    public String[] registerEvents() {
        return new String[0];
    }

    @Override
    public void onEvent(String event, Object... args) {
    }

    public void initToolbar() {
    }

    public void initState() {
    }

    public void initListeners() {
    }

    public void onLayoutFinished() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        initState();
        initListeners();
        onLayoutFinished();
        String[] listed = listEvents();
        String[] registered = registerEvents();
        String[] names = new String[listed.length + registered.length];
        System.arraycopy(listed, 0, names, 0, listed.length);
        System.arraycopy(registered, 0, names, listed.length, registered.length);
        ErrorLogger.instance.register(this, names);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ErrorLogger.instance.unregister(this);
    }
}
