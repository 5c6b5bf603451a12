/*
 * Inflates the config layout and requires an about section and a night-mode switch. It logs an
 * InitConfig analytics event, wires the section to a ScreenClickHandler with code 9 and wires the
 * switch to a SwitchHandler with code 2. The switch starts from the stored dark-mode flag, and its
 * listener is attached only after setChecked, so setting that initial state does not fire it. The
 * action bar shows the settings title on pause and resume.
 */
package app.screens;

import app.notes.ScreenClickHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

import settings.AppSettings;

import databinding.SettingsBinding;

import listeners.SwitchHandler;

public class SettingsFragment
		extends Fragment
{
	public AppSettings preferences;
	public SettingsBinding binding;
	public FrameLayout root;

	public SettingsFragment() {}

	// Throws when one of the required views is missing from the layout
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.config_fragment,
		                             container,
		                             false);
		// missingId is updated before each lookup, so the exception below names whichever of the
		// two views is missing first.
		int missingId = R.id.about_app_section;
		LinearLayout aboutSection = (LinearLayout) view.findViewById(R.id.about_app_section);

		if (aboutSection != null)
		{
			missingId = R.id.button_night;
			SwitchCompat nightSwitch = (SwitchCompat) view.findViewById(missingId);

			if (nightSwitch != null)
			{
				// The cast assumes the inflated root is a FrameLayout.
				FrameLayout layout = (FrameLayout) view;
				this.binding = new SettingsBinding(layout,
				                                   aboutSection,
				                                   nightSwitch,
				                                   0);
				this.root = layout;
				this.preferences = new AppSettings(this.root.getContext());
				this.preferences = new AppSettings(this.root.getContext());

				// Each view creation logs one InitConfig event with a "views" parameter.
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.root.getContext());
				Bundle params = new Bundle();
				params.putString("views",
				                "Uso de Config");
				analytics.logEvent("InitConfig",
				        params);
				((LinearLayout) this.binding.aboutAppSection).
						setOnClickListener(new ScreenClickHandler(this, 9));
				((SwitchCompat) this.binding.buttonNight).setChecked(this.preferences.isDarkMode());
				((SwitchCompat) this.binding.buttonNight).setOnCheckedChangeListener((SwitchHandler) (new SwitchHandler(this,
				                                                                                                       2)));
				return (View) this.root;
			}
		}

		// Reached only when either view lookup returned null.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".
				concat(resourceName));
	}

	public void onPause()
	{
		super.onPause();
        // The cast requires a MainActivity host, and requireNonNull throws when it has no support
        // action bar.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.settings_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.settings_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}
}
