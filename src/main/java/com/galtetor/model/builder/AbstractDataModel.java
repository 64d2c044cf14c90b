package com.galtetor.model.builder;

import com.galtetor.model.components.AbstractMDataTableModel;
import com.galtetor.model.components.DataModel;
import com.galtetor.model.components.MDataTableComparableModel;
import com.galtetor.reflection.ReflectionUtils;

import java.util.List;

/**
 * Clase base para los modelos de datos se deberá de extender la misma para
 * usarlo
 *
 * @param <T>
 */
public abstract class AbstractDataModel<T> extends AbstractMDataTableModel<T> implements DataModel<T> {

    /**
     * Stays null when the no-argument constructor is used, until setComparator assigns it.
     */
    protected Class<? extends MDataTableComparableModel> comparator;

    protected AbstractDataModel() {
    }

    /**
     * Comparator para el ordenamiento y resultados iniciales.
     *
     * @param comparator
     * @param resultados
     */
    protected AbstractDataModel(Class<? extends MDataTableComparableModel> comparator, List<T> resultados) {
        super(resultados);
        this.comparator = comparator;
    }

    /**
     * Comparator que se les indica para el ordenamiento.
     *
     * @param comparator
     */
    protected AbstractDataModel(Class<? extends MDataTableComparableModel> comparator) {
        this.comparator = comparator;
    }

    /**
     * Se obtine el valor en la pocisiona especificada.
     *
     * @param index Opciciona de la lista.
     * @return Objeto.
     */
    @Override
    public T getValueAt(int index) {
        // index is relative to the current page. Returns null instead of throwing when the list is
        // empty or the resulting index falls past its end.
        index += (getPaginaActual() - 1) * getPaginacion();
        return !getResultados().isEmpty() && getResultados().size() > index ? getResultados().get(index) : null;
    }

    @Override
    public int getRowCount() {
        // Only the rows of the current page are shown.
        return Math.max(0, Math.min(getPaginacion(), getResultados().size() - (getPaginaActual() - 1) * getPaginacion()));
    }

    @Override
    public AbstractMDataTableModel setPaginacion(double paginacion) {
        // The pages are counted from all the records, not from the rows shown.
        super.setPaginacion(paginacion);
        numeroPaginas = Math.ceil(numeroRegistros / this.paginacion);
        return this;
    }

    @Override
    public MDataTableComparableModel instanciarComparator() {
        // A new comparator is built on every call with the current sortAsc and sortCol, so it must
        // run after those are updated.
        return ReflectionUtils.newInstance(comparator, sortAsc, sortCol);
    }

    public Class<? extends MDataTableComparableModel> getComparator() {
        return comparator;
    }

    /**
     * @param comparator
     * @return Comparador para poder ordernar los datos.
     */
    public AbstractDataModel setComparator(Class<? extends MDataTableComparableModel> comparator) {
        // Returns this for chaining.
        this.comparator = comparator;
        return this;
    }

}
