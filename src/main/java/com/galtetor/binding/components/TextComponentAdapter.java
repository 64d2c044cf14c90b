/*
 * Binds a text component to a field. When the bind applies events, the text is written through the
 * bind on every caret update, which covers cursor moves as well as edits.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;
import com.galtetor.binding.model.BindingEvent;
import com.galtetor.reflection.CastUtils;
import com.galtetor.utilidades.RestrictedTextField;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

class TextComponentAdapter<E> extends Adapter<E, JTextComponent> {

    TextComponentAdapter(JTextComponent componentToBind, Bind<Object, E> bind) {
        super(componentToBind, bind);
        // Only a JTextField bound to a Number field is restricted to digits and has its starting
        // value normalized by CastUtils.castToNumber.
        if (componentToBind instanceof JTextField && Number.class.isAssignableFrom(bind.getFieldType())) {
            RestrictedTextField re = new RestrictedTextField((JTextField) componentToBind);
            re.setOnlyNums(true);
            value = (E) CastUtils.castToNumber((Number) value);
        }
        componentToBind.setText(value == null ? null : String.valueOf(value));
        if (isApplyEvent()) {
            componentToBind.addCaretListener(new BindingEvent() {
                @Override
                public void caretUpdate(CaretEvent e) {
                    evento();
                }
            });
        }
    }

    @Override
    public void evento() {
        value = (E) componentToBind.getText();
        // Numeric fields get null for empty text rather than an empty string. Other text goes as a
        // String to Bind.setValue, which passes it to CastUtils together with the setter's
        // parameter classes.
        if (componentToBind instanceof JTextField && Number.class.isAssignableFrom(bind.getFieldType()) && StringUtils.isEmpty((CharSequence) value)) {
            value = null;
        }
        bind.setValue(value);
    }

}
