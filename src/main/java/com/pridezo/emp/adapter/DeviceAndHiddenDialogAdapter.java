/*
 * Shows hidden-danger entries in a RecyclerView list, each as "content name(description name)"
 * with a photo label. The adapter keeps no photo state itself. On every bind it asks the
 * registered listener, cast to DeviceAndHiddenDialogAdapterListener, whether the row already has
 * an image. Taps on the label are passed back to that same listener by position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DeviceAndHiddenDialogAdapter extends BaseRecyclerViewAdapter<SvcHiddenDangerInfoOrderEmp> {
    public DeviceAndHiddenDialogAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Inflated with the parent but without attaching, so the item gets the RecyclerView's
        // layout params and RecyclerView adds it itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_dialog_divce_and_hidden, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_device_hidden_name.setText(svcHiddenDangerInfoOrderEmp.getHiddenDangerContentName() + "(" + svcHiddenDangerInfoOrderEmp.getHiddenDangerDescName() + ")");

        //默认未拍照
        if (mListener != null && ((DeviceAndHiddenDialogAdapterListener) mListener).isCameraImage(position)) {
            // Shown only when a listener is set and reports an image for this position; with no
            // listener, every row gets the other label.
            viewHolder.tv_camera.setText("已拍照");
        } else {
            viewHolder.tv_camera.setText("去拍照");
        }

        // The click listener is replaced on each bind, so the captured position follows the row
        // this view now holds; the label text updates only when the row is bound again.
        viewHolder.tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    ((DeviceAndHiddenDialogAdapterListener) mListener).camera(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_device_hidden_name;
        TextView tv_camera;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_camera = (TextView) itemView.findViewById(R.id.tv_camera);
            tv_device_hidden_name = (TextView) itemView.findViewById(R.id.tv_device_hidden_name);
        }
    }

    /**
     * The registered listener must implement this subinterface because mListener is cast to it.
     * isCameraImage is queried on every bind, and camera is called on every tap of the label.
     */
    public interface DeviceAndHiddenDialogAdapterListener extends OnRecyclerViewItemClickListener {
        void camera(int position);

        boolean isCameraImage(int position);
    }
}
