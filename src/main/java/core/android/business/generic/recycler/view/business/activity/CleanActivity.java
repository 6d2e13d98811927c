/*
 * Shows the accelerator screen by placing one CleanFragment in its own activity_clean layout, on a
 * plain FragmentActivity rather than the single-page base. The starter adds no
 * FLAG_ACTIVITY_NEW_TASK, so the context passed to it should be an activity.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.business.fragment.CleanFragment;

/**
 * 加速球页面
 */
public class CleanActivity extends FragmentActivity {

  public static void startCleanActivity(Context context) {
    final Intent intent = new Intent(context, CleanActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_clean);

    FragmentManager manager = getSupportFragmentManager();
    // The cast assumes that whatever sits in the container is a CleanFragment. A restored fragment
    // is reused, and a new one is added only when the container is empty.
    CleanFragment fragment = (CleanFragment) manager.findFragmentById(ResourceIds.container);
    if (fragment == null) {
      fragment = new CleanFragment();
      manager.beginTransaction().add(ResourceIds.container, fragment).commit();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
