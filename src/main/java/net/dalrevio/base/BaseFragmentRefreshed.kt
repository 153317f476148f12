package net.dalrevio.base

import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment whose subclass reloads its content itself, on resume and on pull to refresh.
 */
abstract class BaseFragmentRefreshed<VB : ViewBinding> : BaseFragment<VB>()
