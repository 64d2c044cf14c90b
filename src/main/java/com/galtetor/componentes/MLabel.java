/*
 * Form label that takes the shared font colour and label font, and whose setText adds a trailing
 * colon and, when the label is required, a red asterisk in HTML. setRequired reapplies the current
 * text so the marker follows the flag.
 */
package com.galtetor.componentes;

import com.galtetor.MasterMComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;

/**
 * Label con color de fuente y fuente generica.
 */
public class MLabel extends JLabel implements IComponents {
    /**
     * The label text goes into %s, and the asterisk after it is painted red.
     */
    public static String HTML_REQUIRED = "<html>%s<FONT color='red'>*</FONT></html>";

    private Color fontColor;
    private Font fuente;
    private boolean required = false;

    public MLabel() {
        inicializar();
        setForeground(fontColor);
        setFont(fuente);
    }

    public MLabel(String text) {
        super(text);
        inicializar();
        setForeground(fontColor);
        setFont(fuente);
    }

    @Override
    public void inicializar() {
        fontColor = MasterMComponents.getFontColor();
        fuente = MasterMComponents.getLabelFont();
    }

    private String createRequiredText(String text) {
        return String.format(HTML_REQUIRED, text);
    }

    @Override
    public void setText(String text) {
        // Null or empty text is kept as it is. Text ending in ':' gets the marker only when
        // required, and text ending in '*' is left alone. Any other text gains ':' plus, when
        // required, the marker: "Nombre" becomes "Nombre:", or "<html>Nombre:<FONT
        // color='red'>*</FONT></html>" when required. JLabel's constructor already passes its text
        // through this override.
        super.setText(StringUtils.isEmpty(text) || text.endsWith(":") || text.endsWith("*") ? StringUtils.endsWith(text, ":") && required ? createRequiredText(text) : text : required && !text.endsWith("</html>") ? createRequiredText(text.concat(":")) : text.concat(":"));
    }

    public String getTextWithOutHTML() {
        // Strips the wrapped example down to "Nombre:*"; setRequired(false) then removes the
        // asterisk.
        return super.getText().startsWith("<html>") ? super.getText().replaceAll("<html>", "").replace("<FONT color='red'>", "").replace("</FONT></html>", "") : super.getText();
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        boolean oldValue = this.required;
        this.required = required;
        firePropertyChange("required", oldValue, required);
        // Reapplies setText so the current text gains the marker once, or loses it when no longer
        // required.
        if (required && !oldValue) {
            setText(getText());
        } else if (oldValue && !required && StringUtils.endsWith(getText(), "</FONT></html>")) {
            setText(StringUtils.removeEnd(getTextWithOutHTML(), "*"));
        }
    }
}
