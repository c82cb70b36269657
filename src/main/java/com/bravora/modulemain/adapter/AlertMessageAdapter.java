/*
 * Shows alert events as rows, each with a type icon, a type label, a time, a video duration, a
 * snapshot image, a one-based channel label and an optional horizontal strip of head images. Rows
 * come from an internal list: addData replaces it, clear empties it, and each then refreshes the
 * whole list. Two public static lookups turn an event's type code into an icon resource and a
 * label. A full bind sets every view, while a bind with payloads restyles only the selection. Taps
 * on a row go to the single ItemClickListener set on the adapter.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.AlertMessageTypeHelper;
import com.bravora.modulemain.pojo.EventsInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = AlertMessageAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Owned by the adapter. getList hands out this same instance, so changes made through it skip
     * the notify calls made here.
     */
    private List<EventsInfo> mList;

    private static final int TYPE_IMAGE_MOTION_DETECT = R.mipmap.alert_message_motion_detection;
    private static final int TYPE_IMAGE_FACE_DETECTION = R.mipmap.alert_message_face_detection_small;
    private static final int TYPE_IMAGE_HUMANOID_DETECTION = R.mipmap.alert_message_humanoid_detection_small;
    private static final int TYPE_IMAGE_TFCARD_ABNORMAL = R.mipmap.alert_message_tf_exception_small;
    private static final int TYPE_IMAGE_CLOUD_PAST_DUE = R.mipmap.alert_message_cloud_overdue_small;
    private static final int TYPE_IMAGE_PERSON = R.mipmap.alert_message_mobile_detective_small;
    private static final int TYPE_IMAGE_PET = R.mipmap.alert_message_pet_detection;
    private static final int TYPE_IMAGE_BABY = R.mipmap.alert_message_baby_detection;
    private static final int TYPE_IMAGE_PACKAGE = R.mipmap.alert_message_package_detection;
    private static final int TYPE_IMAGE_CAR = R.mipmap.alert_message_car_detection;

    public AlertMessageAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the list rather than appending. A null or empty argument clears the old rows.
     */
    public void addData(List<EventsInfo> list) {
        mList.clear();
        if(list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<EventsInfo> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans the event types from AlertMessageTypeHelper for the first one whose code equals type
     * and returns its label. If the loop ends without a match, i equals the size and the label is
     * "other". type must not be null, since equals is called on it.
     */
    public static String getTypeStrByType(String type) {
        int i = 0;
        String typeStr = "";
        List<AlertMessageTypeHelper.EventType> eventTypes = AlertMessageTypeHelper.getEventTypeList(true);
        for (; i < eventTypes.size(); i++) {
            if (type.equals(eventTypes.get(i).getType())) {
                break;
            }
        }
        if (i >= eventTypes.size()) {
            typeStr = "other";
        } else {
            typeStr = eventTypes.get(i).getTypeStr();
        }
        return typeStr;
    }

    /**
     * Maps a type code to its small icon resource by exact string match. Any other code, null
     * included, leaves the result at 0: "md" gives the motion detection icon, while "xyz" gives 0.
     */
    public static int getImageResIdByType(String type) {
        int pushTypeResId = 0;
        if ("md".equals(type)) {
            pushTypeResId = TYPE_IMAGE_MOTION_DETECT;
        } else if ("hd".equals(type)) {
            pushTypeResId = TYPE_IMAGE_HUMANOID_DETECTION;
        } else if ("fd".equals(type)) {
            pushTypeResId = TYPE_IMAGE_FACE_DETECTION;
        } else if ("tf_error".equals(type)) {
            pushTypeResId = TYPE_IMAGE_TFCARD_ABNORMAL;
        } else if ("osscloud".equals(type)) {
            pushTypeResId = TYPE_IMAGE_CLOUD_PAST_DUE;
        } else if ("pd".equals(type)) {
            pushTypeResId = TYPE_IMAGE_PERSON;
        } else if ("pet".equals(type)) {
            pushTypeResId = TYPE_IMAGE_PET;
        } else if ("baby".equals(type)) {
            pushTypeResId = TYPE_IMAGE_BABY;
        } else if ("package".equals(type)) {
            pushTypeResId = TYPE_IMAGE_PACKAGE;
        } else if ("car".equals(type)) {
            pushTypeResId = TYPE_IMAGE_CAR;
        }
        return pushTypeResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without attaching it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_events, parent, false);
        return new MsgAlertHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgAlertHolder msgAlertHolder = (MsgAlertHolder) holder;
        EventsInfo eventsInfo = mList.get(position);
        String type = eventsInfo.getType();

        msgAlertHolder.mPushTypeIv.setImageResource(getImageResIdByType(type));
        msgAlertHolder.mTimeTv.setText(eventsInfo.getTime());
        StringBuilder alertMsgTypeBuilder = new StringBuilder(getTypeStrByType(type));
        msgAlertHolder.mTypeTv.setText(alertMsgTypeBuilder.toString());
        // Selected events get the src_c1 color and a bold face; others get src_text_c1 and the
        // default face. The payload bind repeats these two lines, so both places must change
        // together.
        msgAlertHolder.mTypeTv.setTextColor(mContext.getResources().getColor(eventsInfo.isSelected() ? R.color.src_c1 : R.color.src_text_c1));
        msgAlertHolder.mTypeTv.setTypeface(eventsInfo.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // A duration of 15 shows as "15s".
        msgAlertHolder.mVideoDurationTv.setText(eventsInfo.getVideoDuration() + "s");
        msgAlertHolder.mImageIv.setImageResource(eventsInfo.getImageId());
        // Channels count from 0 in the data and from 1 on screen, so channel 0 shows as the
        // channel label followed by "1". The parentheses make the sum numeric before it is
        // appended.
        String channelStr = mContext.getResources().getString(SrcStringManager.SRC_channel) + (eventsInfo.getChannel() + 1);
        msgAlertHolder.mChannelTv.setText(channelStr);

        List<Integer> headIcons = eventsInfo.getHeadImageIdList();
        if (headIcons != null) {
            // Each bind builds a fresh HeadImageAdapter and horizontal layout manager for the
            // nested list. A null id list hides the strip instead, so a recycled row does not keep
            // an earlier row's strip visible.
            HeadImageAdapter headImageAdapter = new HeadImageAdapter(mContext);
            msgAlertHolder.mHeadListRv.setAdapter(headImageAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            msgAlertHolder.mHeadListRv.setLayoutManager(linearLayoutManager);
            headImageAdapter.addData(headIcons);
            msgAlertHolder.mHeadListRv.setVisibility(View.VISIBLE);
        } else {
            msgAlertHolder.mHeadListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView passes an empty payload list for a full refresh, and that goes to the
        // two-argument bind. Any payload, whatever it holds, only restyles the type label for the
        // current selection and leaves the rest of the row and the head strip untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MsgAlertHolder msgAlertHolder = (MsgAlertHolder) holder;
            EventsInfo eventsInfo = mList.get(position);
            msgAlertHolder.mTypeTv.setTextColor(mContext.getResources().getColor(eventsInfo.isSelected() ? R.color.src_c1 : R.color.src_text_c1));
            msgAlertHolder.mTypeTv.setTypeface(eventsInfo.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Depends on EventsInfo equality and returns -1 when the event is not in the list.
     */
    public int getPosition(EventsInfo eventsInfo) {
        return mList.indexOf(eventsInfo);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner, non-static class, so that a tap can read the outer adapter's list and listener.
     */
    public class MsgAlertHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_type_tv)
        TextView mTypeTv;
        @BindView(R.id.item_push_type_iv)
        ImageView mPushTypeIv;
        @BindView(R.id.item_video_time_tv)
        TextView mVideoDurationTv;
        @BindView(R.id.item_channel_tv)
        TextView mChannelTv;
        @BindView(R.id.head_list_rv)
        RecyclerView mHeadListRv;
        @BindView(R.id.item_image_iv)
        ImageView mImageIv;

        public MsgAlertHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickItemBg() {
            // The position can be -1 while the row is being removed or the adapter is waiting for
            // a layout. The range check keeps a stale tap from indexing the list.
            int alertMessagePos = getAdapterPosition();
            if (alertMessagePos >= 0 && alertMessagePos < mList.size()) {
                if (mListener != null) {
                    mListener.onItemClick(alertMessagePos, mList.get(alertMessagePos));
                }
            }
        }
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops taps from
     * being delivered.
     */
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos, EventsInfo eventsInfo);
    }
}
