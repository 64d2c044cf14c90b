/*
 * Offers one-line entry points that pair a Swing component with a Bind and return the adapter
 * created for it. Overloads taking item lists build a model from them and delegate to the
 * model-taking variant. A null model leaves the component's current model in place.
 */
package com.galtetor.binding.components;

import com.galtetor.binding.Bind;
import com.galtetor.binding.model.IAdapter;
import com.galtetor.componentes.CharField;
import com.galtetor.componentes.MList;
import com.toedter.calendar.JDateChooser;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

@SuppressWarnings("unchecked")

public class Bindings {

    public static IAdapter bind(JComboBox comboBox, Bind b, boolean applyDisplayValue) {
        // The cast picks the DefaultComboBoxModel overload; a bare null would match both it and
        // the List overload and would not compile.
        return bind(comboBox, b, (DefaultComboBoxModel) null, applyDisplayValue);
    }

    public static IAdapter bind(JComboBox comboBox, Bind b, List items, boolean applyDisplayValue) {
        // items must not be null; its elements become the model entries in list order.
        return bind(comboBox, b, new DefaultComboBoxModel(items.toArray()), applyDisplayValue);
    }

    public static IAdapter bind(JComboBox comboBox, Bind b, DefaultComboBoxModel model, boolean applyDisplayValue) {
        return new ComboBoxAdapter<>(comboBox, b, model, applyDisplayValue);
    }
    
    public static IAdapter bind(MList list, Bind b){
        // The cast is needed for the same reason as for combo boxes: a bare null would be
        // ambiguous between the List and DefaultListModel overloads.
        return bind(list, b, (DefaultListModel)null);
    }
    
    public static IAdapter bind(MList list, Bind b, List items){
        // Items are added in iteration order to the package's own model, the one ListAdapter
        // reads; the list must not be null.
        DefaultListModel d = new com.galtetor.model.components.DefaultListModel();
        for (Object item : items) {
            d.addElement(item);
        }
        return bind(list, b, d);
    }
    
    public static IAdapter bind(MList list, Bind b, DefaultListModel model){
        return new ListAdapter(list,b , model);
    }

    public static IAdapter bind(JTextComponent textComponent, Bind b) {
        return new TextComponentAdapter<>(textComponent, b);
    }

    public static IAdapter bind(CharField charField, Bind b) {
        return new CharFieldAdapter(charField, b);
    }

    public static IAdapter bind(JDateChooser dateChooser, Bind b, SimpleDateFormat dateFormat) {
        return new DateChooserAdapter<>(dateChooser, b, dateFormat );
    }

    public static IAdapter bind(JLabel label, Bind b) {
        return new LabelAdapter<>(label, b);
    }

    public static IAdapter bind(JCheckBox checkBox, Bind b) {
        return new CheckBoxAdapter<>(checkBox, b);
    }
}
