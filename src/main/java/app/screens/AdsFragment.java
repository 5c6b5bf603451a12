/*
 * Inflates the ads layout and requires its AdView; a missing AdView ends in an exception. Only
 * when the settings report variant "parse1" and no premium does it call MobileAds.a with a
 * callback and pass a request holder, built from an AdConfig, to the AdView's a method. The action
 * bar shows the local cards title whenever the fragment pauses or resumes.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

import databinding.GroupListBinding;

import settings.AppSettings;

import app.ads.AdConfig;

import app.ads.AdInitCallback;

import app.ads.AdRequestHolder;

public class AdsFragment
		extends Fragment
{
	public GroupListBinding binding;
	public FrameLayout root;

	public AdsFragment() {}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.wizard_ads,
		                             container,
		                             false);
		int adViewId = R.id.adView;
		// A layout without this id skips the branch below and ends in the NullPointerException
		// that names the missing resource.
		AdView adView = (AdView) view.findViewById(adViewId);

		if (adView != null)
		{
			// The cast assumes the inflated root is a FrameLayout; any other root throws
			// ClassCastException.
			FrameLayout layout = (FrameLayout) view;
			this.binding = new GroupListBinding(layout,
			                                    adView);
			this.root = layout;
			// Settings are read from the root view's context each time the view is created, so the
			// ad check reflects the values at that moment.
			AppSettings settings = new AppSettings(this.root.getContext());

			// Ads are only loaded for this mode and when not disabled
			if (settings.getVariant().equals("parse1") && !settings.isPremium())
			{
				AdInitCallback callback = new AdInitCallback(5);
				MobileAds.a(this.root.getContext(),
				                             callback);
				AdConfig config = new AdConfig(17);
				AdRequestHolder request = new AdRequestHolder(config);
				this.binding.adView.a(request);
			}

			return (View) this.root;
		}
		else
		{
			String resourceName = view.getResources().getResourceName(adViewId);
			throw new NullPointerException("Missing required view with ID: ".
					concat(resourceName));
		}
	}

	public void onPause()
	{
		super.onPause();
        // The cast ties this fragment to a MainActivity host, and requireNonNull throws when that
        // activity has no support action bar.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.local_cards);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.local_cards);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}
}
