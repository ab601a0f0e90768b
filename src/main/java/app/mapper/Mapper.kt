/*
 * Two-way conversion between server and app models. mapTo only forwards to toRepoModel.
 */
package app.mapper

/**
 * Converts a server model [N] into the app's model [R] and back. mapTo reads a server model
 * (the repositories map each response with it).
 */
abstract class Mapper<R, N> {
    abstract fun toRepoModel(model: N): R

    abstract fun toNetModel(model: R): N

    fun mapTo(model: N): R = toRepoModel(model)
}
