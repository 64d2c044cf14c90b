/*
 * Shows menus, dialogs and growl notifications in real windows and checks their layout, painting,
 * mouse handling and closing. Mouse events go through raton and UI work through enEdt. esperar
 * polls a condition, since dialogs and growls appear and close asynchronously. The dialog drag
 * test uses a Robot to place the real pointer, because the expected position after a drag is
 * computed from the pointer's screen location.
 */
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
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class VentanasTest {

    /**
     * Depth-first search that returns matches in the order containers list their children, so
     * get(0) is the first match in that order; a match that is itself a container is searched too.
     */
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
        // The menu bar rejects a plain JButton with IllegalArgumentException but accepts a
        // separator.
        assertThrows(IllegalArgumentException.class, () -> barra.add(new JButton()));
        barra.add(new JSeparator());
        MSubMenu archivo = new MSubMenu();
        archivo.setText("Archivo");
        MMenuItem abrir = new MMenuItem("Abrir");
        int[] acciones = {0};
        abrir.addActionListener(e -> acciones[0]++);
        archivo.add(abrir);
        barra.add(archivo);
        ventana(barra);

        // Hovering the sub menu must show its items below its bottom edge.
        raton(archivo, MouseEvent.MOUSE_ENTERED, 5, 5);
        assertTrue(abrir.isShowing());
        assertTrue(abrir.getLocationOnScreen().y >= archivo.getLocationOnScreen().y + archivo.getHeight());

        Color fondo = new Color(51, 55, 59);
        // Each hover state is checked against its own background and text colors, and leaving the
        // item restores the first pair.
        pintadoCon(abrir, fondo, Color.WHITE);
        raton(abrir, MouseEvent.MOUSE_ENTERED, 5, 5);
        pintadoCon(abrir, new Color(55, 52, 60), new Color(132, 184, 62));
        raton(abrir, MouseEvent.MOUSE_EXITED, 5, 5);
        pintadoCon(abrir, fondo, Color.WHITE);

        // A press and release while hovered must fire the item's action exactly once.
        raton(abrir, MouseEvent.MOUSE_ENTERED, 5, 5);
        raton(abrir, MouseEvent.MOUSE_PRESSED, 5, 5);
        raton(abrir, MouseEvent.MOUSE_RELEASED, 5, 5);
        assertEquals(1, acciones[0]);
    }

    /**
     * El item muestra su fondo junto al borde derecho y su texto en el color dado.
     */
    private static void pintadoCon(MMenuItem item, Color fondo, Color texto) throws Exception {
        BufferedImage[] img = new BufferedImage[1];
        // The painting runs on the EDT, and the one-element array carries the image out of the
        // lambda.
        enEdt(() -> img[0] = ComponentesTest.pintar(item, item.getWidth(), item.getHeight()));
        // The background is sampled 3 pixels from the right edge at mid height.
        assertEquals(fondo, new Color(img[0].getRGB(item.getWidth() - 3, item.getHeight() / 2)));
        boolean conTexto = false;
        // El borde de Metal pinta en blanco la primera columna.
        for (int x = 3; x < img[0].getWidth(); x++) {
            for (int y = 0; y < img[0].getHeight(); y++) {
                // Every pixel from column 3 on is ORed in, so a single pixel in the exact text
                // color is enough.
                conTexto |= img[0].getRGB(x, y) == texto.getRGB();
            }
        }
        assertTrue(conTexto, "texto " + texto);
    }

    @Test
    void dialogoModalConTituloSeCierraYSeArrastra() throws Exception {
        JFrame padre = ventana();
        MDialog dialog = new MDialog(padre);
        dialog.setTitle("Cliente");
        JLabel contenido = new JLabel("contenido");
        // invokeLater is used because showing a modal dialog blocks the calling thread until it
        // closes; esperar then polls until the content shows.
        SwingUtilities.invokeLater(() -> dialog.showPanel(contenido));
        esperar(contenido::isShowing);
        assertTrue(dialog.isModal());
        assertFalse(padre.isEnabled());
        // The first JLabel in the content pane is the title.
        JLabel titulo = buscar(dialog.getContentPane(), JLabel.class).get(0);
        assertEquals("Cliente", titulo.getText());
        assertTrue(contenido.getLocationOnScreen().y > titulo.getLocationOnScreen().y + titulo.getHeight());

        Container barra = titulo.getParent();
        // The Robot places the real pointer; after the drag the dialog must sit so that the
        // pressed point (40,10) lies under the pointer.
        Robot robot = new Robot();
        robot.mouseMove(500, 300);
        robot.waitForIdle();
        raton(barra, MouseEvent.MOUSE_PRESSED, 40, 10);
        raton(barra, MouseEvent.MOUSE_DRAGGED, 41, 11);
        Point destino = punteroAhora();
        assertEquals(new Point(destino.x - 40, destino.y - 10), dialog.getLocation());

        // With dragging off, a new press and drag at another pointer position leaves the location
        // unchanged.
        dialog.setDraggable(false);
        robot.mouseMove(600, 400);
        robot.waitForIdle();
        raton(barra, MouseEvent.MOUSE_PRESSED, 40, 10);
        raton(barra, MouseEvent.MOUSE_DRAGGED, 41, 11);
        assertEquals(new Point(destino.x - 40, destino.y - 10), dialog.getLocation());

        // The first button in the title bar closes the dialog, and the parent is enabled again.
        enEdt(() -> buscar(barra, JButton.class).get(0).doClick());
        esperar(() -> !dialog.isShowing());
        assertTrue(padre.isEnabled());

        MDialog otro = new MDialog(padre);
        JLabel grande = new JLabel("grande");
        grande.setPreferredSize(new Dimension(5000, 5000));
        SwingUtilities.invokeLater(() -> otro.showPanel(grande));
        esperar(otro::isShowing);
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        // A 5000 by 5000 preferred size is limited to 90% of the screen in each direction,
        // truncated to int; a 1920 by 1080 screen gives 1728 by 972.
        assertEquals(new Dimension((int) (pantalla.width * 0.9), (int) (pantalla.height * 0.9)), otro.getSize());
        enEdt(otro::close);
        esperar(() -> !otro.isShowing());
        assertTrue(padre.isEnabled());
    }

    @Test
    void dialogoRedimensionableSigueAlPunteroPorLosBordesSuperiorEInferior() throws Exception {
        MDialog dialog = new MDialog(ventana());
        JLabel contenido = new JLabel("contenido");
        SwingUtilities.invokeLater(() -> dialog.showPanel(contenido));
        esperar(contenido::isShowing);
        // The X server reports the shown bounds late; a report after a drag would undo it.
        Robot robot = new Robot();
        // Waits for pending native events, so that a late bounds report is handled before the
        // drags.
        robot.waitForIdle();
        JScrollPane scroll = dialog.getDialogScroll();
        int alto = dialog.getHeight();
        // borde is the scroll pane's last pixel row; the bottom edge follows the pointer, so after
        // the drag to borde+50 the dialog is 50 taller, within a tolerance of 2.
        int borde = scroll.getHeight() - 1;
        raton(scroll, MouseEvent.MOUSE_DRAGGED, 100, borde + 20);
        raton(scroll, MouseEvent.MOUSE_DRAGGED, 100, borde + 50);
        robot.waitForIdle();
        assertEquals(alto + 50, dialog.getHeight(), 2);
        int arriba = dialog.getY();
        // A drag to y -30 moves the top up 30 pixels and adds 30 more to the height, for alto+80.
        raton(scroll, MouseEvent.MOUSE_DRAGGED, 100, -30);
        robot.waitForIdle();
        assertEquals(arriba - 30, dialog.getY());
        assertEquals(alto + 80, dialog.getHeight(), 2);

        // Once not resizable, a further drag leaves the height as it was.
        dialog.setResizable(false);
        raton(scroll, MouseEvent.MOUSE_DRAGGED, 100, borde + 100);
        assertEquals(alto + 80, dialog.getHeight(), 2);
        enEdt(dialog::close);
    }

    private static Point punteroAhora() {
        return java.awt.MouseInfo.getPointerInfo().getLocation();
    }

    @Test
    void growlMuestraElIconoDelEstadoArribaALaDerechaYSeCierra() throws Exception {
        JFrame frame = ventana();
        // The frame is placed at known bounds so the growl's expected location can be computed.
        enEdt(() -> frame.setBounds(250, 200, 700, 500));
        // showGrowl needs a frame given to inicializarFrame; it is taken from Application after
        // being stored there.
        Application.setAPLICATION_FRAME(frame);
        MGrowl.inicializarFrame(Application.getAPLICATION_FRAME());
        // Icons are indexed by state ordinal, so their order must match the declaration order of
        // MGrowlState.
        String[] iconos = {"stop.png", "button_ok.png", "Wait.png"};
        for (MGrowlState estado : MGrowlState.values()) {
            enEdt(() -> MGrowl.showGrowl(estado, "Aviso", "mensaje " + estado, 1000));
            MGrowl growl = null;
            // Keeps the last showing MGrowl window found.
            for (Window w : Window.getWindows()) {
                if (w instanceof MGrowl && w.isShowing()) {
                    growl = (MGrowl) w;
                }
            }
            List<String> textos = new ArrayList<>();
            String icono = null;
            for (JLabel label : buscar(growl.getContentPane(), JLabel.class)) {
                textos.add(label.getText());
                // Keeps the description of the last label with an icon; the check uses endsWith,
                // so only the file name at the end of the description is compared.
                icono = label.getIcon() != null ? ((ImageIcon) label.getIcon()).getDescription() : icono;
            }
            assertTrue(icono.endsWith(iconos[estado.ordinal()]), icono);
            assertTrue(textos.toString().contains("mensaje " + estado));
            MGrowl mostrado = growl;
            // The growl settles at the frame's top right: x is the frame's right edge minus its
            // width minus 30, y is the frame top plus 30; a 300-pixel-wide growl ends at (620,
            // 230).
            esperar(() -> new Point(250 + 700 - mostrado.getWidth() - 30, 200 + 30).equals(mostrado.getLocation()));
            // With a 1000 ms duration the growl must stop being displayable by itself.
            esperar(() -> !mostrado.isDisplayable());
        }

        // Without a duration the growl is still there after 2 seconds and disappears later.
        enEdt(() -> MGrowl.showGrowl(MGrowlState.SUCCESS, "por defecto"));
        Thread.sleep(2000);
        assertNotEquals(0, contarGrowls());
        esperar(() -> contarGrowls() == 0);

        MGrowl.inicializarFrame(null);
        // With a null frame, showGrowl throws NullPointerException with this message; the frame is
        // set back afterwards.
        NullPointerException error = assertThrows(NullPointerException.class, () -> MGrowl.showGrowl(MGrowlState.ERROR, "x"));
        assertEquals("Debe inicializar el MGrowl", error.getMessage());
        MGrowl.inicializarFrame(frame);
    }

    private static int contarGrowls() {
        int n = 0;
        for (Window w : Window.getWindows()) {
            // Counts displayable growls, so one that is hidden but not disposed still counts.
            n += w instanceof MGrowl && w.isDisplayable() ? 1 : 0;
        }
        return n;
    }
}
