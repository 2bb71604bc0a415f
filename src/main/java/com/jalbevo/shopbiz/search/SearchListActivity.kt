/*
 * Search screen that shows a two-column grid of hot keywords and a wrapping list of saved history,
 * and opens the sort list route with the chosen keyword as both title and kw. initView asks the
 * view model for hot terms and history, then three LiveData observers drive the screen. Tapping a
 * hot or history item, or submitting the search field, calls search and addHistory before
 * navigating. The clear icon empties history through the view model, and the cancel text closes
 * the screen.
 */
package com.jalbevo.shopbiz.search

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.db.HistoryBean
import com.jalbevo.shopbiz.index.sort.adapter.GridDividerItemDecoration
import com.jalbevo.shopbiz.search.adapter.HistoryAdapter
import com.jalbevo.shopbiz.search.adapter.HotAdapter

class SearchListActivity : BaseActivity<SearchViewModel>() , View.OnClickListener{

    override fun getLayoutId(): Int {
        return R.layout.shop_activity_search_list
    }

    override fun initView() {
        initListener()
        // hot sets its LiveData at once, before the observers below exist; LiveData hands its
        // latest value to an observer when it becomes active, so the hot list still reaches
        // toHotResult.
        viewModel?.hot()
        viewModel?.loadHistoryList()
        viewModel?.let {
            it.historyList.observe(this, Observer<List<HistoryBean>> {setHistory(it!!)  })
            it.searchResult.observe(this, Observer<String> {toSearchResult() })
            it.hotResult.observe(this, Observer<List<String>> {toHotResult(it!!)  })
        }
    }

    private fun toHotResult(list: List<String>) {
        // A fresh adapter is built for every emission of hot terms, and the click handler indexes
        // the same list that was passed in.
        hotAdapter = HotAdapter(list)
        hotAdapter?.setOnItemClickListener { adapter, view, position ->
            viewModel?.search(list.get(position))
            viewModel?.addHistory(list.get(position))


            ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("title",list.get(position)).withString("kw",list.get(position)).navigation()
        }
        findViewById<RecyclerView>(R.id.rcHot).apply {
            layoutManager = GridLayoutManager(this@SearchListActivity,2)
            val space = context.resources.getDimension(R.dimen.dp_5).toInt()//间隔
            val endSpace = context.resources.getDimension(R.dimen.dp_21).toInt()//末尾两边间距
            addItemDecoration(GridDividerItemDecoration(space,endSpace, Color.WHITE))
            adapter = hotAdapter
            isNestedScrollingEnabled = false
        }
    }

    var flowAdapter:HistoryAdapter? = null
    private fun setHistory(list:List<HistoryBean>) {
       // The adapter and layout manager are set up only for the first emitted list; later lists,
       // such as after an insert or clear, go through replaceData.
       if(flowAdapter == null){
           flowAdapter = HistoryAdapter(list)
           flowAdapter?.setOnItemClickListener { _, view, position ->
               viewModel?.search(list.get(position).content)
               viewModel?.addHistory(list.get(position).content)

               ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("title", list.get(position).content).withString("kw", list.get(position).content).navigation()
           }
           findViewById<RecyclerView>(R.id.rcyHistory).apply {
               // Row direction with start alignment lets the history entries wrap onto new lines
               // like tags.
               val fl = FlexboxLayoutManager(context)
               fl.flexDirection = FlexDirection.ROW
               fl.justifyContent = JustifyContent.FLEX_START
               layoutManager = fl
               adapter = flowAdapter
               isNestedScrollingEnabled = false
           }
       }else{
           flowAdapter!!.replaceData(list)
       }
    }
    var hotAdapter:HotAdapter? = null

    private fun initListener() {
        findViewById<ImageView>(R.id.tvClear).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener{ c, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0){
                // Blank text still consumes the event, but nothing is searched, saved or opened.
                if (TextUtils.isEmpty(c.text.toString())) return@setOnEditorActionListener true
                viewModel?.search(c.text.toString())
                viewModel?.addHistory(c.text.toString())


                ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("title",c.text.toString()).withString("kw",c.text.toString()).navigation()
                return@setOnEditorActionListener true
            }
            // Any other action is not consumed, so the field handles it as usual.
            false
        }
    }

    override fun createViewModel(): SearchViewModel {
        // The provider is scoped to this activity, so the same view model is returned after a
        // configuration change.
        return ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }


    private fun toSearchResult() {
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Only the database is cleared here; the list updates when the view model reloads
            // history and the observer fires.
            R.id.tvClear -> viewModel?.deleteAll()
            R.id.tvCancel -> finish()
        }
    }

    override fun hasCommonBar(): Boolean {
        return false
    }
}
