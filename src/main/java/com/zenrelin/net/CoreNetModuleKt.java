/*
 * Holds one static module value, built at class load from
 * CommonNetModuleKt$coreNetModule$1.INSTANCE.
 */
package com.zenrelin.net;

public abstract class CoreNetModuleKt {
    public static final Nb.a_2 coreNetModule = Db.a_2.z(CommonNetModuleKt$coreNetModule$1.INSTANCE);
}
