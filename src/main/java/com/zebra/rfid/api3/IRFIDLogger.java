/*
 * Keeps one logger per name in a static map. Every logger's records go to a single chosen reader
 * logger, or to the root logger before one is chosen. Both methods lock the class, so a logger
 * created while setRFIDReader runs still gets the right parent.
 */
package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The SDK's java.util.logging logger. One instance per name. Once a reader's logger is marked with
 * setRFIDReader, every other SDK logger forwards its records to it and follows its level, so the
 * reader's handlers and level govern all SDK logging.
 */
public class IRFIDLogger extends Logger {

    private static final Map<String, IRFIDLogger> loggers = new HashMap<>();
    private static IRFIDLogger readerLogger;

    private IRFIDLogger(String name) {
        super(name, null);
    }

    /**
     * The loggers are built directly rather than through LogManager, so only this map finds them
     * again. A name asked for twice gets the same instance.
     */
    public static synchronized IRFIDLogger getLogger(String name) {
        IRFIDLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new IRFIDLogger(name);
            logger.setParent(readerLogger != null ? readerLogger : LogManager.getLogManager().getLogger(""));
            loggers.put(name, logger);
        }
        return logger;
    }

    public void setRFIDReader() {
        synchronized (IRFIDLogger.class) {
            // The chosen logger hangs off the root, so no cycle forms when an earlier reader
            // logger is reparented to it below.
            setParent(LogManager.getLogManager().getLogger(""));
            readerLogger = this;
            for (IRFIDLogger logger : loggers.values()) {
                if (logger != this) {
                    logger.setParent(this);
                }
            }
        }
    }
}
