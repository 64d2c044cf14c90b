package com.galtetor.model.builder;

import com.galtetor.model.components.AbstractColumnListenerModel;
import com.galtetor.model.components.AbstractMDataTableModel;
import com.galtetor.model.components.LazyDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase base para los modelos paginados se deberá de extender la misma para
 * usarlo
 *
 * @param <T>.
 */
public abstract class AbstractLazyDataModel<T> extends AbstractMDataTableModel<T> implements LazyDataModel<T> {

    /**
     * Columna con la cual se ordenara los datos.
     */
    protected String orderColumn;

    protected AbstractLazyDataModel() {
    }

    protected AbstractLazyDataModel(AbstractColumnListenerModel columnListenerModel) {
        // Starts with an empty, modifiable list, which setResultados later clears and refills.
        this(new ArrayList(), columnListenerModel);
    }

    protected AbstractLazyDataModel(List<T> resultados, AbstractColumnListenerModel columnListenerModel) {
        super(resultados);
        // The listener goes into the list inherited from AbstractMDataTableModel, which is created
        // before this line runs.
        this.columnListenerModel.add(columnListenerModel);
    }

    /**
     * Se crea una sublista de acuerdo a la paginación seleccionada, se obtienen
     * los valores y se recalcula el número de páginas.
     */
    public void crearSubLista() {
        // The offset is the first row of the current page. Page 3 with 10 rows per page gives (3 -
        // 1) * 10 = 20.
        IRegistrar r = crearSubLista((int) ((paginaActual - 1) * paginacion));
        if (r == null) {
            // A null page is treated as no rows and a total of 0.
            r = new Registrar();
        }
        setResultados(r.resultados());
        setNumeroRegistros(r.numeroRegistros());
        // The total count drives the page count. 45 records at 10 per page gives ceil(4.5) = 5
        // pages.
        numeroPaginas = Math.ceil(numeroRegistros / paginacion);
    }

    @Override
    public int getRowCount() {
        // Only the rows of the loaded page are counted, not numeroRegistros.
        return getResultados().size();
    }

    /**
     * Obtiene valor de la lista despues de haberse paginado.
     *
     * @param index
     * @return Objeto de la pocisión en la lista.
     */
    @Override
    public T getValueAt(int index) {
        // index is relative to the current page.
        return getResultados().get(index);
    }

    /**
     * Paginación anterior a la nueva se calcula la página actual.
     *
     * @param paginacion paginación.
     *
     * @return Modelo con los cambios aplicados.
     */
    @Override
    public AbstractMDataTableModel setPaginacion(double paginacion) {
        // The superclass recalculates the page numbers first, then the page is loaded again with
        // the new size.
        super.setPaginacion(paginacion);
        crearSubLista();
        return this;
    }

    /**
     * Obtiene la columna con el cual se ordenará los resultados.
     *
     * @return Columna con la cual debe de ser ordenados los datos obtenidos.
     */
    public String getOrderColumn() {
        // Never returns null; an unset column is reported as "".
        if (orderColumn == null) {
            orderColumn = "";
        }
        return orderColumn;
    }

    /**
     * Cambia el valor de la columna a ordenar.
     *
     * @param orderColumn Columna con la cual debe de ser ordenados los datos
     * obtenidos.
     */
    public AbstractLazyDataModel<T> setOrderColumn(final String orderColumn) {
        final String oldValue = this.orderColumn;
        this.orderColumn = orderColumn;
        // Fires only when the reference changes, so setting the same String instance notifies no
        // one.
        firePropertyChange("orderColumn", oldValue, orderColumn);
        return this;
    }

    /**
     * resultados holds one page of rows; numeroRegistros holds the total across all pages.
     */
    public interface IRegistrar<E> {

        List<E> resultados();

        Long numeroRegistros();
    }

    /**
     * Se crea registro vacio para evitar el NULLPOINTER.
     */
    private class Registrar implements IRegistrar<T> {

        @Override
        public List<T> resultados() {
            return new ArrayList<T>();
        }

        @Override
        public Long numeroRegistros() {
            return 0l;
        }
    }
}
