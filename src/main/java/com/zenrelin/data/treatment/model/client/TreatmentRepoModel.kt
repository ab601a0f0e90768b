/*
 * Holds one treatment as a Parcelable value: its number, text fields, intensity, tier, media URIs
 * and the devices it supports. The four lists default to empty, and subtitlesUri is the only
 * nullable field.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcelable

import com.zenrelin.data.user.model.device.ZiipDevice

import java.net.URI

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from every constructor property, so each field type must be one
 * it can write.
 */
@Parcelize
data class TreatmentRepoModel(
    val treatmentNumber: Int,
    val recommendations: List<RecommendationRepoModel> = emptyList(),
    val segments: List<SegmentRepoModel> = emptyList(),
    val filters: List<String> = emptyList(),
    val waveforms: List<String> = emptyList(),
    val description: String,
    val duration: String,
    val id: String,
    val name: String,
    val shareUrl: String = "",
    val thumbnailDescription: String,
    val thumbnailUrl: String = "",
    val intensity: TreatmentIntensity,
    val treatmentTier: TreatmentTier,

    val videoUri: URI = URI.create(""),
    val subtitlesUri: URI? = null,
    val supportedDevices: List<ZiipDevice>
): Parcelable
