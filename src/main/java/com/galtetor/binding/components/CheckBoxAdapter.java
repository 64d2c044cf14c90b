/*
 * Binds a JCheckBox to a boolean-like field. Each change event writes the current selection, boxed
 * as a Boolean, back through the bind.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.binding.model.BindingEvent;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;

class CheckBoxAdapter<E> extends Adapter<E, JCheckBox> {

    CheckBoxAdapter(JCheckBox checkBox, Bind<Object, E> bind) {
        super(checkBox, bind);
        if (isApplyEvent()) {
            componentToBind.addChangeListener(new BindingEvent() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    evento();
                }
            });
        }
        // This runs after the listener is registered, so a state change here is written straight
        // back. A non-Boolean value selects the box only when its text equals "true", ignoring
        // case; null leaves the box untouched.
        if (value instanceof Boolean) {
            componentToBind.setSelected((Boolean) value);
        } else if (value != null) {
            componentToBind.setSelected(Boolean.parseBoolean(value.toString()));
        }
    }

    @Override
    public void evento() {
        value = (E) (Object) componentToBind.isSelected();
        bind.setValue(value);
    }

}
