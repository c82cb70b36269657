/*
 * Holds the privacy rows as item objects, each with a title, description, icon and granted flag,
 * and binds them to row views. Rows are only added at the end, and the title is the lookup key. A
 * caller changes an item's flag through getItemByTitle and setCheck, then calls
 * refreshClickableItem so its row is redrawn. Clicks pass the row view and its item to the
 * listener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the privacy settings: a permission with its description and whether it is granted.
 * Rows are found by their title.
 */
public class PrivacySettingRecycleAdapter extends RecyclerView.Adapter<PrivacySettingRecycleAdapter.ViewHolder> {

    private final Context mContext;
    private final List<PrivacySettingItemInfo> mItems = new ArrayList<>();
    private onItemClickListener mListener;

    public PrivacySettingRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void addClickableItem(String title, String description, int iconRes, boolean check) {
        mItems.add(new PrivacySettingItemInfo(title, description, iconRes, check));
        // Only the new last position is notified, so the rows above keep their views.
        notifyItemInserted(mItems.size() - 1);
    }

    /**
     * The row with this title, or null.
     */
    public PrivacySettingItemInfo getItemByTitle(String title) {
        // Titles are compared with equals on the stored title. With duplicate titles only the
        // first row is found, and an unknown title gives null.
        for (PrivacySettingItemInfo item : mItems) {
            if (item.getTitle().equals(title)) {
                return item;
            }
        }
        return null;
    }

    public void refreshClickableItem(String title) {
        PrivacySettingItemInfo item = getItemByTitle(title);
        if (item != null) {
            // An unknown title changes nothing; a known one is redrawn at its current position in
            // the list.
            notifyItemChanged(mItems.indexOf(item));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.person_item_privacy_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PrivacySettingItemInfo item = mItems.get(position);
        holder.iconIv.setImageResource(item.getIconRes());
        holder.titleTv.setText(item.getTitle());
        holder.descriptionTv.setText(item.getDescription());
        // The state text is SRC_person_Have_authorized when check is set and
        // SRC_person_To_authorize otherwise.
        holder.stateTv.setText(item.isCheck() ? SrcStringManager.SRC_person_Have_authorized
                : SrcStringManager.SRC_person_To_authorize);
        // A new listener is set on each bind, capturing the item at this position, so a recycled
        // row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener is read at click time, so one set after binding is still used.
                    mListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView titleTv;
        final TextView descriptionTv;
        final TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused whenever the row is recycled.
            iconIv = itemView.findViewById(R.id.privacy_item_icon_iv);
            titleTv = itemView.findViewById(R.id.privacy_item_title_tv);
            descriptionTv = itemView.findViewById(R.id.privacy_item_description_tv);
            stateTv = itemView.findViewById(R.id.privacy_item_state_tv);
        }
    }

    public static class PrivacySettingItemInfo {
        private final String title;
        private final String description;
        private final int iconRes;
        /**
         * check is the only mutable field; changing it does not redraw the row until
         * refreshClickableItem or another bind.
         */
        private boolean check;

        PrivacySettingItemInfo(String title, String description, int iconRes, boolean check) {
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
            this.check = check;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIconRes() {
            return iconRes;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, PrivacySettingItemInfo itemInfo);
    }
}
