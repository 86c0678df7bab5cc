/*
 * Declares the fragment-scoped injection contract. The FragmentModule supplies bindings and the
 * AppComponent is a dependency, and the contract exposes the Activity to dependent graphs. It
 * offers one inject overload for each fragment or dialog type.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import android.app.Activity;

import com.dorsarex.xiaomai.newFrame.di.module.FragmentModule;
import com.dorsarex.xiaomai.newFrame.di.scope.FragmentScope;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartFragment;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_ClassifyFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindDocterFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindFragment;
import com.dorsarex.xiaomai.newFrame.ui.find.New_FindItemFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.New_AllharborFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.New_KeXuanFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_MineFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_MyCardPackageFragment;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageBuyCardFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.GoodsCouponDialogFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.StorageCardDialog;

/**
 * FragmentScope ties the cached Activity binding to one component instance, and AppComponent must
 * provide the data manager and settings store.
 */
@FragmentScope
@dagger.Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
  //Exposed to sub-graphs.
  Activity getActivity();
  /**
   * Each overload takes the exact concrete type, so a new fragment needs its own overload here
   * before it can be injected.
   */
  void inject(New_MainFragment mainFragment);
  void inject(New_HomeFragment homeFragment);
  void inject(New_FindFragment findFragment);
  void inject(New_ClassifyFragment classifyFragment);
  void inject(New_CartFragment cartFragment);
  void inject(New_MineFragment mineFragment);
  void inject(New_KeXuanFragment keXuanFragment);
  void inject(New_AllharborFragment allharborFragment);
  void inject(New_FindDocterFragment findDocterFragment);
  /**
   * Dialog types are listed alongside fragments and are injected the same way.
   */
  void inject(GoodsCouponDialogFragment goodsCouponDialogFragment);
  void inject(New_FindItemFragment findItemFragment);
  void inject(New_StorageBuyCardFragment storageBuyCardFragment);
  void inject(New_MyCardPackageFragment myCardPackageFragment);
  void inject(StorageCardDialog storageCardDialog);
}
