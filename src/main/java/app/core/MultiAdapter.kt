/*
 * Wraps one untyped target object and implements many unrelated framework callbacks on top of it.
 * Each method casts target to the type it needs, so the methods that can be called depend on what
 * the constructor stored; a mismatched target fails at the cast. The int constructor builds a
 * backing container chosen by kind, and the Any? constructor stores the given object as is. Some
 * pairs of methods work together: build hands this object to AssetUriLoader as its fetcher
 * factory, so buildFetcher serves that loader, and release refills the ArrayDeque that kind 20
 * creates. The only state shared between methods is target.
 */
package app.core

import accessibility.ViewCommand

import app.ads.AdConfig

import adload.LoadCallback

import app.ads.AdRequestHolder

import adutil.AdExecutors
import adutil.Digests
import adutil.JsonLog
import adutil.JsonWritable

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.support.v4.media.session.a_2
import android.util.Base64
import android.util.JsonWriter
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams

import appbar.ToolbarMenuClicker

import base.BaseClient
import base.Request

import com.android.billingclient.api.BillingClientImpl
import billing.BillingEvents
import billing.BillingResults
import billing.Product

import binder.BaseProxy
import binder.ParcelCodec

import builders.ProductBuilder

import callbacks.ScheduleCallback

import client.ServiceClient
import client.ServiceProxy

import collect.ImmutableList
import collect.ListItr
import collect.RegularList

import collectors.SafeCollector

import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiLoaderFactory
import com.google.android.gms.internal.ads.S7
import com.google.android.gms.internal.ads.V7
import com.google.android.gms.internal.ads.nc
import com.google.android.gms.internal.ads.s8
import com.google.android.gms.internal.play_billing.e_2
import com.google.android.gms.internal.play_billing.p_2
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity

import component.InstanceFactory

import datastore.DataStore

import inject.Provider

import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import listeners.ResultListener

import loader.BoundedCache

import navigation.NavigationPresenter
import navigation.ScrimInsetsLayout

import params.ParamsBuilder

import query.QueryParams

import recycler.BoundsCallback

import remote.RemoteCall

import com.android.billingclient.api.BillingResult

import runnables.BackgroundLoadRunnable
import runnables.PurchaseFlowTask

import runtime.Dependency

import scheduling.Scheduler
import scheduling.Store
import scheduling.Worker

import sessions.SessionEvent

import support.ProductDetailsListener

import tasks.OnCompleteListener
import tasks.Task
import tasks.TaskCompletion

import timeouts.TimeoutRunnable

import timing.Clock

import transport.Encoding
import transport.Event
import transport.Priority
import transport.TransportFactory

import transformers.EventTransformer

import transportruntime.TransportFactoryImpl

import util.Util

import viewmodel.Initializer

import widget.MenuItemClickListener
import widget.ValueHolder

