package com.galtetor.componentes;

import com.galtetor.model.components.DefaultListModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * Clase que extiende la clase {@link javax.swing.JList}, la cual permite que cuando el modelo sea alterado los
 * oyentes agregados al <code>MList.getModel()</code> sean retenidos y conservados en la nueva instancia del modelo.
 *
 * @param <T> Tipo del modelo.
 */
public class MList<T> extends JList<T> {
    /**
     * Listeners added through this class. setModel re-registers them on every new model.
     */
    private final List<ListDataListener> listeners = new ArrayList<>();

    public MList() {
        super(new DefaultListModel());
    }

    public MList(T[] listData) {
        super(listData);
    }

    @Override
    public ListModel<T> getModel() {
        return super.getModel();
    }

    @Override
    public void setModel(ListModel<T> model) {
        // The old model lets go of the listeners that the new one takes.
        for (ListDataListener listener : listeners) {
            getModel().removeListDataListener(listener);
        }
        super.setModel(model);
        for (ListDataListener listener : listeners) {
            model.addListDataListener(listener);
        }
    }

    /**
     * Agrega un {@link javax.swing.event.ListDataListener} al modelo que actualmente se encuentra asignado al
     * JList, y almacena una instancia en los Observers de dicha clase, lo que permite que cuando un nuevo modelo
     * sea asignado el JList conserve todos sus oyentes y se los asigne al nuevo modelo.
     *
     * @param listDataListener El oyente a agregar
     */
    public void addListDataListener(ListDataListener listDataListener) {
        // Kept in the list and added to the current model. Adding the same listener twice
        // registers it twice.
        listeners.add(listDataListener);
        getModel().addListDataListener(listDataListener);
    }

    /**
     * Returns a new array, so callers cannot alter the retained list.
     */
    public ListDataListener[] getListDataListeners() {
        return listeners.toArray(new ListDataListener[listeners.size()]);
    }

    /**
     * Removes the listener from the list and from the current model only.
     */
    public void removeListDataListener(ListDataListener listener) {
        listeners.remove(listener);
        getModel().removeListDataListener(listener);
    }
}
