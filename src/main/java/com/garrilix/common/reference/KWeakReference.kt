/*
 * Used as a delegate with by, it keeps only a WeakReference, so reading returns null once the
 * value is collected or was never set.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly. */
class KWeakReference<T> : ReadWriteProperty<Any?, T?> {
    private var ref: WeakReference<T>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = value?.let { WeakReference(it) }
    }
}
