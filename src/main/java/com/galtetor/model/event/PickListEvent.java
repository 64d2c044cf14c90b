/*
 * Carries a pick list change to PickListListener callbacks: the ActionEvent that set it off, the
 * MPickList it came from, and the values that changed.
 */
package com.galtetor.model.event;

import com.galtetor.componentes.MPickList;

import java.awt.event.ActionEvent;
import java.io.Serializable;

public class PickListEvent<T> implements Serializable {
    
    private final ActionEvent actionEvent;
    private final MPickList component;
    /**
     * The array is stored and handed back exactly as passed in, with no copy, so changes to it are
     * visible on both sides.
     */
    private final T[] changeValues;

    public PickListEvent(ActionEvent actionEvent, MPickList component, T[] changeValues) {
        this.actionEvent = actionEvent;
        this.component = component;
        this.changeValues = changeValues;
    }

    public ActionEvent getActionEvent() {
        return actionEvent;
    }

    public MPickList getComponent() {
        return component;
    }

    public T[] getChangeValues() {
        return changeValues;
    }
   
}
