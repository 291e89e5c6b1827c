/*
 * Lifecycle contract for the home presenter: start, reload and tear down.
 */
package com.prirofen.akapp.business.home.presenter;

public interface IHomePresenter {

  void init();

  void refresh();

  void destroy();
}
