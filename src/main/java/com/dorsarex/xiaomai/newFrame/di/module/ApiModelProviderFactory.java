package com.dorsarex.xiaomai.newFrame.di.module;

import com.dorsarex.xiaomai.newFrame.model.repository.ApiModel;
import com.dorsarex.xiaomai.newFrame.model.repository.ApiModelImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiModelProviderFactory implements Factory<ApiModel> {
  private final AppModule module;

  private final Provider<ApiModelImpl> apiModelProvider;

  public ApiModelProviderFactory(AppModule module, Provider<ApiModelImpl> apiModelProvider) {
    assert module != null;
    this.module = module;
    assert apiModelProvider != null;
    this.apiModelProvider = apiModelProvider;
  }

  @Override
  public ApiModel get() {
    return Preconditions.checkNotNull(
        module.provideApiModel(apiModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiModel> create(AppModule module, Provider<ApiModelImpl> apiModelProvider) {
    return new ApiModelProviderFactory(module, apiModelProvider);
  }
}
