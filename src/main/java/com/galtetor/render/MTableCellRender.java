/*
 * Renders each table body cell as a centred label, using font and text colour read from
 * MasterMComponents when the renderer is built, and the table's own selection colour.
 */
package com.galtetor.render;

import com.galtetor.MasterMComponents;
import com.galtetor.componentes.IComponents;
import com.galtetor.componentes.MTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class MTableCellRender implements TableCellRenderer, IComponents {
    
    private Font defaultFont;
    private Color fontColor;
    private final MTable mTabla;

    public MTableCellRender (MTable mTabla) {
        this.mTabla = mTabla;
        inicializar();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Null cells show as empty text instead of failing on toString.
        if (value == null) {
            value = "";
        }

        JLabel label;

        // A JLabel value is styled and returned as the same object, so the settings below change
        // that label.
        if (value instanceof JLabel) {
            label = (JLabel) value;
        } else {
            label = new JLabel("<html><p align='center'>" + value.toString() + "</p></html>");
        }

        // Only selected cells are opaque, so unselected cells let the table's own background show
        // through.
        label.setOpaque(isSelected);
        if (isSelected) {
            label.setBackground(mTabla.getSelectionBackground());
        }
        label.setForeground(fontColor);
        label.setFont(defaultFont.deriveFont(Font.PLAIN));
        label.setHorizontalAlignment(SwingConstants.CENTER);

        return label;
    }

    @Override
    public final void inicializar() {
        defaultFont = MasterMComponents.getDefaulFont();
        fontColor = MasterMComponents.getFontColor();
    }
    
}
