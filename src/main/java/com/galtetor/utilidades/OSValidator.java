/*
 * True when the lowercased os.name system property contains "win".
 */
package com.galtetor.utilidades;

public class OSValidator {

    public static boolean isWindows() {
        return System.getProperty("os.name").toLowerCase().contains("win");
    }
}
