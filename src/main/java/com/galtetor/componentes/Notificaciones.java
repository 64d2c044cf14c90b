/*
 * Builds a small notification panel with an icon chosen by an MGrowlState, an optional bold title
 * and a message, all drawn as white text over a translucent dark background. The constructor runs
 * its steps in a fixed order: initComponents creates the labels and the layout, inicializar loads
 * the shared label font, and the steps after that fill in colors, fonts, text and the icon.
 */
package com.galtetor.componentes;

import com.galtetor.MasterMComponents;
import com.galtetor.model.enums.MGrowlState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

class Notificaciones extends JPanel implements IComponents {

    /**
     * Holds the font from MasterMComponents.getLabelFont; it stays null until inicializar runs, so
     * the constructor must call inicializar before deriving the title and message fonts.
     */
    private Font defaultFont;

    public Notificaciones(MGrowlState estado, String title, String message) {
        // This must come first, because it creates the three labels that every later step uses; if
        // it ran later, those steps would throw NullPointerException.
        initComponents();
        // Load the default font before it is used below
        inicializar();
        //Background
        this.setBackground(new Color(0, 0, 0, 25));
        //Title
        titulo.setVisible(title != null);
        // When the title is null, the label is hidden and left without text; GroupLayout skips
        // invisible components by default, so no space is kept for it.
        if (title != null) {
            titulo.setForeground(Color.WHITE);
            titulo.setText(title);
            // deriveFont keeps the family and size of the default font and changes only the style
            // to bold.
            titulo.setFont(defaultFont.deriveFont(Font.BOLD));
        }
        //Icon
        switch (estado) {
            // A null estado makes this switch throw NullPointerException; any state not listed
            // here leaves the icon label empty.
            case SUCCESS:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/button_ok.png")));
                break;
            case ERROR:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/stop.png")));
                break;
            case WAIT:
                icono.setIcon(new ImageIcon(getClass().getResource("/com/galtetor/componentes/resources/Wait.png")));
                break;
        }
        //Message
        texto.setFont(defaultFont);
        texto.setForeground(Color.WHITE);
        texto.setText(message);
    }

    @Override
    public void inicializar() {
        defaultFont = MasterMComponents.getLabelFont();
    }

    /**
     * Creates the labels and places them with GroupLayout: an icon column 71 pixels wide sits
     * beside a column with the title above the message.
     */
    private void initComponents() {
        icono = new JLabel();
        titulo = new JLabel();
        texto = new JLabel();

        //======== this ========
        setBackground(new Color(170, 170, 170));
        // The constructor later replaces this gray background with black at alpha 25 out of 255.
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(204, 204, 204), new Color(204, 204, 204), new Color(102, 102, 102), new Color(204, 204, 204)));

        //---- icono ----
        icono.setHorizontalAlignment(SwingConstants.CENTER);

        //---- titulo ----
        titulo.setBackground(new Color(170, 170, 170));

        //---- texto ----
        texto.setPreferredSize(new Dimension(0, 20));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(icono, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(titulo, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                        .addComponent(texto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // The icon is fixed at 63 pixels tall and is followed by a gap that can shrink to 0 or
        // grow, so the icon stays at the top while the text column sets the height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(titulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(texto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(icono, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 20, Short.MAX_VALUE)))
                    .addContainerGap())
        );
    }

    private JLabel icono;
    private JLabel titulo;
    private JLabel texto;
}
