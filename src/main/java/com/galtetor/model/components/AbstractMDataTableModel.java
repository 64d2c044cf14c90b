package com.galtetor.model.components;

import com.galtetor.reflection.ReflectionUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Clase base para el modelo de los componentes.
 *
 * @param <T> Tipo de objeto de la lista.
 */
public abstract class AbstractMDataTableModel<T> extends AbstractTableModel implements IDataTableModel<T> {

    private final PropertyChangeSupport changeSupport;

    /**
     * Pocion de la columna a ordenar
     */
    protected int sortCol = -1;

    /**
     * Tipo de ordenamiento
     */
    protected boolean sortAsc = true;

    /**
     * Pagina actual
     */
    protected double paginaActual = 1;

    /**
     * Numero de paginas
     */
    protected double numeroPaginas = 1;

    /**
     * Cantidad de registros por páginas
     */
    protected double paginacion = 0;

    /**
     * Número de registros totales
     */
    protected Long numeroRegistros;

    /**
     * Nombre de las columnas que compondran la Tabla.
     */
    protected List<String> nombreColumnas;

    /*
	 * Lista de resultados
     */
    private List<T> resultados;

    /**
     * Eventos para la tabla con paginación.
     */
    protected final List<AbstractColumnListenerModel> columnListenerModel;

    /**
     * One SimpleDateFormat per model. That class is not thread-safe, so cells should be formatted
     * from one thread.
     */
    protected SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    public AbstractMDataTableModel() {
        this.columnListenerModel = new ArrayList<AbstractColumnListenerModel>();
        this.nombreColumnas = new ArrayList<String>();
        // This overridable method runs from the constructor before subclass fields are initialized
        // and before changeSupport exists. Implementations must not rely on either.
        nombreColumnas(nombreColumnas);
        changeSupport = new PropertyChangeSupport(this);
        this.resultados = new ArrayList<T>();
        this.numeroRegistros = 0L;
    }

    /**
     * Constructor con resultados iniciales
     *
     * @param resultados Lista con objetos para poder popular el componente.
     */
    public AbstractMDataTableModel(List<T> resultados) {
        this.columnListenerModel = new ArrayList<AbstractColumnListenerModel>();
        this.nombreColumnas = new ArrayList<String>();
        nombreColumnas(nombreColumnas);
        changeSupport = new PropertyChangeSupport(this);
        // The list is stored as given, not copied, so setResultados later clears and refills the
        // caller's list. A null list starts an empty one.
        this.resultados = resultados != null ? resultados : new ArrayList<T>();
        this.numeroRegistros = resultados != null ? resultados.size() : 0L;
        this.fireTableDataChanged();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return nombreColumnas.get(columnIndex);
    }

    /**
     * @return Count The number of columns in the model
     */
    @Override
    public int getColumnCount() {
        return nombreColumnas.size();
    }

