/*
 * Handles View clicks by running one of several actions, chosen by the kind fixed at construction,
 * with target and payload cast to the types that kind expects. Kind 0 checks and saves an edited
 * note, then closes the edit dialog. Kinds 1 and 2 each create a favorite or note group, refuse
 * duplicate names, and move the record named in the launching intent into the new group before
 * finishing the activity. Kind 4 builds purchase parameters for the tapped product and checks them
 * against the activity's billing client. If every check passes, it starts ProxyBillingActivity
 * with the buy intent that a background task returns. Kind 3 and any other kind only read the
 * holder's position and touch the callback.
 */
package app.notes;

import callbacks.ItemCallback;

import runnables.PurchaseFlowTask;

import billing.BillingEvents;
import billing.BillingResults;
import billing.BuyFlowRunnable;
import billing.ProductDetails;
import billing.ProductDetailsParams;

import flow.BuyParams;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.ads.dk;
import model.Note;
import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.tornelin.diccionariodenombresbblico.Activities.favorite_groups.AddFavoriteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.notes_groups.AddNoteGroupActivity;
import com.tornelin.diccionariodenombresbblico.Activities.support.SupportActivity;

import app.database.DictionaryDao;

import app.entries.IconItemViewHolder;
import app.entries.PrimaryViewHolder;
import app.entries.SecondaryViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import collect.CollectionsCompat;
import collect.ImmutableList;
import collect.ImmutableListHelper;

import x0.ItemHolder;

import params.OldPurchaseInfo;

import listeners.PurchaseContext;

import text.StringUtils;

/**
 * onClick casts target and payload by kind, so the caller must pair each kind with the matching
 * types. For example, kind 1 needs an AddFavoriteGroupActivity and a String array, and a mismatch
 * fails with ClassCastException only when the click happens.
 */
public final class ButtonClickHandler implements View.OnClickListener {

    /**
     * All three fields are final and set once, so one handler instance always runs the same action
     * on the same objects.
     */
    public final Object target;
    public final Object payload;
    public final int kind;

