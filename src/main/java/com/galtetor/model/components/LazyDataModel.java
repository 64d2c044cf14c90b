package com.galtetor.model.components;

import com.galtetor.model.builder.AbstractLazyDataModel;

/**
 * Table model whose rows can each build a sub-list on demand.
 */
public interface LazyDataModel<T> extends IDataTableModel<T> {

    /**
     *
     * Crea la sub lista correspondiente a la fila
     *
     * @param rowIndex indice de la fila a resolver
     * @return AbstractLazyDataModel.IRegistrar
     */
    public AbstractLazyDataModel.IRegistrar<T> crearSubLista(int rowIndex);

}
