package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.events.ErrorLogger;

/**
 * Base of the main tabs (mixes, settings): inflates getLayoutId(), then initView, initViews and
 * initData once the view exists; onPageVisible each time the tab is shown. The tab receives the
 * app events named by listEvents through onEvent.
 */
public abstract class BaseFragment extends Fragment implements ErrorLogger.Subscriber {

    public BaseFragment() {
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void onPageVisible() {
    }

    /** Whether the fragment is still attached to a running activity. */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public String[] listEvents() {
        return new String[0];
    }

    @Override
    public void onEvent(String event, Object... args) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorLogger.instance.register(this, listEvents());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageVisible();
    }

    @Override
    public void onDestroy() {
        ErrorLogger.instance.unregister(this);
        super.onDestroy();
    }
}
