/*
 * Immutable life-index entry holding a name, a status text, a detail and an icon resource id. It
 * implements Parcelable by hand so it can be passed through Intents or Bundles.
 */
package com.dramerel.shengdianan.module.weather.db.entities

import android.os.Parcel
import android.os.Parcelable

data class WeatherLifeIndexBean(
    val name:String,
    val info:String,//状态
    val detail:String,
    val iconRes:Int
) : Parcelable

{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(info)
        parcel.writeString(detail)
        parcel.writeInt(iconRes)
    }

    companion object CREATOR : Parcelable.Creator<WeatherLifeIndexBean> {
        override fun createFromParcel(parcel: Parcel): WeatherLifeIndexBean {
            // Values are read back in the same order writeToParcel writes them. Each !! throws if
            // a null string was read, which cannot happen when the parcel came from writeToParcel,
            // since those properties are non-null.
            return WeatherLifeIndexBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<WeatherLifeIndexBean?> {
            return arrayOfNulls(size)
        }
    }


}
