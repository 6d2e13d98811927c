package core.android.business.generic.recycler.view.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.StringIds;

/**
 * 加速球: frees memory as soon as it is shown and then tells how much memory was freed.
 */
public class CleanFragment extends Fragment {

    /**
     * Bound to the main looper, so anything posted to it runs on the thread where showFreedMemory
     * must run.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private TextView memTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.clean_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        memTextView = (TextView) view.findViewById(ResourceIds.memTextView);
        // A new cleaning run starts each time the view is created; the application context keeps
        // the thread from holding the activity.
        new CleanMemoryThread(this, getActivity().getApplicationContext()).start();
    }

    /**
     * Shows the freed amount, e.g. "1.50 MB" and the saved text; called on the main thread.
     */
    void showFreedMemory(long freedBytes) {
        // The screen may have closed while the cleaning ran.
        if (!isAdded() || memTextView == null) {
            return;
        }
        // getActivity is non-null here because isAdded was checked above.
        memTextView.setText(Formatter.formatFileSize(getActivity(), freedBytes) + " "
                + getString(StringIds.floating_window_memory_saved));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a late result finds no view and returns early.
        memTextView = null;
    }
}
