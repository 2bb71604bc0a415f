/*
 * Keeps the search screen's state in LiveData: saved history from the SquidwardDateBase history
 * DAO, a fixed list of hot terms, and the last searched keyword. Database work runs on the io
 * scheduler and results return on the main thread. addHistory and deleteAll both end by calling
 * loadHistoryList, so historyList is refreshed after each change.
 */
package com.jalbevo.shopbiz.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalbevo.shopbiz.db.HistoryBean
import com.jalbevo.shopbiz.db.SquidwardDateBase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchViewModel(app:Application):AndroidViewModel(app) {

    var historyList = MutableLiveData<List<HistoryBean>>()
    fun loadHistoryList() {
        // The emitted item is ignored; it only starts the chain so that map runs the query on an
        // io thread.
        Observable.just("")
            .map { database.historyDao().getHistories() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of observeOn, which setting value requires.
                historyList.value = it
            }
    }

    fun addHistory(keyword:String) {
        Observable.just(keyword)
            .map {
                database.historyDao().insertHistory(HistoryBean(keyword))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Reloaded once the insert is done, so the list shows the new term.
            .subscribe { loadHistoryList() }
    }

    fun deleteAll() {
        // Reloading afterwards pushes the now-empty history to observers.
        Observable.just("")
            .map { database.historyDao().deleteAllHistory() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadHistoryList() }
    }




    val  database = SquidwardDateBase.getInstance(app)


    var searchResult:MutableLiveData<String> = MutableLiveData()
    fun search(key:String) {
        // Called from click and editor callbacks, so the value is set on the main thread.
        searchResult.value = key
    }




    var hotResult:MutableLiveData<List<String>> = MutableLiveData()
    fun hot() {
        var hots = mutableListOf<String>()
        hots.add("初秋女上衣轻熟 百搭")
        hots.add("女童网红套装 洋气")
        hots.add("轻奢丝巾 百搭")
        hots.add("女皮尔卡丹男长袖T恤")
        hots.add("羊毛衫")
        hots.add("羊绒衫 女装")
        hotResult.value = hots
    }
}
