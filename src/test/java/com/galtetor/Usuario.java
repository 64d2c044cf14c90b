/*
 * Test helpers that act like a user: every action runs synchronously on the Swing event thread
 * through enEdt, so a test sees its effects as soon as the call returns. ventana shows components
 * so they can take key events, escribir, pulsar and raton dispatch synthetic key and mouse events
 * to one component, and esperar polls a condition that settles later.
 */
package com.galtetor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Acciones de un usuario sobre los componentes, en el hilo de eventos como las haria Swing.
 */
public class Usuario {

    public interface Accion {
        void ejecutar() throws Exception;
    }

    public static void enEdt(Accion accion) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                accion.ejecutar();
            } catch (Exception ex) {
                // Checked exceptions are wrapped so they can leave the Runnable; invokeAndWait
                // then rethrows the failure to the caller inside an InvocationTargetException.
                throw new IllegalStateException(ex);
            }
        });
    }

    /**
     * Muestra los componentes en una ventana; Swing solo entrega teclas a componentes visibles.
     */
    public static JFrame ventana(Component... componentes) throws Exception {
        JFrame frame = new JFrame();
        enEdt(() -> {
            frame.setLayout(new FlowLayout());
            for (Component c : componentes) {
                frame.add(c);
            }
            frame.pack();
            frame.setVisible(true);
        });
        return frame;
    }

    public static void escribir(Component c, String texto) throws Exception {
        enEdt(() -> {
            for (char ch : texto.toCharArray()) {
                // Only KEY_TYPED events are sent, one per character and with no key code.
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
            }
        });
    }

    public static void pulsar(Component c, int tecla) throws Exception {
        enEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED)));
    }

    public static void raton(Component c, int id, int x, int y) throws Exception {
        enEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * Espera hasta 5 segundos a que se cumpla la condicion.
     */
    public static void esperar(BooleanSupplier condicion) throws Exception {
        // 500 checks 10 ms apart make the 5 seconds; the condition is checked once more
        // afterwards, so success on the last wait still passes.
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        if (!condicion.getAsBoolean()) {
            throw new AssertionError("La condicion no se cumplio a tiempo");
        }
    }
}
