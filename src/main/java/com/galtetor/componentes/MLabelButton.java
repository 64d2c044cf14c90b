/*
 * Button made to look like a plain label or icon: both constructors remove the border, fill, focus
 * ring and opacity, centre the content and show a hand cursor.
 */
package com.galtetor.componentes;

import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class MLabelButton extends JButton {

    public MLabelButton(Icon image) {
        super(image);
        setBorderPainted(false);
        setOpaque(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setHorizontalAlignment(SwingConstants.CENTER);
        setAlignmentX(0.5f);
        getInsets(new Insets(0, 0, 5, 0));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        // An empty border has zero insets, so the button takes only the size of its icon or text.
        setBorder(BorderFactory.createEmptyBorder());
    }

    public MLabelButton() {
        super();
        setBorderPainted(false);
        setOpaque(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setHorizontalAlignment(SwingConstants.CENTER);
        setAlignmentX(0.5f);
        getInsets(new Insets(0, 0, 5, 0));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setBorder(BorderFactory.createEmptyBorder());
    }
}
