/*
 * Moves items between a source list and a destination list with four buttons. Each list is backed
 * by a DualListModel keyed by each value's toString text, so the lists show and select text keys
 * while the models map those keys back to values. Button clicks, wired in addPickListListener,
 * wrap either the selected values or a whole side's values in a PickListEvent and hand it to a
 * PickListListener. The constructors register the picklist itself, and its handlers add the values
 * to one model and remove them from the other. initComponents must run first, because the listener
 * wiring and setSelectionMode both use the buttons and lists it creates.
 */
package com.galtetor.componentes;

import com.galtetor.model.components.DualListModel;
import com.galtetor.model.event.PickListEvent;
import com.galtetor.model.listeners.PickListListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class MPickList<T> extends JPanel implements PickListListener{
    /**
     * Keyed by toString text and shown in sourceList. Values whose text is equal share one key.
     */
    private DualListModel<String, T> sourceListModel;
    private DualListModel<String, T> destListModel;
    /**
     * The last mode passed to setSelectionMode, which applies it to both lists.
     */
    private int selectionMode;
    private ButtonPickList add;
    private ButtonPickList addAll;
    private MList destList;
    private MLabel labelDisponible;
    private MLabel labelSeleccionados;
    private ButtonPickList remove;
    private ButtonPickList removeAll;
    private MList sourceList;

    /**
     * The models are created after the listeners are wired. This order works because the listeners
     * read the models only when a button is clicked.
     */
    public MPickList(){
        initComponents();
        addPickListListener(this);
        sourceListModel = new DualListModel<>();
        destListModel = new DualListModel<>();
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sourceList.setModel(sourceListModel);
        destList.setModel(destListModel);
    }

    /**
     * Each source is keyed by its toString text. A null list or a null element throws
     * NullPointerException. The destination starts empty.
     */
    public MPickList(List<T> sources) {
        initComponents();
        addPickListListener(this);
        sourceListModel = new DualListModel<>();
        destListModel = new DualListModel<>();
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        for (T source: sources){
            sourceListModel.add(source.toString(), source);
        }
        sourceList.setModel(sourceListModel);
        destList.setModel(destListModel);
    }
    
    /**
     * Each call adds one more ActionListener to each of the four buttons, so a click reaches every
     * registered listener, including the picklist's own handlers. The > and < buttons send only
     * the selected values. The >> and << buttons send every value of the side they empty.
     */
    public void addPickListListener(final PickListListener pickListListener){
        add.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                pickListListener.addActionEvent(new PickListEvent(ae, MPickList.this, getSourceSelectedValues()));
            }
        });
        addAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The event carries the model's getList result rather than a selection, so nothing
                // needs to be selected.
                pickListListener.addAllActionEvent(new PickListEvent(ae, MPickList.this, sourceListModel.getList()));
            }
        });
        remove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                pickListListener.removeActionEvent(new PickListEvent(ae, MPickList.this, getDestiSelectedValues()));
            }
        });
        removeAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                pickListListener.removeAllActionEvent(new PickListEvent(ae, MPickList.this, destListModel.getList()));
            }
        });
    }
        
    /**
     * Appends without clearing. Use setSourceElements to replace the content instead.
     */
    public void addSourceElements(T[] newValue) {
        fillListModel(sourceListModel, newValue);
    } 
    
    /**
     * Only reads newValue, copying each of its entries into the source model under that entry's
     * toString key.
     */
    public void addSourceElements(DualListModel<String, T> newValue) {
        fillListModel(sourceListModel, newValue.getList());
    }
    
    public void addSourceElements(T newValue) {
        fillListModel(sourceListModel, newValue);
    }
    
    /**
     * The destination overloads mirror the source ones, and addActionEvent uses them to receive
     * moved values.
     */
    public void addDestinationElements(T[] newValue) {
        fillListModel(destListModel, newValue);
    }
    
    public void addDestinationElements(DualListModel<String, T> newValue) {
        fillListModel(destListModel, newValue.getList());
    }
    
    public void addDestinationElements(T newValue) {
        fillListModel(destListModel, newValue);
    }
    
    /**
     * Empties the model only. The selection model is left as it is.
     */
    public void clearSourceListModel() {
        sourceListModel.clear();
    }
    
    public void clearDestinationListModel() {
        destListModel.clear();
    }
    
    /**
     * Clears, then adds, which replaces the source content. The destination is untouched.
     */
    public void setSourceElements(DualListModel<String, T> newValue) {
        clearSourceListModel();
        addSourceElements(newValue);
    }
    
    public void setSourceElements(T[] newValue) {
        clearSourceListModel();
        addSourceElements(newValue);
    }
    
    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * Keeps both lists on one selection mode. The constructors pass SINGLE_SELECTION.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        sourceList.setSelectionMode(selectionMode);
        destList.setSelectionMode(selectionMode);
    }
    
    // Maps the selected display keys back to their values
    public T[] getSourceSelectedValues(){
        // The array has the element class of the model's list, so a caller can assign it to an
        // array of their type.
        T[] values = (T[]) Array.newInstance(sourceListModel.getList().getClass().getComponentType(), sourceList.getSelectedValuesList().size());
        // The selected entries are display keys, and each one is looked up in the model to get the
        // value stored under it. For example, selecting the key "Red" yields the value that was
        // added under "Red".
        List<String> l = sourceList.getSelectedValuesList();
        // values has one slot per selected key, so the loop maps each key exactly once, in
        // selection order.
        for (int i=0; i<values.length; i++){
            values[i] = sourceListModel.getElementAt(l.get(i));
        }
        return values;
    }
    
    /**
     * Mirrors getSourceSelectedValues for the destination list and model. The array type again
     * comes from the model's list.
     */
    public T[] getDestiSelectedValues(){
        T[] values = (T[]) Array.newInstance(destListModel.getList().getClass().getComponentType(), destList.getSelectedValuesList().size());
        List<String> l = destList.getSelectedValuesList();
        for (int i=0; i<values.length; i++){
            values[i] = destListModel.getElementAt(l.get(i));
        }
        return values;
    }

    @Override
    public void addActionEvent(PickListEvent actionEvent) {
        // The indices are captured before the move because clearSourceSelected clears the
        // selection. Selecting the same positions again highlights the items that slid up. For
        // example, with five items and index 1 moved, the old index 2 now sits at 1 and becomes
        // selected.
        T[] selected = (T[]) actionEvent.getChangeValues();
        int[] posSelect = sourceList.getSelectedIndices();
        addDestinationElements(selected);
        clearSourceSelected();
        sourceList.setSelectedIndices(posSelect);
    }

    @Override
    public void addAllActionEvent(PickListEvent actionEvent) {
        // Copies every source value to the destination, then empties the source. No selection is
        // restored, since nothing is left to select.
        T[] selected = (T[]) actionEvent.getChangeValues();
        addDestinationElements(selected);
        clearSourceListModel();
    }

    @Override
    public void removeActionEvent(PickListEvent actionEvent) {
        // Same steps as addActionEvent in the other direction: the destination positions are
        // captured, the values go back to the source, and the same destination positions are
        // selected again.
        T[] selected = (T[]) actionEvent.getChangeValues();
        int[] posSelect = destList.getSelectedIndices();
        addSourceElements(selected);
        clearDestinationSelected();
        destList.setSelectedIndices(posSelect);
    }

    @Override
    public void removeAllActionEvent(PickListEvent actionEvent) {
        // Sends every destination value back to the source, then empties the destination.
        T[] selected = (T[]) actionEvent.getChangeValues();
        addSourceElements(selected);
        clearDestinationListModel();
    }
    
    /**
     * Builds three columns side by side, with 6 pixel gaps between them: the source label above
     * its scroll pane, the four buttons, and the destination label above its scroll pane.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        labelDisponible = new MLabel();
        labelSeleccionados = new MLabel();
        add = new ButtonPickList();
        addAll = new ButtonPickList();
        remove = new ButtonPickList();
        removeAll = new ButtonPickList();
        JScrollPane jScrollPane2 = new JScrollPane();
        destList = new MList();
        JScrollPane jScrollPane1 = new JScrollPane();
        sourceList = new MList();

        setBackground(new Color(255, 255, 255));

        labelDisponible.setHorizontalAlignment(SwingConstants.CENTER);
        labelDisponible.setText("Disponibles");
        labelDisponible.setAlignmentX(0.6F);
        labelDisponible.setHorizontalTextPosition(SwingConstants.CENTER);

        labelSeleccionados.setHorizontalAlignment(SwingConstants.CENTER);
        labelSeleccionados.setLabelFor(destList);
        labelSeleccionados.setText("Seleccionados");
        labelSeleccionados.setHorizontalTextPosition(SwingConstants.CENTER);

        add.setText(">");

        addAll.setText(">>");

        remove.setText("<");

        removeAll.setText("<<");

        destList.setBackground(new Color(255, 255, 255));
        jScrollPane2.setViewportView(destList);

        sourceList.setBackground(new Color(255, 255, 255));
        jScrollPane1.setViewportView(sourceList);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both list columns start at 274 pixels wide and can grow. The button group is created
        // non-resizable while its buttons may stretch, so the four buttons take one common width,
        // with addAll starting at 48.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelDisponible, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                    .addComponent(jScrollPane1))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(addAll, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
                    .addComponent(add, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(remove, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(removeAll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelSeleccionados, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)))
        );
        // Vertically, both labels are 30 pixels tall and sit above the scroll panes. The buttons
        // form a separate stack with 18 pixels between them and flexible gaps of at least 92
        // pixels above and 63 below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelSeleccionados, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelDisponible, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2)
                    .addComponent(jScrollPane1)))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(92, Short.MAX_VALUE)
                .addComponent(add, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(addAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(remove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(removeAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );
    }
    
    /**
     * All three overloads end in the single-value one, so every entry is keyed the same way, by
     * toString. A null value throws NullPointerException there.
     */
    private void fillListModel(DualListModel<String,T> model, ListModel<T> newValues) {
        for (int i = 0; i < newValues.getSize(); i++) {
            fillListModel(model, newValues.getElementAt(i));
        }
    }
    
    private void fillListModel(DualListModel<String,T> model, T[] newValues) {
        for (T newValue : newValues) {
            fillListModel(model, newValue);
        }
    }
    
    private void fillListModel(DualListModel<String, T> model, T newValue) {
        model.add(newValue.toString(), newValue);
    }
    
    /**
     * Removes each selected entry from the source model by its text key, then clears the list
     * selection. addActionEvent restores the earlier positions afterwards.
     */
    private void clearSourceSelected() {
        List<T> selected = sourceList.getSelectedValuesList();
        for (T sel: selected){
            sourceListModel.removeElement(sel.toString());
        }
        sourceList.getSelectionModel().clearSelection();
    }
    
    /**
     * Destination counterpart of clearSourceSelected, used by removeActionEvent.
     */
    private void clearDestinationSelected() {
        List<T> selected = destList.getSelectedValuesList();
        for (T sel: selected){
            destListModel.removeElement(sel.toString());
        }
        destList.getSelectionModel().clearSelection();
    }
    
    public DualListModel<String, T> getSourceListModel() {
        return sourceListModel;
    }
    
    public void setSourceListModel(DualListModel<String, T> newSourceListModel) {
        sourceListModel = newSourceListModel;
    }
    
    public DualListModel<String, T> getDestListModel() {
        return destListModel;
    }
    
    public void setDestListModel(DualListModel<String, T> newDestinationListModel) {
        destListModel = newDestinationListModel;
    }

    /**
     * These getters expose the subcomponents so callers can restyle the buttons, labels and lists.
     */
    public ButtonPickList getAdd() {
        return add;
    }

    public ButtonPickList getAddAll() {
        return addAll;
    }

    public MLabel getLabelDisponible() {
        return labelDisponible;
    }

    public MLabel getLabelSeleccionados() {
        return labelSeleccionados;
    }

    public ButtonPickList getRemove() {
        return remove;
    }

    public ButtonPickList getRemoveAll() {
        return removeAll;
    }

    public MList getDestList() {
        return destList;
    }

    public MList getSourceList() {
        return sourceList;
    }
    
}
