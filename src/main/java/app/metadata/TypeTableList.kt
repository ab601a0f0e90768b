/*
 * Wraps a list that serves either as a protobuf type table or as a single-event cue timeline.
 * Built from a TypeTable, it has kind 2 and getType reads entries. With kind 0 the timeline has
 * one event at time 0, whose cues are the whole list.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

import subtitle.CueTimeline

import util.Checks

class TypeTableList(
    val kind: Int,
    val items: List<Any?>,
) : CueTimeline {
    constructor(
        typeTable: ProtoBuf.TypeTable,
    ) : this(
        kind = 2,
        items = run {
            val originalTypes = typeTable.typeList
            if (!typeTable.hasFirstNullable()) {
                originalTypes
            } else {
                val firstNullable = typeTable.firstNullable
                val originalTypesList = typeTable.typeList
                // Types from the first nullable index on are rebuilt as nullable.
                originalTypesList.mapIndexed { index, type ->
                    if (index >= firstNullable) {
                        // For example, firstNullable 2 over four types rebuilds indices 2 and 3
                        // and keeps 0 and 1 as they are.
                        val builder = ProtoBuf.Type.m0(type)
                        builder.k = builder.k or 2
                        builder.p = true
                        val currentType = builder.k()
                        // The rebuilt type must report itself initialized, or construction fails
                        // with UninitializedMessageException.
                        if (!currentType.f()) {
                            throw UninitializedMessageException()
                        }
                        currentType
                    } else {
                        type
                    }
                }
            }
        },
    )

    /**
     * Kind 0 gives index 0 for negative times, because the event at 0 is still ahead, and -1 from
     * time 0 on. Other kinds always give -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int = if (kind == 0) {
        if (timeUs < 0) 0 else -1
    } else {
        -1
    }

    fun getType(index: Int): ProtoBuf.Type = items[index] as ProtoBuf.Type

    override fun getEventTime(index: Int): Long {
        // Kind 0 accepts only index 0. Every accepted index has time 0.
        if (kind == 0) {
            Checks.checkArgument(index == 0)
        }
        return 0
    }

    override fun getCues(timeUs: Long): List<Any?> {
        // Kind 0 shows items from time 0 on and nothing before. Other kinds show items at any
        // time.
        return if (kind == 0) {
            if (timeUs >= 0) items else emptyList()
        } else {
            items
        }
    }

    override fun getEventTimeCount(): Int = 1
}
