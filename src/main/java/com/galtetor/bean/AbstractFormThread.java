/*
 * Wraps a unit of work in a Runnable that notifies registered ThreadListener objects when the work
 * starts and when it finishes. Subclasses supply the work in running(), and the final run() fixes
 * the order: start event, work, finish event. Listeners are held in a Swing EventListenerList and
 * are called on whichever thread executes run().
 */
package com.galtetor.bean;

import com.galtetor.model.event.ThreadEvent;
import com.galtetor.model.listeners.ThreadListener;

import javax.swing.event.EventListenerList;

public abstract class AbstractFormThread implements Runnable {

    private final EventListenerList threadListenerList = new EventListenerList();

    @Override
    public final void run() {
        fireThreadEvent(new ThreadEvent(this, ThreadEvent.START_THREAD));
        running();
        // This line is not reached if running() throws, so listeners then get onStart without
        // onFinish.
        fireThreadEvent(new ThreadEvent(this, ThreadEvent.FINISH_THREAD));
    }

    public abstract void running();

    public void addThreadListener(ThreadListener listener) {
        threadListenerList.add(ThreadListener.class, listener);
        
    }

    protected void fireThreadEvent(ThreadEvent event) {
        ThreadListener[] listeners = threadListenerList.getListeners(ThreadListener.class);
        // With no listeners registered the loop body never runs, so even an unrecognized ID passes
        // without error.
        for (ThreadListener listener : listeners) {
            switch (event.getID()) {
                case ThreadEvent.START_THREAD:
                    listener.onStart(event);
                    break;
                case ThreadEvent.FINISH_THREAD: {
                    listener.onFinish(event);
                    break;
                }
                // Only START_THREAD and FINISH_THREAD are accepted; any other ID throws.
                default:
                    throw new UnsupportedOperationException("No se reconoce el ID del evento");
            }
        }
    }
    
    public void removeThreadListener(ThreadListener l){
        threadListenerList.remove(ThreadListener.class, l);
    }
}
