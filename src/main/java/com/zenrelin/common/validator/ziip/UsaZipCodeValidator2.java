/*
 * Holds one static value, made at class load by kotlin.a_2.b from a singleton.
 */
package com.zenrelin.common.validator.ziip;

import D8.e_2;

public abstract class UsaZipCodeValidator2 {
    public static final e_2 USA_ZIP_CODE_REGEX = kotlin.a_2.b(UsaZipCodeValidatorKt$USA_ZIP_CODE_REGEX$2.INSTANCE);
}
