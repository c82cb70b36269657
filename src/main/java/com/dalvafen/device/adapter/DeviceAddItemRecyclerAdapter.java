/*
 * Backs a RecyclerView form in which each row is a DeviceAddItemInfo, drawn as a text input, a
 * selectable row or a switch according to its type. The adapter keeps its own list of rows.
 * setData, addData and removeData change it without notifying, so callers must call the
 * RecyclerView notify methods themselves, while notifyItem redraws one row found by tag.
 * onBindViewHolder pushes a row's state into recycled views. The holder's text watcher, the switch
 * listener and the click listeners push user changes back into that same DeviceAddItemInfo before
 * telling the OnDeviceAddItemChangedListener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the add/edit device form. What the user types is written back into the row's
 * {@link DeviceAddItemInfo}; clicks, switches and the end icons go to the listener.
 */
public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<DeviceAddItemRecyclerAdapter.ItemHolder> {

    protected final Context mContext;
    /**
     * The adapter's own list: setData copies the caller's elements into it, so later changes to
     * the caller's list do not reach the form.
     */
    private final List<DeviceAddItemInfo> mData = new ArrayList<>();
    private OnDeviceAddItemChangedListener mListener;

    public DeviceAddItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnDeviceAddItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows; null empties the form.
     */
    public void setData(List<DeviceAddItemInfo> data) {
        // Nothing is notified here; the caller redraws after replacing the rows.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * @return the row's position, or -1 when it is null or there already
     */
    public int addData(DeviceAddItemInfo info) {
        // contains uses DeviceAddItemInfo.equals, so a row equal to a listed one is refused. With
        // three rows, a new row lands at index 3 and 3 is returned.
        if (info == null || mData.contains(info)) {
            return -1;
        }
        mData.add(info);
        return mData.size() - 1;
    }

    /**
     * @return the position the row had, or -1 when it was not there
     */
    public int removeData(DeviceAddItemInfo info) {
        // indexOf finds the first equal row. The caller gets its old position to pass to
        // notifyItemRemoved, or -1 when nothing was removed.
        int index = mData.indexOf(info);
        if (index >= 0) {
            mData.remove(index);
        }
        return index;
    }

    public DeviceAddItemInfo getData(String tag) {
        // Linear search that returns the first row whose tag equals the given one, or null when
        // none matches.
        for (DeviceAddItemInfo info : mData) {
            if (info.getTag().equals(tag)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Redraws the row with this tag.
     */
    public void notifyItem(String tag) {
        DeviceAddItemInfo info = getData(tag);
        if (info != null) {
            // The row's current position, which notifyItemChanged rebinds.
            notifyItemChanged(mData.indexOf(info));
        }
    }

    /**
     * A subclass may return another row layout, but it must hold the same view IDs that ItemHolder
     * looks up.
     */
    protected int getItemLayoutId() {
        return R.layout.device_item_device_add;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final DeviceAddItemInfo info = mData.get(position);
        // Cleared first so that setting this row's text below does not make the watcher write into
        // the row the holder showed before, or into this row itself. It is restored at the end of
        // binding.
        holder.bound = null;
        holder.titleTv.setText(info.getTitle());
        // Switch rows show the switch in place of the text field; every other type shows the
        // field.
        holder.contentEt.setVisibility(info.getType() == DeviceAddItemInfo.TYPE_SWITCH ? View.GONE : View.VISIBLE);
        holder.switchView.setVisibility(info.getType() == DeviceAddItemInfo.TYPE_SWITCH ? View.VISIBLE : View.GONE);

        holder.contentEt.setText(info.getContent());
        // A hint string wins over a hint resource. With neither, the hint is cleared so a recycled
        // view doesn't keep an old one.
        if (info.getContentHint() != null) {
            holder.contentEt.setHint(info.getContentHint());
        } else if (info.getHintRes() != 0) {
            holder.contentEt.setHint(info.getHintRes());
        } else {
            holder.contentEt.setHint(null);
        }
        // Only an enabled input row takes focus and typing; forceFocusable lets other rows take
        // focus too.
        boolean editable = info.isEnable() && info.getType() == DeviceAddItemInfo.TYPE_INPUT;
        holder.contentEt.setEnabled(info.isEnable());
        holder.contentEt.setFocusable(editable || info.isForceFocusable());
        holder.contentEt.setFocusableInTouchMode(editable || info.isForceFocusable());
        // Hidden content uses the password variation, which masks the text; the icon click below
        // toggles it.
        holder.contentEt.setInputType(info.isContentHided()
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        // A maximum of, say, 20 installs a 20-character filter. 0 or less sets an empty filter
        // array, which also clears a filter left by a recycled row.
        holder.contentEt.setFilters(info.getContentMaxLength() > 0
                ? new InputFilter[]{new InputFilter.LengthFilter(info.getContentMaxLength())} : new InputFilter[0]);
        // The keyboard's action key shows Done when the row sets actionDone, and Next otherwise.
        holder.contentEt.setImeOptions(info.isActionDone() ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // A one-shot request: the flag is cleared before focusing so that later rebinds don't take
        // focus again. The cursor is then placed after the last character.
        if (info.isRequestFocus()) {
            info.setRequestFocus(false);
            holder.contentEt.requestFocus();
            holder.contentEt.setSelection(holder.contentEt.getText().length());
        }

        int icon = info.getIconRes();
        // Icon resource 0 means no icon, and the view is hidden.
        holder.iconIv.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        if (icon != 0) {
            holder.iconIv.setImageResource(icon);
        }
        holder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning false stops the default action; with no listener the
                // default action always runs.
                if (mListener != null && !mListener.onImageClicked(info)) {
                    return;
                }
                // a hidden field's icon shows or hides what was typed
                if (info.getType() == DeviceAddItemInfo.TYPE_INPUT) {
                    // Flipping the hidden flag and redrawing the row rebinds it with the other
                    // input type, so the text is masked or shown.
                    info.setContentHided(!info.isContentHided());
                    notifyItem(info.getTag());
                }
            }
        });

        // The old listener is removed before setChecked, so restoring the saved state reports no
        // change to this row or to the row the holder showed before.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(info.isChecked());
        holder.switchView.setEnabled(info.isEnable());
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved into the row before the listener hears of it.
                info.setChecked(isChecked);
                if (mListener != null) {
                    mListener.onCheckChanged(info);
                }
            }
        });

        // Only select rows get a row click. Other rows get null, which clears a listener a
        // recycled view may still hold.
        View.OnClickListener click = info.getType() == DeviceAddItemInfo.TYPE_SELECT ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(info);
                }
            }
        } : null;
        holder.itemView.setOnClickListener(click);
        if (info.getType() == DeviceAddItemInfo.TYPE_SELECT) {
            // Not focusable, a tap on the field acts as a click on the row instead of opening the
            // keyboard; this overrides the forceFocusable setting applied above.
            holder.contentEt.setFocusable(false);
            holder.contentEt.setOnClickListener(click);
        }
        // From here on, typing in the field is written into this row.
        holder.bound = info;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Non-static so the watcher can reach mListener. One watcher is added per holder and follows
     * whichever row is currently bound.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final EditText contentEt;
        final ImageView iconIv;
        final Switch switchView;
        DeviceAddItemInfo bound;

        ItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            contentEt = itemView.findViewById(R.id.item_content_et);
            iconIv = itemView.findViewById(R.id.item_icon_iv);
            switchView = itemView.findViewById(R.id.item_switch);
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only input rows take typed text, and text set during binding is skipped
                    // because bound is null at that time.
                    if (bound != null && bound.getType() == DeviceAddItemInfo.TYPE_INPUT) {
                        bound.setContent(s.toString());
                        if (mListener != null) {
                            mListener.onTextChanged(bound);
                        }
                    }
                }
            });
        }
    }

    public interface OnDeviceAddItemChangedListener {
        /** a row with an arrow was clicked */
        void onItemClicked(DeviceAddItemInfo info);

        void onCheckChanged(DeviceAddItemInfo info);

        /**
         * @return true to let the row do its own icon action (show/hide the text)
         */
        boolean onImageClicked(DeviceAddItemInfo info);

        void onTextChanged(DeviceAddItemInfo info);
    }
}
