package com.galtetor.model.adapter;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Escuchador de listas con implementaciones vacias de todos los eventos.
 */
public class ListDataAdapter implements ListDataListener {

    @Override
    public void intervalAdded(ListDataEvent e) {
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
    }
}
