/*
 * Empty presenter interface for the search screen, which declares no methods.
 */
package com.prirofen.akapp.fragment.presenter;

public interface SearchScreenPresenter {
}
