package com.galtetor.utilidades;

import java.awt.Color;

public class ColorUtils {

    /**
     * Convierte un texto "rojo,verde,azul" (por ejemplo "28,163,195") en un color.
     */
    public static Color stringToColor(String rgb) {
        String[] partes = rgb.split(",");
        return new Color(Integer.parseInt(partes[0].trim()), Integer.parseInt(partes[1].trim()), Integer.parseInt(partes[2].trim()));
    }

    /**
     * El mismo color con la transparencia indicada (0 a 255).
     */
    public static Color setAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }
}
