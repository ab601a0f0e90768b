/*
 * Untyped base class whose four conversions all throw NotImplementedError until a subclass
 * overrides the ones it uses.
 */
package mapper

/**
 * Untyped mapper: mapTo turns a domain value into its API form, mapFrom reads it back; local
 * mappers convert with toRepo/toLocal.
 */
abstract class Mapper {
    /**
     * Calling a direction the subclass did not override fails at run time, not at compile time.
     */
    open fun mapTo(modelDomain: Any?): Any? = throw NotImplementedError("mapTo")

    open fun mapFrom(modelNet: Any?): Any? = throw NotImplementedError("mapFrom")

    open fun toRepo(local: Any): Any = throw NotImplementedError("toRepo")

    open fun toLocal(repo: Any): Any = throw NotImplementedError("toLocal")
}
