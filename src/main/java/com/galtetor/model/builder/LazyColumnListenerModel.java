/*
 * A header click sets the lazy model's order column; rows are not reordered here.
 */
package com.galtetor.model.builder;

import com.galtetor.componentes.MDataTable;
import com.galtetor.model.components.AbstractColumnListenerModel;

/**
 * Eventos para la tabla con paginación.
 */
public class LazyColumnListenerModel extends AbstractColumnListenerModel<AbstractLazyDataModel> {

    public LazyColumnListenerModel(MDataTable t) {
        super(t);
    }

    @Override
    public void ordenar() {
        // A column not written as {field} leaves the previous field.
        model.setOrderColumn(fieldSelect);
    }
}
