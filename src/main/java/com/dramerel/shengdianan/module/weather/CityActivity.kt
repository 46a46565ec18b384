/*
 * Lets the user pick a city from grouped lists or by typing a filter, and records the pick as the
 * most recent city before closing. After the first layout pass, the city table is read off the
 * main thread and grouped by province. The sections are then built on the main thread: recent
 * picks, one section per multi-city province, and a hot-city section that also absorbs single-city
 * provinces. Each section built by addSubItem also feeds allListCity. The text watcher searches
 * only that set, so typing finds nothing until the sections have loaded.
 */
package com.dramerel.shengdianan.module.weather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dramerel.shengdianan.databinding.ActivityCitySearchBinding
import com.dramerel.shengdianan.databinding.AdapterCityTitleItemBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.weather.db.WeatherDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityActivity : AppBaseActivity<ActivityCitySearchBinding>() {

    override fun mTag(): String {
        return "city"
    }

    var searchAdapter: AdapterCitySubItem? = null
    /**
     * Every name shown in any section, deduplicated by the set, so a city listed both in recent
     * picks and under its province is matched once.
     */
    var allListCity = HashSet<String>()

    override fun initBinding(): ActivityCitySearchBinding {
        return ActivityCitySearchBinding.inflate(layoutInflater)
    }

    override fun initLogic(savedInstanceState: Bundle?) {

        // Tapping a search result has the same effect as tapping a section entry: it moves the
        // city to the front of the recent list and closes the screen.
        searchAdapter = AdapterCitySubItem {
            WeahterSp.addRecentCity(it)
            finish()
        }
        binding.resultSearchRv.layoutManager = GridLayoutManager(this, 3)
        binding.resultSearchRv.adapter = searchAdapter
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // lifecycleScope runs on the main thread, so the substring scan below also runs
                // there. The withContext switch only keeps the UI updates explicit.
                lifecycleScope.launch {
                    val key = s.toString()
                    val list: MutableList<String> = ArrayList()
                    for (city in allListCity) {
                        if (city.contains(key)) list.add(city)
                    }

                    withContext(Dispatchers.Main) {
                        try {
                            // Clearing the text hides the whole result panel instead of listing
                            // every city, since every name contains the empty string.
                            if (key.isEmpty()) {
                                binding.resultSearchContainer.visibility = View.GONE
                            } else {
                                binding.resultSearchContainer.visibility = View.VISIBLE
                                // With no matches only the grid is hidden, and its old rows stay
                                // in the adapter until the next non-empty result replaces them.
                                if (list.isNotEmpty()) {
                                    binding.resultSearchRv.visibility = View.VISIBLE
                                    // 有匹配结果时显示
                                    searchAdapter?.data?.clear()
                                    searchAdapter?.data?.addAll(list)
                                    searchAdapter?.notifyDataSetChanged()
                                } else binding.resultSearchRv.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })

        // Posting defers the database read until the view is attached and laid out, so the first
        // frame does not wait on it.
        binding.root.post {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val data = WeatherDBHelper.myDao.getCityList()

                    // LinkedHashMap keeps provinces in the order the DAO returns them, and that
                    // order becomes the order of the sections.
                    val provinceCities: LinkedHashMap<String, ArrayList<String>> =
                        LinkedHashMap()
                    for (bean in data) {
                        val key: String = bean.provinceName
                        var list: ArrayList<String>? = provinceCities[key]
                        if (list == null) list = ArrayList()
                        list.add(bean.cityName)
                        provinceCities[key] = list
                    }

                    withContext(Dispatchers.Main) {
                        //添加最近搜索
                        var position = 0
                        val list = WeahterSp.getRecentCityList()
                        if (!list.isNullOrEmpty()) {
                            addSubItem("最近选择", list)
                            position = 1
                        }

                        val hot = arrayListOf(
                            "北京",
                            "上海",
                            "广州",
                            "深圳",
                            "西安",
                            "杭州",
                            "南京",
                            "成都",
                            "重庆",
                            "武汉",
                            "拉萨"
                        )
                        for ((key, value) in provinceCities) {

                            // A province with a single city gets no section of its own. For
                            // example, a province whose only city is Y adds Y to the hot list,
                            // unless Y is already there.
                            if (value.size == 1) {
                                if (!hot.contains(value[0])) hot.addAll(value)
                            } else {
                                addSubItem(key, value)
                            }

                        }

                        addSubItem("热门城市", hot, position)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Inflates a titled three-column grid, registers its names for search, and inserts it at pos,
     * or appends it when pos is negative.
     */
    private fun addSubItem(
        province: String,
        cityNameList: List<String>, pos: Int = -1
    ) {
        try {
            val itemBinding = AdapterCityTitleItemBinding.inflate(layoutInflater)
            itemBinding.rv.layoutManager = GridLayoutManager(getContext(), 3)
            itemBinding.title.text = province

            //设置下级item
            val subAdapter = AdapterCitySubItem {
                WeahterSp.addRecentCity(it)
                finish()
            }
            itemBinding.rv.isNestedScrollingEnabled = true
            subAdapter.data.addAll(cityNameList)
            allListCity.addAll(cityNameList)
            itemBinding.rv.adapter = subAdapter

            if (pos < 0) binding.ll.addView(itemBinding.root)
            else binding.ll.addView(itemBinding.root, pos)
        } catch (_: Exception) {
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CityActivity::class.java))
        }
    }

}
