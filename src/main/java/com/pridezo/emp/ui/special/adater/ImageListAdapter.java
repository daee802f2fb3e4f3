/*
 * Lists taken photos in a RecyclerView and adds a take-photo cell after them. A cell whose
 * position equals the list size shows the take-photo button, and every other cell shows the local
 * image at that index. Clicks go to the registered OnClikelisters: onclike with the position for a
 * photo, or goPhoto for the button. getItemCount decides how many cells exist, and so whether the
 * button cell appears, based on camaerType.
 */
package com.pridezo.emp.ui.special.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.special.bean.PhotoInfo;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<PhotoInfo> mList;
    private int camaerType;
    /**
     * Optional; while it is null, clicks on both photos and the button do nothing.
     */
    private OnClikelisters onClikelisters;

    public ImageListAdapter(Context mContext, ArrayList<PhotoInfo> mList, int camaerType) {
        this.mContext = mContext;
        this.mList = mList;
        this.camaerType = camaerType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_photo_item, null);

        return new ImageListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int postion) {

        ImageListHolder holder = (ImageListHolder) viewHolder;

        // The cell just past the last photo becomes the take-photo button, with the image hidden.
        if (postion == mList.size()) {
            holder.img_photo.setVisibility(View.GONE);
            holder.lin_take_photo.setVisibility(View.VISIBLE);
        } else {
            ImageShower.getInstance().showLocalImage(holder.img_photo, mList.get(postion).getImagePath());
            holder.img_photo.setVisibility(View.VISIBLE);
            holder.lin_take_photo.setVisibility(View.GONE);
        }
        // Each bind sets a new listener that captures this bind's position, so a recycled holder
        // reports its current position.
        holder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClikelisters != null) {
                    onClikelisters.onclike(postion);
                }
            }
        });

        holder.lin_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClikelisters != null) {
                    onClikelisters.goPhoto();
                }
            }
        });
    }


    public void setOnClikelisters(OnClikelisters onClikelisters) {
        this.onClikelisters = onClikelisters;
    }


    @Override
    public int getItemCount() {
        // Camera type 0 always reports two cells; with one photo, cell 0 shows it and cell 1 is
        // the take-photo button.
        if (camaerType == 0) {
            return 2;
        } else {
            // Otherwise one cell per photo plus the button: 3 photos give 4 cells, with the button
            // at position 3; at exactly 8 photos the count stays 8, so no button cell is bound.
            return mList.size() != 8 ? mList.size() + 1 : 8;
        }
    }


    /**
     * onclike receives the tapped photo's position; goPhoto is called when the take-photo cell is
     * tapped.
     */
    public interface OnClikelisters {
        void onclike(int posstion);

        void goPhoto();
    }

    public static class ImageListHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView img_camera;
        public ImageView img_photo;
        public LinearLayout lin_take_photo;

        public ImageListHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // Views are looked up once per holder, when it is created, and reused on every later
            // bind.
            this.img_photo = (ImageView) rootView.findViewById(R.id.img_photo);
            this.img_camera = (ImageView) rootView.findViewById(R.id.img_photo);
            this.lin_take_photo = (LinearLayout) rootView.findViewById(R.id.lin_take_photo);
        }
    }
}
