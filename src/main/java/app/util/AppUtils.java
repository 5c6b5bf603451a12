/*
 * Combines static helpers for date strings in the fixed pattern yyyy/MM/dd k:mm:ss with
 * Context-bound helpers: package and version lookups, an instant-app check, a custom toast, and
 * several library callbacks for open-helper configuration, loaders, drawables and a component
 * builder. The int type fixed at construction picks the loader buildLoader returns and whether the
 * two-argument constructor checks its context. The no-argument constructor leaves context null, so
 * only the static methods and the callbacks that never read context work on such an instance.
 */
package app.util;

import com.tornelin.diccionariodenombresbblico.R;

import callback.OpenHelperCallback;

import runtime.CombinedFactory;
import runtime.DefaultFactory;
import runtime.RuntimeComponent;

import tasks.LoaderTask;

import instances.PrimaryInstance;
import instances.SecondaryInstance;

import deps.DependentFactory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.j_2;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

import com.google.android.gms.internal.ads.yd;
import com.google.android.gms.internal.measurement.L1_2;

import constants.StaticInstances;

import di.CachingFactory;
import di.InstanceFactory;

import holder.ConfigurableFactory;

import inject.Factory;

import loader.ContextDataLoader;
import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceIdLoader;
import loader.ResourceStreamOpener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.Checks;

import platform.SdkVersions;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;

import sqlitehelper.DatabaseOpenHelper;

import supply.ValueSupplier;

import support.SimpleFactory;

import values.ContextValueFactory;

public final class AppUtils implements OpenHelperFactory, j_2, ValueSupplier, LoaderFactory, ResourceStreamOpener {
  /**
   * Fixed after construction; read by buildLoader and the two-argument constructor.
   */
  public final int type;
  public Context context;

  public AppUtils() {
    type = 2;
  }

  public static Date convertStringToDate(String stringDate) {
    // A new formatter per call keeps threads from sharing one, since SimpleDateFormat is not
    // thread-safe; k is hour 1 to 24, so midnight is written and read as 24. Returns null when the
    // text does not match.
    DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd k:mm:ss", Locale.ENGLISH);
    try {
      return sdf.parse(stringDate);
    } catch (ParseException e) {
      Log.e("convertStoD", e.toString());
      return null;
    }
  }

  public static boolean isNowNotBefore(String strDate) {
    boolean isBeforeOrEqualNow = false;
    try {
      DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd k:mm:ss", Locale.ENGLISH);
      // Parsing the formatted current time drops milliseconds, so the comparison is at whole
      // seconds; the expression reduces to not before, so it returns true when the given time is
      // now or earlier and false on a parse error.
      Date currentDate = sdf.parse(getCurrentDateString());
      Date dateToCompare = sdf.parse(strDate);
      boolean isCurrentAfterDateToCompare = currentDate.after(dateToCompare);
      boolean isCurrentBeforeDateToCompare = currentDate.before(dateToCompare);
      isBeforeOrEqualNow =
          (!isCurrentBeforeDateToCompare && isCurrentAfterDateToCompare) || currentDate.equals(dateToCompare);
      return isBeforeOrEqualNow;
    } catch (ParseException e) {
      Log.e("CompareDates", e.toString());
      return isBeforeOrEqualNow;
    }
  }

  public static String getCurrentDateString() {
    Calendar c = Calendar.getInstance();
    Date date = c.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd k:mm:ss", Locale.ENGLISH);
    String strDate = sdf.format(date);
    return strDate;
  }

