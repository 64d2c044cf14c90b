package com.galtetor.model.event;

import java.awt.AWTEvent;
import java.awt.Event;

public class ThreadEvent extends AWTEvent {
    
    /**
     * Event use to notify a THREAD has STARTED
     */
    public static final int START_THREAD = 2112;
        
    /**
     * Event use to notify a THREAD has FINISHED ITS WORK
     */
    public static final int FINISH_THREAD = 2311;

    /**
     * Constructs an event object from the parameters of a 1.0-style event.
     * 
     * @param       event a 1.0-style event
     */
    public ThreadEvent(Event event) {
        // Used to wrap a legacy java.awt.Event.
        super(event);
    }

    /**
     * Constructs an AWTEvent object with the specified source object and type.
     * 
     * @param       source the object where the event originated 
     * @param       id the event type 
     */
    public ThreadEvent(Object source, int id) {
        super(source, id);
    }
    
}
