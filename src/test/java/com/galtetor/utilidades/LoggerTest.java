/*
 * Checks that Logger writes each message once to the day's file in a logs folder beside its code
 * location, and that deleteTemp removes rotated and lock files but keeps the current log.
 */
package com.galtetor.utilidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class LoggerTest {

    @Test
    void escribeElLogDelDiaJuntoALaLibreriaYBorraLosTemporales() throws Exception {
        // nanoTime makes the message unique, so earlier runs sharing the day's file cannot satisfy
        // the checks.
        String mensaje = "mensaje de prueba " + System.nanoTime();
        Logger.getLogger(LoggerTest.class);
        // Repeated lookups must not attach extra handlers; the single-occurrence check below
        // depends on it.
        Logger.getLogger(LoggerTest.class);
        Logger.getLogger(this).LOGGER.info(mensaje);
        File carpeta = new File(Logger.class.getProtectionDomain().getCodeSource().getLocation().getFile(), "logs");
        File log = new File(carpeta, "Log - " + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".txt");
        String texto = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // First and last index match only when the message appears exactly once.
        assertEquals(texto.indexOf(mensaje), texto.lastIndexOf(mensaje));
        assertTrue(texto.contains(mensaje));

        File numerado = new File(carpeta, "Log - 01-01-2020.txt.1");
        File bloqueo = new File(carpeta, "viejo.lck");
        assertTrue(numerado.createNewFile() && bloqueo.createNewFile());
        Logger.deleteTemp();
        assertFalse(numerado.exists() || bloqueo.exists());
        assertTrue(log.exists());
    }
}