    public ButtonClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The third argument is dropped. The target is typed as ItemHolder, which fits kind 4, where
     * the target is cast to IconItemViewHolder and its position picks the product.
     */
    public ButtonClickHandler(ItemHolder itemHolder, Object payload, Object ignored, int kind) {
        this.kind = kind;
        this.target = itemHolder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Kind 3 and the default branch do the same thing on different holder types. Any kind
        // outside 0 to 4 falls to the default branch and must carry a SecondaryViewHolder.
        switch (this.kind) {
            case 0: {
                NoteListFragment fragment = (NoteListFragment) this.target;
                Note note = (Note) this.payload;
                View errorView;
                String msg;
                // The title is read from searchInput and checked before the description. If both
                // are empty, only the title toast shows and focus goes to searchInput.
                if (TextUtils.isEmpty(fragment.searchInput.getText())) {
                    msg = "No puedes dejar el título vacío";
                    fragment.layoutManager.showToast(msg);
                    errorView = fragment.searchInput;
                } else if (TextUtils.isEmpty(fragment.editInput.getText())) {
                    msg = "No puedes dejar la descripción vacía";
                    fragment.layoutManager.showToast(msg);
                    errorView = fragment.editInput;
                } else {
                    // The ids are read from the payload before editedNote is replaced. The updated
                    // row therefore keeps the original note's identity and group while only the
                    // text changes.
                    int idGn = note.groupId;
                    int idN = note.id;
                    // The edited text goes into a fresh object that keeps the id and group id of the
                    // payload note. That object also replaces fragment.editedNote before the update
                    // runs.
                    Note newDataNote = new Note();
                    fragment.editedNote = newDataNote;
                    newDataNote.id = idN;
                    newDataNote.title = fragment.searchInput.getText().toString();
                    fragment.editedNote.description = fragment.editInput.getText().toString();
                    Note updatedNote = fragment.editedNote;
                    updatedNote.groupId = idGn;
                    // updateNote returns a count that is tested against 1. For example, 0 matched
                    // rows gives the error toast, but the dialog is still dismissed either way
                    // once validation has passed.
                    long editNote = fragment.dbHelper.updateNote(updatedNote);
                    msg = editNote >= 1L ? "Se ha actualizado la nota" : "Hubo un error al actualizar la nota";
                    fragment.layoutManager.showToast(msg);
                    fragment.editDialog.dismiss();
                    return;
                }
                // Only the two validation failures reach this point. The dialog stays open and the
                // empty field gets focus so the user can fill it in.
                errorView.requestFocus();
                return;
            }
            case 1: {
                AddFavoriteGroupActivity activity = (AddFavoriteGroupActivity) this.target;
                String[] colors = (String[]) this.payload;
                // An empty name sets the error on the layout and returns without finishing, so the
                // activity stays open for another try. Every other outcome of this kind ends in
                // finish.
                if (TextUtils.isEmpty(activity.binding.nameInput.getText())) {
                    activity.binding.nameLayout.setError("Ingresa el nombre del nuevo grupo");
                    activity.binding.nameInput.requestFocus();
                    return;
                } else {
                    DictionaryDao dao = activity.navigationHelper;
                    String name = activity.binding.nameInput.getText().toString();
                    // Only the first color of the payload array is used, so the array must have at
                    // least one element.
                    String color = colors[0];
                    SQLiteOpenHelper openHelper = dao.dbHelper;
                    // The dao's shared database field is reassigned for each step: readable for
                    // the duplicate count, then writable for the insert, then writable again for
                    // the favorite update. Each handle is closed before the next one is opened.
                    SQLiteDatabase database = dao.database = openHelper.getReadableDatabase();
                    // Count existing groups with the same name before inserting
                    Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM group_favorite WHERE name_gn = ?",
                            new String[]{StringUtils.concat("", name)});
                    // An empty cursor counts as zero matches, so the insert goes ahead.
                    int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    dao.database.close();
                    cursor.close();
                    dao.database = openHelper.getWritableDatabase();
                    long response;
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure. The separate
                    // -101 marker for a duplicate name lets the branches below tell "already
                    // exists" apart from an insert error.
                    if (count == 0) {
                        ContentValues groupValues = new ContentValues();
                        groupValues.put("name_gn", name);
                        groupValues.put("color_gn", color);
                        response = dao.database.insert("group_favorite", null, groupValues);
                    } else {
                        response = -101L;
                    }
                    dao.database.close();
                    // A positive response is the new group's row id. For example, an insert that
                    // returns 7 sets id_gf to 7 on the favorite row whose id came from the intent.
                    if (response >= 1L) {
                        dao = activity.navigationHelper;
                        Intent intent = activity.getIntent();
                        // If the intent has no idFav extra, row id 1 is updated.
                        int idFav = intent.getIntExtra("idFav", 1);
                        dao.database = dao.dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("id_gf", Integer.valueOf((int) response));
                        // update returns the number of rows changed. With no matching favorite the
                        // result is 0, so no success toast shows, but the activity still finishes.
                        long updateFavorite = dao.database.update("favorite", values, "id = " + idFav, null);
                        dao.database.close();
                        if (updateFavorite >= 1L) {
                            activity.adHelper.showToast("Se Asignó Correctamente el Nuevo Grupo de Favoritos");
                        }
                    } else if (response == -101L) {
                        activity.adHelper.showToast("El Grupo que intenta crear ya existe");
                    } else {
                        activity.adHelper.showToast("Hubo un error al crear el grupo");
                    }
                }
                // Finishing here covers success, duplicate and error alike. Each case shows its
                // own toast first, except when the favorite update changed no rows.
                activity.finish();
                return;
            }
            case 2: {
                AddNoteGroupActivity activity = (AddNoteGroupActivity) this.target;
                String[] colors = (String[]) this.payload;
                if (TextUtils.isEmpty(activity.binding.nameInput.getText())) {
                    activity.binding.nameLayout.setError("Ingresa el nombre del nuevo grupo");
                    activity.binding.nameInput.requestFocus();
                    return;
                } else {
                    // The result of insertNoteGroup is split the same way as in kind 1: at least 1
                    // means a new id, -101 means the group exists, and anything else is an error.
                    long response = activity.navigationHelper.insertNoteGroup(activity.binding.nameInput.getText().toString(), colors[0]);
                    if (response >= 1L) {
                        DictionaryDao dao = activity.navigationHelper;
                        Intent intent = activity.getIntent();
                        // The note to reassign comes from the idNote extra and falls back to 1
                        // when it is missing. The new group id is written into that note's id_gn
                        // column.
                        int idFav = intent.getIntExtra("idNote", 1);
                        dao.database = dao.dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("id_gn", Integer.valueOf((int) response));
                        long updateNote = dao.database.update("note", values, "id = " + idFav, null);
                        dao.database.close();
                        if (updateNote >= 1L) {
                            activity.adHelper.showToast("Se Asignó Correctamente el Nuevo Grupo de Notas");
                        }
                    } else if (response == -101L) {
                        activity.adHelper.showToast("El Grupo que intenta crear ya existe");
                    } else {
                        activity.adHelper.showToast("Hubo un error al crear el grupo");
                    }
                }
                activity.finish();
                return;
            }
            case 3: {
                PrimaryViewHolder holder = (PrimaryViewHolder) this.target;
                // The position is read and discarded. getClass on the callback throws
                // NullPointerException when payload is null, and nothing else is done.
                holder.getPosition();
                ItemCallback callback = (ItemCallback) this.payload;
                callback.getClass();
                return;
            }
            case 4: {
                ItemHolder itemHolder = (IconItemViewHolder) this.target;
                PurchaseContext purchaseContext = (PurchaseContext) this.payload;
                // The adapter position indexes activity.items directly. The list must therefore
                // hold ProductDetails in display order, and the position must be within its
                // bounds.
                int position = itemHolder.getPosition();
                SupportActivity activity = purchaseContext.activity;
                ProductDetails productDetails = (ProductDetails) activity.items.get(position);
                dk builder = new dk(7, false);
                // The builder's v holds the product and its w holds the offer token.
                // ProductDetailsParams below is built from both.
                builder.v = productDetails;
                // The offer token is copied only when productDetails.getInfo() and its b are both
                // non-null. When base.j is set, a missing token throws at the next check.
                if (productDetails.getInfo() != null) {
                    productDetails.getInfo().getClass();
                    String offerToken = productDetails.getInfo().b;
                    if (offerToken != null) {
                        builder.w = offerToken;
                    }
                }
                ProductDetails base = (ProductDetails) builder.v;
                if (base == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (base.j != null && (String) builder.w == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                ProductDetailsParams builtParams = new ProductDetailsParams(builder);
                ImmutableListHelper helper = CollectionsCompat.HELPER;
                Object[] elements = {builtParams};
                // The one-element array becomes an immutable list and is then copied into a plain
                // ArrayList. The checks below run over that copy.
                android.support.v4.media.session.a_2.d(1, elements);
                ImmutableList immutableList = CollectionsCompat.fromArray(1, elements);
                ArrayList params = new ArrayList<>(immutableList);
                boolean hasParams = !params.isEmpty();
                if (hasParams) {
                    ProductDetailsParams productDetailsParams = (ProductDetailsParams) params.get(0);
                    // Each item after the first must have the same d as the first, unless the
                    // item's own d is "play_pass_subs". For example, a first "subs" followed by
                    // "inapp" throws, while "subs" followed by "play_pass_subs" passes.
                    for (int index = 0; index < params.size(); index++) {
                        ProductDetailsParams itemParams = (ProductDetailsParams) params.get(index);
                        if (itemParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (index != 0
                                && !itemParams.a.d.equals(productDetailsParams.a.d)
                                && !itemParams.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    // optString returns an empty string for a missing key, so products with no
                    // packageName compare equal to each other. The check is skipped when either
                    // the first product or the current one is "play_pass_subs".
                    String packageName = productDetailsParams.a.b.optString("packageName");
                    for (ProductDetailsParams itemParams : (ArrayList<ProductDetailsParams>) params) {
                        if (!productDetailsParams.a.d.equals("play_pass_subs")
                                && !itemParams.a.d.equals("play_pass_subs")
                                && !packageName.equals(itemParams.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    BuyParams buyParams = new BuyParams();
                    // hasPackageName is true only when the first product has a non-empty
                    // packageName. It later counts as an extra parameter, both for the k check and
                    // for the request code.
                    buyParams.hasPackageName = (hasParams && !((ProductDetailsParams) params.get(0)).a.b.optString("packageName").isEmpty());
                    buyParams.accountId = null;
                    buyParams.obfuscatedProfileId = null;
                    boolean hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                    boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                    if (hasOldPurchase && hasExternalTransaction) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    OldPurchaseInfo info;
                    // The old-purchase info starts with a null token, proration mode 0 and a null
                    // external id. With null account and profile ids and offerPersonalized false,
                    // only hasPackageName can make the extra-params check below fail.
                    info = new OldPurchaseInfo();
                    info.oldPurchaseToken = null;
                    info.prorationMode = 0;
                    info.originalExternalTransactionId = null;
                    buyParams.oldPurchaseInfo = info;
                    // skuDetailsList starts empty, so the copy made from it below is empty on this
                    // path. The bundle is therefore built in the ProductDetails branch.
                    buyParams.skuDetailsList = new ArrayList<>();
                    buyParams.offerPersonalized = false;
                    buyParams.productDetailsParamsList = com.google.android.gms.internal.play_billing.e_2.u(params);

                    BillingClientImpl billingClient = activity.billingClient;
                    // The flow needs billingClient.d and its w to be present. Otherwise control
                    // drops to the listener-missing event after this block.
                    if (billingClient.d != null && (PurchaseContext) billingClient.d.w != null) {
                        BillingResult billingResult;
                        // Each early exit hands the same BillingResult to f and then to c, with
                        // its own first code for BillingEvents.create. In this method the
                        // codes are: 2 not connected, 9 subscriptions, 18 extra params, 19
                        // multi-item, 20 ProductDetails, 21 offer token, 25 no future, 4 timeout,
                        // 5 other exception.
                        if (!billingClient.isReady()) {
                            billingResult = BillingResults.serviceDisconnected;
                            C0_2 notReadyEvent = BillingEvents.create(2, 2, billingResult);
                            billingClient.log(notReadyEvent);
                            billingClient.c(billingResult);
                            return;
                        }
                        ArrayList list = new ArrayList<>();
                        list.addAll((ArrayList) buyParams.skuDetailsList);
                        com.google.android.gms.internal.play_billing.e_2 items = (com.google.android.gms.internal.play_billing.e_2) buyParams.productDetailsParamsList;
                        Iterator skuIterator = list.iterator();
                        String.valueOf(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator iterator = items.iterator();
                        ProductDetailsParams firstItem = (ProductDetailsParams) (iterator.hasNext() ? iterator.next() : null);
                        ProductDetails details = firstItem.a;
                        // These two values go unchanged into whichever background task is chosen
                        // below, as its second and third arguments.
                        String sku = details.type;
                        String type = details.d;
                        // The "subs" check looks only at the first product. When i is false it
                        // stops the flow before any bundle is built.
                        if (type.equals("subs") && !billingClient.i) {
                            p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                            C0_2 errorEvent = BillingEvents.create(9, 2, billingResult);
                            billingClient.log(errorEvent);
                            billingClient.c(billingResult);
                            return;
                        }
                        if (((String) buyParams.accountId != null
                                || (String) buyParams.obfuscatedProfileId != null
                                || (String) ((OldPurchaseInfo) buyParams.oldPurchaseInfo).originalExternalTransactionId != null
                                || ((OldPurchaseInfo) buyParams.oldPurchaseInfo).prorationMode != 0
                                || buyParams.hasPackageName
                                || buyParams.offerPersonalized) && !billingClient.k) {
                            p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingResult = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                            C0_2 flowError = BillingEvents.create(18, 2, billingResult);
                            billingClient.log(flowError);
                            billingClient.c(billingResult);
                            return;
                        }
                        if (list.size() > 1 && !billingClient.o) {
                            p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingResult = BillingResults.MULTI_ITEM_UNSUPPORTED;
                            C0_2 flowError = BillingEvents.create(19, 2, billingResult);
                            billingClient.log(flowError);
                            billingClient.c(billingResult);
                            return;
                        }
                        if (!items.isEmpty() && !billingClient.productDetailsSupported) {
                            p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            billingResult = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                            C0_2 flowError = BillingEvents.create(20, 2, billingResult);
                            billingClient.log(flowError);
                            billingClient.c(billingResult);
                            return;
                        }
                        Future future;
                        int eventCode;
                        // k picks the path: a bundle-carrying BuyFlowRunnable with eventCode 78,
                        // or a PurchaseFlowTask with eventCode 80. eventCode is logged only when a
                        // non-zero response arrives with no result bundle.
                        if (billingClient.k) {
                            boolean pendingPurchases = billingClient.l;
                            billingClient.t.getClass();
                            billingClient.t.getClass();
                            boolean alternativeBilling = billingClient.u;
                            String libraryVersion = billingClient.b;
                            // Every option below is added only when it is non-empty or true, so a
                            // default setting leaves no key in the bundle. For example, proration
                            // mode 0 adds no prorationMode entry.
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = ((OldPurchaseInfo) buyParams.oldPurchaseInfo).prorationMode;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty((String) buyParams.accountId)) {
                                bundle.putString("accountId", (String) buyParams.accountId);
                            }
                            if (!TextUtils.isEmpty((String) buyParams.obfuscatedProfileId)) {
                                bundle.putString("obfuscatedProfileId", (String) buyParams.obfuscatedProfileId);
                            }
                            if (buyParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty((String) ((OldPurchaseInfo) buyParams.oldPurchaseInfo).oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", (String) ((OldPurchaseInfo) buyParams.oldPurchaseInfo).oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) ((OldPurchaseInfo) buyParams.oldPurchaseInfo).originalExternalTransactionId)) {
                                bundle.putString("originalExternalTransactionId", (String) ((OldPurchaseInfo) buyParams.oldPurchaseInfo).originalExternalTransactionId);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!list.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator listIterator = list.iterator();
                                if (listIterator.hasNext()) {
                                    String.valueOf(listIterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (list.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(list.size() - 1);
                                    int size = list.size();
                                    if (1 < size) {
                                        String.valueOf(list.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // For each item: its offer token, even if null, goes into
                                // SKU_OFFER_ID_TOKEN_LIST; its non-empty h goes into
                                // skuDetailsTokens; its non-empty i goes into
                                // SKU_SERIALIZED_DOCID_LIST. Items after index 0 add their type
                                // and d to the additional lists. For example, items A and B give
                                // the token list [A.b, B.b] and additionalSkus [B.type].
                                ArrayList<String> additionalSkuList = new ArrayList<>(items.size() - 1);
                                ArrayList<String> additionalSkuTypesList = new ArrayList<>(items.size() - 1);
                                ArrayList<String> skuDetailsTokenList = new ArrayList<>();
                                ArrayList<String> skuOfferTokenList = new ArrayList<>();
                                ArrayList<String> skuSerializedDocidList = new ArrayList<>();
                                int index = 0;
                                while (index < items.size()) {
                                    ProductDetailsParams itemParams = (ProductDetailsParams) items.get(index);
                                    ProductDetails itemDetails = itemParams.a;
                                    if (!itemDetails.h.isEmpty()) {
                                        skuDetailsTokenList.add(itemDetails.h);
                                    }
                                    skuOfferTokenList.add(itemParams.b);
                                    if (!TextUtils.isEmpty(itemDetails.i)) {
                                        skuSerializedDocidList.add(itemDetails.i);
                                    }
                                    if (index > 0) {
                                        additionalSkuList.add(((ProductDetailsParams) items.get(index)).a.type);
                                        additionalSkuTypesList.add(((ProductDetailsParams) items.get(index)).a.d);
                                    }
                                    ++index;
                                }
                                // In this branch the offer token list is always stored, so the m
                                // check below applies to every ProductDetails purchase on the k
                                // path.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferTokenList);
                                if (!skuDetailsTokenList.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokenList);
                                }
                                if (!skuSerializedDocidList.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocidList);
                                }
                                if (!additionalSkuList.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkuList);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                }
                            }
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                                if (!billingClient.m) {
                                    BillingResult errorResult = BillingResults.OFFER_TOKEN_UNSUPPORTED;
                                    C0_2 offerTokenEvent = BillingEvents.create(21, 2, errorResult);
                                    billingClient.log(offerTokenEvent);
                                    billingClient.c(errorResult);
                                    return;
                                }
                            }
                            // hasSkuPackage records whether the first product had a package name,
                            // and it feeds the request-code choice for the runnable.
                            boolean hasSkuPackage = false;
                            if (!TextUtils.isEmpty(firstItem.a.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstItem.a.b.optString("packageName"));
                                hasSkuPackage = true;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A null activity intent is only logged, and the flow goes on without
                            // proxy details.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                p_2.e("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The second argument is 17 when productDetailsSupported is true and
                            // items is non-empty. Otherwise it is 15 when n and hasSkuPackage are
                            // both true, then 9 when l is true, and 6 in all remaining cases.
                            // Because the ProductDetails check above returns when items is
                            // non-empty and productDetailsSupported is false, a non-empty items
                            // list reaching here always selects 17.
                            future = billingClient.executeAsync(new BuyFlowRunnable(billingClient, billingClient.productDetailsSupported && !items.isEmpty()
                                    ? 17
                                    : (billingClient.n && hasSkuPackage ? 15 : (billingClient.l ? 9 : 6)), sku, type, buyParams, bundle), 5000L, null, billingClient.c);
                            eventCode = 78;
                        } else {
                            future = billingClient.executeAsync(new PurchaseFlowTask(billingClient, sku, type, 4), 5000L, null, billingClient.c);
                            eventCode = 80;
                        }
                        try {
                            // A null future from executeAsync is reported as a disconnected
                            // service, with its own event code.
                            if (future == null) {
                                BillingResult disconnected = BillingResults.serviceDisconnected;
                                billingClient.log(BillingEvents.create(25, 2, disconnected));
                                billingClient.c(disconnected);
                                return;
                            }
                            // The click handler's thread waits here for at most 5000 ms. If the
                            // wait runs out, a TimeoutException sends the flow to the timeout
                            // branch.
                            Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int response = p_2.a("BillingClient", resultBundle);
                            String debugMessage = p_2.c("BillingClient", resultBundle);
                            // A non-zero response ends the flow with a result built from the
                            // bundle's debug message and that code. The event code is 23 whenever
                            // a result bundle came back.
                            if (response != 0) {
                                p_2.e("BillingClient", "Unable to buy item, Error response code: " + response);
                                BillingResult errorResult = BillingResults.create(debugMessage, response);
                                billingClient.log(BillingEvents.create(resultBundle != null ? 23 : eventCode, 2, errorResult));
                                billingClient.c(errorResult);
                                return;
                            }
                            Activity proxyActivity = activity;

                            // The BUY_INTENT PendingIntent from the result bundle travels as an
                            // extra to ProxyBillingActivity, which is started from the
                            // SupportActivity.
                            Intent intent = new Intent(proxyActivity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                            proxyActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            billingResult = BillingResults.TIMEOUT;
                            billingClient.log(BillingEvents.create(4, 2, billingResult));
                            billingClient.c(billingResult);
                            return;
                        } catch (Exception e) {
                            p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            billingResult = BillingResults.serviceDisconnected;
                            billingClient.log(BillingEvents.create(5, 2, billingResult));
                            billingClient.c(billingResult);
                            return;
                        }
                        // On success the only effect is starting the proxy activity, and no result
                        // is passed to c on this path.
                        BillingResult okResult = BillingResults.OK;
                        return;
                    }
                    // Unlike the other exits, this one only logs an event and never calls c, so no
                    // result reaches the client's handler.
                    C0_2 missingListenerEvent = BillingEvents.create(12, 2, BillingResults.LISTENER_MISSING);
                    billingClient.log(missingListenerEvent);
                    return;
                } else {
                    // This is reached only when the copied parameter list is empty.
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
            }
            default: {
                // This does the same as kind 3, but the target must be a SecondaryViewHolder.
                SecondaryViewHolder holder = (SecondaryViewHolder) this.target;
                holder.getPosition();
                ItemCallback callback = (ItemCallback) this.payload;
                callback.getClass();
                return;
            }
        }
    }
}
