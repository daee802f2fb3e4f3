/*
 * Renders a flat list of scene-message rows in a RecyclerView, choosing a view holder from each
 * row's view-type code in SceneMessageViewType and binding titles, single images, image grids,
 * pickers, single-line edits and multi-line edits. The isLook flag switches rows between read-only
 * display and editing. Taps, camera and delete actions and edits to rows whose enforce type is
 * "19" go out through ServiceItemSceneMessageAdapterListener. Text edits are written into the
 * row's item bean and mirrored into the matching inner entry of the nearest earlier title row.
 * Call setLook before rows are bound, because binding reads the flag and nested grid adapters copy
 * it only once.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.enums.SceneMessageViewType;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemImgeBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;
import com.pridezo.lib.utils.DensityUtils;

/**
 * Each list element carries its own view type, so one adapter drives every row kind. Rows share
 * the isLook flag and the single listener.
 */
public class ServiceItemSceneMessageAdapter extends BaseRecyclerViewAdapter<ServiceItemSceneMessageItemBean> {


    /**
     * Read-only flag read on every bind and click. When true, edit fields and picker arrows are
     * hidden, values show as text, and picker taps are ignored.
     */
    private boolean isLook = false;

    public ServiceItemSceneMessageAdapter(Context context) {
        super(context);
    }

    public void setLook(boolean look) {
        isLook = look;
    }

    /**
     * Receives user actions; every call site checks it for null, so rows still bind without a
     * listener.
     */
    private ServiceItemSceneMessageAdapterListener mListener;

