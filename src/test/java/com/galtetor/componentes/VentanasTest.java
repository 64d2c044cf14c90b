package com.galtetor.componentes;

import static com.galtetor.Usuario.enEdt;
import static com.galtetor.Usuario.esperar;
import static com.galtetor.Usuario.raton;
import static com.galtetor.Usuario.ventana;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.Application;
import com.galtetor.model.enums.MGrowlState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class VentanasTest {

    private static <C extends Component> List<C> buscar(Container contenedor, Class<C> clase) {
        List<C> encontrados = new ArrayList<>();
        for (Component c : contenedor.getComponents()) {
            if (clase.isInstance(c)) {
                encontrados.add(clase.cast(c));
            }
            if (c instanceof Container) {
                encontrados.addAll(buscar((Container) c, clase));
            }
        }
        return encontrados;
    }

    @Test
    void barraDeMenuMuestraLosItemsDebajoDelSubMenuYLosResalta() throws Exception {
        MMenuBar barra = new MMenuBar();
        assertThrows(IllegalArgumentException.class, () -> barra.add(new JButton()));
        barra.add(new JSeparator());
        MSubMenu archivo = new MSubMenu();
        archivo.setText("Archivo");
        MMenuItem abrir = new MMenuItem("Abrir");
        archivo.add(abrir);
        barra.add(archivo);
        ventana(barra);

        raton(archivo, MouseEvent.MOUSE_ENTERED, 5, 5);
        assertTrue(abrir.isShowing());
        assertTrue(abrir.getLocationOnScreen().y >= archivo.getLocationOnScreen().y + archivo.getHeight());

        raton(abrir, MouseEvent.MOUSE_ENTERED, 5, 5);
        assertEquals(new Color(132, 184, 62), abrir.getForeground());
        raton(abrir, MouseEvent.MOUSE_EXITED, 5, 5);
        assertEquals(Color.WHITE, abrir.getForeground());
    }

    @Test
    void dialogoModalConTituloSeCierraYSeArrastra() throws Exception {
        JFrame padre = ventana();
        MDialog dialog = new MDialog(padre);
        dialog.setTitle("Cliente");
        JLabel contenido = new JLabel("contenido");
        SwingUtilities.invokeLater(() -> dialog.showPanel(contenido));
        esperar(contenido::isShowing);
        assertTrue(dialog.isModal());
        assertFalse(padre.isEnabled());
        JLabel titulo = buscar(dialog.getContentPane(), JLabel.class).get(0);
        assertEquals("Cliente", titulo.getText());
        assertTrue(contenido.getLocationOnScreen().y > titulo.getLocationOnScreen().y + titulo.getHeight());

        Container barra = titulo.getParent();
        Robot robot = new Robot();
        robot.mouseMove(500, 300);
        robot.waitForIdle();
        raton(barra, MouseEvent.MOUSE_PRESSED, 40, 10);
        raton(barra, MouseEvent.MOUSE_DRAGGED, 41, 11);
        Point destino = punteroAhora();
        assertEquals(new Point(destino.x - 40, destino.y - 10), dialog.getLocation());

        dialog.setDraggable(false);
        robot.mouseMove(600, 400);
        robot.waitForIdle();
        raton(barra, MouseEvent.MOUSE_PRESSED, 40, 10);
        raton(barra, MouseEvent.MOUSE_DRAGGED, 41, 11);
        assertEquals(new Point(destino.x - 40, destino.y - 10), dialog.getLocation());

        enEdt(() -> buscar(barra, JButton.class).get(0).doClick());
        esperar(() -> !dialog.isShowing());
        assertTrue(padre.isEnabled());

        MDialog otro = new MDialog(padre);
        JLabel grande = new JLabel("grande");
        grande.setPreferredSize(new Dimension(5000, 5000));
        SwingUtilities.invokeLater(() -> otro.showPanel(grande));
        esperar(otro::isShowing);
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        assertEquals(new Dimension((int) (pantalla.width * 0.9), (int) (pantalla.height * 0.9)), otro.getSize());
        enEdt(otro::close);
        esperar(() -> !otro.isShowing());
        assertTrue(padre.isEnabled());
    }

    private static Point punteroAhora() {
        return java.awt.MouseInfo.getPointerInfo().getLocation();
    }

    @Test
    void growlMuestraElIconoDelEstadoArribaALaDerechaYSeCierra() throws Exception {
        JFrame frame = ventana();
        enEdt(() -> frame.setSize(800, 600));
        Application.setAPLICATION_FRAME(frame);
        MGrowl.inicializarFrame(Application.getAPLICATION_FRAME());
        String[] iconos = {"stop.png", "button_ok.png", "Wait.png"};
        for (MGrowlState estado : MGrowlState.values()) {
            enEdt(() -> MGrowl.showGrowl(estado, "Aviso", "mensaje " + estado, 1000));
            MGrowl growl = null;
            for (Window w : Window.getWindows()) {
                if (w instanceof MGrowl && w.isShowing()) {
                    growl = (MGrowl) w;
                }
            }
            List<String> textos = new ArrayList<>();
            String icono = null;
            for (JLabel label : buscar(growl.getContentPane(), JLabel.class)) {
                textos.add(label.getText());
                icono = label.getIcon() != null ? ((ImageIcon) label.getIcon()).getDescription() : icono;
            }
            assertTrue(icono.endsWith(iconos[estado.ordinal()]), icono);
            assertTrue(textos.toString().contains("mensaje " + estado));
            MGrowl mostrado = growl;
            esperar(() -> new Point(frame.getWidth() - mostrado.getWidth() - 30, 30).equals(mostrado.getLocation()));
            esperar(() -> !mostrado.isDisplayable());
        }

        enEdt(() -> MGrowl.showGrowl(MGrowlState.SUCCESS, "por defecto"));
        Thread.sleep(2000);
        assertNotEquals(0, contarGrowls());
        esperar(() -> contarGrowls() == 0);

        MGrowl.inicializarFrame(null);
        NullPointerException error = assertThrows(NullPointerException.class, () -> MGrowl.showGrowl(MGrowlState.ERROR, "x"));
        assertEquals("Debe inicializar el MGrowl", error.getMessage());
        MGrowl.inicializarFrame(frame);
    }

    private static int contarGrowls() {
        int n = 0;
        for (Window w : Window.getWindows()) {
            n += w instanceof MGrowl && w.isDisplayable() ? 1 : 0;
        }
        return n;
    }
}
