/*
 * Holds a single static value, created once when the class loads, from
 * LoginModuleKt$loginModule$1.INSTANCE.
 */
package com.zenrelin.login;

public abstract class LoginModules {
    public static final Nb.a_2 loginModule = Db.a_2.z(LoginModuleKt$loginModule$1.INSTANCE);
}
