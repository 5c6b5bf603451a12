/*
 * Adapts one of three row kinds, fixed by which constructor runs: favorite groups (mode 0), group
 * items (mode 1) or purchasable products (mode 2). The mode picks the layout, the holder class
 * made in onCreateViewHolder and the binding in onBindViewHolder. These must agree, because
 * binding casts the holder. callback and listener are untyped and change meaning per mode, and the
 * click and long-click listeners cast them back to what the matching constructor stored. Group
 * rows get tap and long-press handlers, and product rows get only a tap handler.
 */
package app.entries;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tornelin.diccionariodenombresbblico.R;

import java.util.List;
import java.util.Objects;

import app.notes.ButtonClickHandler;
import billing.ProductDetails;
import a1.ProductInfo;
import listeners.PurchaseContext;
import model.FavoriteGroup;
import model.GroupItem;
import x0.BaseItemAdapter;
import x0.ItemHolder;

public final class ItemAdapter extends BaseItemAdapter {
    /**
     * Tap target: an ItemActionListener in mode 0, a SubItemActionListener in mode 1 and a
     * PurchaseContext in mode 2.
     */
    public final Object callback;
    /**
     * Long-press target in modes 0 and 1, read by ItemLongClickListener. In mode 2 it holds the
     * Context used for Glide loads.
     */
    public final Object listener;
    public final int layoutId;
    public final List items;
    public final int mode;

    public ItemAdapter(List items, ItemActionListener listener, ItemSelectListener longActionListener) {
        this.mode = 0;
        this.items = items;
        this.callback = listener;
        this.listener = longActionListener;
        this.layoutId = R.layout.item_color_list;
    }

    public ItemAdapter(List items, SubItemActionListener listener, SubItemLongActionListener longActionListener) {
        this.mode = 1;
        this.items = items;
        this.callback = listener;
        this.listener = longActionListener;
        this.layoutId = R.layout.item_subitem_list;
    }

    public ItemAdapter(List items, Context context, PurchaseContext callback) {
        this.mode = 2;
        this.items = items;
        this.callback = callback;
        this.listener = context;
        this.layoutId = R.layout.item_purchase_list;
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so the result is items.size() whatever the mode.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        switch (mode) {
            case 0:
                ColorViewHolder holder1 = ((ColorViewHolder) holder);
                FavoriteGroup item = (FavoriteGroup) items.get(position);
                String name = item.name;
                holder1.titleView.setText(name);
                // A color of "" or the text "null" falls back to #582A72, and any other value goes
                // to Color.parseColor as is. For example, "#FF0000" paints red. A string
                // parseColor rejects throws IllegalArgumentException, and a null color throws on
                // equals.
                boolean z = item.color.equals("");
                holder1.colorView.setBackgroundColor(Color.parseColor(!z && !item.color.equals("null") ? item.color : "#582A72"));
                ClickHandler clickHandler = new ClickHandler(holder1, (ItemActionListener) callback, item, 0);
                View itemView = holder1.itemView;
                itemView.setOnClickListener(clickHandler);
                // Kind 1 sends the long press to the ItemSelectListener in listener, while tap
                // kind 0 sends the tap to callback.
                itemView.setOnLongClickListener(new ItemLongClickListener(holder1, item, 1));
                break;
            case 1:
                SubItemViewHolder holder2 = ((SubItemViewHolder) holder);
                GroupItem item2 = (GroupItem) items.get(position);
                String name2 = item2.name;
                holder2.titleView.setText(name2);
                boolean z2 = item2.color.equals("");
                holder2.colorView.setBackgroundColor(Color.parseColor(!z2 && !item2.color.equals("null") ? item2.color : "#582A72"));
                ClickHandler clickHandler2 = new ClickHandler(holder2, (SubItemActionListener) callback, item2, 1);
                View itemView2 = holder2.itemView;
                itemView2.setOnClickListener(clickHandler2);
                // Kind 2 sends the long press to the SubItemLongActionListener in listener.
                itemView2.setOnLongClickListener(new ItemLongClickListener(holder2, item2, 2));
                break;
            default:
                IconItemViewHolder holder3 = ((IconItemViewHolder) holder);
                ProductDetails detail = (ProductDetails) items.get(position);
                String name3 = detail.title;
                holder3.titleView.setText(name3);
                ProductInfo info = detail.getInfo();
                // Binding stops here with a NullPointerException if getInfo returns null.
                Objects.requireNonNull(info);
                holder3.detailView.setText(info.text);
                holder3.countView.setText(detail.detail);
                String type = detail.type;
                // A null type fails here before the switch.
                type.getClass();
                ImageView iconView = holder3.iconView;
                ItemAdapter adapter = holder3.adapter;
                // Each known type code loads its brand drawable into the icon view through Glide,
                // and any other code loads no image.
                switch (type) {
                    case "003device":
                        Glide.with((Context) adapter.listener).load(R.drawable.ic_brand_play).into(iconView);
                        break;
                    case "001paper":
                        Glide.with((Context) adapter.listener).load(R.drawable.ic_brand_book).into(iconView);
                        break;
                    case "004software":
                        Glide.with((Context) adapter.listener).load(R.drawable.ic_brand_pc).into(iconView);
                        break;
                    case "002website":
                        Glide.with((Context) adapter.listener).load(R.drawable.ic_brand_web).into(iconView);
                        break;
                }
                // Kind 4 hands the tap and the product to the PurchaseContext. Product rows get no
                // long-press listener.
                ButtonClickHandler clickHandler3 = new ButtonClickHandler(holder3, (PurchaseContext) callback, detail, 4);
                holder3.itemView.setOnClickListener(clickHandler3);
                break;
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch serves mode 2, since only the three constructors set mode.
        switch (mode) {
            case 0:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
                return new ColorViewHolder(this, inflate);
            case 1:
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
                return new SubItemViewHolder(this, inflate2);
            default:
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
                return new IconItemViewHolder(this, inflate3);
        }
    }
}
