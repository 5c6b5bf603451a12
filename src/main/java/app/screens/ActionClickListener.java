/*
 * Click listener bound to a CardsFragment with a fixed action code. Code 0 opens AdsActivity and
 * code 1 opens SupportActivity, both from the fragment's activity with a slide-in-left,
 * slide-out-right transition. Any other code shows an "En construcción" toast through the
 * fragment's notifier.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornelin.diccionariodenombresbblico.Activities.support.AdsActivity;
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;

public final class ActionClickListener
implements View.OnClickListener
{

  public final int action;

  public final CardsFragment owner;

  public ActionClickListener(CardsFragment fragment, int i)
  {
    this.action = i;
    this.owner = (CardsFragment) fragment;
  }

  public final void onClick(View view)
  {
    switch (this.action)
      {
        case 0:
          {
            Fragment fragment = this.owner;
            Intent intent = new Intent(fragment.requireActivity(),
                                       AdsActivity.class);
            fragment.startActivity(intent);

            // overridePendingTransition has to follow startActivity to apply to that launch.
            fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left,
                                                                 android.R.anim.slide_out_right);
          }

          return;
        case 1:
          {
            Fragment fragment = this.owner;
            Intent intent = new Intent(fragment.requireActivity(),
                                       SupportActivity.class);
            fragment.startActivity(intent);

            fragment.requireActivity().overridePendingTransition(android.R.anim.slide_in_left,
                                                                 android.R.anim.slide_out_right);
          }

          return;
        default:
          // Uses the owner's notifier, which CardsFragment sets in onCreateView before it attaches
          // these listeners, so a click always finds it set.
          this.owner.notifier.showToast("En construcción");
          return;
      }
  }
}
