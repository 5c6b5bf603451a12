/*
 * Shows the tips layout with no view lookups or listeners, and puts the tips title in the action
 * bar on pause and on resume.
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

public class PlainFragment
		extends Fragment
{
	public PlainFragment() {}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.wizard_tips,
		                         container,
		                         false);
	}

	public void onPause()
	{
		super.onPause();
        // The cast requires a MainActivity host, and requireNonNull throws when there is no
        // support action bar; the title is read from string resources on each call.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.tips_layout);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.tips_layout);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}
}
