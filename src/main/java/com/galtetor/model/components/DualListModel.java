package com.galtetor.model.components;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractListModel;

/**
 * List Model implementation for DualListModel 
 * List MAP
 * @param <K> Element Label to show in PickList GUI
 * @param <T> Class model to use in List
 */
public class DualListModel<K, T> extends AbstractListModel implements ListModel {
    
    /**
     * Labels are the keys, so the map's iteration order is the list order. The default TreeMap
     * keeps labels sorted.
     */
    private final Map<K, T> model;

    public DualListModel() {
        model = new TreeMap<>();
    }

    public DualListModel(Map<K, T> model) {
        this.model = model;
        fireIntervalAdded(model, 0, model.size());
    }

    @Override
    public int getSize() {
        return model.size();
    }

    @Override
    public Object getElementAt(int index) {
        // Walks the labels in map order until the position matches, so one lookup costs O(index).
        // It returns the label, not the element.
        int ct = 0;
        for (K key : model.keySet()) {
            if (ct == index) {
                return key;
            }
            ct++;
        }
        // Reached when index is negative or not below getSize().
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Position of the label in map order, or -1 when it is missing.
     */
    private int indexOf(K label) {
        int ct = 0;
        for (K key : model.keySet()) {
            if (key.equals(label)) {
                return ct;
            }
            ct++;
        }
        return -1;
    }

    /**
     * Retorna elemento de la tabla a partir de la llave
     *
     * @param label
     * @return
     */
    public T getElementAt(K label) {
        return model.get(label);
    }

    /**
     *
     * @param label Element Label to show in PickList GUI
     * @param element Item to add in Repo target
     */
    public void add(K label, T element) {
        // Reusing an existing label replaces its element and leaves the size unchanged. Only the
        // label's row is reported, so a list's selection moves by that row alone.
        final int size = model.size();
        model.put(label, element);
        final int index = indexOf(label);
        if (model.size() > size) {
            fireIntervalAdded(this, index, index);
        } else {
            fireContentsChanged(this, index, index);
        }
    }

    /**
     *
     * Add range of Map values to SELECTED LIST
     *
     * @param values MAP to add to `Selected Repo`
     */
    public void addAll(Map<K, T> values) {
        model.putAll(values);
        fireIntervalAdded(this, 0, model.size());
    }

    /**
     *
     * Erase all values from SELECTED LIST
     *
     */
    @Override
    public void clear() {
        // The removed rows are counted before the map is emptied.
        final int size = model.size();
        model.clear();
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }

    @Override
    public boolean contains(Object element) {
        // Looks among the elements, not the labels.
        return model.containsValue(element);
    }

    public T firstElement() {
        // Throws ArrayIndexOutOfBoundsException on an empty model.
        return (T) model.values().toArray()[0];
    }

    public Iterator iterator() {
        return model.values().iterator();
    }

    public T lastElement() {
        // On an empty model the index is -1, which throws ArrayIndexOutOfBoundsException.
        return (T) model.values().toArray()[model.size() - 1];
    }

    /**
     * Remove element with `K element` value
     *
     * @param element Map key to remove
     * @return <code>true</code> if element is removed from MAP
     */
    public boolean removeElement(K element) {
        final int index = indexOf(element);
        Object removed = model.remove(element);
        if (index >= 0) {
            fireIntervalRemoved(this, index, index);
        }
        // Also false when the label was mapped to a null element.
        return removed != null;
    }

    /**
     * Retorna elemetos del repositorio
     *
     * @return
     */
    public T[] getList() {
        // The array takes the nearest class that all the elements share, so a caller can assign it
        // to an array of their type. An empty model gives an Object array.
        Class<?> clase = null;
        for (T value : model.values()) {
            if (value != null) {
                clase = clase == null ? value.getClass() : clase;
                while (!clase.isInstance(value)) {
                    clase = clase.getSuperclass();
                }
            }
        }
        return model.values().toArray((T[]) Array.newInstance(clase != null ? clase : Object.class, 0));
    }

    @Override
    public Collection<T> values() {
        return model.values();
    }

    /**
     * Sort LIST values
     */
    public void sort() {
        // Re-inserting in key order only changes maps that keep insertion order. Labels must be
        // mutually comparable, or the TreeMap copy throws ClassCastException.
        Map<K, T> treeMap = new TreeMap<>(model);
        model.clear();
        model.putAll(treeMap);
        fireContentsChanged(this, 0, getSize());
    }

    @Override
    public void add(Object element) {
        // The label is the element's text, so two elements with the same toString() keep only the
        // last one. A null element throws NullPointerException.
        add((K) element.toString(), (T) element);
    }

    @Override
    public void addAll(Collection values) {
       for (Object value : values) {
           add(value);
       } 
    }
    
}
