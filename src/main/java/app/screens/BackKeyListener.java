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

  // Key code 4 is the back key; both its down and up events are consumed, and only the down
  // event goes back, so one press goes back one page
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if (keyCode == 4)
    {
      // Without history the key is still consumed, so the back press never reaches the activity.
      if (event.getAction() == KeyEvent.ACTION_DOWN && ((WebView)this.fragment.binding.w).canGoBack())
      {
        ((WebView)this.fragment.binding.w).goBack();
      }
      return true;
    }
    return false;
  }
}
