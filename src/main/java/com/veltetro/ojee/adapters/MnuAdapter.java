/*
 * Lists main menu entries from MenuUtils, each showing a name and an icon. A tap on a row's area
 * becomes a call to MainActivity.executeAction with that row's position. onBindViewHolder copies
 * the entry into the holder and records the position there. The click listener reads that stored
 * position when the tap happens.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.MainActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.MenuUtils;

import java.util.List;

public class MnuAdapter extends RecyclerView.Adapter<MnuAdapter.MenuViewHolder> {

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView overflow;
        public ImageView thumbnail;
        public ImageView hilit;
        /**
         * menuId and pos start at 0 and -1 and are filled on each bind, so a recycled holder
         * carries the values of the row it last showed.
         */
        public int menuId;
        public int pos;
        public LinearLayout menuItemArea;

        public MenuViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.menu_title);
            thumbnail = view.findViewById(R.id.menu_thumbnail);
            hilit = view.findViewById(R.id.menu_mrk);
            menuId = 0;
            menuItemArea = view.findViewById(R.id.menu_item_area);
            pos = -1;
        }
    }

    private Context mContext;
    private List<MenuUtils> menuList;

    public MnuAdapter(Context mContext, List<MenuUtils> menuList) {
        this.mContext = mContext;
        this.menuList = menuList;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_main, parent, false);

        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int pos) {
        final MenuUtils menu = menuList.get(pos);
        holder.title.setText(menu.getMenuName());
        holder.menuId = menu.getMenuId();
        // The listener reads holder.pos at click time, so after a rebind it reports the new
        // position rather than the one current when the listener was made.
        holder.pos = pos;

        // setting menu icon
        holder.thumbnail.setImageResource(menu.getMenuIcon());

        holder.menuItemArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                try {
                    // The cast succeeds only when the row's context is a MainActivity; in any
                    // other context the ClassCastException is caught below and the tap is only
                    // logged.
                    MainActivity act = (MainActivity) context;
                    act.executeAction(holder.pos);
                }
                catch (Exception ex)
                {
                    Log.e("MnuAdapter", "onClick: "+ex.getMessage());
                }
            }
        });
    }

    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
    }

    private void showPopupDeal(View v) {
        // Shows a short fixed toast using the context stored by the constructor.
        Toast.makeText(mContext, "Show Deal", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
