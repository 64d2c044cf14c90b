/*
 * Horizontal row that accepts only MSubMenu and JSeparator children through add(Component). It
 * puts a 10 px rigid gap before each one and gives every MSubMenu a reference back to this bar;
 * any other component throws IllegalArgumentException.
 */
package com.galtetor.componentes;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class MMenuBar extends JPanel {
    public MMenuBar() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    @Override
    public Component add(Component comp) {
        if (comp instanceof MSubMenu) {
            // The gap height is the bar's height at the moment of adding.
            super.add(Box.createRigidArea(new Dimension(10, getHeight())));
            super.add(comp);
            ((MSubMenu) comp).setContenedor(this);
            return comp;
        } else if (comp instanceof JSeparator) {
            super.add(Box.createRigidArea(new Dimension(10, getHeight())));
            super.add(comp);
            return comp;
        } else {
            throw new IllegalArgumentException();
        }
    }
}
