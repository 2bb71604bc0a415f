/*
 * Property delegate that allows exactly one assignment. Reading before it, or writing a second
 * time, throws IllegalStateException naming the property.
 */
package com.jalbevo.core.utils

import kotlin.reflect.KProperty

// kotlin代理
class NotNullSingleValueVar<T> {
    private var value: T? = null
    public operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }
    public operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = if (this.value == null) value else throw IllegalStateException("${property.name} already initialized")
    }
}
