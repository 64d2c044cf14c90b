/*
 * Renders components from the componentes package into off-screen images and asserts on sampled
 * pixels, preferred sizes, texts and properties. It covers theme colors, button gradients and
 * borders, pick-list button hover colors, rounded text fields with a place holder, required-field
 * labels, rounded panels and table defaults. pintar sizes a component and paints it into an ARGB
 * image. textoMostrado and igual turn layout and pixels into plain values the assertions compare.
 * No test here shows a window: components are sized and painted without being displayed.
 */
package com.galtetor.componentes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtetor.MasterMComponents;
import com.galtetor.render.MTableCellRender;
import com.galtetor.render.MTableHeaderCellRender;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ComponentesTest {

    /**
     * The size is set first because paint draws within the current bounds, and a component never
     * laid out has zero size. The image is ARGB so tests can read alpha, which stays zero wherever
     * nothing is painted.
     */
    static BufferedImage pintar(JComponent c, int ancho, int alto) {
        c.setSize(ancho, alto);
        BufferedImage img = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_ARGB);
        c.paint(img.getGraphics());
        return img;
    }

    /**
     * El texto que el look and feel muestra en el boton, con "..." si no cabe.
     */
    static String textoMostrado(AbstractButton b) {
        // The view rectangle is the button's area minus its insets, the same area the look and
        // feel lays the label into. layoutCompoundLabel returns the string as it would be drawn,
        // clipped with "..." when too narrow, so comparing it with getText shows whether the text
        // fits.
        Insets i = b.getInsets();
        Rectangle vista = new Rectangle(i.left, i.top, b.getWidth() - i.left - i.right, b.getHeight() - i.top - i.bottom);
        // The two empty rectangles only receive the icon and text bounds, which nothing here
        // reads.
        return SwingUtilities.layoutCompoundLabel(b, b.getFontMetrics(b.getFont()), b.getText(), b.getIcon(), b.getVerticalAlignment(),
                b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), vista, new Rectangle(), new Rectangle(), b.getIconTextGap());
    }

    /**
     * Checks that the theme colors are read through MasterMComponents and that the constructors of
     * header, label and table apply them.
     */
    @Test
    void temaSeLeeDelArchivoYLoUsanLosComponentes() {
        assertEquals(new Color(144, 187, 62), MasterMComponents.getVerde());
        assertEquals(new Color(28, 163, 195), MasterMComponents.getAzul());
        assertEquals(MasterMComponents.getAzulHeader(), new MHeader("Clientes").getForeground());
        assertEquals(MasterMComponents.getFontColor(), new MLabel("Nombre").getForeground());
        assertEquals(MasterMComponents.getTableHeader(), new MTable().getSelectionBackground());
    }

    @Test
    void botonConDegradadoAnchoDelTextoYTransparenteSiEstaDeshabilitado() {
        MButton boton = new MButton("Guardar");
        // The preferred width must be the text width plus a fixed 32 pixels; for example, text
        // measuring 50 pixels gives a preferred width of 82.
        assertEquals(boton.getFontMetrics(boton.getFont()).stringWidth("Guardar") + 32, boton.getPreferredSize().width);
        MButton abrir = new MButton("Abrir diálogo");
        // Sizing to the preferred size and reading back the shown text checks that the padding
        // leaves room for text with an accented character, so no "..." appears.
        abrir.setSize(abrir.getPreferredSize());
        assertEquals("Abrir diálogo", textoMostrado(abrir));

        // Row 1 at the horizontal middle lies just under the top edge; the gradient there must be
        // opaque and within 10 of the theme green on the green channel.
        Color arriba = new Color(pintar(boton, 100, 30).getRGB(50, 1), true);
        assertEquals(255, arriba.getAlpha());
        assertTrue(Math.abs(arriba.getGreen() - MasterMComponents.getVerde().getGreen()) < 10);

        boton.setEnabled(false);
        // Disabled, the same pixel must be about half transparent: alpha 128 with a tolerance of
        // 2.
        assertEquals(128, new Color(pintar(boton, 100, 30).getRGB(50, 1), true).getAlpha(), 2);

        boton.setEnabled(true);
        // Row 0 is the top edge line; green over blue there shows that no look and feel border is
        // drawn over the gradient, while after setSelected blue must dominate on that row.
        Color borde = new Color(pintar(boton, 100, 30).getRGB(50, 0), true);
        assertTrue(borde.getGreen() > borde.getBlue(), "sin borde del look and feel");
        boton.setSelected(true);
        borde = new Color(pintar(boton, 100, 30).getRGB(50, 0), true);
        assertTrue(borde.getBlue() > borde.getGreen(), "contorno azul con el foco");
    }

    @Test
    void botonDelPickListEsGrisYAzulAlPasarElRaton() {
        ButtonPickList boton = new ButtonPickList();
        assertEquals(new Color(200, 200, 200), boton.getBackground());
        // Synthetic enter and exit events go straight to the button, so hover colors can be
        // checked without a real pointer or window.
        boton.dispatchEvent(new MouseEvent(boton, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        assertEquals(new Color(28, 163, 195), boton.getBackground());
        boton.dispatchEvent(new MouseEvent(boton, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
        assertEquals(new Color(200, 200, 200), boton.getBackground());
    }

    @Test
    void campoDeTextoRedondeadoConPlaceHolderYEventoDeTexto() {
        MTextField campo = new MTextField();
        // The default radio is 5 by 5, and a null radio reads back as a zero dimension, not null.
        assertEquals(new Dimension(5, 5), campo.getRadio());
        campo.setRadio(null);
        assertEquals(new Dimension(0, 0), campo.getRadio());

        // While the field is empty, the images painted before and after setting the place holder
        // must differ, which shows that the prompt is drawn.
        BufferedImage sinPlaceHolder = pintar(campo, 120, 24);
        campo.setPlaceHolder("Nombre del cliente");
        assertEquals("Nombre del cliente", campo.getPlaceHolder());
        BufferedImage conPlaceHolder = pintar(campo, 120, 24);
        assertFalse(igual(sinPlaceHolder, conPlaceHolder), "el place holder se muestra vacio");
        // A second field holding "x" with zero radio is the reference; once campo holds "x" too,
        // both must paint identically, so the place holder is not drawn over text.
        MTextField sinPrompt = new MTextField("x");
        sinPrompt.setRadio(null);
        campo.setText("x");
        assertTrue(igual(pintar(sinPrompt, 120, 24), pintar(campo, 120, 24)), "con texto no se muestra");

        List<PropertyChangeEvent> eventos = new ArrayList<>();
        // Only the "text" property is observed; a single setText must fire exactly one event
        // carrying the old and the new text.
        campo.addPropertyChangeListener("text", eventos::add);
        campo.setText("Ana");
        assertEquals(1, eventos.size());
        assertEquals("x", eventos.get(0).getOldValue());
        assertEquals("Ana", eventos.get(0).getNewValue());
    }

    /**
     * Compares pixel by pixel over a's size and stops at the first difference; both callers pass
     * 120 by 24 images made by pintar.
     */
    private static boolean igual(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    void etiquetasConDosPuntosObligatorioEncabezadoYBotonPlano() {
        MLabel label = new MLabel("Nombre");
        // The label appends a colon to the text it receives.
        assertEquals("Nombre:", label.getText());
        label.setRequired(true);
        // Required mode wraps the text in HTML with a red asterisk, and getTextWithOutHTML gives
        // the same text without the markup.
        assertEquals("<html>Nombre:<FONT color='red'>*</FONT></html>", label.getText());
        assertEquals("Nombre:*", label.getTextWithOutHTML());
        // After setText("Edad:") the plain text is "Edad:*": a text already ending in a colon gets
        // no second colon, and the required mark stays.
        label.setText("Edad:");
        assertEquals("Edad:*", label.getTextWithOutHTML());
        label.setRequired(false);
        assertEquals("Edad:", label.getText());

        MHeader header = new MHeader("Clientes");
        assertEquals(30, header.getFont().getSize());
        assertTrue(header.getFont().isBold());

        MLabelButton boton = new MLabelButton();
        // The flat button must paint no border, no content area and no opaque background.
        assertFalse(boton.isBorderPainted() || boton.isContentAreaFilled() || boton.isOpaque());
    }

    @Test
    void panelRedondeadoConRadioConfigurable() {
        MPanel panel = new MPanel();
        panel.setBackground(Color.RED);
        assertEquals(new Dimension(15, 15), panel.getRadio());
        // With a 30 by 30 radio, pixel (0,0) lies outside the rounded corner and stays
        // transparent, while the center and the left edge at mid height get the solid background.
        panel.setRadio(new Dimension(30, 30));
        BufferedImage img = pintar(panel, 100, 100);
        assertEquals(0, new Color(img.getRGB(0, 0), true).getAlpha(), "esquina fuera del arco");
        assertEquals(Color.RED.getRGB(), img.getRGB(50, 50));
        assertEquals(Color.RED.getRGB(), img.getRGB(0, 50));
    }

    @Test
    void tablaConSeleccionSimpleFilasDe40YRenderersEnCadaColumna() {
        MTable tabla = new MTable();
        // The renderers are checked after setModel, so every column the new model creates must
        // receive the custom header and cell renderers.
        tabla.setModel(new DefaultTableModel(new Object[][]{{"a", "b", "c"}}, new Object[]{"A", "B", "C"}));
        assertEquals(ListSelectionModel.SINGLE_SELECTION, tabla.getSelectionModel().getSelectionMode());
        assertEquals(40, tabla.getRowHeight());
        for (int i = 0; i < 3; i++) {
            assertTrue(tabla.getColumnModel().getColumn(i).getHeaderRenderer() instanceof MTableHeaderCellRender);
            assertTrue(tabla.getColumnModel().getColumn(i).getCellRenderer() instanceof MTableCellRender);
        }
    }
}
