// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the lookup of a
// page's view-model class from its first type argument.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    // Walks up to the first generic superclass, where JetpackMvvm reads only the direct one.
    var type = obj.javaClass.genericSuperclass
    var cls: Class<*> = obj.javaClass
    while (type !is ParameterizedType) {
        cls = cls.superclass
        type = cls.genericSuperclass
    }
    return type.actualTypeArguments[0] as VM
}
