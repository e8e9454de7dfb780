/*
 * Lets a controller device pick a collector device in a socket room, bind a student to it and
 * start a collection on it. onCreate reads the logged-in user from a JSON intent extra and opens
 * the "admin" WebSocket. On each connect or resume the activity announces itself as CONTROLLER and
 * starts a heartbeat thread. Room updates from the server rebuild or merge the device list through
 * initAdapter. A student bound through the person picker or chosen automatically after a finished
 * collection is sent with bindStudentInfo, and the server's confirmation re-marks the selected
 * row. All of this works on the shared deviceItemEntities list, currentIndex and currentDevice.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.DeviceListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.entity.socket.SocketDeviceEntity;
import com.google.mediapipe.examples.poselandmarker.entity.socket.SocketMsgEntity;
import com.google.mediapipe.examples.poselandmarker.entity.socket.SocketRoomDeviceEntity;
import com.google.mediapipe.examples.poselandmarker.entity.socket.SocketStudentSendEntity;
import com.google.mediapipe.examples.poselandmarker.entity.socket.UserInfoSendEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserCollectInfoEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserLoginDataEntity;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectDeviceActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG ="SelectDeviceActivity" ;
    private TitleBarView titleBar;
    private RecyclerView rvDevices;
    private RadiusTextView tvCollect;
    private UserLoginDataEntity userLoginData;
    private ProjectItemEntity projectItem;

    private DeviceListAdapter deviceListAdapter;

    /**
     * Read only in onConnected: while it is false, every connection re-sends the user info before
     * the heartbeat starts.
     */
    private boolean isFirstConnect;

    private WebSocketManager manager;

    /**
     * Backs the adapter and is replaced by a new filtered list on each room update, so selectIndex
     * and currentIndex always refer to positions in whichever list is current.
     */
    private List<SocketRoomDeviceEntity.RoomPlayersBean> deviceItemEntities;

    private List<UserCollectInfoEntity> personItemEntities;
    private SocketRoomDeviceEntity socketRoomDevice;
    private SocketMsgEntity socketMsgEntity;
    private UserInfoSendEntity userInfoSendEntity;
    /**
     * Row whose person icon was tapped, kept while SelectPersonActivity is open so
     * onActivityResult knows which device receives the student.
     */
    private int selectIndex;
    /**
     * Row that selection, binding and the next-student step act on.
     */
    private int currentIndex;
    private SocketRoomDeviceEntity.RoomPlayersBean currentDevice;
    /**
     * Volatile because each heartbeat loop compares itself against this field: assigning a new
     * thread makes older loops stop after their next beat.
     */
    private volatile Thread heartThread;
    private SocketStudentSendEntity currentStudentBindInfo;
    private boolean joinRoomSuccess;
    private volatile boolean heartRun;
    private HeartbeatRunnable heartRunnable;
    private SimpleListener socketListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);

        titleBar = findViewById(R.id.title_bar);
        rvDevices = findViewById(R.id.rv_devices);
        tvCollect = findViewById(R.id.tv_collect);

        // Both extras are JSON strings; userLoginData supplies the id and name sent in
        // sendUserInfo.
        userLoginData = GsonUtils.fromJson(getIntent().getStringExtra("user"), UserLoginDataEntity.class);
        projectItem = GsonUtils.fromJson(getIntent().getStringExtra("project"), ProjectItemEntity.class);

        titleBar.setTitleMainText("选择设备");

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCollect.setOnClickListener(this);
        deviceItemEntities = new ArrayList<>();
        // When socketRoomDevice is still null, initAdapter builds the adapter over the empty list
        // created above, and later room updates take its merge branch.
        initSocketServer();
        initAdapter();

    }

    /**
     * Works in two modes: the first call creates the adapter and click handling, and later calls
     * merge the latest room players into the existing list so rows that stay keep their local
     * student and selection state.
     */
    private void initAdapter() {
        Log.d(TAG,"initAdapter: ");
        if(deviceListAdapter==null){
            if(socketRoomDevice !=null){
                deviceItemEntities = socketRoomDevice.getRoomPlayers();
            }
            deviceListAdapter =new DeviceListAdapter(this,deviceItemEntities);
            rvDevices.setLayoutManager(new LinearLayoutManager(this));
            rvDevices.setAdapter(deviceListAdapter);
                    deviceListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The person icon opens the student picker; request code 1001 is
                            // matched in onActivityResult.
                            if(view.getId()==(R.id.iv_people)){
                                selectIndex = position;
                                ActivityUtils.startActivityForResult(SelectDeviceActivity.this,SelectPersonActivity.class, 1001);
                            }else {
                                // Any other tap is single selection: clear every flag, mark this
                                // row, and enable the collect button only when the row already has
                                // a student id.
                                deviceItemEntities.stream().forEach(entity->{
                                    entity.setSelect(false);
                                });
                                currentIndex = position;
                                currentDevice = deviceItemEntities.get(position);
                                deviceItemEntities.get(position).setSelect(true);
                                deviceListAdapter.notifyDataSetChanged();
                                if(!TextUtils.isEmpty(deviceItemEntities.get(position).getStudentId())){
                                    tvCollect.setEnabled(true);
                                }else {
                                    tvCollect.setEnabled(false);
                                }
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
        }else {
            // An empty or absent player list clears both the list and the adapter and returns
            // early, so the first-row selection below is skipped.
            if(socketRoomDevice.getRoomPlayers()==null||socketRoomDevice.getRoomPlayers().size()==0){
                deviceItemEntities.clear();
                deviceListAdapter.clear();
                return;
            }
            //新获取的
            List<String> newDeviceIds =  socketRoomDevice.getRoomPlayers().stream().map(SocketRoomDeviceEntity.RoomPlayersBean::getDeviceId).collect(Collectors.toList());
            List<String> oldDeviceIds =  deviceItemEntities.stream().map(SocketRoomDeviceEntity.RoomPlayersBean::getDeviceId).collect(Collectors.toList());

            // When the old list is empty every new id counts as added. Example: old [A, B] and new
            // [B, C] give remain [B] and added [C], so the result is the old B object followed by
            // the new C.
            List<String> addedIds =oldDeviceIds.size()>0?newDeviceIds.stream().filter(deviceId -> !oldDeviceIds.contains(deviceId)).collect(Collectors.toList()):newDeviceIds;
            List<String> remainIds = oldDeviceIds.stream().filter(deviceId -> newDeviceIds.contains(deviceId)).collect(Collectors.toList());

            //保留剩余的项目
            List<SocketRoomDeviceEntity.RoomPlayersBean> remainDeviceInfos =   deviceItemEntities.stream().filter(item->remainIds.contains(item.getDeviceId())).collect(Collectors.toList());
            //添加新增的项目
            remainDeviceInfos.addAll(socketRoomDevice.getRoomPlayers().stream().filter(item->addedIds.contains(item.getDeviceId())).collect(Collectors.toList()));
            //去除自己设备
            remainDeviceInfos =remainDeviceInfos.stream().filter(item->!item.getDeviceId().equals(DeviceUtils.getUniqueDeviceId())&&item.getRole().equals("COLLECTOR")).collect(Collectors.toList());
            deviceItemEntities =remainDeviceInfos;
            deviceListAdapter.setDatas(remainDeviceInfos);
        }

        // Whichever mode ran, the first row becomes currentDevice; with bindNext false the
        // user-list callback does nothing beyond the request itself.
        if(deviceListAdapter.getDatas().size()>0){
            currentDevice = deviceListAdapter.getDatas().get(0);
            getPersonList(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code 1002 and a JSON "user" extra whose id and real name
        // are written onto the tapped row and then sent to the server.
        if (requestCode == 1001 && resultCode == 1002) {
            UserCollectInfoEntity userCollectInfoEntity =  GsonUtils.fromJson(data.getStringExtra("user"), UserCollectInfoEntity.class);
            currentIndex = selectIndex;
            currentDevice = deviceItemEntities.get(selectIndex);
            currentDevice.setStudentId(userCollectInfoEntity.getId());
            currentDevice.setStudentName(userCollectInfoEntity.getRealName());
            if(deviceItemEntities.size()>currentIndex){
                deviceItemEntities.get(currentIndex).setSelect(true);
            }else {
                deviceItemEntities.get(0).setSelect(true);
            }
            deviceListAdapter.setDatas(deviceItemEntities);
            tvCollect.setEnabled(true);
            bindStudentInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Announces leaving the room, then removes the same listener instance that was added; the
        // socket manager itself is not disconnected here.
        if(manager!=null){
            sendExitRoom();
            manager.removeListener(socketListener);
        }
    }

    private void initSocketServer() {
        // This lookup is overwritten by the initGeneralWebSocket call below under the same "admin"
        // key, which onResume also uses to fetch the manager.
        manager = WebSocketHandler.getWebSocket("admin");
        // 配置 WebSocket 服务器
        WebSocketSetting setting = new WebSocketSetting();
        // The endpoint can be overridden through the socket.url system property.
        setting.setConnectUrl(System.getProperty("socket.url", "ws://socket.example:8888/sport"));
        setting.setReconnectFrequency(40000);
        setting.setReconnectWithNetworkChanged(true);
        manager = WebSocketHandler.initGeneralWebSocket("admin", setting);
        // Kept in socketListener so onDestroy can remove exactly this instance.
        manager.addListener(socketListener = new SimpleListener() {
            @Override
            public void onConnected() {
                super.onConnected();
                Log.d("socket", "onConnected: ");
                // Identity is announced before the heartbeat starts, so the server gets the role
                // and device id first.
                if (!isFirstConnect) {
                    sendUserInfo();
                }
                heartConnect();
            }

            @Override
            public void onConnectFailed(Throwable e) {
                super.onConnectFailed(e);
                Log.e("socket", "onConnectFailed: "+e.getMessage());
            }

            @Override
            public void onDisconnect() {
                super.onDisconnect();
                Log.d("socket", "onDisconnect: ");
                // Lets the heartbeat loop end after its current sleep.
                heartRun =false;
            }
            @Override
            public <T> void onMessage(String message, T data) {
                super.onMessage(message, data);
                Log.e("socket","WebSocketManager："+"onMessage1: " + message);
                if(!TextUtils.isEmpty(message)){
                    // Only text frames are parsed into protocol messages; binary frames below are
                    // just logged.
                    msgReceive(GsonUtils.fromJson(message, SocketMsgEntity.class));
                }
            }

            @Override
            public void onSendDataError(ErrorResponse errorResponse) {
                super.onSendDataError(errorResponse);
                Log.e("socket", "onSendDataError: ");
            }

            @Override
            public  <T> void onMessage(ByteBuffer bytes, T data) {
                super.onMessage(bytes, data);
                Log.e("socket","WebSocketManager："+"onMessage2: " + bytes.toString());
            }
        });
        manager.reconnect();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_collect){
            startCollect();
        }
    }

    /**
     * Registers this client as CONTROLLER with its user id, name and device id under
     * CODE_CLIENT_NICKNAME_SET; runs on every connect and every onResume.
     */
    private void sendUserInfo() {
        socketMsgEntity =new SocketMsgEntity();
        userInfoSendEntity =new UserInfoSendEntity();
        userInfoSendEntity.setUserId(userLoginData.getId());
        userInfoSendEntity.setNickname(userLoginData.getUserName());
        userInfoSendEntity.setClientRole("CONTROLLER");
        userInfoSendEntity.setDeviceId(DeviceUtils.getUniqueDeviceId());
        socketMsgEntity =new SocketMsgEntity();
        socketMsgEntity.setCode("CODE_CLIENT_NICKNAME_SET");
        socketMsgEntity.setData(GsonUtils.toJson(userInfoSendEntity));
        manager.send(GsonUtils.toJson(socketMsgEntity));
    }

    /**
     * Handles three server codes and ignores any other; a null message is dropped.
     */
    private void msgReceive(SocketMsgEntity socketMsgEntity) {
        if(socketMsgEntity ==null){
            return;
        }
        String code = socketMsgEntity.getCode();
        switch (code){
            case "CODE_ROOM_JOIN_SUCCESS":
                joinRoomSuccess =true;
              // Re-serialises the current room and compares it with the raw payload; an identical
              // payload returns before initAdapter, so the list and its selection are left alone.
              if(socketRoomDevice!=null && GsonUtils.toJson(socketRoomDevice).equals(socketMsgEntity.getData())){
                  return;
              }
                socketRoomDevice =GsonUtils.fromJson(socketMsgEntity.getData(), SocketRoomDeviceEntity.class);

                //刷新设备列表
                initAdapter();
                break;
            case "CODE_INFO_SET_SUCCESS":
                // The server's confirmation of a student binding: an empty payload changes
                // nothing, and a parsed one re-marks currentIndex, or row 0 when that index lies
                // past the end, and enables collection.
                if(!TextUtils.isEmpty(socketMsgEntity.getData())){
                   currentStudentBindInfo = GsonUtils.fromJson(socketMsgEntity.getData(), SocketStudentSendEntity.class);
                   if(currentStudentBindInfo ==null){
                       tvCollect.setEnabled(false);
                   }else {
                       deviceItemEntities.stream().forEach(entity->{
                           entity.setSelect(false);
                       });
                       if(deviceItemEntities.size()>currentIndex){
                           deviceItemEntities.get(currentIndex).setSelect(true);
                       }else {
                           deviceItemEntities.get(0).setSelect(true);
                       }
                       deviceListAdapter.setDatas(deviceItemEntities);
                       tvCollect.setEnabled(true);
                   }
                }
                break;
            // Announces the finished student, then advances currentDevice to the next student in
            // the user list.
            case "CODE_CLIENT_COLLECT_COMPLETE":
                ToastUtils.showShort(currentDevice.getStudentName()+"采集完成");
                //刷新学生列表
                getPersonList(true);
                break;
        }
    }

    /**
     * Sends the start command for currentDevice only; the button is enabled only after that row
     * has a student.
     */
    private void startCollect() {
        socketMsgEntity =new SocketMsgEntity();
        socketMsgEntity.setCode("CODE_TEST_COLLECT_START");
        SocketDeviceEntity socketDeviceEntity =new SocketDeviceEntity();
        socketDeviceEntity.setDeviceId(currentDevice.getDeviceId());
        socketMsgEntity.setData(GsonUtils.toJson(socketDeviceEntity));
        manager.send(GsonUtils.toJson(socketMsgEntity));
    }

    /**
     * With bindNext true, fetches the user list and binds the entry after currentDevice's student.
     * Example: ids [s1, s2, s3] with s2 bound give fromIndex 1 and bind s3; with s3 bound
     * fromIndex is 2, equal to size minus 1, so nothing is bound. A student not in the list leaves
     * fromIndex at 0, which binds s2.
     */
    private void getPersonList(boolean bindNext) {
        NetApiUtil.getUserList( this,new EntityCallBack<ResultVo<List<UserCollectInfoEntity>>>(){
            @Override
            public void onResult(ResultVo<List<UserCollectInfoEntity>> modelList) {
                // Also guards currentIndex against a list that shrank after a room update.
                if(bindNext && deviceItemEntities!=null&&deviceItemEntities.size()>0&&deviceItemEntities.size()>currentIndex){
                    currentDevice = deviceItemEntities.get(currentIndex);
                    personItemEntities = modelList.getData();
                    if(personItemEntities ==null || personItemEntities.size()==0){
                        tvCollect.setEnabled(false);
                        ToastUtils.showShort("学员列表为空");
                        return;
                    }
                    // 绑定当前学员之后的下一位学员
                    UserCollectInfoEntity userCollectInfoEntity =null;
                    int fromIndex =0;
                    for (int i = 0; i < personItemEntities.size(); i++) {
                        if(personItemEntities.get(i).getId().equals(currentDevice.getStudentId())){
                            fromIndex = i;
                            break;
                        }

                    }
                    if(fromIndex<personItemEntities.size()-1){
                        userCollectInfoEntity = personItemEntities.get(fromIndex+1);
                    }else {
                        return;
                    }
                    currentDevice.setStudentId(userCollectInfoEntity.getId());
                    currentDevice.setStudentName(userCollectInfoEntity.getRealName());
                    // Writes the row back and sends it; the server's CODE_INFO_SET_SUCCESS reply
                    // then refreshes the selection.
                    deviceItemEntities.set(currentIndex,currentDevice);
                    deviceListAdapter.setDatas(deviceItemEntities);
                    bindStudentInfo();
                }
            }
        });
    }


    /**
     * Sends currentDevice's student name, device id and student id as CODE_CLIENT_STUDENT_SET, so
     * currentDevice must hold the intended student before this call.
     */
    private void bindStudentInfo() {
        socketMsgEntity =new SocketMsgEntity();
        socketMsgEntity.setCode("CODE_CLIENT_STUDENT_SET");
        SocketStudentSendEntity socketPersonEntity =new SocketStudentSendEntity();
        socketPersonEntity.setStudentName(currentDevice.getStudentName());
        socketPersonEntity.setDeviceId(currentDevice.getDeviceId());
        socketPersonEntity.setStudentId(currentDevice.getStudentId());
        socketMsgEntity.setData(GsonUtils.toJson(socketPersonEntity));
        manager.send(GsonUtils.toJson(socketMsgEntity));
    }


    /**
     * The exit message carries only its code and no data.
     */
    private void sendExitRoom() {
        socketMsgEntity =new SocketMsgEntity();
        socketMsgEntity.setCode("CODE_CLIENT_EXIT");

        manager.send( GsonUtils.toJson(socketMsgEntity));
    }

    /**
     * The do-while sends at least one beat even when heartRun is already false, then one every
     * 1000 ms until heartRun is cleared or a newer thread replaces heartThread.
     */
    public class HeartbeatRunnable implements Runnable {
        @Override
        public void run() {
            do {
                SocketMsgEntity socketMsgEntity =new SocketMsgEntity();
                socketMsgEntity.setCode("CODE_CLIENT_HEAD_BEAT");
                manager.send(GsonUtils.toJson(socketMsgEntity));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } while (heartRun && heartThread == Thread.currentThread());
        }
    }
    /**
     * Skipped while disconnected. heartThread is assigned before heartRun is set and the thread
     * starts, so the new loop passes its identity check; onConnected and onResume both call this,
     * and each call retires the previous loop.
     */
    private void heartConnect(){
        if(!manager.isConnect()){
            return;
        }
        heartRunnable =new HeartbeatRunnable();
        heartThread =new Thread(heartRunnable);
        heartRun =true;
        heartThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the manager by the same key used in initSocketServer; the null check covers the
        // case where no socket was created under that key.
        manager =  WebSocketHandler.getWebSocket("admin");
        if(manager !=null){
            // Re-announces the user and restarts the heartbeat that onPause stopped.
            sendUserInfo();
            heartConnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only stops the heartbeat; the socket stays open and the listener stays attached until
        // onDestroy.
        heartRun =false;
    }
}
