package com.github.galnobex.basic.base

/**
 * View model whose data is loaded by the model itself rather than handed in by the list.
 */
abstract class ASynViewModel : ALifeCycleViewModel()
