/*
 * Order pages use the shared pager adapter unchanged under this name.
 */
package com.jalbevo.shopbiz.coin.order

typealias CoinOrderFragmentStateAdapter = com.jalbevo.shopbiz.base.BaseFragmentStateAdapter
