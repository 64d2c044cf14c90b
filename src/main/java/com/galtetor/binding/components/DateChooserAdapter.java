/*
 * Binds a JDateChooser to a Date field using the pattern of the given SimpleDateFormat. One
 * listener object catches both key releases in the editor's text component and "date" property
 * changes of the editor. Either event reads getDate() and writes it through the bind.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.binding.model.BindingEvent;
import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

class DateChooserAdapter<E> extends Adapter<E, JDateChooser> {

    private final SimpleDateFormat format;

    DateChooserAdapter(JDateChooser componentToBind, Bind bind, SimpleDateFormat format) {
        super(componentToBind, bind);
        // Only the pattern is used, but the format itself must not be null.
        this.format = Objects.requireNonNull(format);
        if (isApplyEvent()) {
            BindingEvent evt = new BindingEvent() {
                @Override
                public void keyReleased(KeyEvent e) {
                    evento();
                }

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("date".equals(evt.getPropertyName())) {
                        evento();
                    }
                }
            };
            componentToBind.getDateEditor().getUiComponent().addKeyListener(evt);
            componentToBind.getDateEditor().addPropertyChangeListener(evt);
        }

        componentToBind.setDateFormatString(format.toPattern());
        // The value must be a Date or null, or this cast throws. Listeners are registered by now,
        // so a date change event from the editor can write the value straight back.
        componentToBind.setDate((Date) value);
    }

    @Override
    public void evento() {
        value = (E) componentToBind.getDate();
        bind.setValue(value);
    }

}
