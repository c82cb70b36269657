/*
 * Bottom sheet that shows the channel names from a string-array resource and marks one entry as
 * current. createDialogView inflates the layout, builds the adapter, then attaches it to the list.
 * A tapped item is passed on to the listener set with setChannelItemListener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.DeviceChannelRecyclerAdapter;
import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class X35ChannelNumListDialog extends X35BottomSheetDialog implements DeviceChannelRecyclerAdapter.OnChannelItemClickListener {

    public final static String TAG = "X35ChannelNumListDialog";

    private List<String> mChannelList;
    private String mCurrentChannel;
    private DeviceChannelRecyclerAdapter mAdapter;

    private DeviceChannelRecyclerAdapter.OnChannelItemClickListener mListener;

    public X35ChannelNumListDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_x35_channel_num, null);
        // initData must run before initView, because initView attaches mAdapter only when it is
        // non-null.
        initData();
        initView(view);

        return view;
    }

    private void initData() {
        // The channel list is fixed by the device_default_channel_item resource, so entries are
        // always matched against these strings.
        mChannelList = Arrays.asList(getContext().getResources().getStringArray(R.array.device_default_channel_item));
        mAdapter = new X35ChannelNumAdapter(getContext());
        mAdapter.setOnChannelItemClickListener(this);
        mAdapter.setData(mChannelList);
        // A channel passed to setCurrentChannel before the view exists is stored, then applied
        // here, once the adapter exists.
        mAdapter.setSelectIndex(findSelectedIndex());
    }

    private void initView(View view) {
        ImageView backIv = view.findViewById(R.id.back_iv);
        // The back arrow is rotated 180 degrees around its X axis only when the default locale
        // lays text out right to left.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backIv.setRotationX(180);
        }
        backIv.setOnClickListener(v -> dismiss());

        JARecyclerView listRv = view.findViewById(R.id.list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter != null) {
            listRv.setAdapter(mAdapter);
        }
    }

    @Override
    public void onChannelItemClicked(String channelNum) {
        if (mListener != null) {
            mListener.onChannelItemClicked(channelNum);
        }
    }

    /**
     * Before createDialogView runs, mAdapter is null, so this only records the value for initData.
     */
    public void setCurrentChannel(String channel) {
        mCurrentChannel = channel;
        if (mAdapter != null) {
            mAdapter.setSelectIndex(findSelectedIndex());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setChannelItemListener(DeviceChannelRecyclerAdapter.OnChannelItemClickListener l) {
        mListener = l;
    }

    /**
     * Returns the position of the first entry equal to mCurrentChannel, or 0 when nothing matches
     * or either value is null. Example: list "1","4","8" with current "8" gives 2, and current "9"
     * gives 0, which selects the first row.
     */
    private int findSelectedIndex() {
        int index = 0;
        if (mCurrentChannel != null && mChannelList != null) {
            for (int i = 0, size = mChannelList.size(); i < size; i++) {
                if (mCurrentChannel.equals(mChannelList.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
