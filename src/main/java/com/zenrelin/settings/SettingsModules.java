package com.zenrelin.settings;

/**
 * The module is built once, when this class is first initialised.
 */
public abstract class SettingsModules {

    /** Dependency module of the settings feature. */
    public static final Nb.a_2 settingsModule = Db.a_2.z(SettingsModuleKt$settingsModule$1.c);
}
