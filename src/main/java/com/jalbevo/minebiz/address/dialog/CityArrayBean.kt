package com.jalbevo.minebiz.address.dialog

/**
 * Levels are index-aligned: city[i] belongs to province[i], and area[i][j] belongs to city[i][j].
 */
class CityArrayBean(
        //省
        var province: List<Area>,
        //市
        var city: List<ArrayList<Area>>,
        //区
        var area: List<ArrayList<ArrayList<Area>>>
)
