/*
 * Two callbacks, each given a ThreadEvent whose id can mark a thread's start or finish.
 */
package com.galtetor.model.listeners;

import com.galtetor.model.event.ThreadEvent;

import java.util.EventListener;

public interface ThreadListener extends EventListener {

    public void onStart (ThreadEvent event);

    public void onFinish (ThreadEvent event);

}
