/*
 * Shows contact links and handles their clicks through one shared onClick that branches on the
 * view id. Most ids build a VIEW or SEND intent that is started at the end. The credits item
 * instead replaces the container with a CreditsFragment on the back stack, and the phone item
 * copies its text to the clipboard and shows a toast. onCreateView must run first, since it sets
 * the binding, root and notifier that onClick reads, registers the fragment as listener on nine
 * items and fills in the version text.
 */
package app.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppUtils;

import databinding.ContactBinding;

import com.tornelin.diccionariodenombresbblico.Activities.MainActivity;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.Objects;

public class ContactFragment
		extends Fragment
		implements View.OnClickListener
{
	public ContactBinding binding;
	public FrameLayout root;
	public AppUtils notifier;

	public ContactFragment() {}

	public void onClick(View view)
	{
		Intent intent = null;
		int id = view.getId();
		// Credits swaps the content of R.id.container_layout instead of starting an intent, so it returns
		// before startActivity.
		if (id == (int) R.id.app_credits)
		{
			CreditsFragment fragment = new CreditsFragment();
			FragmentManager manager = this.requireActivity().getSupportFragmentManager();

			FragmentTransaction transaction;
			transaction = manager.beginTransaction();
			// The "findThisFragment" tag allows the credits fragment to be found later by tag, and
			// addToBackStack lets the back key return to this contact screen.
			transaction.replace((int) R.id.container_layout,
			              fragment,
			              "findThisFragment");
			transaction.addToBackStack(null);
			transaction.commit();
			return;
		}
		else if (id == (int) R.id.contact_about_me)
		{
			Uri uri;
			// Opens the about page in whatever app handles VIEW for that web URI.
			uri = Uri.parse("https://www.site.example");
			intent = new Intent("android.intent.action.VIEW",
			                    uri);
		}
		else if (id == (int) R.id.contact_mail)
		{
			// The mail intent is wrapped in a chooser below, so the user picks the mail client
			// rather than the system choosing a default.
			intent = new Intent("android.intent.action.SEND");
			intent.putExtra("android.intent.extra.EMAIL",
			                new String[]{
					                "contact@mail.example"});
			intent.putExtra("android.intent.extra.SUBJECT",
			                "Escribe el Asunto");
			intent.putExtra("android.intent.extra.TEXT",
			                "Escribe tu mensaje: ");
			// The message/rfc822 type limits the offered targets to apps that handle mail
			// messages.
			intent.setType("message/rfc822");
			intent.addFlags(268435456);
			intent = Intent.createChooser(intent,
			                              "Escoge el cliente de Correo: ");
		}
		else if (id == (int) R.id.contact_facebook)
		{
			Uri uri = null;
			// Uses root's context, so this branch depends on onCreateView having run.
			PackageManager manager = root.getContext().getPackageManager();

			final String url = "https://www.facebook.com/ExamplePage";
			try
			{
				String link;
				// Each lookup throws NameNotFoundException when the app package is not installed,
				// which drops to the plain web URL in the catch.
				int versionCode = manager.getPackageInfo("com.facebook.katana", 0).versionCode;
				boolean isActive = manager.getApplicationInfo("com.facebook.katana", 0).enabled;
				// Falls back to the web page when the app is disabled
				String facebookUrl = url;
				if (isActive)
				{
					// With the app enabled, version codes at or above 3002850 get a link that
					// wraps the full web URL, and older ones get a link naming the page directly.
					// For example, version 3002849 takes the page-name form.
					if (versionCode >= 3002850)
					{
						link = "fb://facewebmodal/f?href=";
						facebookUrl = link.concat(url);
					}
					else
					{
						link = "fb://page/";
						String fb = "ExamplePage";
						facebookUrl = link.concat(fb);
					}
				}

				// facebookUrl holds either the app link chosen above or, when the app is disabled,
				// the untouched web URL.
				uri = Uri.parse(facebookUrl);
				intent = new Intent("android.intent.action.VIEW",
				                    uri);
			}
			catch (PackageManager.NameNotFoundException nameNotFoundException)
			{
				uri = Uri.parse(url);
				intent = new Intent("android.intent.action.VIEW",
				                    uri);
			}

		}
		else if (id == (int) R.id.contact_twitter)
		{
			// Like the two branches after it, this opens a fixed web URI with a VIEW intent and,
			// unlike the facebook branch, never checks for an installed app.
			Uri uri = Uri.parse("http://twitter.com/ExamplePage");
			intent = new Intent("android.intent.action.VIEW",
			                    uri);
		}
		else if (id == (int) R.id.contact_instagram)
		{
			Uri uri;
			uri = Uri.parse("https://www.instagram.com/example.page/");
			intent = new Intent("android.intent.action.VIEW",
			                    uri);
		}
		else if (id == (int) R.id.contact_youtube)
		{
			Uri uri;
			uri = Uri.parse("http://www.youtube.com/c/ExamplePage");
			intent = new Intent("android.intent.action.VIEW",
			                    uri);
		}
		else
		{
			ClipboardManager manager;
			if (id == (int) R.id.contact_active_phone)
			{
				// The copied text is whatever the phone view shows at click time, under the fixed
				// label "celular".
				manager = (ClipboardManager) view.getContext().getSystemService("clipboard");
				ClipData data = ClipData.newPlainText("celular",
				                                      ((TextView) binding.contactActivePhone).getText());
				manager.setPrimaryClip(data);
				this.notifier.showToast("Copiado al Clipboard");
				// Returns before startActivity because this branch builds no intent.
				return;
			}

			if (id == (int) R.id.contact_backup_mail)
			{
				Uri uri;
				// Opens a mailto URI with VIEW, unlike the main mail item, which goes through a
				// chooser with subject and body already filled in.
				uri = Uri.parse("mailto:backup@mail.example");
				intent = new Intent("android.intent.action.VIEW",
				                    uri);
			}
			else
			{
				// Any id not handled above ends here without starting anything.
				return;
			}
		}

		// Every branch that reaches this line has assigned intent, including both the try and
		// catch paths of the facebook branch.
		startActivity(intent);
	}

	// Throws when one of the required views is missing from the layout
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.wizard_contact,
		                             container,
		                             false);
		// missingId is updated before each of the ten lookups, so the exception below names the
		// first view found missing.
		int missingId = R.id.app_credits;
		TextView appCredits = (TextView) view.findViewById(missingId);
		if (appCredits != null)
		{
			missingId = R.id.contact_facebook;
			TextView facebook = (TextView) view.findViewById(R.id.contact_facebook);
			if (facebook != null)
			{
				missingId = R.id.contact_mail;
				TextView mail = (TextView) view.findViewById(R.id.contact_mail);
				if (mail != null)
				{
					missingId = R.id.contact_instagram;
					TextView instagram = (TextView) view.findViewById(R.id.contact_instagram);
					if (instagram != null)
					{
						missingId = R.id.contact_about_me;
						TextView aboutMe = (TextView) view.findViewById(missingId);
						if (aboutMe != null)
						{
							missingId = R.id.contact_backup_mail;
							TextView backupMail = (TextView) view.findViewById(missingId);

							if (backupMail != null)
							{
								missingId = R.id.contact_twitter;
								TextView twitter = (TextView) view.findViewById(R.id.contact_twitter);
								if (twitter != null)
								{
									missingId = R.id.contact_fragment_version;
									TextView version = (TextView) view.findViewById(R.id.contact_fragment_version);
									if (version != null)
									{
										missingId = R.id.contact_active_phone;
										TextView activePhone = (TextView) view.findViewById(R.id.contact_active_phone);
										if (activePhone != null)
										{
											missingId = R.id.contact_youtube;
											TextView youtube = (TextView) view.findViewById(R.id.contact_youtube);

											if (youtube != null)
											{
												FrameLayout layout = (FrameLayout) view;
												// The binding takes the ten views in this order,
												// after the root layout.
												this.binding = new ContactBinding(layout,
												                                  appCredits,
												                                  facebook,
												                                  mail,
												                                  instagram,
												                                  aboutMe,
												                                  backupMail,
												                                  twitter,
												                                  version,
												                                  activePhone,
												                                  youtube);
												this.root = layout;

												// The notifier must exist before any click arrives
												// and before the version text below, which reads its
												// version name.
												this.notifier = new AppUtils(layout.getContext(),
												                             1,
												                             false);
												((TextView) this.binding.appCredits).setOnClickListener(this);
												((TextView) this.binding.contactAboutMe).setOnClickListener(this);
												((TextView) this.binding.contactMail).setOnClickListener(this);
												((TextView) this.binding.contactFacebook).setOnClickListener(this);
												((TextView) this.binding.contactTwitter).setOnClickListener(this);
												((TextView) this.binding.contactInstagram).setOnClickListener(this);
												((TextView) this.binding.contactYoutube).setOnClickListener(this);
												((TextView) this.binding.contactActivePhone).setOnClickListener(this);
												((TextView) this.binding.contactBackupMail).setOnClickListener(this);
												((TextView) this.binding.contactFragmentVersion).setText(
														this.getString(R.string.last_version,
														               this.notifier.getVersionName()));
												return (View) this.root;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when one of the view lookups returned null.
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
		String title = this.getString(R.string.contact_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}

	public void onResume()
	{
		super.onResume();
        var actionBar = ((MainActivity) this.requireActivity()).getSupportActionBar();
		String title = this.getString(R.string.contact_fragment);
		Objects.requireNonNull(actionBar);
		actionBar.setTitle(title);
	}
}