  public static String formatDateOffsetDays(Date date, int numberOfDays) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    // Calendar.add carries into month and year, so adding 1 to the last day of a month gives the
    // first of the next; a negative count moves back.
    c.add(Calendar.DATE, numberOfDays);
    date = c.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd k:mm:ss", Locale.ENGLISH);
    String strDate = sdf.format(date);
    return strDate;
  }

  @Override
  public Class getDrawableClass() {
    return Drawable.class;
  }

  @Override
  public void b(final android.support.v4.media.session.a_2 callback) {
      // At most one worker thread, started on demand and stopped after 15 idle seconds; the
      // unbounded deque queues further tasks instead of rejecting them, so tasks run one at a time
      // in order.
      final ThreadPoolExecutor threadPoolExecutor =
        new ThreadPoolExecutor(
          0,
          1,
          15L,
          TimeUnit.SECONDS,
          new LinkedBlockingDeque(),
          new androidx.emoji2.text.a_2("EmojiCompatInitializer"));
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    threadPoolExecutor.execute(
        new LoaderTask(this, callback, threadPoolExecutor, 1));
  }

  @Override
  public DataLoader buildLoader(LoaderRegistry registry) {
      // Type 7 passes this instance as the stream opener, type 9 takes an Integer to
      // AssetFileDescriptor loader from the registry, and type 8 and every other type build a
      // ContextDataLoader differing only in its int argument; an instance from AppUtilsProvider
      // has type 0 and gets the default.
      switch (this.type) {
        case 7:
            return new ResourceIdLoader(this.context, this);
        case 8:
            return new ContextDataLoader(this.context, 0);
        case 9:
            return new ResourceIdLoader(this.context, registry.build(Integer.class, AssetFileDescriptor.class));
        default:
            return new ContextDataLoader(this.context, 2);
      }
  }

  @Override
  public Object loadResourceDrawable(Resources pResources, int resId, Resources.Theme pTheme) {
    // Ignores the Resources argument and resolves resId against this.context with the given theme.
    return DrawableDecoderCompat.getDrawable(this.context, resId, pTheme);
  }

  @Override
  public OpenHelper createConfiguration(OpenHelperConfig builder) {
    // Checks run in the order callback, context, name, so the first missing one decides the
    // exception; an empty name fails like a null one.
    OpenHelperCallback callback = (OpenHelperCallback) builder.callback;
    if (callback == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }
    Context context = this.context;
    if (context == null) {
      throw new IllegalArgumentException(
          "Must set a non-null context to create the configuration.");
    }
    String name = (String) builder.name;
    if (TextUtils.isEmpty(name)) {
      throw new IllegalArgumentException(
          "Must set a non-null database name to a configuration that uses the no backup directory.");
    }
    // Rebuilds the configuration from this.context rather than the builder's context, and always
    // sets the no-backup-directory flag to true.
    OpenHelperConfig config = new OpenHelperConfig(context, name, callback, true);
    return new DatabaseOpenHelper(
        (Context) config.context,
        (String) config.name,
        (OpenHelperCallback) config.callback,
        config.useNoBackupDirectory);
  }

  @Override
  public void handleDrawable(Object obj) {
    Drawable drawable = (Drawable) obj;
  }

  public RuntimeComponent createComponent() {
    // Context must be assigned first; after the no-argument constructor this throws until it is.
    if (this.context == null) {
      throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
    // Wires the component's factories; several share the same cached instance
    RuntimeComponent component = new RuntimeComponent();
    component.defaultFactory = CachingFactory.wrap(DefaultFactory.INSTANCE);
    InstanceFactory contextFactory = new InstanceFactory(this.context);
    component.contextFactory = contextFactory;
    // baseValueFactory, built with 0, feeds only wrappedFactory, while the separate instance built
    // with 1 is stored on the component and used by sharedFactory.
    ContextValueFactory baseValueFactory = new ContextValueFactory(contextFactory, 0);
    component.wrappedFactory = CachingFactory.wrap(new L1_2(contextFactory, 9, baseValueFactory));
    component.contextValueFactory = new ContextValueFactory(component.contextFactory, 1);
    Factory simpleFactory = CachingFactory.wrap(new SimpleFactory(component.contextFactory));
    // Reads component.contextValueFactory, so that assignment has to stay before this statement.
    Factory sharedFactory =
        CachingFactory.wrap(new CombinedFactory(component.contextValueFactory, simpleFactory));
    component.sharedFactory = sharedFactory;
    SimpleFactory emptyFactory = new SimpleFactory();
    DependentFactory dependentFactory =
        new DependentFactory(component.contextFactory, sharedFactory, emptyFactory);
    CombinedFactory combinedFactory =
        new CombinedFactory(
            component.defaultFactory,
            component.wrappedFactory,
            dependentFactory,
            sharedFactory,
            sharedFactory);
    PrimaryInstance primaryInstance = StaticInstances.primary;
    SecondaryInstance secondaryInstance = StaticInstances.secondary;
    // Fields are set after construction, so this factory is complete only once all nine
    // assignments below have run; it receives the same instances the other factories use.
    ConfigurableFactory configurableFactory = new ConfigurableFactory(0);
    configurableFactory.contextFactory = component.contextFactory;
    configurableFactory.wrappedFactory = component.wrappedFactory;
    configurableFactory.sharedFactory = sharedFactory;
    configurableFactory.dependentFactory = dependentFactory;
    configurableFactory.defaultFactory = component.defaultFactory;
    configurableFactory.reusedFactory = sharedFactory;
    configurableFactory.primaryInstance = primaryInstance;
    configurableFactory.secondaryInstance = secondaryInstance;
    configurableFactory.repeatedFactory = sharedFactory;
    yd adsFactory = new yd(component.defaultFactory, sharedFactory, dependentFactory, sharedFactory, 6);
    // The root combines the three assembled factories and is wrapped once more; it is the last
    // field set before the component is returned.
    component.rootFactory =
        CachingFactory.wrap(new CombinedFactory(combinedFactory, configurableFactory, adsFactory));
    return component;
  }

  @Override
  public Object get() {
    // The string equals Context.CONNECTIVITY_SERVICE; a null from getSystemService is passed on
    // unchanged.
    return (ConnectivityManager) this.context.getSystemService("connectivity");
  }

  public ApplicationInfo getApplicationInfoFor(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    // Throws NameNotFoundException when no package of that name is installed or visible to this
    // app.
    return this.context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public PackageInfo getPackageInfoFor(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public String getVersionName() {
    PackageInfo info;
    try {
      info =
          this.context
              .getPackageManager()
              .getPackageInfo(this.context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // Returns null instead of throwing when the app's own package cannot be found.
      Log.e("getVersion", e.toString());
      return null;
    }
    return info.versionName;
  }

  public boolean isCallerInstantApp() {
    // Outside a binder call getCallingUid returns this process's uid, so local calls take the
    // first branch and check this app itself; for another caller the uid is mapped to a package
    // name, and false comes back when that fails or instant apps are unsupported.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppChecker.isInstantApp(this.context);
    } else if (SdkVersions.supportsInstantApps()) {
      String packageName =
          this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (packageName != null) {
        return this.context.getPackageManager().isInstantApp(packageName);
      }
    }
    return false;
  }

  public int readVersionNumber() {
    int fileContents = 0;
    StringBuilder returnString = new StringBuilder();
    InputStream fIn = this.context.getResources().openRawResource(R.raw.version_number);
    BufferedReader input = new BufferedReader(new InputStreamReader(fIn));
    try {
      if (fIn != null) {
        while (true) {
          String line = input.readLine();
          if (line == null) {
            break;
          }
          returnString.append(line);
        }
        fileContents = Integer.parseInt(returnString.toString());
        fIn.close();
      }
    } catch (IOException e) {
      Log.e("numVersion", e.toString());
      return fileContents;
    }
    return fileContents;
  }

  public void showToast(String text) {
    Context ctx = this.context;
    View inflate =
        ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.custom_toast, null);
    // Toast needs a thread with a Looper, so call this from the main thread or another Looper
    // thread; the text goes into the toast_text view of the custom_toast layout.
    Toast toast = new Toast(ctx);
    ((TextView) inflate.findViewById(R.id.toast_text)).setText(text);
    toast.setView(inflate);
    toast.setGravity(
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  public AppUtils(Context context, int type) {
    this.type = type;
    // Every branch stores the application context rather than the one passed in, so the instance
    // does not keep an Activity alive; type 5 skips the null checks.
    switch (type) {
    case 5:
        this.context = context.getApplicationContext();
        break;
    default:
        Checks.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Checks.checkNotNull(applicationContext);
        this.context = applicationContext;
        break;
    }
  }

  /**
   * Stores the context as given, with no application-context swap and no checks; the boolean is
   * never read.
   */
  public AppUtils(Context context, int type, boolean unused) {
    this.type = type;
    this.context = context;
  }
}
