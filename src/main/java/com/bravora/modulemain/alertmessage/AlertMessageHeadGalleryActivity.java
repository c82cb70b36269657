/*
 * Shows a list of image resources in a full-screen black pager built in code, with no layout file;
 * each page is one ImageView fitted inside the screen. The caller fills the static photoList
 * before starting the screen; it is copied once on creation, and a click on the pager closes it.
 */
package com.bravora.modulemain.alertmessage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravora.modulemain.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The heads recognised in an alarm message, full screen, one a page; it opens on the head tapped
 * ("INTENT_FILE_INDEX"). The list is handed over in photoList (image resources).
 */
public class AlertMessageHeadGalleryActivity extends BaseActivity {

    /**
     * Static, so it outlives the screen and is shared by every instance; it must be filled before
     * the screen starts, since later changes are not seen.
     */
    public static List<Integer> photoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied so that changes to photoList while the screen is open cannot shift the pages; a
        // null list gives an empty pager.
        final List<Integer> photos = photoList == null ? new ArrayList<>() : new ArrayList<>(photoList);
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(photos.get(position));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        setContentView(pager);
        int index = getIntent().getIntExtra("INTENT_FILE_INDEX", 0);
        // An index outside the list, such as 5 for three photos, is ignored and the first page
        // stays shown.
        if (index >= 0 && index < photos.size()) {
            pager.setCurrentItem(index, false);
        }
        pager.setOnClickListener(v -> finish());
    }
}