    /**
     * Funcion con la cual definiremos todas las valores a obtener en la lista.
     *
     * @param rowIndex
     * @param columnIndex
     * @return valor de la celda
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows give null instead of an exception.
        if (rowIndex < 0 || resultados.isEmpty() || rowIndex >= resultados.size()) {
            return null;
        }
        return getValueAt(resultados, rowIndex, columnIndex);
    }

    /**
     * Función con la cual definiremos todas las valores a obtener en la lista.
     * Una columna con la forma {campo.subcampo} o {campo.metodo()} se resuelve
     * por reflexión sobre el objeto de la fila; de lo contrario se devuelve el
     * texto tal cual.
     *
     * @param lista
     * @param rowIndex
     * @param columnIndex
     * @return valor de la celda
     */
    protected Object getValueAt(List<T> lista, int rowIndex, int columnIndex) {
        // "{cliente.direccion.calle}" resolves to getCliente().getDireccion().getCalle() on the
        // row object. Plain text is returned unchanged as the cell value.
        String fields = columnValue(columnIndex);
        if (fields.startsWith("{") && fields.endsWith("}")) {
            String method = null;
            if (fields.trim().endsWith("()}")) {
                // For "{cliente.nombre.trim()}", method becomes ".trim()" and fields becomes
                // "{cliente.nombre}". The getters run first, then trim.
                method = fields.substring(fields.lastIndexOf("."), fields.length() - 1);
                fields = fields.replace(method, "");
            }

            // The row object comes from getValueAt(int), so each subclass decides how the index
            // maps to its list.
            Object o = getValueAt(rowIndex);
            if (o == null) {
                return null;
            }
            fields = fields.substring(1, fields.length() - 1);
            final String[] breakdown = fields.split("\\.");
            for (final String atr : breakdown) {
                try {
                    // Only "get" plus the capitalized name is looked up. "is" getters for boolean
                    // properties are not found.
                    final Method m = o.getClass().getMethod("get" + StringUtils.capitalize(atr));
                    o = m.invoke(o);
                    // A null along the path leaves the cell empty.
                    if (o == null) {
                        return null;
                    }
                } catch (NoSuchMethodException | SecurityException | IllegalAccessException
                        | IllegalArgumentException | InvocationTargetException ex) {
                    // Any reflection failure becomes IllegalStateException, naming the attribute
                    // and the class it was read from.
                    throw new IllegalStateException("No se tubo acceso a la variable : " + atr + " de la Clase : " + o.getClass().getSimpleName());
                }
            }

            if (method != null) {
                method = method.replace(".", "");
                method = method.replace("(", "");
                method = method.replace(")", "");
                o = ReflectionUtils.runMethod(o, ReflectionUtils.getMethod(o, method));
            }
            // Dates are shown as text in dd/MM/yyyy form, not as Date objects.
            if (o instanceof Date) {
                o = formato.format(o);
            }
            return o;
        }

        return fields;
    }

    /**
     * agregamos un resultado.
     *
     * @param nuevoValor.
     */
    public void addResult(final T nuevoValor) {
        final int lastSize = resultados.size();
        resultados.add(nuevoValor);
        numeroRegistros += resultados.size() - lastSize;
        // One row is inserted at the old size. With 3 rows, the new row is index 3.
        this.fireTableRowsInserted(lastSize, lastSize);
    }

    /**
     * agregamos un resultado.
     *
     * @param nuevoValor.
     */
    public void addResult(final List<T> nuevoValor) {
        final int lastSize = resultados.size();
        resultados.addAll(nuevoValor);
        numeroRegistros += resultados.size() - lastSize;
        // An empty list fires no event. Adding 2 rows to 3 fires rows 3 through 4.
        if (resultados.size() > lastSize) {
            this.fireTableRowsInserted(lastSize, resultados.size() - 1);
        }
    }

    /**
     * Agregamos un la lista de enventos de la columna.
     *
     * @param c
     */
    @Override
    public void addColumnListenerModel(final AbstractColumnListenerModel c) {
        this.columnListenerModel.add(c);
    }

    public AbstractColumnListenerModel[] getColumnListenersModel() {
        // Returns a copy, so callers can add or remove listeners while iterating it.
        return columnListenerModel.toArray(new AbstractColumnListenerModel[columnListenerModel.size()]);
    }

