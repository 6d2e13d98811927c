/*
 * Hosts the feedback submission form: onCreate inflates the shared fragment layout and adds a
 * FeedbackFragment to the container once. The class has no starter method, so callers build the
 * intent to it themselves.
 */
package core.android.business.generic.recycler.view.business.activity;

import android.os.Bundle;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.recycler.view.base.SinglePageFragmentActivity;

/**
 * 意见反馈提交
 *
 */
public class FeedbackSubmitActivity extends SinglePageFragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.common_fragment_layout);
    
    // The null check skips the add when the system has already restored the fragment after
    // recreation.
    if (getSupportFragmentManager().findFragmentById(ResourceIds.container) == null) {
      FeedbackFragment fragment = new FeedbackFragment();
      getSupportFragmentManager().beginTransaction()
          .add(ResourceIds.container, fragment).commit();
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
