package statecode

import com.zenrelin.common.validator.ziip.UsaStateCodeValidator

/** Whether [code] is the two-letter postal code of a US state, DC or a territory. */
fun isUsaStateCode(code: String): Boolean = code in UsaStateCodeValidator.stateCodes