    public void setServiceItemSceneMessageAdapterListener(ServiceItemSceneMessageAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Scans backwards from the row just before currentPosition down to index 1 and returns the
     * first title row it meets, or -1 if none. Index 0 is never examined, so callers treat only
     * results above 0 as a real title. Example: titles at 1 and 5, currentPosition 7, gives 6 then
     * 5, so it returns 5.
     */
    public int getItemTitlePosition(int currentPosition) {
        for (int i = currentPosition - 1; i > 0; i--) {
            if (getList().get(i).getViewType() == SceneMessageViewType.TYPE_TITLE.getCode()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chained type checks map each code to its layout and holder. Any code not matched, including
     * the inner-line code, falls through to the inner-line holder, so every code gets a view.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return viewType == SceneMessageViewType.TYPE_TITLE.getCode() ? new RyViewHolderTitle(inflater.inflate(R.layout.item_rv_type_scene_title, parent, false)) :
                viewType == SceneMessageViewType.TYPE_IMAGE.getCode() ? new RyViewHolderImage(inflater.inflate(R.layout.item_rv_type_scene_image, parent, false)) :
                        viewType == SceneMessageViewType.TYPE_LIST_IMAGE.getCode() ? new RyViewHolderImageList(inflater.inflate(R.layout.item_rv_type_scene_list_image, parent, false)) :
                                viewType == SceneMessageViewType.TYPE_SELECTE.getCode() ? new RyViewHolderSelecte(inflater.inflate(R.layout.item_rv_type_scene_selecte, parent, false)) :
                                        viewType == SceneMessageViewType.TYPE_SINGLINE_EDIT.getCode() ? new RyViewHolderSingEdit(inflater.inflate(R.layout.item_rv_type_scene_single_edit, parent, false)) :
                                                viewType == SceneMessageViewType.TYPE_EDIT.getCode() ? new RyViewHolderEdit(inflater.inflate(R.layout.item_rv_type_scene_edit, parent, false)) :
                                                        viewType == SceneMessageViewType.TYPE_ITEM_LINE.getCode() ? new RyViewHolderItemLine(inflater.inflate(R.layout.item_rv_type_scene_item_line, parent, false)) :
                                                        new RyViewHolderItemInnerLine(inflater.inflate(R.layout.item_rv_type_scene_item_inner_line, parent, false));
    }
    /**
     * Holds only the divider layout; onBindVH has no branch for it beyond background and click
     * handling.
     */
    class RyViewHolderItemInnerLine extends RecyclerView.ViewHolder {

        public RyViewHolderItemInnerLine(View itemView) {
            super(itemView);
        }

    }

    /**
     * Line row with no bound fields, handled like the inner line.
     */
    class RyViewHolderItemLine extends RecyclerView.ViewHolder {

        public RyViewHolderItemLine(View itemView) {
            super(itemView);
        }

    }

    /**
     * Runs for every row on each bind. Background and click listener are reset each time, because
     * recycled views would otherwise keep values from the row they last showed.
     */
    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, final int type, ServiceItemSceneMessageItemBean
            serviceItemSceneMessageItemBean) {


        // A positive background is taken as a resource id. Zero or below resets to transparent, so
        // a recycled view never keeps the last row's colour.
        if (serviceItemSceneMessageItemBean.getBackground() > 0) {
            holder.itemView.setBackgroundResource(serviceItemSceneMessageItemBean.getBackground());
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
        // The listener captures this bind's position and type, so it is replaced on every bind.
        // Only title and picker rows react to taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (type == SceneMessageViewType.TYPE_TITLE.getCode()) {
                        mListener.openAndHide(position);
                    } else if (type == SceneMessageViewType.TYPE_SELECTE.getCode()) {
                        // In read-only mode picker taps are swallowed, so no selection dialog can
                        // start.
                        if (!isLook) {
                            mListener.selectValue(position);
                        }
                    }
                }
            }
        });
        // Casts rely on onCreateViewHolder having built the holder from the same type code; rows
        // of other types get no further binding.
        if (type == SceneMessageViewType.TYPE_TITLE.getCode()) {
            handleTile((RyViewHolderTitle) holder, position, serviceItemSceneMessageItemBean);
        } else if (type == SceneMessageViewType.TYPE_LIST_IMAGE.getCode()) {
            handleListImage((RyViewHolderImageList) holder, position, serviceItemSceneMessageItemBean);
        } else if (type == SceneMessageViewType.TYPE_IMAGE.getCode()) {
            handleImage((RyViewHolderImage) holder, position, serviceItemSceneMessageItemBean);
        } else if (type == SceneMessageViewType.TYPE_SELECTE.getCode()) {
            handleSelecte((RyViewHolderSelecte) holder, position, serviceItemSceneMessageItemBean);
        } else if (type == SceneMessageViewType.TYPE_SINGLINE_EDIT.getCode()) {
            handleSingEdit((RyViewHolderSingEdit) holder, position, serviceItemSceneMessageItemBean);
        } else if (type == SceneMessageViewType.TYPE_EDIT.getCode()) {
            handleEdit((RyViewHolderEdit) holder, position, serviceItemSceneMessageItemBean);
        }
    }

    /**
     * Reads the type straight from the list, so it must stay in step with the codes handled in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    /**
     * Header of a step: step label, node name, must marker, and a text plus arrow icon that follow
     * the node's shown state.
     */
    class RyViewHolderTitle extends RecyclerView.ViewHolder {
        TextView tv_rv_type_scene_title_step;
        TextView tv_rv_type_scene_title_title;
        ImageView iv_rv_type_scene_title;
        TextView tv_rv_type_scene_title_right;
        TextView tv_rv_type_scene_title_must;

        public RyViewHolderTitle(View itemView) {
            super(itemView);
            tv_rv_type_scene_title_step = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_title_step);
            tv_rv_type_scene_title_title = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_title_title);
            iv_rv_type_scene_title = (ImageView) itemView.findViewById(R.id.iv_rv_type_scene_title);
            tv_rv_type_scene_title_right = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_title_right);
            tv_rv_type_scene_title_must = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_title_must);
        }
    }

    private void handleTile(RyViewHolderTitle viewHodler, final int position, ServiceItemSceneMessageItemBean itemBean) {
        // Builds the step label around getStepIndex; index 3 yields a label containing the number
        // 3.
        viewHodler.tv_rv_type_scene_title_step.setText("第" + itemBean.getStepIndex() + "步");
        viewHodler.tv_rv_type_scene_title_title.setText(itemBean.getNodeBean().getNodeName());
        // Only the exact string "19" shows the must marker; any other value, null included, hides
        // it.
        if ("19".equals(itemBean.getNodeBean().getEnforceType())) {
            viewHodler.tv_rv_type_scene_title_must.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_rv_type_scene_title_must.setVisibility(View.GONE);
        }
        // The node's isItemShow state picks the up or down icon and its matching text.
        // openAndHide, fired on tap, is where that state is expected to change before a rebind.
        if (itemBean.getNodeBean().isItemShow()) {
            viewHodler.tv_rv_type_scene_title_right.setText("收起");
            viewHodler.iv_rv_type_scene_title.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_969696));
        } else {
            viewHodler.tv_rv_type_scene_title_right.setText("展开");
            viewHodler.iv_rv_type_scene_title.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_969696));
        }

    }

    class RyViewHolderImage extends RecyclerView.ViewHolder {
        ImageView iv_rv_type_scene_image;

        public RyViewHolderImage(View itemView) {
            super(itemView);
            iv_rv_type_scene_image = (ImageView) itemView.findViewById(R.id.iv_rv_type_scene_image);
        }

    }

    /**
     * Loads the node's operateImg into the single image view; the last argument is passed as false
     * to ImageShower.
     */
    private void handleImage(RyViewHolderImage viewHodler, final int position, ServiceItemSceneMessageItemBean itemBean) {
        ImageShower.getInstance().showImage(viewHodler.iv_rv_type_scene_image, itemBean.getNodeBean().getOperateImg(), false);
    }

    /**
     * Row with a nested four-column image grid. The grid is set up once here, so rebinds never
     * stack extra decorations or layout managers.
     */
    class RyViewHolderImageList extends RecyclerView.ViewHolder {
        TextView tv_rv_type_scene_list_image_title;
        TextView tv_rv_type_scene_list_image_must;
        TextView tv_rv_type_scene_list_image_nodata;

        RecyclerView rview_rv_scene_list_image;

        public RyViewHolderImageList(View itemView) {
            super(itemView);
            tv_rv_type_scene_list_image_title = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_list_image_title);
            tv_rv_type_scene_list_image_must = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_list_image_must);
            tv_rv_type_scene_list_image_nodata = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_list_image_nodata);
            rview_rv_scene_list_image = (RecyclerView) itemView.findViewById(R.id.rview_rv_scene_list_image);



            // Four vertical columns. Prefetching four items fetches about one row of the grid
            // ahead.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
            manager.setInitialPrefetchItemCount(4);
            rview_rv_scene_list_image.setHasFixedSize(true);
            // Nested scrolling is off so the outer list does all the scrolling and the grid just
            // lays out its cells.
            rview_rv_scene_list_image.setNestedScrollingEnabled(false);
            rview_rv_scene_list_image.setLayoutManager(manager);

            // Gap of 5 dp, converted to pixels for the current screen density.
            RecyclerViewGridLayoutDivider divider = new RecyclerViewGridLayoutDivider(DensityUtils.dip2px(mContext, 5.0F));
            rview_rv_scene_list_image.addItemDecoration(divider);

        }
    }

    /**
     * Binds an image-grid row and rewires the nested adapter's callbacks to this row's position on
     * each bind.
     */
    private void handleListImage(RyViewHolderImageList viewHodler, final int position, ServiceItemSceneMessageItemBean itemBean) {
        viewHodler.tv_rv_type_scene_list_image_title.setText(itemBean.getItemBean().getItemName());
        if ("19".equals(itemBean.getItemBean().getEnforceType())) {
            viewHodler.tv_rv_type_scene_list_image_must.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_rv_type_scene_list_image_must.setVisibility(View.GONE);
        }
        ServiceItemSceneMessageListImageAdapter adapter;
        // The nested adapter is created once per holder and reused. isLook is copied only at
        // creation, so later setLook calls do not reach grids that already exist.
        if (viewHodler.rview_rv_scene_list_image.getAdapter() == null) {
            adapter = new ServiceItemSceneMessageListImageAdapter(mContext);
            adapter.setLook(isLook);
            viewHodler.rview_rv_scene_list_image.setAdapter(adapter);
        } else {
            adapter = (ServiceItemSceneMessageListImageAdapter) viewHodler.rview_rv_scene_list_image.getAdapter();
        }
        // Set again on every bind so callbacks use the outer position of the row now held, not a
        // previous one.
        adapter.setServiceItemSceneMessageListImageAdapterLisenter(new ServiceItemSceneMessageListImageAdapter.ServiceItemSceneMessageListImageAdapterLisenter() {
            @Override
            public void itemCamera(int position1) {
                // Reports the outer row position; position1, the cell index in the grid, is not
                // passed on.
                if (mListener != null) {
                    mListener.itemCamera(position);
                }

            }

            @Override
            public void itemDelete(int position1) {
                // Removes the tapped cell from the row's own image list, then may append a camera
                // placeholder. Example: 20 real images, delete one, leaves 19 with a non-camera
                // last entry, so a placeholder is added and the list is 20 again.
                mList.get(position).getItemBean().getImageBeans().remove(position1);
                // Re-append the camera placeholder when under the limit and it is not already last
                if (mList.get(position).getItemBean().getImageBeans().size() < 20 && !(mList.get(position).getItemBean().getImageBeans().get(mList.get(position).getItemBean().getImageBeans().size() - 1).isCamera())) {
                    EmpServiceItemSeceneInfoNodeItemImgeBean bean = new EmpServiceItemSeceneInfoNodeItemImgeBean();
                    bean.setCamera(true);
                    mList.get(position).getItemBean().getImageBeans().add(bean);
                }
                // Rebinding the whole row refreshes the grid, the nodata text and the delete
                // callbacks with new indexes.
                notifyItemChanged(position);
                // After the step above, a size of 1 means only a camera entry is left. For rows of
                // enforce type "19" the listener is told the required data changed.
                if(mListener!=null && mList.get(position).getItemBean().getImageBeans().size()==1 && "19".equals(mList.get(position).getItemBean().getEnforceType())){
                    mListener.mustDataChange(position);
                }
            }
        });
        // The nodata text is visible for a null or empty image list; a list holding only the
        // camera placeholder counts as non-empty and hides it.
        if (itemBean.getItemBean().getImageBeans() != null && itemBean.getItemBean().getImageBeans().size() > 0) {
            viewHodler.tv_rv_type_scene_list_image_nodata.setVisibility(View.GONE);
        } else {
            viewHodler.tv_rv_type_scene_list_image_nodata.setVisibility(View.VISIBLE);
        }
        ((ServiceItemSceneMessageListImageAdapter) viewHodler.rview_rv_scene_list_image.getAdapter()).setList(itemBean.getItemBean().getImageBeans());
    }

    /**
     * Picker row: title, must marker, current value text and an arrow icon.
     */
    class RyViewHolderSelecte extends RecyclerView.ViewHolder {
        TextView tv_rv_type_scene_selecte_title;
        TextView tv_rv_type_scene_selecte_must;
        TextView tv_rv_type_scene_selecte_content;
        ImageView iv_rv_type_scene_selecte;

        public RyViewHolderSelecte(View itemView) {
            super(itemView);
            tv_rv_type_scene_selecte_title = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_selecte_title);
            tv_rv_type_scene_selecte_must = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_selecte_must);
            tv_rv_type_scene_selecte_content = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_selecte_content);
            iv_rv_type_scene_selecte = (ImageView) itemView.findViewById(R.id.iv_rv_type_scene_selecte);
        }

    }

    private void handleSelecte(RyViewHolderSelecte viewHodler, final int position, ServiceItemSceneMessageItemBean itemBean) {
        viewHodler.tv_rv_type_scene_selecte_title.setText(itemBean.getItemBean().getItemName());
        if ("19".equals(itemBean.getItemBean().getEnforceType())) {
            viewHodler.tv_rv_type_scene_selecte_must.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_rv_type_scene_selecte_must.setVisibility(View.GONE);
        }

        // Read-only mode shows the raw itemValue, or the placeholder "无" when it is empty, and
        // hides the arrow. Edit mode shows itemValueName instead, so the two modes read different
        // fields.
        if (isLook) {
            viewHodler.iv_rv_type_scene_selecte.setVisibility(View.GONE);
            viewHodler.tv_rv_type_scene_selecte_content.setText(TextUtils.isEmpty(itemBean.getItemBean().getItemValue()) ? "无" : itemBean.getItemBean().getItemValue());
        } else {
            viewHodler.iv_rv_type_scene_selecte.setVisibility(View.VISIBLE);
            viewHodler.tv_rv_type_scene_selecte_content.setText(itemBean.getItemBean().getItemValueName());
        }


    }

    /**
     * Single-line edit row. textWatcher keeps the watcher now attached, so a rebind can detach it.
     */
    class RyViewHolderSingEdit extends RecyclerView.ViewHolder {
        TextView tv_rv_type_scene_single_edit_title;
        EditText et_rv_type_scene_single_edit;
        TextView tv_rv_type_scene_single_edit_must;
        TextView tv_rv_type_scene_single_edit_show;
        TextWatcher textWatcher = null;

        public RyViewHolderSingEdit(View itemView) {
            super(itemView);
            tv_rv_type_scene_single_edit_title = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_single_edit_title);
            et_rv_type_scene_single_edit = (EditText) itemView.findViewById(R.id.et_rv_type_scene_single_edit);
            tv_rv_type_scene_single_edit_must = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_single_edit_must);
            tv_rv_type_scene_single_edit_show = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_single_edit_show);
        }
    }

    /**
     * Binds a single-line edit row. In edit mode it swaps the text watcher for one tied to this
     * row's bean and position.
     */
    private void handleSingEdit(RyViewHolderSingEdit viewHodler, final int position, final ServiceItemSceneMessageItemBean itemBean) {
        viewHodler.tv_rv_type_scene_single_edit_title.setText(itemBean.getItemBean().getItemName());

        if ("19".equals(itemBean.getItemBean().getEnforceType())) {
            viewHodler.tv_rv_type_scene_single_edit_must.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_rv_type_scene_single_edit_must.setVisibility(View.GONE);
        }

        // Read-only mode hides the EditText and shows a TextView with the value, or "无" when
        // empty. No watcher is attached in this branch.
        if (isLook) {
            viewHodler.tv_rv_type_scene_single_edit_show.setText(TextUtils.isEmpty(itemBean.getItemBean().getItemValue()) ? "无" : itemBean.getItemBean().getItemValue());
            viewHodler.tv_rv_type_scene_single_edit_show.setVisibility(View.VISIBLE);
            viewHodler.et_rv_type_scene_single_edit.setVisibility(View.GONE);
        } else {
            viewHodler.tv_rv_type_scene_single_edit_show.setVisibility(View.GONE);
            viewHodler.et_rv_type_scene_single_edit.setVisibility(View.VISIBLE);
            // The old watcher still holds the bean and position of the row this holder showed
            // before. Left attached, the setText below would write this row's value into that old
            // row.
            if (viewHodler.textWatcher != null) {
                viewHodler.et_rv_type_scene_single_edit.removeTextChangedListener(viewHodler.textWatcher);
                viewHodler.textWatcher = null;
            }
            viewHodler.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into the bean captured at bind time, so edits update the list element
                    // bound here.
                    itemBean.getItemBean().setItemValue(s + "");

                    // Mirrors the text into the nearest earlier title row's inner data at this
                    // row's getItemBeanPosition, keeping both copies equal. Skipped when no title
                    // is found above index 0.
                    int itemTitlePosition = getItemTitlePosition(position);
                    if (itemTitlePosition > 0) {
                        getList().get(itemTitlePosition).getInnerData().get(getList().get(position).getItemBeanPosition()).getItemBean().setItemValue(s + "");
                    }


                    // Fires on every change, including the one setText causes during binding, for
                    // rows of enforce type "19".
                    if ("19".equals(itemBean.getItemBean().getEnforceType()) && mListener != null) {
                        mListener.mustDataChange(position);
                    }
                }

            };
            // The watcher is added before setText, so binding itself runs afterTextChanged once
            // with the stored value.
            viewHodler.et_rv_type_scene_single_edit.addTextChangedListener(viewHodler.textWatcher);
            viewHodler.et_rv_type_scene_single_edit.setText(itemBean.getItemBean().getItemValue());
        }

    }

    /**
     * Multi-line remark row with a length counter. textWatcher plays the same role as in the
     * single-line row.
     */
    class RyViewHolderEdit extends RecyclerView.ViewHolder {
        EditText et_rv_type_scene_edit_remark;
        TextView tv_rv_type_scene_edit_title;
        TextView tv_rv_type_scene_edit_must;
        TextView tv_rv_type_scene_edit_show;
        TextWatcher textWatcher = null;
        TextView tv_rv_type_scene_edit_number;

        public RyViewHolderEdit(View itemView) {
            super(itemView);
            et_rv_type_scene_edit_remark = (EditText) itemView.findViewById(R.id.et_rv_type_scene_edit_remark);
            tv_rv_type_scene_edit_title = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_edit_title);
            tv_rv_type_scene_edit_must = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_edit_must);
            tv_rv_type_scene_edit_show = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_edit_show);
            tv_rv_type_scene_edit_number = (TextView) itemView.findViewById(R.id.tv_rv_type_scene_edit_number);

            // Keep the parent list from stealing scroll gestures while the remark field is touched
            et_rv_type_scene_edit_remark.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // DOWN stops the parent from intercepting the gesture and UP releases it.
                    // Returning false still lets the EditText handle the event for scrolling and
                    // cursor moves.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (MotionEvent.ACTION_UP == event.getAction()) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Binds a multi-line edit row. It follows the single-line logic and also keeps a length
     * counter shown as count/100.
     */
    private void handleEdit(final RyViewHolderEdit viewHodler, final int position, final ServiceItemSceneMessageItemBean itemBean) {
        viewHodler.tv_rv_type_scene_edit_title.setText(itemBean.getItemBean().getItemName());

        if ("19".equals(itemBean.getItemBean().getEnforceType())) {
            viewHodler.tv_rv_type_scene_edit_must.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_rv_type_scene_edit_must.setVisibility(View.GONE);
        }

        if (isLook) {
            viewHodler.tv_rv_type_scene_edit_show.setText(TextUtils.isEmpty(itemBean.getItemBean().getItemValue()) ? "无" : itemBean.getItemBean().getItemValue());
            viewHodler.tv_rv_type_scene_edit_show.setVisibility(View.VISIBLE);
            viewHodler.et_rv_type_scene_edit_remark.setVisibility(View.GONE);
            viewHodler.tv_rv_type_scene_edit_number.setVisibility(View.GONE);

        } else {
            viewHodler.tv_rv_type_scene_edit_show.setVisibility(View.GONE);
            viewHodler.et_rv_type_scene_edit_remark.setVisibility(View.VISIBLE);
            viewHodler.tv_rv_type_scene_edit_number.setVisibility(View.VISIBLE);
            // Detach the watcher from the previous bind first, for the same reason as in the
            // single-line row.
            if (viewHodler.textWatcher != null) {
                viewHodler.et_rv_type_scene_edit_remark.removeTextChangedListener(viewHodler.textWatcher);
                viewHodler.textWatcher = null;
            }
            viewHodler.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Looks the element up by the captured position instead of the captured bean;
                    // for an unchanged list both refer to the same row.
                    getList().get(position).getItemBean().setItemValue(s + "");
                    int itemTitlePosition = getItemTitlePosition(position);
                    if (itemTitlePosition > 0) {
                        getList().get(itemTitlePosition).getInnerData().get(getList().get(position).getItemBeanPosition()).getItemBean().setItemValue(s + "");
                    }
                    // Counter shows the character count over 100; typing "abc" gives "3/100", and
                    // clearing the field gives "0/100".
                    if (TextUtils.isEmpty(s)) {
                        viewHodler.tv_rv_type_scene_edit_number.setText("0/100");
                    } else {
                        viewHodler.tv_rv_type_scene_edit_number.setText(s.length() + "/100");
                    }
                    if ("19".equals(itemBean.getItemBean().getEnforceType()) && mListener != null) {
                        mListener.mustDataChange(position);
                    }
                }

            };
            // Attached before setText, so setting the stored value also updates the counter and
            // may call mustDataChange.
            viewHodler.et_rv_type_scene_edit_remark.addTextChangedListener(viewHodler.textWatcher);

            viewHodler.et_rv_type_scene_edit_remark.setText(itemBean.getItemBean().getItemValue());

            // Sets the counter from the stored value directly, so it is right even when the value
            // is null and setText fires nothing useful.
            if (TextUtils.isEmpty(itemBean.getItemBean().getItemValue())) {
                viewHodler.tv_rv_type_scene_edit_number.setText("0/100");
            } else {
                viewHodler.tv_rv_type_scene_edit_number.setText(itemBean.getItemBean().getItemValue().length() + "/100");
            }
        }

    }

    /**
     * Callbacks for the screen that owns the adapter; each receives the outer row position in this
     * list.
     */
    public interface ServiceItemSceneMessageAdapterListener {
        /**
         * Title row tapped; expected to toggle the node's isItemShow state that handleTile reads.
         */
        void openAndHide(int position);

        /**
         * Picker row tapped while not in read-only mode.
         */
        void selectValue(int position);

        /**
         * Camera cell in an image grid tapped; carries the grid row's position, not the cell
         * index.
         */
        void itemCamera(int position);

        /**
         * Value of a row with enforce type "19" changed through text input or image deletion.
         */
        void mustDataChange(int position);
    }
}
