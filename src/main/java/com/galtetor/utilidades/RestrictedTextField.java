package com.galtetor.utilidades;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Restringe lo que acepta un campo de texto.
 */
public class RestrictedTextField extends DocumentFilter {

    private final JTextField textField;

    public RestrictedTextField(JTextField textField) {
        this.textField = textField;
    }

    /**
     * Mientras este activo, el campo solo acepta digitos.
     */
    public void setOnlyNums(boolean onlyNums) {
        ((AbstractDocument) textField.getDocument()).setDocumentFilter(onlyNums ? this : null);
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // Un texto con algo que no sea digito se rechaza entero.
        if (text == null || text.matches("\\d*")) {
            super.replace(fb, offset, length, text, attrs);
        }
    }
}
