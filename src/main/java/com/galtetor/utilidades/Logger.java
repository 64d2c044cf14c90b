/*
 * Wraps java.util.logging so every named logger writes to one shared daily text file. The static
 * block finds a logs folder beside the code's location, clears leftover files there and opens that
 * day's file in append mode. Each constructor gets the named logger, attaches the shared handler
 * to it once and clears leftovers again.
 */
package com.galtetor.utilidades;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

public class Logger {
    
    private static final String LOG_FOLDER;
    private static final String LOG_FILE;
    
    /**
     * Handler para el archivo de log
     */
    private static FileHandler fileHandler;

    /**
     * Instancia del logger
     */
    public final java.util.logging.Logger LOGGER;

    static {
        fileHandler = null;
        // The code location loses the jar's file name and any /lib segment, so the folder is
        // placed beside the install rather than inside lib.
        String path = Logger.class.getProtectionDomain().getCodeSource().getLocation().getFile().replace("/mComponets.jar", "").replace("/lib", "");
        // On Windows a leading slash before the drive letter is removed; on other systems one is
        // added when missing.
        path = OSValidator.isWindows() ? path.startsWith("/") ? path.substring(1) : path : !path.startsWith("/") ? "/".concat(path) : path;
        // Encoded spaces are turned back into real spaces so the path matches the file system.
        LOG_FOLDER = (path.contains("%20") ? path.replace("%20", " ") : path).concat("/logs");
        LOG_FILE = LOG_FOLDER + "/Log - ";
        File folderFile = new File(LOG_FOLDER);
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
        deleteTemp();
        // The name holds day, month and year, and append mode means later runs on the same day add
        // to the same file.
        String logname = LOG_FILE + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".txt";
        try {
            fileHandler = new FileHandler(logname, true);
            fileHandler.setFormatter(new SimpleFormatter());
        } catch (IOException | SecurityException ex) {
            java.util.logging.Logger.getLogger(Logger.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    protected Logger(String name) {
        this(name, null);
    }
    
    protected Logger(String name, String resourceBundleName) {
        LOGGER = java.util.logging.Logger.getLogger(name, resourceBundleName);
        // Every Logger instance shares this single FileHandler, added once to each named logger.
        if (fileHandler != null && !Arrays.asList(LOGGER.getHandlers()).contains(fileHandler)) {
            LOGGER.addHandler(fileHandler);
        }
        deleteTemp();
    }

    public static void deleteTemp() {
        File[] files = new File(LOG_FOLDER).listFiles();
        // the log folder may be missing or unreadable
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Files whose name ends in a digit, or in .lck, are removed; one that cannot be
            // deleted now is marked for deletion when the JVM exits.
            if (Character.isDigit(file.getName().charAt(file.getName().length() - 1)) || file.getName().endsWith(".lck")) {
                if (!file.delete()) file.deleteOnExit();
            }
        }
    }

    /**
     * Each call builds a new wrapper, but the named logger underneath is shared, so the handler
     * check in the constructor keeps it from being added twice.
     */
    public static Logger getLogger(Object object) {
        return new Logger(object.getClass().getName());
    }
    
    public static Logger getLogger(Class clase) {
        return new Logger(clase.getName());
    }
    
}
