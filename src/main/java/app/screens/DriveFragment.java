/*
 * Shows a web folder page in a WebView with JavaScript enabled and logs an analytics event each
 * time the view is created. It also adds an options menu with back and refresh items. The
 * binding's w field, cast to WebView, is shared with BackKeyListener and DriveWebViewClient, so
 * onCreateView must set the binding before either is attached or any menu item is used.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

public class DriveFragment
		extends Fragment
{
	public L1_2 binding;

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu is inflated before super is called; setHasOptionsMenu(true) in onCreateView is
		// what makes the host call this method.
		inflater.inflate(R.menu.g_drive_menu,
		                 menu);
		super.onCreateOptionsMenu(menu,
		                          inflater);
	}

	public DriveFragment() {}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.g_drive_fragment,
		                             container,
		                             false);
		int webViewId = R.id.webview;
		WebView webView = (WebView) view.findViewById(webViewId);

		if (webView != null)
		{
			FrameLayout layout = (FrameLayout) view;
			this.binding = new L1_2(layout,
			                        3,
			                        webView);
			// Asks the host to show this fragment's options menu, which routes item clicks to
			// onOptionsItemSelected.
			setHasOptionsMenu(true);
			webView.loadUrl("https://drive.google.com/drive/folders/FOLDER_ID?usp=sharing");
			FirebaseAnalytics analytics;
			// Each view creation logs one InitDrive event with a "views" parameter.
			analytics = FirebaseAnalytics.getInstance(layout.getContext());
			Bundle params = new Bundle();
			params.putString("views",
			               "Uso de Drive");
			analytics.logEvent("InitDrive",
			                             params);
			((WebView) this.binding.w).getSettings().setJavaScriptEnabled(true);
			((WebView) this.binding.w).setWebViewClient(
					(android.webkit.WebViewClient) (new DriveWebViewClient(this)));
			((WebView) this.binding.w).setOnKeyListener(
					(android.view.View.OnKeyListener) (new BackKeyListener(this)));
			return (View) layout;
		}

		// Reached only when the layout lacks the webview id.
		String resourceName = view.getResources().getResourceName(webViewId);
		throw new NullPointerException("Missing required view with ID: ".
				concat(resourceName));
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The back item goes back only when the WebView has history, yet it always reports the
		// item handled; unknown items fall through to super.
		int itemId = item.getItemId();
		if (itemId == (int) R.id.back_menu)
		{
			if (((WebView) this.binding.w).canGoBack())
			{
				((WebView) this.binding.w).goBack();
			}

			return true;
		}
		else if (itemId == (int) R.id.refresh_menu)
		{
			((WebView) this.binding.w).reload();
			return true;
		}
		else
		{
            return super.onOptionsItemSelected(item);
		}
	}

	public void onPause()
    {
        super.onPause();
        // The cast requires a MainActivity host, and requireNonNull throws when it has no support
        // action bar.
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
        String title = this.getString(R.string.drive_fragment);
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(title);
    }

	public void onResume()
    {
        super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
        String title = this.getString(R.string.drive_fragment);
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(title);
    }
}
