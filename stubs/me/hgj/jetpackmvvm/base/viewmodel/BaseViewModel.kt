// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the view-model base
// class that the project's view models extend, with only what they use.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Has none of the loading-change state that JetpackMvvm's BaseViewModel carries.
 */
open class BaseViewModel : ViewModel()
