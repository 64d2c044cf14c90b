/*
 * Exercises the ComponentUtils helpers on real Swing components: removing listeners by class,
 * finding an enclosing container, counting children of a type, and walking a chain of
 * next-focusable components. Each test builds its tree in place and checks results by identity, so
 * the helpers must return the actual instances.
 */
package com.galtetor.utilidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.Usuario;
import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ComponentUtilsTest {

    /**
     * Its own class lets removeListener target it, while the lambda registered beside it has a
     * different class.
     */
    static class Accion implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Adds no behaviour; only its class matters to removeListener.
     */
    static class Raton extends MouseAdapter {
    }

    @Test
    void quitaSoloLosOyentesDelTipo() throws Exception {
        JButton boton = new JButton();
        // Gives the button bounds that contain (5,5), so the simulated press and release below
        // land on it.
        boton.setSize(80, 30);
        int[] clics = {0};
        ActionListener otra = e -> clics[0]++;
        boton.addActionListener(otra);
        boton.addActionListener(new Accion());
        MouseListener raton = new Raton();
        boton.addMouseListener(raton);
        PropertyChangeListener propiedad = e -> { };
        boton.addPropertyChangeListener("text", propiedad);
        // Swing registers its own change listeners on a button, so the count is recorded rather
        // than assumed.
        int cambios = boton.getChangeListeners().length;

        // Only the Accion instance goes; the lambda, mouse, property and change listeners all
        // stay.
        ComponentUtils.removeListener(boton, Accion.class);
        assertEquals(Arrays.asList(otra), Arrays.asList(boton.getActionListeners()));
        assertTrue(Arrays.asList(boton.getMouseListeners()).contains(raton));
        assertTrue(Arrays.asList(boton.getPropertyChangeListeners("text")).contains(propiedad));
        assertEquals(cambios, boton.getChangeListeners().length);

        ComponentUtils.removeListener(boton, Raton.class);
        assertFalse(Arrays.asList(boton.getMouseListeners()).contains(raton));
        Usuario.raton(boton, MouseEvent.MOUSE_PRESSED, 5, 5);
        Usuario.raton(boton, MouseEvent.MOUSE_RELEASED, 5, 5);
        // One click shows the button's own mouse handling survived removing Raton and the lambda
        // still fires.
        assertEquals(1, clics[0]);

        // Passing the interface removes every action listener, so matching covers implementing
        // classes.
        ComponentUtils.removeListener(boton, ActionListener.class);
        assertEquals(0, boton.getActionListeners().length);
    }

    @Test
    void buscaElPadreYCuentaLosHijosDeUnaClase() {
        JPanel panel = new JPanel();
        // The panel becomes the scroll pane's view, making the scroll pane an ancestor of the
        // button through the viewport.
        JScrollPane scroll = new JScrollPane(panel);
        JButton boton = new JButton();
        panel.add(boton);
        panel.add(new JButton());
        panel.add(new JLabel());
        assertSame(scroll, ComponentUtils.getParent(JScrollPane.class, boton));
        assertSame(panel, ComponentUtils.getParent(JPanel.class, boton));
        assertNull(ComponentUtils.getParent(JTextField.class, boton));
        // The label is not counted, so two buttons match.
        assertEquals(2, ComponentUtils.countComponet(panel, JButton.class));
    }

    @Test
    @SuppressWarnings("deprecation")
    void proximoComponenteSaltaLosInactivosYEntraEnElEditorDeFecha() {
        JTextField primero = new JTextField();
        JTextField inactivo = new JTextField();
        JTextField oculto = new JTextField();
        JDateChooser fecha = new JDateChooser();
        JTextField ultimo = new JTextField();
        inactivo.setEnabled(false);
        oculto.setVisible(false);
        // Chain runs primero, inactivo, oculto, fecha, ultimo; the disabled and hidden fields must
        // be skipped.
        primero.setNextFocusableComponent(inactivo);
        inactivo.setNextFocusableComponent(oculto);
        oculto.setNextFocusableComponent(fecha);
        fecha.setNextFocusableComponent(ultimo);
        new JPanel().add(fecha);

        // A date chooser yields its editor's component, not the chooser itself.
        assertSame(fecha.getDateEditor().getUiComponent(), ComponentUtils.obtenerProximoComponente(primero));
        // Leaving the editor continues with the chooser's own successor.
        assertSame(ultimo, ComponentUtils.obtenerProximoComponente((JTextField) fecha.getDateEditor().getUiComponent()));
        // The end of the chain gives null.
        assertNull(ComponentUtils.obtenerProximoComponente(ultimo));
    }
}
