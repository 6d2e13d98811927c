/*
 * Hosts the feedback home screen as a single FeedbackHomeFragment in the shared fragment layout.
 * The starter launches it with a new-task flag, so it can be called from any context.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends SinglePageFragmentActivity {

  /**
   * Holds either the fragment restored into the container or the FeedbackHomeFragment added on
   * first creation.
   */
  private Fragment fragment;

  public static void startFeedbackActivity(Context context) {
      final Intent intent = new Intent(context, FeedbackActivity.class);
      if (intent != null) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.common_fragment_layout);

    // Looking the fragment up first lets a fragment restored after recreation be reused instead of
    // adding a second one.
    fragment = getSupportFragmentManager().findFragmentById(ResourceIds.container);
    
    if (fragment == null) {
      fragment = new FeedbackHomeFragment();
      getSupportFragmentManager().beginTransaction()
          .add(ResourceIds.container, fragment).commit();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
