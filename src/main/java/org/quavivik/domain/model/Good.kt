/*
 * Describes a product that can appear in a list next to headers, and can be passed between Android
 * components as a Parcelable or stored as a Serializable. The Creator rebuilds an instance by
 * reading fields in the same order that writeToParcel writes them. Each nullable number is written
 * as an int flag, 0 for null or 1 followed by the value. Each name is kept per language and chosen
 * from Settings. The tag gives a short alphabetic key based on the barcode, or on the name and
 * unit when there is no barcode.
 */
package org.quavivik.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.quavivik.domain.util.toAlphabeticString

/**
 * The three names and the integer leftover are private, so callers read them through getName and
 * totalLeftover.
 */
data class Good(
    var id: Long,
    var clientId: Long,
    private var nameEN: String,
    private var nameRU: String,
    private var nameHY: String,
    var image: String?,
    var density: Double?,
    var weightFull: Double?,
    var weightEmpty: Double?,
    private var totalLeftoverRaw: Int?,
    var barcode: String?,
    var goodsTypeId: Double,
    var litrage: Double?,
    var totalLiters: Double?,
    var createdAt: String?,
    var goodTypeName: String?,
    var addedAfterCompleted: Int,
    var measurementUnit: MeasurementUnit,
    var status: String?
) : IType, Parcelable, Serializable {
    companion object {
        /**
         * Header reports 2, so a list built from IType items can tell goods from headers by this
         * value.
         */
        const val GOODS_VIEW_TYPE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<Good> = Creator()
    }

    class Creator : Parcelable.Creator<Good> {
        /**
         * Field order must match writeToParcel exactly, so any change to one needs the same change
         * to the other. The three names use !!, so a parcel that holds null there throws.
         */
        override fun createFromParcel(parcel: Parcel): Good {
            return Good(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as MeasurementUnit,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Good?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The when covers all three enum values with no else branch, so a new language value will not
     * compile until it is handled here.
     */
    fun getName(settings: Settings): String {
        return when (settings.language) {
            LanguageTypeEnum.ENGLISH -> nameEN
            LanguageTypeEnum.RUSSIAN -> nameRU
            LanguageTypeEnum.ARMENIAN -> nameHY
        }
    }

    override fun getViewType(): Int = GOODS_VIEW_TYPE

    /**
     * The tag is recomputed on each read. For example, a null barcode, nameEN "Milk" and
     * Milliliter give the input "Milk (ML)". Gram maps to "KG". The input's 32-bit hashCode is
     * converted, so different inputs can produce the same tag.
     */
    val tag: String
        get() {
            val packingType = when (measurementUnit) {
                MeasurementUnit.Gram -> "KG"
                MeasurementUnit.Milliliter -> "ML"
                MeasurementUnit.Piece -> "PC"
            }
            val barcodeOrName = barcode ?: "$nameEN ($packingType)"
            return barcodeOrName.hashCode().toAlphabeticString()
        }

    /**
     * Converts the stored Int to a Double, and null stays null.
     */
    val totalLeftover: Double?
        get() = totalLeftoverRaw?.toDouble()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(clientId)
        out.writeString(nameEN)
        out.writeString(nameRU)
        out.writeString(nameHY)
        out.writeString(image)
        // The property is a var, so Kotlin cannot smart-cast it after the null check, and !! is
        // used to read it.
        if (density == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(density!!)
        }
        if (weightFull == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(weightFull!!)
        }
        if (weightEmpty == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(weightEmpty!!)
        }
        if (totalLeftoverRaw == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalLeftoverRaw!!)
        }
        out.writeString(barcode)
        // goodsTypeId is non-null, so it is written with no flag, and the Creator reads it the
        // same way.
        out.writeDouble(goodsTypeId)
        if (litrage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(litrage!!)
        }
        if (totalLiters == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(totalLiters!!)
        }
        out.writeString(createdAt)
        out.writeString(goodTypeName)
        out.writeInt(addedAfterCompleted)
        // The Creator reads this back with readSerializable and casts it to MeasurementUnit.
        out.writeSerializable(measurementUnit)
        out.writeString(status)
    }
}
