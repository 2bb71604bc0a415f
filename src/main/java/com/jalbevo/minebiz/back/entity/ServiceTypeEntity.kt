/*
 * Holds a service type's title, tip text and drawable resource id.
 */
package com.jalbevo.minebiz.back.entity

import androidx.annotation.DrawableRes

data class ServiceTypeEntity(var title: String, var tips: String,@DrawableRes var resId: Int)
