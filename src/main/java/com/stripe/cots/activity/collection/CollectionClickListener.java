/*
 * Forwards a view click to one of three static handlers on CollectionFragment, chosen by the
 * action code fixed at construction: 0 goes to the first handler, 1 to the second, and any other
 * value to the third.
 */
package com.stripe.cots.activity.collection;

import android.view.View;

public final class CollectionClickListener implements View.OnClickListener {
  public final int action;
  public final CollectionFragment fragment;

  public CollectionClickListener(CollectionFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        CollectionFragment.onFirstViewClicked(fragment, view);
        return;
      case 1:
        CollectionFragment.onSecondViewClicked(fragment, view);
        return;
      default:
        CollectionFragment.onOtherViewClicked(fragment, view);
        return;
    }
  }

}
