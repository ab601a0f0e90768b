/*
 * Holds one static module value, built at class load from
 * HttpLoggingModuleKt$httpLoggingModule$1.INSTANCE.
 */
package com.zenrelin.net;

public abstract class HttpLoggingModuleKt {
    public static final Nb.a_2 httpLoggingModule = Db.a_2.z(HttpLoggingModuleKt$httpLoggingModule$1.INSTANCE);
}
