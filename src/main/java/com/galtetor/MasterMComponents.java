/*
 * Supplies shared look-and-feel constants through static getters: two fixed fonts and six colors
 * read once, when the class is initialized, from a properties resource. The static block fills the
 * color fields through ColorUtils.stringToColor before any getter can run, and callers all receive
 * the same Font and Color instances. When reading the resource fails with an IOException, a
 * warning is logged and the colors keep their default null.
 */
package com.galtetor;

import com.galtetor.utilidades.ColorUtils;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MasterMComponents {

    static {
        // This block runs before the field declarations below. The color fields have no
        // initializers, so the values assigned here survive; adding an initializer such as = null
        // to them would overwrite the loaded colors.
        loadColorProperti();
    }

    private static void loadColorProperti() {
        Properties propiedades = new Properties();
        InputStream entrada = null;
        try {
            // The name is relative, so the resource is looked up in the com/galtetor package
            // beside this class. The space is part of the file name.
            entrada = MasterMComponents.class.getResourceAsStream("Color Propertie.properties");

            // cargamos el archivo de propiedades
            propiedades.load(entrada);
            verde = ColorUtils.stringToColor(propiedades.getProperty("verde"));
            verdeGradiente2 = ColorUtils.stringToColor(propiedades.getProperty("verdeGradiente2"));
            azul = ColorUtils.stringToColor(propiedades.getProperty("azul"));
            azulHeader = ColorUtils.stringToColor(propiedades.getProperty("azulHeader"));
            tableHeader = ColorUtils.stringToColor(propiedades.getProperty("tableHeader"));
            fontColor = ColorUtils.stringToColor(propiedades.getProperty("fontColor"));

        } catch (IOException ex) {
            Logger.getLogger(MasterMComponents.class.getName()).log(Level.WARNING, "Error al intentar leer property", ex);
        } finally {
            if (entrada != null) {
                try {
                    entrada.close();
                } catch (IOException ex) {
                    Logger.getLogger(MasterMComponents.class.getName()).log(Level.WARNING, "Error al intentar leer property", ex);
                }
            }
        }
    }

    private static final Font labelFont = new Font("Segoe UI", Font.PLAIN, 12);
    private static final Font defaulFont = new Font("Arial", Font.BOLD, 12);
    private static Color verde;
    private static Color azul;
    private static Color verdeGradiente2;
    private static Color azulHeader;
    private static Color tableHeader;
    private static Color fontColor;

    public static Font getLabelFont() {
        return labelFont;
    }

    public static Color getVerde() {
        return verde;
    }

    public static Color getAzul() {
        return azul;
    }

    public static Color getVerdeGradiente2() {
        return verdeGradiente2;
    }

    public static Color getAzulHeader() {
        return azulHeader;
    }

    public static Color getTableHeader() {
        return tableHeader;
    }

    public static Color getFontColor() {
        return fontColor;
    }

    public static Font getDefaulFont() {
        return defaulFont;
    }

}
