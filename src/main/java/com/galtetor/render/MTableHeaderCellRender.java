/*
 * Renders table column headers as opaque labels with a background colour and font read from
 * MasterMComponents when built, white text at 14 points, a hand cursor and a preferred height of
 * 32 pixels.
 */
package com.galtetor.render;

import com.galtetor.MasterMComponents;
import com.galtetor.componentes.IComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class MTableHeaderCellRender extends DefaultTableCellRenderer implements IComponents {

    private Color verde;
    private Font headerFont;

    public MTableHeaderCellRender() {
        setHorizontalAlignment(SwingConstants.CENTER);
        inicializar();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        JLabel label;

        // A JLabel header value is restyled and returned as the same object; any other value
        // becomes a new label showing its text.
        if (value instanceof JLabel) {
            label = (JLabel) value;
        } else {
            label = new JLabel(value.toString());
        }

        label.setOpaque(true);
        label.setBackground(verde);
        label.setForeground(Color.WHITE);
        label.setFont(headerFont.deriveFont(14f));
        // A new label has width 0 until it is laid out, so in practice only the 32-pixel height is
        // set here.
        label.setPreferredSize(new Dimension(label.getWidth(), 32));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        label.setCursor(new Cursor(Cursor.HAND_CURSOR));

        return label;
    }

    /**
     * Final because the constructor calls it; calling it again reloads the header colour and font
     * from MasterMComponents.
     */
    @Override
    public final void inicializar() {
        verde = MasterMComponents.getTableHeader();
        headerFont = MasterMComponents.getDefaulFont();
    }

}
