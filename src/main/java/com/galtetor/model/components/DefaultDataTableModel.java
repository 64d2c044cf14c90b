/*
 * Model with four fixed column names, each used as its own cell text.
 */
package com.galtetor.model.components;

import com.galtetor.model.builder.AbstractDataModel;

import java.util.List;

public class DefaultDataTableModel<T> extends AbstractDataModel<T>{

	@Override
	public int getRowCount() {
		// Fixed at two; cells stay null while the results list is empty.
		return 2;
	}

	@Override
	public String columnValue(int columnIndex) {
		return nombreColumnas.get(columnIndex);
	}

	@Override
	public void nombreColumnas(List<String> columnas) {
		columnas.add("Object 1");
		columnas.add("Object 2");
		columnas.add("Object 3");
		columnas.add("Object 4");
	}

}
