/*
 * Holds a single static value, created once when the class loads, from
 * LoggingModuleKt$loggingModule$1.INSTANCE.
 */
package com.zenrelin.logging;

public abstract class LoggingModules {
    public static final Nb.a_2 loggingModule = Db.a_2.z(LoggingModuleKt$loggingModule$1.INSTANCE);
}
