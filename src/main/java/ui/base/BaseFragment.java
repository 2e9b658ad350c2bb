package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.events.ErrorLogger;

/**
 * Base of the statistics and sound-choice pages. The layout comes from whichever of
 * getLayoutId, getLayoutResId or getLayoutResource the page overrides. Once the view exists:
 * initData, observeViewModel and observeData; when the host activity is created: setupViews.
 * The page receives the app events it names (getEventTags, eventTypes) through onEvent.
 */
public abstract class BaseFragment extends Fragment implements ErrorLogger.Subscriber {

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutResource() {
        return 0;
    }

    public String[] getEventTags() {
        return new String[0];
    }

    public String[] eventTypes() {
        return new String[0];
    }

    public void initData() {
    }

    public void setupViews() {
    }

    public void observeViewModel() {
    }

    public void observeData() {
    }

    @Override
    public void onEvent(String type, Object... args) {
    }

    private int layout() {
        int id = getLayoutId();
        if (id == 0) id = getLayoutResId();
        if (id == 0) id = getLayoutResource();
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorLogger.instance.register(this, getEventTags());
        ErrorLogger.instance.register(this, eventTypes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        observeViewModel();
        observeData();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroy() {
        ErrorLogger.instance.unregister(this);
        super.onDestroy();
    }
}
