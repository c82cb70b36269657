/*
 * Shows a bottom sheet list of recording modes, taken from an X35BottomCheckDialogModel, with left
 * and right buttons. createDialogView must run first, because setData uses the binding and adapter
 * it creates. setData then loads the model's observable list into the adapter and registers a
 * callback that carries later inserts, removals and changes into the adapter. Each row is drawn
 * through data binding. The row whose key is the best-power option also gets a strip of duration
 * buttons built from its recordDuration list. That strip appears only while the item is checked,
 * and tapping a button stores its value in currentDuration.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBinding;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.x350.bean.X35VideoRecordModeItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

import java.util.List;
import java.util.Locale;

public class X35VideoRecordModeDialog extends X35BottomSheetDialog {

    /**
     * Set once by setData. While it is null, setData may still be called.
     */
    protected X35BottomCheckDialogModel mModel;
    protected X35MainDialogDevSettingListBinding mDialogBinding;
    protected BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>> mAdapter;

    public X35VideoRecordModeDialog(Context context) {
        super(context);
    }

    /**
     * Can be called only once. Once the model is set, a second call throws
     * IllegalArgumentException before anything else is touched.
     */
    public void setData(X35BottomCheckDialogModel model) {
        if (mModel != null){
            throw new IllegalArgumentException("请勿重复设置 Data");
        }
        mModel = model;
        // Loads the current list first. The callback registered below then keeps the adapter in
        // step with later edits to the same list.
        mAdapter.setList(mModel.listData);
        mModel.listData.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableArrayList<X35BottomCheckDialogModel.Item>>() {
            @Override
            public void onChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender) {
                mAdapter.setList(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                mAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                // Passes only the inserted range of the sender list.
                mAdapter.addData(positionStart, sender.subList(positionStart, positionStart + itemCount));
            }

            @Override
            public void onItemRangeMoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableArrayList<X35BottomCheckDialogModel.Item> sender, int positionStart, int itemCount) {
                // Removing at positionStart itemCount times works because each removal shifts the
                // later items down. With start 2 and count 3, the items first at 2, 3 and 4 are
                // removed.
                for (int i = 0; i < itemCount; i++) {
                    mAdapter.getData().remove(positionStart);
                }
                mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
        // Gives the layout's binding expressions access to the model.
        mDialogBinding.setData(mModel);
    }

    public BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>> getAdapter() {
        return mAdapter;
    }

    public void setOnLeftButtonOnClickListener(View.OnClickListener listener){
        mDialogBinding.tvBtnLeft.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener){
        mDialogBinding.tvBtnRight.setOnClickListener(listener);
    }

    @Override
    protected View createDialogView(Context context) {
        // Inflated with no parent and no attach. The base dialog gets the root view from the
        // return value.
        mDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.x35_main_dialog_dev_setting_list, null, false);
        mAdapter = new ModeAdapter();
        mDialogBinding.rvContent.setLayoutManager(new LinearLayoutManager(context));
        mDialogBinding.rvContent.setAdapter(mAdapter);
        return mDialogBinding.getRoot();
    }

    private static class ModeAdapter extends BaseQuickAdapter<X35BottomCheckDialogModel.Item, BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding>>{

        public ModeAdapter() {
            super(R.layout.x35_main_item_dev_setting_video_record_mode);
        }

        @Override
        protected void convert(BaseDataBindingHolder<X35MainItemDevSettingVideoRecordModeBinding> holder, X35BottomCheckDialogModel.Item item) {
            holder.dataBinding.setItem(item);
            // Only the item whose key matches the best-power option name gets the duration strip.
            // That item must be an X35VideoRecordModeItem, or the cast below throws
            // ClassCastException.
            if (TextUtils.equals(item.key.get(), WorkMode.BEST_POWER.getOptionName())) {
                holder.dataBinding.llTime.setVisibility(View.VISIBLE);
                addTimeItems((X35VideoRecordModeItem) item, holder.dataBinding.llTime);
            } else {
                holder.dataBinding.llTime.setVisibility(View.GONE);
            }
            // Applies the new item's bindings now rather than on the next frame, so a reused
            // holder does not briefly show the previous item's values.
            holder.dataBinding.executePendingBindings();
        }

        private void addTimeItems(X35VideoRecordModeItem item, LinearLayout layout){
            // The layout is cleared and refilled on every bind. The callbacks are wired only when
            // the tag holds no callback, which is the first bind of this view.
            layout.removeAllViews();
            // Each bind fills the row from the item's current list directly. Later list changes
            // rebuild it through the callback.
            setTimeList(item, layout, item.recordDuration);
            // The view's tag is used both to store the list callback and to mark that the
            // callbacks are already wired.
            ObservableList.OnListChangedCallback callback = (ObservableList.OnListChangedCallback) layout.getTag();
            if (callback == null){

                callback = new ObservableList.OnListChangedCallback<ObservableArrayList<Integer>>() {
                    @Override
                    public void onChanged(ObservableArrayList<Integer> sender) {
                        // Every change, whole-list or range, rebuilds the row from the current list.
                        layout.removeAllViews();
                        setTimeList(item, layout, sender);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableArrayList<Integer> sender, int positionStart, int itemCount) {
                        onChanged(sender);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableArrayList<Integer> sender, int positionStart, int itemCount) {
                        onChanged(sender);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableArrayList<Integer> sender, int fromPosition, int toPosition, int itemCount) {
                        onChanged(sender);
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableArrayList<Integer> sender, int positionStart, int itemCount) {
                        onChanged(sender);
                    }
                };
                item.recordDuration.addOnListChangedCallback(callback);
                // Sets the starting visibility from isChecked. The property callback below then
                // keeps it in step with each later change.
                if (item.isChecked.get()) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }
                item.isChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (((ObservableBoolean) sender).get()) {
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    }
                });
                // Storing the callback in the tag makes later binds of this layout skip creating
                // and registering callbacks again.
                layout.setTag(callback);
            }
        }

        /**
         * Adds one button per duration in list order and selects the one equal to currentDuration.
         * With list [10, 20, 30] and currentDuration 20, only the second button starts selected.
         */
        private void setTimeList(X35VideoRecordModeItem item, LinearLayout layout, List<Integer> list){
            for (int i = 0; i < list.size(); i++) {
                int data = list.get(i);
                TextView textView = createTimeItem(layout.getContext(), data, item.currentDuration.get() == data);
                layout.addView(textView);
                // The position is copied into a final local so the click handler can compare it
                // with each child's index.
                int index = i;
                textView.setOnClickListener(v -> {
                    item.currentDuration.set(data);
                    // After storing the tapped value, restyles every child in the strip so that
                    // only the tapped one shows as selected.
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        setTimeItemSelectState((TextView) layout.getChildAt(j),index == j);
                    }
                });
            }
        }

        private TextView createTimeItem(Context context, int duration, boolean selected){
            TextView textView = new TextView(context);
            // Adds the Chinese seconds character when the default language is Chinese, otherwise
            // "s", so 15 shows as "15s".
            textView.setText(duration + (Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage()) ? "秒" : "s"));
            textView.setTextSize(13.5f);
            textView.setGravity(Gravity.CENTER);
            setTimeItemSelectState(textView, selected);
            // Zero width with weight 1 splits the strip's width equally among the buttons. Each
            // button is 33dp high with a 13dp margin on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) DisplayUtil.dip2px(context, 33));
            params.weight = 1;
            int margin = (int) DisplayUtil.dip2px(context, 13);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);

            return textView;
        }

        /**
         * A selected button has white text on a blue-tinted circle. An unselected one has dark
         * text on a grey-tinted 1dp ring.
         */
        private void setTimeItemSelectState(TextView textView, boolean isSelected){
            if (isSelected) {
                textView.setTextColor(0xFFFFFFFF);
                textView.setBackgroundResource(R.drawable.bg_tint_circle);
                textView.setBackgroundTintList(ColorStateList.valueOf(0xFF4D94FF));
            } else {
                textView.setTextColor(0xFF2A363E);
                textView.setBackgroundResource(R.drawable.shape_tint_ring_stroke_1dp);
                textView.setBackgroundTintList(ColorStateList.valueOf(0xFFD6D6DF));
            }
        }
    }
}
