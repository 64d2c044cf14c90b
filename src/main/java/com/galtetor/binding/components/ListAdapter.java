/*
 * Binds an MList to a List-valued field. The component's model must be the package's ListModel.
 * The constructor fills that model from the bound list, and its values() become the new field
 * value each time items are added or removed.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.componentes.MList;
import com.galtetor.model.adapter.ListDataAdapter;
import com.galtetor.model.components.ListModel;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;

public class ListAdapter<E> extends Adapter<Object, MList> {

    ListAdapter(MList componentToBind, Bind<Object, Object> bind, DefaultListModel<E> model) {
        super(componentToBind, bind);
        if (model != null) {

            componentToBind.setModel(model);
        }
        ListModel<E> m = (ListModel<E>) componentToBind.getModel();
        // A null bound value throws here. Items are appended after any already in the model, and
        // before the listener is added, so filling the model does not write back.
        for (Object object : (List<?>) value) {
            m.add((E)object);
        }
        if (isApplyEvent()) {
            componentToBind.addListDataListener(new ListDataAdapter() {

                @Override
                public void intervalAdded(ListDataEvent e) {
                    evento();
                }

                @Override
                public void intervalRemoved(ListDataEvent e) {
                    evento();
                }

            });
        }
    }

    @Override
    public void evento() {
        value = ((ListModel)componentToBind.getModel()).values();
        bind.setValue(value);
    }

}
