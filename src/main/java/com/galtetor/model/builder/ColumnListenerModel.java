/*
 * Orders the whole results list in memory after a header click, using the model's comparator.
 */
package com.galtetor.model.builder;

import com.galtetor.componentes.MDataTable;
import com.galtetor.model.components.AbstractColumnListenerModel;

import java.util.Collections;

/**
 * Eventos para la tabal.
 */
public class ColumnListenerModel extends AbstractColumnListenerModel<AbstractDataModel> {

    public ColumnListenerModel(MDataTable t) {
        super(t);
    }

    @Override
    protected void ordenar() {
        // Sorts in place; every page reads from this list.
        Collections.sort(model.getResultados(), model.instanciarComparator());
    }
}
