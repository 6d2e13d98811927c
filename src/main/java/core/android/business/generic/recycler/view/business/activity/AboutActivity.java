/*
 * Hosts the about screen as a single fragment. The static starter launches the activity with a
 * new-task flag. onCreate inflates the shared fragment layout and adds an AboutFragment to the
 * container only when none is there yet.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;

/**
 * 关于
 */
public class AboutActivity extends SinglePageFragmentActivity {

  /**
   * Adds FLAG_ACTIVITY_NEW_TASK so the call also works from a context that is not an activity,
   * such as a service or the application.
   */
  public static void startAboutActivity(Context context) {
    final Intent intent = new Intent(context, AboutActivity.class);
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.common_fragment_layout);

    // After a configuration change the fragment manager restores the earlier fragment itself, so
    // this check keeps a second AboutFragment from being stacked in the container.
    if (getSupportFragmentManager().findFragmentById(ResourceIds.container) == null) {
      AboutFragment fragment = new AboutFragment();
      getSupportFragmentManager().beginTransaction()
          .add(ResourceIds.container, fragment).commit();
    }
  }

}
