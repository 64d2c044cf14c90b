/*
 * Paints a panel whose background is a rounded rectangle. The corner arc size is held in a
 * ComponentsEditor, and paintComponent fills the rounded shape in the background color before
 * JPanel paints. Each constructor sets a 15 by 15 arc and turns opacity off, so Swing skips its
 * own full-rectangle background fill and the area outside the rounded corners is left unpainted.
 */
package com.galtetor.componentes;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class MPanel extends JPanel {
    private final ComponentsEditor editor = new PropertyListener();
    
    public MPanel(){
        editor.setRadio(new Dimension(15,15));
        setOpaque(false);
        repaint();
    }

    public MPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        editor.setRadio(new Dimension(15,15));
        setOpaque(false);
        repaint();
    }

    public MPanel(LayoutManager layout) {
        super(layout);
        editor.setRadio(new Dimension(15,15));
        setOpaque(false);
        repaint();
    }

    public MPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        editor.setRadio(new Dimension(15,15));
        setOpaque(false);
        repaint();
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        // A null arc skips the fill, so the panel paints no background of its own. With the
        // default 15 by 15, each corner is cut along an arc 15 pixels wide and 15 pixels high.
        if (getRadio() != null){
            // Drawing on a copy keeps the color change off the caller's Graphics, and the copy is
            // disposed right after.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(getBackground());
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), getRadio().width, getRadio().height);
            g2.dispose();
        }
        try {
            super.paintComponent(g);
        } catch (StackOverflowError | NullPointerException | ArrayIndexOutOfBoundsException ex){
            Logger.getLogger(MPanel.class.getName()).log(Level.INFO, ex.getMessage());
        }
    }

    public Dimension getRadio() {
        return editor.getRadio();
    }

    public void setRadio(Dimension radio) {
        editor.setRadio(radio);
    }
}
