/*
 * Extends the Swing list model with methods to add, bulk add, clear, test membership and read all
 * values.
 */
package com.galtetor.model.components;

import java.util.Collection;

public interface ListModel<T> extends javax.swing.ListModel<T> {

    public void add(T element);
    
    public void addAll(Collection<T> elements);
    
    public void clear();
    
    public boolean contains(T element);
    
    public Collection<T> values();
    
}
