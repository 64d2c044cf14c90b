/*
 * Keeps a CharField and an Integer character code in step through the bind. A charCode property
 * change, listened for only when the bind applies events, stores the new code (or 0 when cleared)
 * and writes it back through evento.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.binding.model.BindingEvent;
import com.galtetor.componentes.CharField;

import java.beans.PropertyChangeEvent;

public class CharFieldAdapter extends Adapter<Integer, CharField> {

    CharFieldAdapter(CharField componentToBind, Bind<Object, Integer> bind) {
        super(componentToBind, bind);

        // 0 and null both clear the field, while 65 would show as 'A'. This runs before the
        // listener is added, so it is not echoed back.
        componentToBind.setChar(value == null || value == 0 ? null : (char) value.intValue());
        if (isApplyEvent()) {
            componentToBind.addPropertyChangeListener(new BindingEvent() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("charCode")) {
                        value = evt.getNewValue() == null ? 0 : (Integer) evt.getNewValue();
                        evento();
                    }
                }
            });
        }

    }

    @Override
    public void evento() {
        bind.setValue(value);
    }

}
