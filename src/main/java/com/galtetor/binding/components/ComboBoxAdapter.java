/*
 * Binds a JComboBox selection to a field. The bound value is selected at construction. After that,
 * each contentsChanged event from the model, which DefaultComboBoxModel raises on selection
 * changes, stores the selected item and writes it through the bind.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.model.adapter.ListDataAdapter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;

@SuppressWarnings("unchecked")
class ComboBoxAdapter<E> extends Adapter<E, JComboBox> {

    ComboBoxAdapter(JComboBox<E> jComboBox, Bind<Object, E> bind, DefaultComboBoxModel model, boolean applyDisplayValue) {
        super(jComboBox, bind);
        if (model != null) {
            componentToBind.setModel(model);
        }
        if (applyDisplayValue) {
            // The prototype sizes the combo box from this fixed text instead of measuring every
            // item.
            componentToBind.setPrototypeDisplayValue("XXXX");
        }
        postInstance();
    }

    private void postInstance() {
        // This is done before the listener exists, so the initial value is not written back. The
        // listener goes on the model in place now, so a model set later is not watched.
        componentToBind.setSelectedItem(value);
        if (isApplyEvent()) {
            ComboBoxModel model = componentToBind.getModel();
            model.addListDataListener(new ListDataAdapter() {
                @Override
                public void contentsChanged(ListDataEvent e) {
                    evento();
                }
            });
        }
    }

    @Override
    public void evento() {
        value = (E) componentToBind.getSelectedItem();
        bind.setValue(value);
    }

}
