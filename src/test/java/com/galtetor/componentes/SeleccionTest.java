/*
 * Checks the selection components: MPickList moving elements between a source and a destination
 * list, MList keeping its data listeners across a model change, CharField capturing a single key
 * and MTextField limiting input length. Pick-list actions run on the event dispatch thread through
 * enEdt. A listener records each move with its changed values, so the whole sequence is compared
 * at once. Key presses and typing go through the Usuario helpers on components shown in a window.
 */
package com.galtetor.componentes;

import static com.galtetor.Usuario.enEdt;
import static com.galtetor.Usuario.escribir;
import static com.galtetor.Usuario.pulsar;
import static com.galtetor.Usuario.ventana;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.model.adapter.PickListAdapter;
import com.galtetor.model.components.DefaultListModel;
import com.galtetor.model.components.DualListModel;
import com.galtetor.model.event.PickListEvent;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

class SeleccionTest {

    /**
     * Fruta shows its name through toString, and the lists display and order it by that name.
     */
    public static class Fruta {
        private final String nombre;

        Fruta(String nombre) {
            this.nombre = nombre;
        }

        @Override
        public String toString() {
            return nombre;
        }
    }

    /**
     * The list model yields the display labels as strings, which is why these compare equal to
     * lists of names, while getList on the dual model returns the Fruta objects.
     */
    private static List<Object> etiquetas(MList<?> lista) {
        List<Object> valores = new ArrayList<>();
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            valores.add(lista.getModel().getElementAt(i));
        }
        return valores;
    }

    @Test
    void pickListMueveLosElementosEntreLasListasYAvisaConSusValores() throws Exception {
        Fruta pera = new Fruta("pera");
        Fruta manzana = new Fruta("manzana");
        Fruta uva = new Fruta("uva");
        MPickList<Fruta> pickList = new MPickList<>(Arrays.asList(pera, uva, manzana));
        final List<String> eventos = new ArrayList<>();
        pickList.addPickListListener(new PickListAdapter() {
            @Override
            public void addActionEvent(PickListEvent event) {
                eventos.add("> " + Arrays.toString(event.getChangeValues()));
            }

            @Override
            public void addAllActionEvent(PickListEvent event) {
                eventos.add(">> " + Arrays.toString(event.getChangeValues()));
            }

            @Override
            public void removeActionEvent(PickListEvent event) {
                eventos.add("< " + Arrays.toString(event.getChangeValues()));
            }

            @Override
            public void removeAllActionEvent(PickListEvent event) {
                eventos.add("<< " + Arrays.toString(event.getChangeValues()));
            }
        });
        // The source list shows the elements sorted by label, not in the order given.
        assertEquals(Arrays.asList("manzana", "pera", "uva"), etiquetas(pickList.getSourceList()));

        // Index 1 of the sorted source is pera.
        enEdt(() -> pickList.getSourceList().setSelectedIndex(1));
        Fruta[] elegidas = pickList.getSourceSelectedValues();
        assertArrayEquals(new Object[]{pera}, elegidas);
        // Add moves the selected value to the destination and removes it from the source.
        enEdt(() -> pickList.getAdd().doClick());
        assertEquals(Arrays.asList("manzana", "uva"), etiquetas(pickList.getSourceList()));
        Fruta[] destino = pickList.getDestListModel().getList();
        assertArrayEquals(new Object[]{pera}, destino);

        // Add all moves the rest, clears the source selection, and the destination stays sorted by
        // label.
        enEdt(() -> pickList.getAddAll().doClick());
        assertEquals(Arrays.asList(), etiquetas(pickList.getSourceList()));
        assertTrue(pickList.getSourceList().isSelectionEmpty());
        assertEquals(Arrays.asList("manzana", "pera", "uva"), etiquetas(pickList.getDestList()));
        assertArrayEquals(new Object[]{manzana, pera, uva}, pickList.getDestListModel().getList());

        // Selecting and removing run in one EDT task; index 2 of the destination is uva.
        enEdt(() -> {
            pickList.getDestList().setSelectedIndex(2);
            pickList.getRemove().doClick();
        });
        assertArrayEquals(new Object[]{uva}, pickList.getSourceListModel().getList());
        enEdt(() -> pickList.getRemoveAll().doClick());
        assertArrayEquals(new Object[]{manzana, pera, uva}, pickList.getSourceListModel().getList());
        // Each action reports only the values it moved, in the order the buttons were used.
        assertEquals(Arrays.asList("> [pera]", ">> [manzana, uva]", "< [uva]", "<< [manzana, pera]"), eventos);

        DualListModel<String, Fruta> otro = new DualListModel<>();
        otro.add(uva);
        // setSourceElements replaces the source contents; the destination, empty after remove all,
        // then takes the same model's element.
        pickList.setSourceElements(otro);
        pickList.addDestinationElements(otro);
        assertArrayEquals(new Object[]{uva}, pickList.getSourceListModel().getList());
        assertArrayEquals(new Object[]{uva}, pickList.getDestListModel().getList());
    }

    @Test
    void pickListConservaLaSeleccionDeLaOtraListaAlMover() throws Exception {
        MPickList<Fruta> pickList = new MPickList<>(Arrays.asList(new Fruta("Pera"), new Fruta("Uva")));
        // Multiple selection is on, so the destination's selection of Banana must survive adding
        // Pera, which goes into its sorted place.
        pickList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        DualListModel<String, Fruta> destino = new DualListModel<>();
        destino.add(new Fruta("Banana"));
        destino.add(new Fruta("Sandia"));
        pickList.addDestinationElements(destino);
        enEdt(() -> {
            pickList.getDestList().setSelectedIndex(0);
            pickList.getSourceList().setSelectedIndex(0);
            pickList.getAdd().doClick();
        });
        assertEquals(Arrays.asList("Banana", "Pera", "Sandia"), etiquetas(pickList.getDestList()));
        assertEquals(Arrays.asList("Banana"), pickList.getDestList().getSelectedValuesList());
    }

    @Test
    void listaConservaSusOyentesAlCambiarDeModelo() {
        final List<Integer> agregados = new ArrayList<>();
        ListDataListener oyente = new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                agregados.add(e.getIndex0());
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
            }
        };
        MList<String> lista = new MList<>();
        // The listener is added to the list before setModel and must still receive the new model's
        // events.
        lista.addListDataListener(oyente);
        DefaultListModel<String> modelo = new DefaultListModel<>();
        lista.setModel(modelo);
        modelo.add("a");
        modelo.addAll(Arrays.asList("b", "c"));
        // addAll of two elements gives two added events, at index 1 and index 2.
        assertEquals(Arrays.asList(0, 1, 2), agregados);
        assertEquals(Arrays.asList("a", "b", "c"), modelo.values());
        // After removal, adding "d" leaves the record at three events.
        lista.removeListDataListener(oyente);
        modelo.add("d");
        assertEquals(3, agregados.size());
    }

    @Test
    void campoDeUnaTeclaMuestraLaTeclaYSeLimpiaConLasEspeciales() throws Exception {
        CharField campo = new CharField();
        ventana(campo);
        // For each special key, pressing A first stores a value, then the special key must clear
        // both the text and the code.
        for (int especial : new int[]{KeyEvent.VK_ENTER, KeyEvent.VK_DELETE, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_CONTROL, KeyEvent.VK_ALT}) {
            pulsar(campo, KeyEvent.VK_A);
            assertEquals("A", campo.getText());
            assertEquals(Integer.valueOf(65), campo.getCharCode());
            pulsar(campo, especial);
            assertNull(campo.getCharCode());
            assertEquals("", campo.getText());
        }
        // Space, function and numpad keys are kept and shown by their key text.
        pulsar(campo, KeyEvent.VK_SPACE);
        assertEquals("Space", campo.getText());
        pulsar(campo, KeyEvent.VK_F2);
        assertEquals("F2", campo.getText());
        assertEquals(Integer.valueOf(KeyEvent.VK_F2), campo.getCharCode());
        pulsar(campo, KeyEvent.VK_NUMPAD1);
        assertEquals(KeyEvent.getKeyText(KeyEvent.VK_NUMPAD1), campo.getText());
        assertEquals(Integer.valueOf(KeyEvent.VK_NUMPAD1), campo.getCharCode());
        pulsar(campo, KeyEvent.VK_K);
        assertEquals("K", campo.getText());

        // Built with a char, the field shows it and stores its key code and the char.
        CharField conLetra = new CharField('Q');
        assertEquals("Q", conLetra.getText());
        assertEquals(Integer.valueOf(81), conLetra.getCharCode());
        assertEquals(Character.valueOf('Q'), conLetra.getChar());
    }

    @Test
    void campoDeTextoRespetaLaLongitudMaxima() throws Exception {
        MTextField campo = new MTextField();
        ventana(campo);
        // Typing stops at 5 characters; after clearing, a lower limit of 3 applies to new input.
        campo.setMaxLength(5);
        escribir(campo, "abcdef");
        assertEquals("abcde", campo.getText());
        enEdt(() -> campo.setText(""));
        campo.setMaxLength(3);
        escribir(campo, "abcdef");
        assertEquals("abc", campo.getText());

        MTextField lleno = new MTextField("hola");
        ventana(lleno);
        // A limit above the current length keeps the existing text, and typing fills only up to 6
        // characters.
        enEdt(() -> lleno.setMaxLength(6));
        assertEquals("hola", lleno.getText());
        escribir(lleno, "abc");
        assertEquals("holaab", lleno.getText());
    }
}
