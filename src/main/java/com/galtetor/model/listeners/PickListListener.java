/*
 * Callbacks a pick list listener receives, one for each kind of add or remove action, each given a
 * PickListEvent.
 */
package com.galtetor.model.listeners;

import com.galtetor.model.event.PickListEvent;

import java.util.EventListener;

public interface PickListListener extends EventListener {
    
    public void addActionEvent(PickListEvent event);
    
    public void addAllActionEvent(PickListEvent event);
    
    public void removeActionEvent(PickListEvent event);
    
    public void removeAllActionEvent(PickListEvent event);
    
}
