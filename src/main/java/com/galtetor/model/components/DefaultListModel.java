/*
 * Adapts Swing's DefaultListModel to the ListModel interface by delegating to addElement.
 */
package com.galtetor.model.components;

import java.util.Collection;

import org.apache.commons.collections4.EnumerationUtils;

public class DefaultListModel<T> extends javax.swing.DefaultListModel<T> implements ListModel<T> {

	@Override
	public void add(T element) {
		super.addElement(element);
	}
	
	@Override
	public void addAll(Collection<T> values) {
		for(T value : values) {
			add(value);
		}
	}
	
	@Override
	public Collection<T> values(){
		// Returns a new list copy; changing it leaves the model untouched.
		return EnumerationUtils.toList(elements());
	}
}
