/*
 * Finds the binding class through owner's class and its superclasses, then calls that class's
 * static inflate(LayoutInflater, ViewGroup, Boolean) by reflection, with attachToParent false.
 */
package com.welsalia.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /** Inflates the ViewBinding class that owner's class hierarchy gives as a type argument. */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
        // Starting at the concrete class means FooFragment : BaseFragment<FooBinding, VM> is found
        // through its superclass's type arguments.
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            // Type arguments that are not plain classes are skipped, and the first ViewBinding
            // among them wins.
            val bindingClass = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.filterIsInstance<Class<*>>()?.firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            if (bindingClass != null) {
                return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, container, false) as VB
            }
            type = type.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument on ${owner.javaClass}")
    }
}
