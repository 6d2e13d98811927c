/*
 * Holds a target ViewGroup and a MotionEvent so that the event can be dispatched to that target
 * later, whenever run is called. Scheduling the task defers the dispatch to the time it runs.
 */
package core.android.library.recycleview.base;

import android.view.MotionEvent;
import android.view.ViewGroup;

class TouchDispatchTask implements Runnable {
    final StateRecyclerView recyclerView;
    final ViewGroup target;
    final MotionEvent event;

    TouchDispatchTask(StateRecyclerView recyclerView, ViewGroup target, MotionEvent event) {
        this.recyclerView = recyclerView;
        this.target = target;
        this.event = event;
    }

    @Override
    public void run() {
        this.target.dispatchTouchEvent(event);
    }
}
