package com.galtetor.bean;

/**
 * @param <T> tipo del componente que contiene Objectos
 */
public interface BandejaController<T> extends Controller {

    /**
     * Solo aplicar cuando se permita abrir ventanas auxilares en multiples
     * espacios
     */
    void abrir(int row);

    void buscar();

    /**
     *
     * @return el objecto selecionado actualmente en el componente
     */
    T getSelectItem();

    /**
     * Index of the current selection, the counterpart of getSelectItem.
     */
    int getSelectIndex();
}
