/*
 * Declares no methods; ForwardMoneyPresenterImpl2 implements it and adds its own public request
 * methods.
 */
package com.prirofen.akapp.activity.presenter;

public interface ForwardMoneyPresenter2 {
}
