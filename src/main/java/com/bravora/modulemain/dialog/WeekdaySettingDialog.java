/*
 * Lets the user pick weekdays from a grid, in a dialog with cancel and confirm buttons. The caller
 * fills the grid with setWeekData, reads the picked days with getSelectedData and hears about
 * button taps through DialogTextViewListener. Cancel dismisses before notifying, while confirm
 * only notifies, so reading the selection and closing the dialog are left to the caller.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 星期选择 dialog
 */
public class WeekdaySettingDialog extends CommonDialog implements View.OnClickListener {

    @BindView(R2.id.dialog_left_tv)
    TextView leftTv;
    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_right_tv)
    TextView rightTv;
    @BindView(R2.id.dialog_recycler_view)
    RecyclerView recyclerView;

    private Context mContext;

    private DialogTextViewListener mListener;

    private WeekdayRecyclerAdapter mAdapter;

    public WeekdaySettingDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_weekday_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
        leftTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        rightTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        rightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));

        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        // The adapter is created only here during onCreate, so setWeekData and getSelectedData
        // must not be called before the dialog has been shown.
        mAdapter = new WeekdayRecyclerAdapter(mContext);
        // A horizontal grid with three spans fills three rows column by column: seven days give
        // columns of 3, 3 and 1 items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 传入数据
     * @param data 星期数据
     */
    public void setWeekData(List<WeekdayRecyclerAdapter.WeekdayInfo> data){
        mAdapter.setData(data);
    }

    /**
     * 获取被选中的数据
     * @return 被选中的日期，无选中时为 null
     */
    public List<Integer> getSelectedData() {
        List<Integer> selectDays = null;

        // Days are collected in the adapter's order, each selected item adding its getDay value;
        // the list is created only when the first selected item is found.
        List<WeekdayRecyclerAdapter.WeekdayInfo> datas = mAdapter.getData();
        for (WeekdayRecyclerAdapter.WeekdayInfo data : datas) {
            if (data.isSelect()) {
                if (null == selectDays) {
                    selectDays = new ArrayList<>();
                }
                selectDays.add(data.getDay());
            }
        }
        return selectDays;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_left_tv) {
            dismiss();
            if(mListener != null) {
                mListener.onClickDialogTextView(v);
            }
        } else if(v.getId() == R.id.dialog_right_tv) {
            if(mListener != null) {
                mListener.onClickDialogTextView(v);
            }
        }
    }

    public void setOnClickDialogTextViewListener(DialogTextViewListener listener) {
        mListener = listener;
    }

    public interface DialogTextViewListener {
        /** 点击事件
         * @param view 当前被点的view
         */
        void onClickDialogTextView(View view);
    }

}
