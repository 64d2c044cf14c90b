package com.galtetor.componentes;

import com.galtetor.MasterMComponents;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.jdesktop.swingx.prompt.PromptSupport;

/**
 * Este componente reemplaza a JTextfield pero con capacidades avanzadas.
 */
public class MTextField extends JTextField implements IComponents{

    private final ComponentsEditor editor;
    private Font defaultFont;

    /**
     * Constructor vacio se crea un campo de texto con un alto de 24 px y un
     * ancho de 100px.
     */
    public MTextField() {
        // inicializar must run before setFont below, because it is what loads defaultFont;
        // otherwise setFont would receive null.
        inicializar();
        // Every field starts with 5 by 5 corner radii until setRadio is called.
        editor = new PropertyListener();
        editor.setRadio(new Dimension(5, 5));
        // Non-opaque, so JTextField does not fill its rectangular background over the rounded
        // shape painted in paintComponent.
        setOpaque(false);
        // Left inset of 5 px and right inset of 2 px keep the text off the rounded edge.
        setBorder(new EmptyBorder(0, 5, 0, 2));
        setPreferredSize(new Dimension(100, 24));
        setFont(defaultFont);
        repaint();
    }

    /**
     * Constructor que asigna un valor en el campo de texto se este es crea iugual
     * con las mismas especificaiones.
     * @param text
     */
    public MTextField(String text) {
        // Same setup as the no-argument constructor; all four constructors must stay in step.
        super(text);
        inicializar();
        editor = new PropertyListener();
        editor.setRadio(new Dimension(5, 5));
        setOpaque(false);
        setBorder(new EmptyBorder(0, 5, 0, 2));
        setPreferredSize(new Dimension(100, 24));
        setFont(defaultFont);
        repaint();
    }

    /**
     * Crea un campo de texto con un alto de 24 px y un ancho basado en la
     * cantidad de caracteres definida.
     * @param columns Cantidad de caracteres.
     */
    public MTextField(int columns) {
        super(columns);
        inicializar();
        editor = new PropertyListener();
        editor.setRadio(new Dimension(5, 5));
        setOpaque(false);
        setBorder(new EmptyBorder(0, 5, 0, 2));
        setPreferredSize(new Dimension(100, 24));
        setFont(defaultFont);
        repaint();
    }

    /**
     * Crea un campo de texto con un alto de 24 px, un ancho basado en la
     * cantidad de caracteres definida y con un valor en el campo de texto.
     * @param text
     * @param columns Cantidad de caracteres.
     */
    public MTextField(String text, int columns) {
        super(text, columns);
        inicializar();
        editor = new PropertyListener();
        editor.setRadio(new Dimension(5, 5));
        setOpaque(false);
        setBorder(new EmptyBorder(0, 5, 0, 2));
        setPreferredSize(new Dimension(100, 24));
        setFont(defaultFont);
        repaint();
    }

    @Override
    public void setText(String t) {
        // The old value is read before super.setText so listeners of the "text" property get both
        // values.
        final String oldValue = getText();
        super.setText(t);
        firePropertyChange("text", oldValue, t);
    }

    /**
     * Pinta el componente.
     *
     * @param g
     */
    @Override
    protected void paintComponent(final Graphics g) {
        // A copy is drawn on, so the clip and stroke set here do not leak into
        // super.paintComponent or other painters.
        final Graphics2D g2 = (Graphics2D) g.create();

        // Clipping to the rounded rectangle keeps the fill and border strokes from reaching the
        // square corners.
        g2.clip(new RoundRectangle2D.Float(0, 0, getWidth(), getHeight(), getRadio().width, getRadio().height));
        g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, getHeight(), getBackground()));
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), getRadio().width, getRadio().height);
        g2.setStroke(new BasicStroke(2f));
        g2.setPaint(new GradientPaint(0, 0, Color.LIGHT_GRAY, 0, getHeight(), Color.LIGHT_GRAY));
        g2.drawRoundRect(0, 0, getWidth(), getHeight(), getRadio().width, getRadio().height);

        g2.dispose();

        // The original g is passed, so text and caret are painted without this method's clip or
        // stroke.
        super.paintComponent(g);
    }

    public Dimension getRadio() {
        return editor.getRadio();
    }

    /**
     * Radio que debe de tener el borde.
     *
     * @param radio
     */
    public void setRadio(Dimension radio) {
        final Dimension oldValue = getRadio();
        // A null radius is stored as 0 by 0, which gives square corners.
        if (radio == null) {
            radio = new Dimension(0, 0);
        }

        editor.setRadio(radio);
        this.firePropertyChange("radio", oldValue, radio);
    }

    public String getPlaceHolder() {
        return editor.getPlaceHolder();
    }

    /**
     * Texto que se debe de mostrar al campo si el valor es nulo o vacio.
     *
     * @param placeHolder
     */
    public void setPlaceHolder(final String placeHolder) {
        final String oldValue = getPlaceHolder();
        editor.setPlaceHolder(placeHolder);
        // PromptSupport shows this text only while the field is empty.
        PromptSupport.setPrompt(placeHolder, this);
        this.firePropertyChange("placeHolder", oldValue, placeHolder);
    }

    public Integer getMaxLength() {
        // editor is still unassigned while the JTextField superclass constructor runs, so null is
        // returned then.
        return editor == null ? null : editor.getMaxLength();
    }

    /**
     * Cantidad máxima de caracteres que acepta el campo.
     *
     * @param maxLength
     */
    public void setMaxLength(final Integer maxLength) {
        final Integer oldValue = getMaxLength();
        editor.setMaxLength(maxLength);

        if (maxLength > 0) {
            // A field that already has the limit keeps its document, which reads the new length.
            // Otherwise the new document takes the field's filter and text.
            if (!(getDocument() instanceof MaxLengthDocumento)) {
                final MaxLengthDocumento documento = new MaxLengthDocumento();
                documento.setDocumentFilter(((AbstractDocument) getDocument()).getDocumentFilter());
                final String texto = getText();
                setDocument(documento);
                setText(texto);
            }
        } else {
            setDocument(new PlainDocument());
        }

        this.firePropertyChange("maxLength", oldValue, maxLength);
    }

    /**
     * Inicializa la fuente por defecto del componente.
     */
    @Override
    public void inicializar() {
        defaultFont = MasterMComponents.getLabelFont();
    }

    /**
     * Documento del componente que valida la cantidad de caracteres se esta
     * escribiendo.
     */
    private class MaxLengthDocumento extends PlainDocument {

        /**
         * An insertion that would exceed the limit is dropped whole, not truncated. With a limit
         * of 5 and 3 characters present, pasting "abc" gives 6 > 5 and inserts nothing.
         */
        @Override
        public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException {
            // getMaxLength here is the enclosing MTextField's value.
            if (getLength() + text.length() <= getMaxLength()) {
                super.insertString(offs, text, attrs);
            }
        }

        /**
         * A document filter inserts past insertString, so the limit is also checked here. The
         * removal is kept and a text over the limit is dropped, as insertString does.
         */
        @Override
        public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            super.replace(offset, length, text == null || getLength() - length + text.length() <= getMaxLength() ? text : null, attrs);
        }
    }

}
