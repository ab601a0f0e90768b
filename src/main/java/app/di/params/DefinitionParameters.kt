package app.di.params

/**
 * Parameters for definitions.
 */
class DefinitionParameters {

    /**
     * List of all parameters.
     */
    val parameters = mutableListOf<Any?>()

    override fun toString(): String {
        // Prints a snapshot of the list before the class name, e.g. [1, a]DefinitionParameters.
        return "${parameters.toList()}DefinitionParameters"
    }

}
