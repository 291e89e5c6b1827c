/*
 * Dagger factory that creates a new ShareProtocolImpl on every request and caches nothing. get
 * adds nothing of its own and goes through provide to the static newInstance. It passes along the
 * three providers stored at construction, so they are resolved only when an instance is actually
 * built.
 */
package com.prirofen.core.share;

import com.prirofen.core.share.domain.ISystemShareCase;
import com.prirofen.core.share.netservice.RequestController;
import com.github.galnobex.basicpic.IPicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class ShareProtocolImpl_Factory implements Factory<ShareProtocolImpl> {
  /**
   * The providers are held unresolved, so building this factory does not create any of their
   * values.
   */
  private Provider<RequestController> requestControllerProvider;

  private Provider<ISystemShareCase> shareCaseProvider;

  private Provider<IPicRepository> picRepositoryProvider;

  public ShareProtocolImpl_Factory(
      Provider<RequestController> requestControllerProvider,
      Provider<ISystemShareCase> shareCaseProvider,
      Provider<IPicRepository> picRepositoryProvider) {
    this.requestControllerProvider = requestControllerProvider;
    this.shareCaseProvider = shareCaseProvider;
    this.picRepositoryProvider = picRepositoryProvider;
  }

  /**
   * Dagger calls this, and a second call yields a second, separate instance.
   */
  @Override
  public ShareProtocolImpl get() {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return provide();
  }

  /**
   * Hands over the providers themselves, not their values, and leaves the lookup to newInstance.
   */
  public ShareProtocolImpl provide() {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return newInstance(
        requestControllerProvider,
        shareCaseProvider,
        picRepositoryProvider);
  }

  /**
   * The constructor takes the share case alone, so only that provider is resolved; a null one
   * throws NullPointerException before construction.
   */
  public static ShareProtocolImpl newInstance(
      Provider<RequestController> requestControllerProvider,
      Provider<ISystemShareCase> shareCaseProvider,
      Provider<IPicRepository> picRepositoryProvider) {
    if (0 != 0) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return new ShareProtocolImpl(shareCaseProvider.get());
  }
}
