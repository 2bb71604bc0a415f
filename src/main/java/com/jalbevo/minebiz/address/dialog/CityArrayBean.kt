package com.jalbevo.minebiz.address.dialog

/**
 * Levels are index-aligned: city[i] belongs to provence[i], and area[i][j] belongs to city[i][j].
 */
class CityArrayBean(
        //省
        var provence: List<Area>,
        //市
        var city: List<ArrayList<Area>>,
        //区
        var area: List<ArrayList<ArrayList<Area>>>
)
