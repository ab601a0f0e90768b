/*
 * Holds one static module value, built once when the class is initialized.
 */
package com.zenrelin.treatments;

public abstract class TreatmentsModules {

	public static final Nb.a_2 treatmentsModule = Db.a_2.z (TreatmentsModuleKt$treatmentsModule$1.INSTANCE);
}
