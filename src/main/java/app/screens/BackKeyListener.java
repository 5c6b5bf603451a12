package app.screens;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener
implements View.OnKeyListener
{

  public final DriveFragment fragment;

  public BackKeyListener(DriveFragment driveFragment)
  {
    this.fragment = driveFragment;
  }

  // Key code 4 is the back key; it is always consumed
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if (keyCode == 4)
    {
      // Without history the key is still consumed, so the back press never reaches the activity.
      if (((WebView)this.fragment.binding.w).canGoBack())
      {
        ((WebView)this.fragment.binding.w).goBack();
      }
      return true;
    }
    return false;
  }
}
