/*
 * Presets a JTable for single-row selection, sorting by header clicks, no grid lines, 40 pixel
 * rows and custom header and cell renderers on each column. Each constructor lets JTable set up
 * the data first. Then inicializar reads the selection color and font from MasterMComponents
 * before they are applied, and headerRedesing installs the renderers. setModel repeats that
 * install whenever the model changes. A scroll pane linked through setScroll has its viewport
 * background kept in step with the table's.
 */
package com.galtetor.componentes;

import com.galtetor.MasterMComponents;
import com.galtetor.render.MTableCellRender;
import com.galtetor.render.MTableHeaderCellRender;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

@SuppressWarnings("unused")
public class MTable extends JTable implements IComponents{

    /**
     * Selection background, filled by inicializar.
     */
    private Color verde;
    private Font defaultfont;
    /**
     * Null until setScroll is called. setBackground forwards to the viewport only once it is set.
     */
    private JScrollPane scroll;

    public MTable() {
        super();
        // Must run before setFont and setSelectionBackground, which read the fields it fills.
        // Without it both would be passed null.
        inicializar();
        // Clicking a header sorts the rows, and with this flag on JTable makes a fresh sorter for
        // each model set later.
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        // Runs last because it walks the columns that already exist. A table built with no columns
        // gets its renderers only when setModel later adds some.
        this.headerRedesing();
    }

    public MTable(TableModel dm) {
        super(dm);
        inicializar();
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.headerRedesing();
    }

    public MTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        inicializar();
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.headerRedesing();
    }

    public MTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
        inicializar();
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.headerRedesing();
    }

    public MTable(int numRows, int numColumns) {
        super(numRows, numColumns);
        inicializar();
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.headerRedesing();
    }

    public MTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        inicializar();
        this.setAutoCreateRowSorter(true);
        this.setFont(defaultfont);
        this.setGridColor(Color.WHITE);
        this.setSelectionBackground(verde);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.headerRedesing();
    }
    
    @Override
    public void setModel(TableModel dataModel) {
        // With autoCreateColumnsFromModel on, JTable rebuilds its columns from the new model, so
        // the renderers are installed again on the new columns.
        super.setModel(dataModel);
        this.headerRedesing();
    }

    /**
     * Each column gets its own new header renderer and its own new cell renderer, and the cell
     * renderer is given this table. For example, a three-column model ends with three of each and
     * rows 40 pixels high.
     */
    private void headerRedesing() {
        for (int i = 0; i < this.getColumnCount(); i++) {
            this.getColumnModel().getColumn(i).setHeaderRenderer(new MTableHeaderCellRender());
            this.getColumnModel().getColumn(i).setCellRenderer(new MTableCellRender(this));
        }
        this.setRowHeight(40);
    }
    
    @Override
    public void inicializar() {
        verde = MasterMComponents.getTableHeader();
        defaultfont = MasterMComponents.getLabelFont();
    }
    
    @Deprecated
    public static JScrollPane createScrollPaneForTable(MTable aTable) {
        JScrollPane scroll = new JScrollPane(aTable);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        scroll.getViewport().setBackground(aTable.getBackground());
        aTable.setScroll(scroll);
        return scroll;
    }

    public void setScroll(JScrollPane scroll) {
        this.scroll = scroll;
    }
    
    @Override
    public void setBackground(Color bg){
        // scroll stays null until setScroll, including while JTable's constructor runs, so the
        // check keeps those early calls from failing.
        super.setBackground(bg);
        if(scroll != null){
            scroll.getViewport().setBackground(bg);
        }
    }
}
