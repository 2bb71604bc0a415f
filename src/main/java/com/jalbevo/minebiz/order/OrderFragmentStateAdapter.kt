/*
 * Lets order code use BaseFragmentStateAdapter under an order-package name.
 */
package com.jalbevo.minebiz.order

typealias OrderFragmentStateAdapter = com.jalbevo.shopbiz.base.BaseFragmentStateAdapter
