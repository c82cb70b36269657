/*
 * Shows a bottom-anchored, full-width dialog that lists strings in a RecyclerView, with cancel and
 * confirm buttons. Callers append strings with addContentItem, and the adapter reads the shared
 * mData list directly. Tapping a row passes its string through mListener into mContent. Confirm
 * then hands mContent to the caller's OnListSelectedListener, whose boolean result decides whether
 * the dialog closes. onCreate must bind the views before initView touches the buttons or the list.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class ListSelcetTimeDialog extends CommonDialog {

    @BindView(R2.id.dialog_cancel_btn)
    Button mCancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button mConfirmBtn;


    private OnListSelectedListener mOnListSelectedListener;


    @BindView(R2.id.recyclerview)
    JARecyclerView mRecyclerView;
    private ItemRecyclerAdapter mAdapter;
    /**
     * Backing list shared by addContentItem, clearAdapter, the adapter and the row click handler;
     * RecyclerView positions index straight into it.
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();
    /**
     * Internal listener installed by initView; in this class its only job is to copy a tapped
     * row's text into mContent.
     */
    private OnItemSelectedListener mListener;

    /**
     * Stays null until a row is tapped, so confirming without a tap passes null to the caller's
     * listener.
     */
    private String mContent;//当前选中的item

    public ListSelcetTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_list_select);
        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated layout; initView then relies on them being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mCancelBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        mConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mConfirmBtn.setTextColor(mContext.getResources().getColor(com.dalvafen.device.R.color.src_c11));
        /** item的高度在创建ViewHolder时根据父布局设置 */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(String content) {
                mContent = content;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        /** dialog显示在底部并横向铺满 */
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // This runs on every show. The transparent window background lets the layout's own
        // background show instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @OnClick(R2.id.dialog_cancel_btn)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R2.id.dialog_confirm_btn)
    public void onConfirmClicked() {
        // With no listener set, confirm does nothing and the dialog stays open; with one, a true
        // return dismisses it and false keeps it showing.
        if (mOnListSelectedListener != null) {
            boolean isFinish = mOnListSelectedListener.onListSelected(mContent);
            if (isFinish) {
                dismiss();
            }
        }
    }

    public void setOnListSelectedListener(OnListSelectedListener listener) {
        mOnListSelectedListener = listener;
    }


    /**
     * Appends one row to mData. No notify call is made here, so the list shows what mData holds
     * when it is next laid out; items added before show() all appear.
     */
    public void addContentItem(String content) {
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        mData.add(info);
    }

    private void setItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String content);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.content_title_tv)
        TextView contentTitleTv;
        @BindView(R2.id.item_bg_ll)
        LinearLayout itemBgLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemBgLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative while the row is detached or its position is
                    // pending an update, so such a tap is ignored instead of indexing mData with
                    // -1.
                    int position = getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onItemSelected(mData.get(position).getContent());
                    }
                }
            });
        }
    }

    private class ItemRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("height", parent.getHeight() + "" + parent.getMeasuredHeight());
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_utils_item_content_dialog_fragment, parent, false);
            MyViewHolder holder = new MyViewHolder(view);

            /** 获取父布局的高度 */
            int heightPixels = parent.getHeight();
            int widgetPixels = parent.getWidth();
            /** 每个item占父布局高度的三分之一 */
            holder.itemView.getLayoutParams().height = heightPixels / 3;

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder itemHolder = (MyViewHolder) holder;
            // position maps one-to-one onto mData, matching the count reported by getItemCount.
            ItemInfo info = mData.get(position);
            /** 判断当前item是否选中 */
            if (info.isChecked) {
                itemHolder.itemBgLl.setBackgroundColor(getContext().getResources().getColor(R.color.login_esee_color_04));
            }
            itemHolder.contentTitleTv.setText(info.getContent());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /** 每一项item的数据 */
    private class ItemInfo {

        private String content;

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public interface OnListSelectedListener {

        /**
         * Return true to close the dialog after confirm, or false to keep it open; str is the last
         * tapped row's text, or null if none was tapped.
         */
        boolean onListSelected(String str);
    }


    /**
     * Empties mData only. Because no notify call is made here, the visible rows change when the
     * list is next laid out.
     */
    public void clearAdapter() {
        mData.clear();
    }
}
