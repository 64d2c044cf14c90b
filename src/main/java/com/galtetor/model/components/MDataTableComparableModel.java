package com.galtetor.model.components;

import java.util.Comparator;

/**
 * Base del comparador con el que un AbstractDataModel ordena su lista. El modelo lo crea con la
 * direccion y la columna seleccionadas.
 *
 * @param <T> Tipo de objeto de la lista.
 */
public abstract class MDataTableComparableModel<T> implements Comparator<T> {

    /**
     * Verdadero si el orden es ascendente.
     */
    protected final boolean sortAsc;

    /**
     * Posicion de la columna a ordenar.
     */
    protected final int sortCol;

    public MDataTableComparableModel(boolean sortAsc, int sortCol) {
        this.sortAsc = sortAsc;
        this.sortCol = sortCol;
    }
}
