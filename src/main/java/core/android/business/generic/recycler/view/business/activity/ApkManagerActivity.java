/*
 * Hosts the APK management screen and owns one ApkManagerPresenter for it. onCreate creates the
 * presenter and attaches it to this activity, and other code can reach it through the FragmentHost
 * method getPresenter. IconLoader is bound to a main-thread Handler while the screen lives.
 * onDestroy destroys the presenter and releases the IconLoader.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.FragmentHost;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;
import core.android.business.icon.IconLoader;
import core.android.business.mvp.base.BasePresenter;

/**
 * apk管理
 *
 */
public class ApkManagerActivity extends SinglePageFragmentActivity
    implements FragmentHost {
  private ApkManagerPresenter manager;

  public static void startApkManagerActivity(Context context) {
      final Intent intent = new Intent(context, ApkManagerActivity.class);
      if (intent != null) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
  }

  private void initManager() {
    manager = new ApkManagerPresenter();
    manager.attach(this);
  }


  /**
   * Returns the same presenter for every id. The field is null before onCreate has run initManager
   * and after onDestroy.
   */
  public ApkManagerPresenter getManager(int id) {
    return manager;
  }

  @Override
  protected void initFragment(Bundle savedInstanceState) {
    super.initFragment(savedInstanceState);

    // The fragment is added only when the container is empty, so a fragment the system restored
    // after recreation is kept rather than doubled.
    if (getSupportFragmentManager().findFragmentById(ResourceIds.container) == null) {
      ApkManagerFragment fragment = new ApkManagerFragment();
      getSupportFragmentManager().beginTransaction().add(ResourceIds.container, fragment).commit();
    }
  }

  @Override
  public BasePresenter getPresenter(int id) {
    return getManager(id);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initManager();
    // new Handler() here binds to the main looper, because onCreate runs on the UI thread.
    IconLoader.getInstance(this).bindHandler(new Handler());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Destroying the presenter and then clearing the field means a later getPresenter call returns
    // null rather than a destroyed presenter.
    if (manager != null) {
      manager.destroy();
      manager = null;
    }
    IconLoader.getInstance(this).release();
  }


}
