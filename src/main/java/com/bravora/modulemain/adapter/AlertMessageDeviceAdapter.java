/*
 * Lists devices that have alert events. Each row shows the device name, an event count and a
 * nested AlertMessageAdapter with up to three of that device's events. addData appends rows and
 * clear removes them all. This adapter is the click listener for every nested adapter, so tapping
 * an event or "more events" opens AlertMessageDisplayActivity through the router, passing the
 * device entry and an event index.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.EventsDeviceInfo;
import com.bravora.modulemain.pojo.EventsInfo;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AlertMessageAdapter.ItemClickListener {

    private static final String TAG = AlertMessageDeviceAdapter.class.getSimpleName();
    private Context mContext;
    private List<EventsDeviceInfo> mList;

    public AlertMessageDeviceAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces. A null or empty list leaves the rows as they are and triggers
     * no refresh.
     */
    public void addData(List<EventsDeviceInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public List<EventsDeviceInfo> getAlertMsgList(){
        return mList;
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_events_devices, parent, false);
        return new MsgAlertHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgAlertHolder msgAlertHolder = (MsgAlertHolder) holder;
        EventsDeviceInfo deviceInfo = mList.get(position);
        // The device's event list must not be null, since its size is read straight away.
        int eventsSizeInTime = deviceInfo.getEventsList().size();
        msgAlertHolder.mDeviceNameTv.setText(deviceInfo.getDeviceName());
        msgAlertHolder.mNumEventsTv.setText(eventsSizeInTime + " Events");

        // A new nested adapter is built on every bind, and its addData copies the events into that
        // adapter's own list.
        AlertMessageAdapter alertMessageAdapter = new AlertMessageAdapter(mContext);
        alertMessageAdapter.setItemClickListener(this);
        msgAlertHolder.mRecyclerView.setAdapter(alertMessageAdapter);
        msgAlertHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        List<EventsInfo> eventsInfoList = deviceInfo.getEventsList();
        // Only the first three events are listed; the rest are reachable via "more events"
        List<EventsInfo> eventsInfos = eventsSizeInTime > 3 ? eventsInfoList.subList(0, 3) : eventsInfoList;
        alertMessageAdapter.addData(eventsInfos);
        // With five events, three are listed and "more events" is shown; with three or fewer, all
        // are listed and it is hidden.
        msgAlertHolder.mMoreEventsLl.setVisibility(eventsSizeInTime > 3 ? View.VISIBLE : View.GONE);
        if(position == 3) {
            msgAlertHolder.mDateTitleTv.setVisibility(View.VISIBLE);
        }
    }

    public int getPosition(EventsDeviceInfo eventsDeviceInfo) {
        return mList.indexOf(eventsDeviceInfo);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * pos is the event's index inside the nested list and is passed on as the starting event. The
     * device entry is looked up in this adapter's list at the index stored in the clicked event,
     * not at the tapped row's position.
     */
    @Override
    public void onItemClick(int pos, EventsInfo eventsInfo) {
        Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity")
                .with("event_device_info", mList.get(eventsInfo.getPosition()))
                .with("event_position", pos)
                .go(mContext);
    }

    public class MsgAlertHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_name_tv)
        TextView mDeviceNameTv;
        @BindView(R.id.num_events_tv)
        TextView mNumEventsTv;
        @BindView(R.id.more_events_ll)
        LinearLayout mMoreEventsLl;
        @BindView(R.id.msg_recyclerview)
        RecyclerView mRecyclerView;
        @BindView(R.id.date_title_tv)
        TextView mDateTitleTv;

        public MsgAlertHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the display for the tapped device, always starting at its first event.
         */
        @OnClick(R.id.more_events_ll)
        public void onClickMoreEvents() {
            int deviceInfoPos = getAdapterPosition();
            Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity")
                    .with("event_device_info", mList.get(deviceInfoPos))
                    .with("event_position", 0)
                    .go(mContext);
        }
    }
}
