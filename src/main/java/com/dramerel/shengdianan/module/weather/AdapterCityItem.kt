/*
 * Shows titled groups of city names, and each group holds its own nested three-column grid whose
 * height is set in code. For each bind, onBindViewHolder builds a new AdapterCitySubItem and
 * copies the group's cityList into it. It passes the same click callback down, so a tap on any
 * city name reaches whoever built this adapter.
 */
package com.dramerel.shengdianan.module.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.AdapterCityTitleItemBinding
import kotlin.math.ceil

class AdapterCityItem(val click: (cityName: String) -> Unit) :
    RecyclerView.Adapter<AdapterCityItem.ViewHolder>() {

    var data = ArrayList<CityItem>()

    inner class ViewHolder(val binding: AdapterCityTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCityTitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.title.text = item.title
        holder.binding.rv.layoutManager = GridLayoutManager(holder.binding.rv.context, 3)
        val adapter = AdapterCitySubItem(click)
        adapter.data.addAll(item.cityList)
        // Size the inner grid to fit all rows of three cities
        val height =
            holder.binding.rv.context.resources.getDimensionPixelSize(R.dimen.city_item_sub_height)
        // Rounding up counts a partial last row, so 7 cities give ceil(7/3f) = 3 rows and three
        // times the sub-item height; an empty list gives 0 and collapses the grid.
        val line = ceil(item.cityList.size / 3f)
        val params = holder.binding.rv.layoutParams
        params.height = (height * line).toInt()
        // Assigning layoutParams again makes the view request a new layout with the changed
        // height.
        holder.binding.rv.layoutParams = params
        holder.binding.rv.adapter = adapter
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
