package com.galtetor.model.adapter;

import com.galtetor.model.event.PickListEvent;
import com.galtetor.model.listeners.PickListListener;

/**
 * Escuchador para el componente PickList con implementaciones vacias de
 * todos los eventos.
 */
public class PickListAdapter implements PickListListener {

    /**
     * Every method is empty, so a subclass overrides only the PickList events it needs.
     */
    @Override
    public void addAllActionEvent(PickListEvent actionEvent) {

    }

    @Override
    public void removeAllActionEvent(PickListEvent actionEvent) {
    }

	@Override
	public void addActionEvent(PickListEvent actionEvent) {
	}

	@Override
	public void removeActionEvent(PickListEvent actionEvent) {
	}

}
