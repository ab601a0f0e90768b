/*
 * Exposes one shared DiModule, built once at class load by ModuleDsl.module.
 */
package com.zenrelin.addresslist;

import app.di.DiModule;

import dsl.ModuleDsl;

/** Holds the address list module. */
public abstract class AddressListModules {

    public static final DiModule addressListModule = ModuleDsl.module(AddressListModuleKt$addressListModule$1.c);

}
