/*
 * Small String helpers that map null to empty, capitalise the first letter, and apply Unicode NFC
 * normalization.
 */
package text

import java.text.Normalizer

fun String?.textOrEmpty(): String = this ?: ""

/** Upper-cases the first letter, e.g. "main st" -> "Main st". */
fun String.letterAt(): String = replaceFirstChar { it.uppercaseChar() }

/** Unicode NFC form, so the same text typed differently compares equal. */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFC)

/**
 * Both normalize overloads would compile to a static method taking a String, so the nullable one
 * needs its own JVM name.
 */
@JvmName("normalizeNullable")
fun String?.normalize(): String? = this?.let { Normalizer.normalize(it, Normalizer.Form.NFC) }
