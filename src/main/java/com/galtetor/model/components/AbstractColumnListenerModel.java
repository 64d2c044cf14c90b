package com.galtetor.model.components;

import com.galtetor.componentes.MDataTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Eventos de ordenamiento al hacer clic en el encabezado de la tabla.
 */
public abstract class AbstractColumnListenerModel<AbstractModel extends AbstractMDataTableModel> extends MouseAdapter {

    protected final MDataTable mTableWithPaginator;
    protected AbstractModel model;
    protected String fieldSelect;

    public static final ImageIcon UNSORT_ICON = new ImageIcon(AbstractColumnListenerModel.class.getResource("/com/galtetor/componentes/resources/unsort.png"));
    public static final ImageIcon SORT_AC_ICON = new ImageIcon(AbstractColumnListenerModel.class.getResource("/com/galtetor/componentes/resources/sort-asc.png"));
    public static final ImageIcon SORT_DC_ICON = new ImageIcon(AbstractColumnListenerModel.class.getResource("/com/galtetor/componentes/resources/sort-desc.png"));

    public AbstractColumnListenerModel(MDataTable t) {
        mTableWithPaginator = t;
        // Runs before this.model is assigned; it reads the model through mTableWithPaginator
        // instead.
        rediseñarHeader();
        this.model = (AbstractModel) mTableWithPaginator.getModel();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks are ignored while loading and when there are no records, so sorting never runs on
        // missing data.
        if (mTableWithPaginator.isLoading()) {
            return;
        }
        // The model shown: a listener built in a model's constructor saw the table's earlier one.
        this.model = (AbstractModel) mTableWithPaginator.getModel();

        if (this.model.getNumeroRegistros() <= 0) {
            return;
        }

        TableColumnModel colModel = mTableWithPaginator.getmTable().getColumnModel();
        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
        // Past the last column the index is -1, which converts to -1.
        int modelIndex = mTableWithPaginator.getmTable().convertColumnIndexToModel(columnModelIndex);

        if (modelIndex < 0) {
            return;
        }

        // Clicking the sorted column again toggles direction. A different column keeps the current
        // direction.
        if (this.model.getSortCol() == modelIndex) {
            this.model.setSortAsc(!this.model.isSortAsc());
        } else {
            this.model.setSortCol(modelIndex);
        }

        setFieldSelect(modelIndex);

        // Headers are reset to plain names here and get their icons back in rediseñarHeader after
        // sorting.
        for (int i = 0; i < this.model.getColumnCount(); i++) {
            TableColumn column = colModel.getColumn(i);
            column.setHeaderValue(this.model.getColumnName(column.getModelIndex()));
        }

        mTableWithPaginator.getmTable().getTableHeader().repaint();

        // ordenar must follow the sortCol, sortAsc and fieldSelect updates, because it reads them.
        ordenar();

        mTableWithPaginator.setModel(this.model);

        rediseñarHeader();

        mTableWithPaginator.refrescar(this.model.getPaginaActual());
    }

    /**
     * Metodo con el cual se va ordenar de acuerdo al tipo de componente
     * implementado
     */
    protected abstract void ordenar();

    /**
     * Identifica el campo con el cual se realizar el ordenamiento
     *
     * @param columnIndex
     */
    protected void setFieldSelect(int columnIndex) {
        if (model.getNumeroRegistros() <= 0) {
            return;
        }
        final String tempfield = model.columnValue(columnIndex);
        // Only braced column values change fieldSelect: "{cliente.nombre}" becomes
        // "cliente.nombre". Any other value keeps the previous field.
        if (tempfield.startsWith("{") && tempfield.endsWith("}")) {
            fieldSelect = tempfield.substring(1, tempfield.length() - 1);
        }
    }

    /**
     * Pinta el encabezado con la imagen de ordenamiento
     */
    private void rediseñarHeader() {
        final Enumeration<TableColumn> columns = mTableWithPaginator.getmTable().getColumnModel().getColumns();

        while (columns.hasMoreElements()) {
            final TableColumn tc = columns.nextElement();
            // The column's model index, not its view position: the user may have moved columns.
            final int i = tc.getModelIndex();

            ImageIcon icono = mTableWithPaginator.getModel().isSortAsc() ? SORT_AC_ICON : SORT_DC_ICON;
            if (i != mTableWithPaginator.getModel().getSortCol()) {
                icono = UNSORT_ICON;
            }

            // The "<html>" prefix makes JLabel render the column name as HTML, so characters
            // like < in names are markup.
            JLabel headerLabel = new JLabel("<html><p>" + mTableWithPaginator.getModel().getColumnName(i) + "</p></html>",
                    icono, SwingConstants.CENTER);
            tc.setHeaderValue(headerLabel);
        }
    }

}
