/*
 * Generic two-way mapper with three equivalent pairs of method names. Each method throws
 * NotImplementedError unless overridden. The list helpers apply the single-item methods element by
 * element.
 */
package mapping

/**
 * Converts between a repository model [R] and its API model [N]. Each mapper overrides the pair
 * of directions it is used with (toRepoModel/toNetModel, map/mapBack, or mapTo/mapFrom).
 */
abstract class Mapper<R, N> {
    open fun toRepoModel(model: N): R = throw NotImplementedError("toRepoModel")

    open fun toNetModel(model: R): N = throw NotImplementedError("toNetModel")

    open fun map(model: R): N = throw NotImplementedError("map")

    open fun mapBack(model: N): R = throw NotImplementedError("mapBack")

    open fun mapTo(model: R): N = throw NotImplementedError("mapTo")

    open fun mapFrom(model: N): R = throw NotImplementedError("mapFrom")

    /**
     * Uses only toRepoModel, so it throws unless that method is overridden, even when mapFrom is.
     * toNetList likewise needs toNetModel.
     */
    fun toRepoList(models: List<N>): List<R> = models.map { toRepoModel(it) }

    fun toNetList(models: List<R>): List<N> = models.map { toNetModel(it) }

    /**
     * mapToList and mapFromList use only mapTo and mapFrom. map and mapBack have no list helpers.
     */
    fun mapToList(models: List<R>): List<N> = models.map { mapTo(it) }

    fun mapFromList(models: List<N>): List<R> = models.map { mapFrom(it) }
}
