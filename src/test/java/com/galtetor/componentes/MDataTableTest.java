/*
 * Drives MDataTable, a paginated table, inside a real window and checks paging, page buttons, cell
 * values built from expression strings, sorting by header clicks and a lazy model that loads pages
 * by offset. The nested classes supply the data. Modelo holds the whole list in memory and sorts
 * it with Comparador. ModeloLazy records each offset it is asked for and serves at most 45 items.
 * Helpers click buttons or headers on the event dispatch thread, then wait until isLoading turns
 * false, because loading runs apart from that thread; every assertion reads the table only after
 * that wait.
 */
package com.galtetor.componentes;

import static com.galtetor.Usuario.enEdt;
import static com.galtetor.Usuario.esperar;
import static com.galtetor.Usuario.ventana;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.model.builder.AbstractDataModel;
import com.galtetor.model.builder.AbstractLazyDataModel;
import com.galtetor.model.builder.LazyColumnListenerModel;
import com.galtetor.model.components.AbstractColumnListenerModel;
import com.galtetor.model.components.MDataTableComparableModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class MDataTableTest {

    /**
     * Cliente gives Item a nested object, so a column can reach a value through a getter chain.
     */
    public static class Cliente {
        private final String nombre;

        Cliente(String nombre) {
            this.nombre = nombre;
        }

        public String getNombre() {
            return nombre;
        }
    }

    public static class Item {
        private final int numero;
        /**
         * Every Item holds the epoch date 0, so the formatted date column has a known value.
         */
        private final Date fecha = new Date(0);

        Item(int numero) {
            this.numero = numero;
        }

        public int getNumero() {
            return numero;
        }

        public String getNombre() {
            // Item 0 returns null here and in getCliente, to check null along a property path;
            // other items carry surrounding spaces, so the trimmed column can be told apart.
            return numero == 0 ? null : "  item " + numero + "  ";
        }

        public Cliente getCliente() {
            return numero == 0 ? null : new Cliente("cliente " + numero);
        }

        public Date getFecha() {
            return fecha;
        }
    }

    /**
     * Orders by numero, ascending or descending by sortAsc; the column index is not used, so a
     * click on any header sorts by numero.
     */
    public static class Comparador extends MDataTableComparableModel<Item> {
        public Comparador(boolean sortAsc, int sortCol) {
            super(sortAsc, sortCol);
        }

        @Override
        public int compare(Item a, Item b) {
            return sortAsc ? Integer.compare(a.numero, b.numero) : Integer.compare(b.numero, a.numero);
        }
    }

    public static class Modelo extends AbstractDataModel<Item> {
        Modelo(List<Item> items) {
            // The parent receives the Comparador class together with the items, and uses it when a
            // header click sorts the in-memory list.
            super(Comparador.class, items);
        }

        @Override
        public String columnValue(int columna) {
            // Expressions in braces read getters, nested ones such as cliente.nombre and method
            // calls such as nombre.trim(); "Fijo" has no braces and shows as literal text in the
            // cells.
            return new String[]{"{numero}", "{cliente.nombre}", "{nombre.trim()}", "{fecha}", "Fijo"}[columna];
        }

        @Override
        public void nombreColumnas(List<String> columnas) {
            columnas.addAll(Arrays.asList("Numero", "Cliente", "Nombre", "Fecha", "Texto"));
        }
    }

    public static class ModeloLazy extends AbstractLazyDataModel<Item> {
        /**
         * Offsets in the order the table requests them, so a test reads the last entry to learn
         * which page was loaded.
         */
        final List<Integer> offsets = new ArrayList<>();

        ModeloLazy() {
        }

        ModeloLazy(MDataTable<Item> tabla) {
            // This constructor hands the model a LazyColumnListenerModel built on the table,
            // instead of the table getting its listener through setColumnListenerModel.
            super(new LazyColumnListenerModel(tabla));
        }

        @Override
        public IRegistrar<Item> crearSubLista(final int offset) {
            offsets.add(offset);
            return new IRegistrar<Item>() {
                @Override
                public List<Item> resultados() {
                    List<Item> pagina = new ArrayList<>();
                    // A page holds items offset+1 to offset plus the page size, capped at 45; with
                    // page size 10 and offset 40 that is items 41 to 45.
                    for (int i = offset + 1; i <= Math.min(offset + getPaginacion(), 45); i++) {
                        pagina.add(new Item(i));
                    }
                    return pagina;
                }

                @Override
                public Long numeroRegistros() {
                    // The total is 45 for any offset, which at 10 rows per page gives 5 pages.
                    return 45L;
                }
            };
        }

        @Override
        public String columnValue(int columna) {
            return new String[]{"{numero}", "{nombre}"}[columna];
        }

        @Override
        public void nombreColumnas(List<String> columnas) {
            columnas.addAll(Arrays.asList("Numero", "Nombre"));
        }
    }

    /**
     * Shows the table in a 900 by 600 window and waits for the first load, so each test starts on
     * page 1 with rows present.
     */
    private static MDataTable<Item> tabla(List<Item> items) throws Exception {
        MDataTable<Item> tabla = new MDataTable<>();
        tabla.setModel(new Modelo(items));
        ventana(tabla).setSize(900, 600);
        esperarCarga(tabla);
        return tabla;
    }

    private static List<Item> items(int cantidad) {
        List<Item> items = new ArrayList<>();
        for (int i = 1; i <= cantidad; i++) {
            items.add(new Item(i));
        }
        return items;
    }

    private static void esperarCarga(MDataTable<?> tabla) throws Exception {
        esperar(() -> !tabla.isLoading());
        // Once isLoading is false, an empty task on the EDT runs after the updates the load
        // already queued there, so labels and rows are current when the test reads them.
        enEdt(() -> { });
    }

    private static void clic(MDataTable<?> tabla, MButton boton) throws Exception {
        enEdt(boton::doClick);
        esperarCarga(tabla);
    }

    private static List<Object> columna(MDataTable<?> tabla, int columna) {
        List<Object> valores = new ArrayList<>();
        for (int fila = 0; fila < tabla.mTable.getRowCount(); fila++) {
            valores.add(tabla.mTable.getValueAt(fila, columna));
        }
        return valores;
    }

    private static List<Object> numeros(int desde, int hasta) {
        List<Object> valores = new ArrayList<>();
        // Counts from desde to hasta inclusive in either direction; numeros(25, 16) gives 25 down
        // to 16.
        for (int i = desde; desde <= hasta ? i <= hasta : i >= hasta; i += desde <= hasta ? 1 : -1) {
            valores.add(i);
        }
        return valores;
    }

    private static void clicEnEncabezado(MDataTable<?> tabla, int columna) throws Exception {
        JTableHeader header = tabla.mTable.getTableHeader();
        Rectangle r = header.getHeaderRect(columna);
        // Sends a click at the center of the header cell, y 5, straight to the header, reaching
        // its mouse listeners without moving the real pointer.
        enEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, (int) r.getCenterX(), 5, 1, false, MouseEvent.BUTTON1)));
        esperarCarga(tabla);
    }

    private static JLabel encabezado(MDataTable<?> tabla, int columna) {
        // Header values are JLabels, so tests can read their text and sort icon.
        return (JLabel) tabla.mTable.getColumnModel().getColumn(columna).getHeaderValue();
    }

    @Test
    void paginaEnMemoriaConFlechasYTamanoDePagina() throws Exception {
        // 25 items at the default 10 per page give 3 pages, so page buttons 4 to 10 are hidden and
        // both left arrows are disabled on page 1.
        MDataTable<Item> tabla = tabla(items(25));
        assertEquals("25", tabla.nRegistros.getText());
        assertEquals("3", tabla.nPaginas.getText());
        assertEquals(numeros(1, 10), columna(tabla, 0));
        for (int i = 0; i < 10; i++) {
            assertEquals(i < 3, tabla.pageButtons[i].isVisible());
        }
        assertFalse(tabla.left.isEnabled() || tabla.allLeft.isEnabled());

        List<Boolean> enEdt = new ArrayList<>();
        // Records whether each model event arrived on the EDT; a page change must fire at least
        // one event, all of them on the EDT.
        tabla.getModel().addTableModelListener(e -> enEdt.add(SwingUtilities.isEventDispatchThread()));
        clic(tabla, tabla.rigth);
        assertFalse(enEdt.isEmpty() || enEdt.contains(false));
        assertEquals("2", tabla.paginaActual.getText());
        assertEquals(numeros(11, 20), columna(tabla, 0));

        clic(tabla, tabla.allRigth);
        assertEquals("3", tabla.paginaActual.getText());
        assertEquals(numeros(21, 25), columna(tabla, 0));
        assertFalse(tabla.rigth.isEnabled() || tabla.allRigth.isEnabled());

        clic(tabla, tabla.allLeft);
        assertEquals(numeros(1, 10), columna(tabla, 0));
        assertFalse(tabla.left.isEnabled() || tabla.allLeft.isEnabled());
        assertTrue(tabla.rigth.isEnabled() && tabla.allRigth.isEnabled());

        // Changing the page-size combo to 5 reloads: the 25 items now span 5 pages, starting again
        // with items 1 to 5.
        enEdt(() -> tabla.pagination.setSelectedItem("5"));
        esperarCarga(tabla);
        assertEquals("5", tabla.nPaginas.getText());
        assertEquals(numeros(1, 5), columna(tabla, 0));
    }

    @Test
    void botonesDePaginaSeReordenanAlrededorDeLaActual() throws Exception {
        // With 15 pages and 10 buttons, clicking the seventh button recenters the buttons on pages
        // 3 to 12; page 12 then shows 6 to 15, as the buttons stop at the last page.
        MDataTable<Item> tabla = tabla(items(150));
        assertEquals("15", tabla.nPaginas.getText());
        clic(tabla, tabla.pageButtons[6]);
        assertEquals("7", tabla.paginaActual.getText());
        assertEquals("3", tabla.pageButtons[0].getText());
        assertEquals("12", tabla.pageButtons[9].getText());
        assertEquals(numeros(61, 70), columna(tabla, 0));

        clic(tabla, tabla.pageButtons[9]);
        assertEquals("12", tabla.paginaActual.getText());
        assertEquals("6", tabla.pageButtons[0].getText());
        assertEquals("15", tabla.pageButtons[9].getText());
        assertEquals(numeros(111, 120), columna(tabla, 0));
        // The arrows and a sample of page buttons must show their whole text with no "...",
        // checked with the same layout helper as the button tests.
        for (MButton boton : Arrays.asList(tabla.allLeft, tabla.left, tabla.rigth, tabla.allRigth, tabla.pageButtons[4], tabla.pageButtons[9])) {
            assertEquals(boton.getText(), ComponentesTest.textoMostrado(boton));
        }
    }

    @Test
    void columnasConGettersAnidadosMetodoFechaYTexto() throws Exception {
        MDataTable<Item> tabla = tabla(items(3));
        // Row 1 holds item 2: nested getter, trimmed name, date formatted as dd/MM/yyyy and
        // literal text.
        assertEquals("cliente 2", tabla.mTable.getValueAt(1, 1));
        assertEquals("item 2", tabla.mTable.getValueAt(1, 2));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(0)), tabla.mTable.getValueAt(1, 3));
        assertEquals("Fijo", tabla.mTable.getValueAt(1, 4));
        Modelo modelo = tabla.getModel();
        // addResult appends to the model, and the record count grows from 3 to 5.
        modelo.addResult(Arrays.asList(new Item(4), new Item(5)));
        assertEquals(Long.valueOf(5), modelo.getNumeroRegistros());
        // For item 0, a path through a null cliente or a null nombre yields null instead of an
        // exception.
        Modelo sinCliente = new Modelo(Arrays.asList(new Item(0)));
        assertNull(sinCliente.getValueAt(0, 1));
        assertNull(sinCliente.getValueAt(0, 2));
    }

    @Test
    void clicEnEncabezadoOrdenaTodaLaListaYMuestraElIcono() throws Exception {
        List<Item> desordenados = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // i*7 mod 25 + 1 for i from 0 to 24 hits each number from 1 to 25 once, since 7 and 25
            // share no factor, giving a shuffled list.
            desordenados.add(new Item(i * 7 % 25 + 1));
        }
        MDataTable<Item> tabla = tabla(desordenados);
        // Starting from page 2 shows that sorting returns the table to page 1.
        clic(tabla, tabla.rigth);

        // The first click sorts the whole list ascending, not only the shown page; the clicked
        // header gets the ascending icon and the others the unsorted one.
        clicEnEncabezado(tabla, 0);
        assertEquals("1", tabla.paginaActual.getText());
        assertEquals(numeros(1, 10), columna(tabla, 0));
        assertEquals(AbstractColumnListenerModel.SORT_AC_ICON, ((JLabel) tabla.mTable.getColumnModel().getColumn(0).getHeaderValue()).getIcon());
        assertEquals(AbstractColumnListenerModel.UNSORT_ICON, ((JLabel) tabla.mTable.getColumnModel().getColumn(1).getHeaderValue()).getIcon());

        // A second click reverses the order, so the last page then holds the five smallest
        // numbers, 5 down to 1.
        clicEnEncabezado(tabla, 0);
        assertEquals(numeros(25, 16), columna(tabla, 0));
        assertEquals(AbstractColumnListenerModel.SORT_DC_ICON, ((JLabel) tabla.mTable.getColumnModel().getColumn(0).getHeaderValue()).getIcon());
        clic(tabla, tabla.allRigth);
        assertEquals(numeros(5, 1), columna(tabla, 0));
    }

    @Test
    void modeloLazyPideCadaPaginaYOrdenaPorLaColumna() throws Exception {
        MDataTable<Item> tabla = new MDataTable<>();
        // The lazy column listener is chosen by class before the model is set, and the model is
        // built without a table.
        tabla.setColumnListenerModel(LazyColumnListenerModel.class);
        ModeloLazy modelo = new ModeloLazy();
        tabla.setModel(modelo);
        ventana(tabla).setSize(900, 600);
        esperarCarga(tabla);
        assertEquals("45", tabla.nRegistros.getText());
        assertEquals("5", tabla.nPaginas.getText());
        assertEquals(numeros(1, 10), columna(tabla, 0));
        // The first load asks for offset 0, and each right arrow asks for the next offset, 10
        // further on.
        assertEquals(Integer.valueOf(0), modelo.offsets.get(modelo.offsets.size() - 1));

        clic(tabla, tabla.rigth);
        assertEquals(Integer.valueOf(10), modelo.offsets.get(modelo.offsets.size() - 1));
        clic(tabla, tabla.rigth);
        assertEquals(Integer.valueOf(20), modelo.offsets.get(modelo.offsets.size() - 1));
        assertEquals(numeros(21, 30), columna(tabla, 0));

        int pedidas = modelo.offsets.size();
        // Clicking the second header sets the lazy model's order column to that column's property
        // name and reloads from offset 0.
        clicEnEncabezado(tabla, 1);
        assertEquals("nombre", modelo.getOrderColumn());
        assertTrue(modelo.offsets.size() > pedidas);
        assertEquals(Integer.valueOf(0), modelo.offsets.get(modelo.offsets.size() - 1));
    }

    @Test
    void clicEnEncabezadoOrdenaElModeloMostradoTrasCambiarlo() throws Exception {
        MDataTable<Item> tabla = tabla(items(23));
        List<Item> otros = items(37);
        Collections.reverse(otros);
        // Swaps in 37 reversed items after a first model of 23; the header click must sort the new
        // model, shown by 37 records and items 1 to 10 first.
        enEdt(() -> tabla.setModel(new Modelo(otros)));
        esperarCarga(tabla);

        clicEnEncabezado(tabla, 0);
        assertEquals("37", tabla.nRegistros.getText());
        assertEquals(numeros(1, 10), columna(tabla, 0));
        clicEnEncabezado(tabla, 0);
        assertEquals(numeros(37, 28), columna(tabla, 0));
    }

    @Test
    void clicEnEncabezadoTrasMoverUnaColumnaRotulaCadaColumna() throws Exception {
        List<Item> desordenados = items(25);
        Collections.reverse(desordenados);
        MDataTable<Item> tabla = tabla(desordenados);
        // Moves model column 0 to view position 2; the click at view index 2 must sort by the
        // model column now there.
        enEdt(() -> tabla.mTable.getColumnModel().moveColumn(0, 2));

        clicEnEncabezado(tabla, 2);
        assertEquals(numeros(1, 10), columna(tabla, 2));
        // Each header keeps the name of the model column at its view index, and only the moved
        // column shows the ascending icon.
        for (int vista = 0; vista < 5; vista++) {
            int indice = tabla.mTable.convertColumnIndexToModel(vista);
            assertEquals("<html><p>" + tabla.getModel().getColumnName(indice) + "</p></html>", encabezado(tabla, vista).getText());
            assertEquals(indice == 0 ? AbstractColumnListenerModel.SORT_AC_ICON : AbstractColumnListenerModel.UNSORT_ICON, encabezado(tabla, vista).getIcon());
        }
    }

    @Test
    void oyenteDadoAlModeloLazyOrdenaAlHacerClic() throws Exception {
        MDataTable<Item> tabla = new MDataTable<>();
        // The table receives its listener from the lazy model's constructor; a header click must
        // still reach the model, reload from offset 0 and set the sort icon.
        ModeloLazy modelo = new ModeloLazy(tabla);
        tabla.setModel(modelo);
        ventana(tabla).setSize(900, 600);
        esperarCarga(tabla);
        clic(tabla, tabla.rigth);

        int pedidas = modelo.offsets.size();
        clicEnEncabezado(tabla, 1);
        assertEquals("nombre", modelo.getOrderColumn());
        assertTrue(modelo.offsets.size() > pedidas);
        assertEquals(Integer.valueOf(0), modelo.offsets.get(modelo.offsets.size() - 1));
        assertEquals(AbstractColumnListenerModel.SORT_AC_ICON, encabezado(tabla, 1).getIcon());
    }
}
