/*
 * Holds a single static value, created once when the class loads, from
 * FtueModuleKt$ftueModule$1.INSTANCE.
 */
package com.zenrelin.ftue;

public abstract class FtueModules {
    public static final Nb.a_2 ftueModule = Db.a_2.z(FtueModuleKt$ftueModule$1.INSTANCE);
}
