package app.mapper

import mapping.Mapper

/** Maps each model of [models] with [Mapper.map]; a null list gives an empty one. */
fun <R, N> Mapper<R, N>.mapList(models: List<R>?): List<N> = models.orEmpty().map { map(it) }
