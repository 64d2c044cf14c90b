/*
 * One-way binding: the label shows the field value once, which must be a String or null, and
 * evento writes nothing back.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.Adapter;

import javax.swing.JLabel;

class LabelAdapter<E> extends Adapter<E, JLabel> {

    LabelAdapter(JLabel componentToBind, Bind bind) {
        super(componentToBind, bind);
        this.componentToBind.setText((String)value);
    }

    @Override
    public void evento() {

    }

}
