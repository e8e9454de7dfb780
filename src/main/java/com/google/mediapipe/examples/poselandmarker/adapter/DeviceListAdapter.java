/*
 * Binds each room player to a device row: the row is highlighted from the item's select flag and
 * shows the student name, or blank, and the nickname. A click on the people icon goes to the
 * holder. The view fields hold only the last row bound, and userCollectInfo is only stored and
 * returned here.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.socket.SocketRoomDeviceEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserCollectInfoEntity;

import java.util.List;

public class DeviceListAdapter extends SimpleAdapter<SocketRoomDeviceEntity.RoomPlayersBean> {
    Context context;
    private ImageView ivPeople;
    private TextView tvUserName;
    private TextView tvTitle;
    RadiusRelativeLayout itemView;
    private UserCollectInfoEntity userCollectInfo;

    public UserCollectInfoEntity getUserCollectInfo() {
        return userCollectInfo;
    }

    public void setUserCollectInfo(UserCollectInfoEntity userCollectInfo) {
        this.userCollectInfo = userCollectInfo;
    }

    public DeviceListAdapter(Context context, List<SocketRoomDeviceEntity.RoomPlayersBean> list) {
        super(context, R.layout.view_device_item, list);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, SocketRoomDeviceEntity.RoomPlayersBean item, int position) {
         // The cast needs the root of view_device_item to be a RadiusRelativeLayout.
         itemView = (RadiusRelativeLayout) holder.itemView;
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivPeople = itemView.findViewById(R.id.iv_people);
        tvUserName = itemView.findViewById(R.id.tv_user_name);
        // Highlighting follows the item's flag, so a change to isSelect shows only after the row
        // is bound again.
        itemView.setSelected(item.isSelect());
        if (!TextUtils.isEmpty(item.getStudentName())) {
            tvUserName.setText(item.getStudentName());
        } else {
            tvUserName.setText("");
        }
        tvTitle.setText(item.getNickname());
        // The holder handles the click; the row position reaches the listener through it.
        ivPeople.setOnClickListener(holder);
    }
}
