/*
 * Lists plain city-name strings and reports taps on them: each row shows one name, and tapping the
 * row passes that name to the callback given at construction. The caller fills data before
 * attaching the adapter, and nothing here signals later changes.
 */
package com.dramerel.shengdianan.module.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dramerel.shengdianan.databinding.AdapterCityDetailSubItemBinding

class AdapterCitySubItem(val click: (cityName: String) -> Unit) :
    RecyclerView.Adapter<AdapterCitySubItem.ViewHolder>() {

    val data = ArrayList<String>()

    inner class ViewHolder(val binding: AdapterCityDetailSubItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCityDetailSubItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cityName = data[position]
        holder.binding.name.text = cityName
        // The listener captures cityName at bind time and is replaced on every rebind, so a
        // recycled holder always reports the name it currently shows.
        holder.binding.root.setOnClickListener {
            click(cityName)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
