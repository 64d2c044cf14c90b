/*
 * Title label with a fixed look. Each constructor hands its arguments to JLabel, then inicializar
 * loads the colour from MasterMComponents, and the label gets Calibri bold 30 in that colour,
 * centred in both directions. Any horizontal alignment passed to a constructor is replaced by
 * CENTER right afterwards.
 */
package com.galtetor.componentes;

import com.galtetor.MasterMComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MHeader extends JLabel implements IComponents {
    /**
     * Null until inicializar runs, which is why each constructor calls inicializar before
     * setForeground.
     */
    private Color azul;

    public MHeader(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public MHeader(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public MHeader(String text) {
        super(text);
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public MHeader(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public MHeader(Icon image) {
        super(image);
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    public MHeader() {
        inicializar();
        setFont(new Font("Calibri", Font.BOLD, 30));
        setForeground(azul);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    @Override
    public void inicializar() {
        this.azul = MasterMComponents.getAzulHeader();
    }
}