    /**
     * removemos un escuchador de la clase.
     *
     * @param c
     */
    @Override
    public void removeColumnListenerModel(final AbstractColumnListenerModel c) {
        this.columnListenerModel.remove(c);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return changeSupport.getPropertyChangeListeners();
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Only identity is checked here. Equal but distinct objects are passed on, and
        // PropertyChangeSupport then drops those that are equal and non-null.
        if (oldValue == newValue) {
            return;
        }

        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void firePropertyChange(String propertyName, int oldValue, int newValue) {
        if (oldValue == newValue) {
            return;
        }

        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        if (oldValue == newValue) {
            return;
        }

        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * @return Página que se muestra actualmente.
     */
    public int getPaginaActual() {
        return (int) paginaActual;
    }

    /**
     * @param paginaActual Nueva página actual.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setPaginaActual(int paginaActual) {
        this.paginaActual = paginaActual;
        this.fireTableDataChanged();
        return this;
    }

    /**
     * @return Número de paginas.
     */
    public int getNumeroPaginas() {
        // 0 pages is reported as 1, so a pager never shows zero pages.
        return (int) (numeroPaginas == 0 ? 1 : numeroPaginas);
    }

    /**
     * @param numeroPaginas Número de paginas.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setNumeroPaginas(int numeroPaginas) {
        this.numeroPaginas = numeroPaginas;
        this.fireTableDataChanged();
        return this;
    }

    /**
     * @return paginación seleccionada.
     */
    public int getPaginacion() {
        // The double is truncated; 10.7 rows per page reads as 10.
        return (int) paginacion;
    }

    /**
     * @param paginacion paginación.
     *
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setPaginacion(double paginacion) {
        // Page numbers are recalculated only when the size changes, but the table is refreshed in
        // both cases.
        if (paginacion != this.paginacion) {
            this.numeroPaginas = Math.ceil(getRowCount() / paginacion);

            // The new page holds the first row of the current one: from 10 to 20 rows, page 3
            // (rows 20 to 29) becomes page 2.
            this.paginaActual = Math.floor((this.paginaActual - 1) * this.paginacion / paginacion) + 1;

            this.paginacion = paginacion;
        }
        this.fireTableDataChanged();
        return this;
    }

    /**
     * @return Lista con los resultados a aplicar en la tabla.
     */
    public List<T> getResultados() {
        // Never returns null; a null list is replaced with an empty one on first access.
        if (resultados == null) {
            resultados = new ArrayList<T>();
        }
        return resultados;
    }

    /**
     * @param resultados Lista con los resultados a aplicar en la tabla.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setResultados(List<T> resultados) {
        this.resultados.clear();
        if (resultados != null) {
            this.resultados.addAll(resultados);
        }

        // numeroRegistros becomes the size of the given list, or 0 for null.
        this.numeroRegistros = resultados != null ? resultados.size() : 0L;
        this.fireTableDataChanged();
        return this;
    }

    /**
     * @return Lista con los nombre de las columnas a usar.
     */
    public List<String> getNombreColumnas() {
        return nombreColumnas;
    }

    /**
     * @param nombreColumnas Lista con los nombre de las columnas a mostrar.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setNombreColumnas(List<String> nombreColumnas) {
        this.nombreColumnas = nombreColumnas;
        // A structure event makes a JTable that auto-creates columns rebuild them, which drops
        // header values set earlier.
        this.fireTableStructureChanged();
        return this;
    }

    /**
     *
     * @return Columna actualmente seleccionada para ordenar.
     */
    public int getSortCol() {
        return sortCol;
    }

    /**
     *
     * @param sortCol Columna seleccionada para ordenar.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setSortCol(int sortCol) {
        final int oldValue = this.sortCol;
        this.sortCol = sortCol;

        firePropertyChange("sortCol", oldValue, sortCol);
        return this;
    }

    /**
     *
     * @return Verdadero si la columna actualmente seleccionada para ordenar es
     * ascendente.
     */
    public boolean isSortAsc() {
        return sortAsc;
    }

    /**
     *
     * @param sortAsc Ascendente o desendente.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setSortAsc(boolean sortAsc) {
        final boolean oldValue = this.sortAsc;
        this.sortAsc = sortAsc;

        // The property is named "SortAsc" with a capital S; listeners must use that exact name.
        firePropertyChange("SortAsc", oldValue, sortAsc);
        return this;
    }

    /**
     *
     * @return Número de registros encontrados.
     */
    public Long getNumeroRegistros() {
        return numeroRegistros;
    }

    /**
     *
     * @param numeroRegistros Número de registros encontrados.
     * @return Modelo con los cambios aplicados.
     */
    public AbstractMDataTableModel setNumeroRegistros(Long numeroRegistros) {
        final Long oldValue = this.numeroRegistros;

        // null is stored as 0, but the event below carries the argument exactly as given.
        this.numeroRegistros = numeroRegistros != null ? numeroRegistros : 0L;

        firePropertyChange("numeroRegistros", oldValue, numeroRegistros);
        return this;
    }

}
