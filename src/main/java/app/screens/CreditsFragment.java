/*
 * Shows the credits layout with no view lookups or listeners. On both pause and resume it sets the
 * action bar title to the fixed "Créditos" string rather than a string resource.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

public class CreditsFragment
		extends Fragment
{
	public CreditsFragment() {}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.wizard_credits,
		                         container,
		                         false);
	}

	public void onPause()
	{
		super.onPause();
        // The cast requires a MainActivity host, and requireNonNull throws when there is no
        // support action bar.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		Objects.requireNonNull(actionBar);
		actionBar.setTitle("Créditos");
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		Objects.requireNonNull(actionBar);
		actionBar.setTitle("Créditos");
	}
}
