package com.galtetor.model.components;

import java.util.List;

/**
 * Table model that resolves whole row objects by row index and lets column listeners be attached.
 */
public interface IDataTableModel<T> {

    public String columnValue(int index);

    public void nombreColumnas(List<String> fila);

    /**
     *
     * @param rowIndex indice de la fila a resolver
     * @return T
     *
     * Retorna la instancia (POJO, String, Date, Object etc) de la clase a
     * mostrar en dicho indice
     */
    public T getValueAt(int rowIndex);

    public void addColumnListenerModel(AbstractColumnListenerModel column);

    public void removeColumnListenerModel(AbstractColumnListenerModel column);

}