class MultiAdapter : DataStore<Any?>, InsetsListener, JsonWritable, ViewCommand, InstanceFactory, Flow<Any?>,
    LoaderFactory<Uri, Any>, AssetFetcherFactory<Any>, OnCompleteListener, MenuCallback, MenuItemClickListener,
    ViewModelProvider.Factory, BoundsCallback, RemoteCall {

    /**
     * Set by a constructor and not reassigned anywhere in this class. Every override reads it
     * through a cast, for example a LayoutManager for the bounds methods, a DrawerLayout for
     * perform and a CancellableContinuation for onComplete.
     */
    @JvmField
    var target: Any? = null

    // The kind selects which backing object this adapter wraps.
    constructor(kind: Int) {
        when (kind) {
            10 -> target = BoundedCache(2, 500L)
            20 -> {
                @Suppress("UNUSED_VARIABLE")
                val hexChars = Util.hexChars
                // An empty ArrayDeque, which release later fills with cleared GifHeaderParser
                // instances.
                target = ArrayDeque<Any?>(0)
            }
            else -> {
                // Any kind other than 10 or 20, including zero or a negative value, ends up with a
                // ConcurrentHashMap as target.
                target = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Leaves target null, so every method that casts it to a non-null type throws. accept is the
     * exception, because its Request? cast accepts null and writes an absence marker instead.
     */
    constructor()

    companion object {
        @JvmStatic
        fun loadAd(context: Context, adRequest: AdRequestHolder, callback: LoadCallback) {
            V7.a(context)
            // Both checks must come back true for the background path; their results are cast
            // straight to Boolean. If either is false, control falls through to the direct load
            // below on the calling thread.
            if (s8.j.t() as Boolean) {
                val flag: S7 = V7.ka
                if (AdConfig.instance.flags.read(flag) as Boolean) {
                    // Load on the background executor when the flag is enabled.
                    AdExecutors.background.execute(BackgroundLoadRunnable(context, adRequest, callback, 24))
                    // Returning here stops the direct load below from also running, which would
                    // start the same request twice.
                    return
                }
            }
            nc(context, adRequest.request).f(callback)
        }
    }

    override fun getParentStart(): Int {
        // In the vertical bounds model this feeds, the parent's start edge is its top padding.
        // With paddingTop 16, any child whose start is below 16 is partly outside.
        return (target as LayoutManager).getPaddingTop()
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        // The child's outer bottom edge is its bottom, plus the decoration below it, plus its
        // bottom margin. For bottom 200, decoration 4 and margin 8, the result is 212.
        return view.bottom + (target as LayoutManager).getBottomDecorationHeight(view) + layoutParams.bottomMargin
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // SafeCollector binds emissions to the collecting coroutine's context, so the target block
        // cannot emit from a different context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
        } finally {
            // Runs even when the block throws or is cancelled, so the collector's intercepted
            // state is always released.
            safeCollector.releaseIntercepted()
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always throws. Callers must use the overload that takes CreationExtras, because the
        // initializers below need those extras.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun build(factory: MultiLoaderFactory): ModelLoader<Uri, Any> {
        // Passes this object as the fetcher factory, so the loader gets its fetchers from
        // buildFetcher further down.
        return AssetUriLoader(target as AssetManager, this)
    }

    override fun teardown() {
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // The drawer is closed only if it is open and its lock mode is not 2, which DrawerLayout
        // defines as locked open. A drawer locked open is left alone, and false is returned.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        }
        return false
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // ActionMenuView has no public getter for its item click listener.
        val listener = ActionMenuView::class.java.getDeclaredField("mOnMenuItemClickListener").also { it.isAccessible = true }.get(target as ActionMenuView)
        var handled = false
        if (listener != null) {
            val toolbar = (listener as MultiAdapter).target as Toolbar
            val selected: Boolean
            // This Toolbar has no menu handler of its own: the window callback is asked only if a
            // click listener is set (Toolbar has no public getter for it).
            val clickListener = Toolbar::class.java.getDeclaredField("mOnMenuItemClickListener").also { it.isAccessible = true }.get(toolbar)
            selected = if (clickListener != null) {
                (clickListener as ToolbarMenuClicker).owner.windowCallback.onMenuItemSelected(0, item)
            } else {
                false
            }
            if (selected) {
                handled = true
            }
        }
        // Stays false when either reflected listener is null, so the menu falls back to its
        // default handling.
        return handled
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {
        @Suppress("UNUSED_VARIABLE")
        val lock = JsonLog.lock
        writer.name("params").beginObject()
        val body = target as ByteArray
        val length = body.size
        // Encodes the whole body even when only a digest will be written, because the digest is
        // taken over this Base64 text and not over the raw bytes.
        var encoded: String? = Base64.encodeToString(body, 0)
        val key: String
        // The limit is measured on the raw byte count. A 9999-byte body is written in full under
        // body, while a 10000-byte body is written only as an MD5 digest.
        if (length < 10000) {
            key = "body"
            writer.name(key).value(encoded)
        } else {
            // Large bodies are written as a digest only.
            encoded = Digests.digest(encoded, "MD5")
            // If the digest comes back null, neither body nor bodydigest is written. bodylength is
            // still recorded, so the object is never empty.
            if (encoded != null) {
                key = "bodydigest"
                writer.name(key).value(encoded)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as DataStore<Any?>).updateData(PreferencesUpdate(transform))
    }

    @Suppress("UNCHECKED_CAST")
    override val data: Flow<Any?>
        get() = (target as DataStore<Any?>).data

    override fun get(): Any {
        val holder = target as ValueHolder
        // The holder slots are read by their fixed positions. The fifth and sixth slots become
        // store and scheduler and are passed after the four dependencies, so this constructor call
        // must match the slot order.
        val first = holder.first as Dependency
        val store = holder.fifth as Store
        val scheduler = holder.sixth as Scheduler
        val second = holder.second as Dependency
        val third = holder.third as Dependency
        val fourth = holder.fourth as Dependency
        val clock = holder.seventh as Clock
        return Worker(first, second, third, fourth, store, scheduler, clock)
    }

    override fun accept(client: Any?, completion: Any?) {
        val baseClient: BaseClient = client as ServiceClient
        val taskCompletion = completion as TaskCompletion
        val proxy: BaseProxy = baseClient.getService() as ServiceProxy
        val parcel = Parcel.obtain()
        // The interface token must come first, because the remote side checks it before it reads
        // any arguments.
        parcel.writeInterfaceToken(proxy.descriptor)
        @Suppress("UNUSED_VARIABLE")
        val marker = ParcelCodec.marker
        val request = target as Request?
        if (request == null) {
            // A leading 0 or 1 tells the reader whether a Request follows, so a null request still
            // produces a well-formed parcel.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is used and null is passed for it.
            // The parcel is recycled in finally even when transact throws.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Reached only if transact did not throw. The task completes with a null result because a
        // one-way call has no reply to return.
        taskCompletion.setResult(null)
    }

    override fun onComplete(task: Task) {
        val exception = task.getException()
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        // Each task outcome maps to one continuation action. An exception resumes with that
        // exception, a cancelled task cancels the continuation, and otherwise the continuation
        // resumes with the task's result.
        if (exception == null) {
            if (task.canceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.getResult())
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as LayoutManager
        // The end edge is the height minus the bottom padding. For height 800 and paddingBottom
        // 24, children must end at or before 776 to be fully inside.
        return layoutManager.height - layoutManager.getPaddingBottom()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val initializers = target as Array<Initializer>
        var viewModel: ViewModel? = null
        // The last initializer registered for the class wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                val created = initializer.initializer.invoke(extras)
                // If a matching initializer returns something that is not a ViewModel, the result
                // resets to null. A later non-ViewModel match therefore discards an earlier valid
                // one.
                viewModel = if (created is ViewModel) {
                    created
                } else {
                    null
                }
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ".plus(modelClass.name))
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    fun logSessionEvent(event: SessionEvent) {
        // A new transport factory is fetched from the provider on every call, and the event is
        // scheduled at default priority with JSON encoding.
        val factory = (target as Provider).get() as TransportFactory
        val encoding = Encoding("json")
        val transformer = EventTransformer(this, 16)
        (factory as TransportFactoryImpl).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(Event(event, Priority.DEFAULT), ScheduleCallback(11))
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        // Mirrors getChildEnd on the top side. For top 100, decoration 4 and topMargin 8, the
        // result is 88.
        return view.top - (target as LayoutManager).getTopDecorationHeight(view) - layoutParams.topMargin
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Forwards the mode change to the ActionMenuView's private menu builder callback, read by
        // reflection. Nothing happens when that field is null.
        val callback = ActionMenuView::class.java.getDeclaredField("mMenuBuilderCallback").also { it.isAccessible = true }.get(target as ActionMenuView) as MenuCallback?
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<Any> {
        return StreamAssetPathFetcher(manager, path) as DataFetcher<Any>
    }

    fun onSetupFinished(result: BillingResult) {
        // Response code 0 is BillingResponseCode.OK. On any other setup result nothing is queried
        // and the listener is not called.
        if (result.responseCode == 0) {
            @Suppress("UNUSED_VARIABLE")
            val state = SupportActivity.state
            val activity = target as SupportActivity
            val paperBuilder = ProductBuilder()
            paperBuilder.productId = "001paper"
            paperBuilder.productType = "inapp"
            val paper = paperBuilder.build()
            val websiteBuilder = ProductBuilder()
            websiteBuilder.productId = "002website"
            websiteBuilder.productType = "inapp"
            val website = websiteBuilder.build()
            val deviceBuilder = ProductBuilder()
            deviceBuilder.productId = "003device"
            deviceBuilder.productType = "inapp"
            val device = deviceBuilder.build()
            val softwareBuilder = ProductBuilder()
            softwareBuilder.productId = "004software"
            softwareBuilder.productType = "inapp"
            val software = softwareBuilder.build()
            @Suppress("UNUSED_VARIABLE")
            val emptyIterator: ListItr = ImmutableList.EMPTY_ITERATOR
            val products = arrayOf<Any?>(paper, website, device, software)
            a_2.d(4, products)
            val productList: RegularList? = ImmutableList.asList(4, products)
            val paramsBuilder = ParamsBuilder()
            // Guards the query against an empty product list. With the four fixed products built
            // above, the list is never empty.
            if (productList == null || productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val types = HashSet<Any?>()
            val iterator: ListItr = productList.listIterator(0)
            while (iterator.hasNext()) {
                val product = iterator.next() as Product
                // play_pass_subs products are left out of the type check. All four products here
                // are inapp, so types ends with one entry and the check below passes.
                if ("play_pass_subs" != product.productType) {
                    types.add(product.productType)
                }
            }
            if (types.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            paramsBuilder.productList = e_2.u(productList)
            val params = QueryParams(paramsBuilder)
            val billingClient: BillingClientImpl = activity.billingClient
            val listener = ProductDetailsListener(activity)
            val details: ArrayList<Any?>
            // When the client is not ready or does not support product details, a failure is
            // logged and the listener gets an empty list straight away, so it always hears back on
            // this path.
            if (!billingClient.isReady()) {
                billingClient.log(BillingEvents.create(2, 7, BillingResults.serviceDisconnected))
                details = ArrayList()
            } else if (!billingClient.productDetailsSupported) {
                p_2.e("BillingClient", "Querying product details is not supported.")
                billingClient.log(BillingEvents.create(20, 7, BillingResults.featureNotSupported))
                details = ArrayList()
            } else {
                // Runs the query asynchronously with a timeout of 30000 ms. A non-null return
                // means the task was scheduled, and the listener will be answered from that task
                // or from the timeout runnable.
                if (billingClient.executeAsync(
                        PurchaseFlowTask(billingClient, params, listener, 2),
                        30000L,
                        TimeoutRunnable(billingClient, listener, 7, false),
                        billingClient.getHandler()
                    ) != null
                ) {
                    // Returning here is needed because otherwise the listener would also get the
                    // empty list below while the async query is still pending.
                    return
                }
                // Scheduling failed, so the client's current failure is logged and the listener is
                // answered with an empty list.
                billingClient.log(BillingEvents.create(25, 7, billingClient.currentFailure()))
                details = ArrayList()
            }
            listener.onResponse(details)
        }
    }

    fun hideView(view: View) {
        if (view.parent != null) {
            // 8 is View.GONE. Only a view attached to a parent is hidden, but the result listener
            // is notified with 0 in both cases.
            view.visibility = 8
        }
        (target as ResultListener).onResult(0)
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe, and parsers may be returned from more
     * than one thread. Each parser is cleared before pooling so that a reused one starts empty.
     */
    @Synchronized
    fun release(parser: GifHeaderParser) {
        parser.clear()
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<Any?>).offer(parser)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsLayout
        // The Rect is created lazily on the first insets pass and then reused, and set overwrites
        // all four edges on each pass.
        if (layout.insets == null) {
            layout.insets = Rect()
        }
        layout.insets.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        val presenter: NavigationPresenter = layout.presenter
        val top = insets.systemWindowInsetTop
        val paddingTopDefault = presenter.paddingTopDefault
        // The menu's top padding is recomputed only when the top inset changes. Identical repeat
        // dispatches leave it as it is.
        if (paddingTopDefault != top) {
            presenter.paddingTopDefault = top
            // The top padding only applies without a header and when drawn behind the status bar.
            val topPadding = if (presenter.headerLayout.childCount > 0 || !presenter.behindStatusBar) 0 else presenter.paddingTopDefault
            val menuView = presenter.menuView
            menuView.setPadding(0, topPadding, 0, menuView.paddingBottom)
        }
        val menuView = presenter.menuView
        // The bottom padding always follows the current bottom inset. For example, a 48 px
        // navigation bar gives the menu 48 px of bottom padding.
        menuView.setPadding(0, menuView.paddingTop, 0, insets.systemWindowInsetBottom)
        ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets)
        // Drawing is skipped when there are no system insets or no foreground to paint into them.
        layout.setWillNotDraw(insets.systemWindowInsets == Insets.NONE || layout.insetForeground == null)
        layout.postInvalidateOnAnimation()
        // Returning consumed insets stops them from being dispatched further down to this layout's
        // children.
        return insets.consumeSystemWindowInsets()
    }

    override fun getChildAt(index: Int): View? {
        // Like the other bounds methods, this delegates to the wrapped LayoutManager. It returns
        // null when there is no child at that index.
        return (target as LayoutManager).getChildAt(index)
    }
}
