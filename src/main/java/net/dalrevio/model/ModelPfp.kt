/*
 * Pairs a profile-picture id with a category name, so it can be stored through the Model interface
 * and passed between Android components as a Parcelable.
 */
package net.dalrevio.model

import android.os.Parcel
import android.os.Parcelable
import com.ali77gh.easydata.sqlite.Model

data class ModelPfp(override var id: String, val categoryName: String):Parcelable, Model {
    /**
     * Reads the two strings in the same order writeToParcel writes them, id then categoryName; a
     * null in either one throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelPfp> {
        override fun createFromParcel(parcel: Parcel): ModelPfp {
            return ModelPfp(parcel)
        }

        override fun newArray(size: Int): Array<ModelPfp?> {
            return arrayOfNulls(size)
        }

    }
}
