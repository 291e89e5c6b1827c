/*
 * Loads the home page's resource list from the HomeModel singleton and passes the result to the
 * IHomeView it was built with. init and refresh both run the same request. On success the list,
 * which may be null, goes to showResources. On failure the error code and message are logged and
 * showResources receives null, so the view must treat null as no data.
 */
package com.prirofen.akapp.business.home.presenter;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.view.IHomeView;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomePresenter implements IHomePresenter {
  private IHomeView view;

  public HomePresenter(IHomeView view) {
    this.view = view;
  }

  private void requestResources(){
    AKLog.i("HomePresenter","requestResources");
    HomeModel.Companion.getInstance().getResources().subscribe(new AKCNetObserver<List<ResourceInfo>>(view) {
      @Override
      public void onFailed(@NotNull MXNetException exception) {
        AKLog.i("HomePresenter","requestResources, failed! code = "+exception.getCode()+", message = "+exception.getMessage());
        view.showResources(null);
      }

      @Override
      public void onSuccess(@Nullable List<ResourceInfo> data) {
        view.showResources(data);
      }
    });
  }

  @Override
  public void refresh() {
    requestResources();
  }

  @Override
  public void init() {
    requestResources();
  }

  @Override
  public void destroy() {

  }
}
