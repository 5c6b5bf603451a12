/*
 * Inflates a layout of three cards and checks each one in turn. The cards are wrapped in a yd
 * binding, and an ActionClickListener with action code 0, 1 or 2 is attached to the binding's w, y
 * and x views. The first card found missing is named in a NullPointerException. An AppUtils
 * notifier is created before the listeners, which use it for any code other than 0 and 1. The
 * action bar title comes from the cards string on both pause and resume.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.yd;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import app.util.AppUtils;

import java.util.Objects;

public class CardsFragment
		extends Fragment
{
	public yd binding;
	public FrameLayout root;
	public AppUtils notifier;

	public CardsFragment() {}

	// Throws when one of the required cards is missing from the layout
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.wizard_cards,
		                             container,
		                             false);
		// missingId is updated before each lookup, so a failed lookup leaves it pointing at that
		// card. For example, if cardContact is absent, it still holds R.id.cardContact when the
		// exception below reads it.
		int missingId = R.id.cardAds;
		CardView cardAds = (CardView) view.findViewById(missingId);

		if (cardAds != null)
		{
			missingId = R.id.cardContact;
			CardView cardContact = (CardView) view.findViewById(R.id.cardContact);

			if (cardContact != null)
			{
				missingId = R.id.cardSupport;
				CardView cardSupport = (CardView) view.findViewById(R.id.cardSupport);

				if (cardSupport != null)
				{
					// The cast assumes the inflated root is a FrameLayout.
					FrameLayout layout = (FrameLayout) view;
					this.binding = new yd(layout,
					                      cardAds,
					                      cardContact,
					                      cardSupport,
					                      2);
					this.root = layout;

					this.notifier = new AppUtils(layout.getContext(),
					                             1,
					                             false);
					((CardView) this.binding.w).setOnClickListener((View.OnClickListener) (new ActionClickListener(this,
					                                                                                                0)));
					((CardView) this.binding.y).setOnClickListener((View.OnClickListener) (new ActionClickListener(this,
					                                                                                                1)));
					((CardView) this.binding.x).setOnClickListener((View.OnClickListener) (new ActionClickListener(this,
					                                                                                                2)));
					return (View) this.root;
				}
			}
		}

		// Reached only when one of the three card lookups returned null.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".
				concat(resourceName));
	}

	public void onPause()
	{
		super.onPause();
        // Casting to MainActivity ties this fragment to that host, and requireNonNull throws when
        // the activity has no support action bar.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.cards_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.cards_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}
}
