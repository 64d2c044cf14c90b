/*
 * Table model whose sorting uses a comparator it builds on demand.
 */
package com.galtetor.model.components;

public interface DataModel<T> extends IDataTableModel<T> {

	MDataTableComparableModel instanciarComparator();

}
