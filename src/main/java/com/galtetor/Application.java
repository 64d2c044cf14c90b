package com.galtetor;

import javax.swing.JFrame;

/**
 * Datos de la aplicacion que usa la libreria. El programa registra aqui su ventana principal antes
 * de mostrar un MGrowl.
 */
public class Application {

    private static JFrame APLICATION_FRAME;

    public static JFrame getAPLICATION_FRAME() {
        return APLICATION_FRAME;
    }

    public static void setAPLICATION_FRAME(JFrame frame) {
        APLICATION_FRAME = frame;
    }
}
