/*
 * Menu item that paints its own rounded dark background and changes colour on hover. Every
 * constructor applies the same font, cursor and colours and registers the item as its own mouse
 * listener. paintComponent fills the background with the color field, while mouseEntered and
 * mouseExited swap that field and the text colour and then repaint.
 */
package com.galtetor.componentes;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public class MMenuItem extends JMenuItem implements MouseListener {
    /**
     * Background fill read by paintComponent: (51, 55, 59) at rest and (55, 52, 60) while the
     * pointer is over the item.
     */
    private Color color;

    public MMenuItem() {
        super();
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        // Of the five listener methods, only mouseEntered and mouseExited do anything; the other
        // three are empty.
        addMouseListener(this);
    }

    public MMenuItem(Icon icon) {
        super(icon);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        addMouseListener(this);
    }

    public MMenuItem(String text) {
        super(text);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        addMouseListener(this);
    }

    public MMenuItem(Action a) {
        super(a);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        addMouseListener(this);
    }

    public MMenuItem(String text, Icon icon) {
        super(text, icon);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        addMouseListener(this);
    }

    public MMenuItem(String text, int mnemonic) {
        super(text, mnemonic);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setFont(new Font("Calibri", Font.PLAIN, 16));
        color = new Color(51, 55, 59);
        setForeground(Color.WHITE);
        setOpaque(false);
        addMouseListener(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is filled on a copy of the Graphics, which is disposed afterwards. super
        // then paints text and icon over it; the item is not opaque, so no background of the look
        // and feel covers the fill.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color);
        // Covers the whole item, with corners of 5 px arc width and height.
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);
        g2.dispose();
        super.paintComponent(g);
    }

    /**
     * The item is not armed by the menu selection, so the look and feel paints no selection colours
     * over its own hover colours.
     */
    @Override
    public void menuSelectionChanged(boolean isIncluded) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Green text and a slightly different dark fill mark the hover. repaint is needed to
        // redraw the fill, because changing the field alone does not.
        setForeground(new Color(132, 184, 62));
        color = new Color(55, 52, 60);
        repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restores the exact values the constructors set, so the item looks the same before and
        // after a hover.
        setForeground(Color.WHITE);
        color = new Color(51, 55, 59);
        repaint();
    }
}
