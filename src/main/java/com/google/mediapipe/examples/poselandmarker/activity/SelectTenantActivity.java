/*
 * Shows the tenants passed in as a JSON list. Tapping one logs in under that tenant, stores the
 * returned access token in the application, and then opens the lesson screen with that tenant's
 * id. The list is parsed once in onCreate, and both the adapter and the click handler use it, so a
 * tapped position indexes the same entry that is shown. Each resume sets the application's school
 * id back to 0.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.common.reflect.TypeToken;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.adapter.TenantListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySelectTenantBinding;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserInfoAndTenantListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserLoginTokenEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectTenantActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the list parsed from the intent. The adapter and the click handler
     * then read that same instance, so their positions agree.
     */
    List<UserInfoAndTenantListDataEntity.UserTenantListBean> userTenantList = new ArrayList<>();
    private ActivitySelectTenantBinding viewBinding;
    private Context context;
    private TenantListAdapter tenantListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivitySelectTenantBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context = this;
        viewBinding.title.titleBar.setTitleMainText("选择用户");
        viewBinding.title.titleBar.setOnLeftTextClickListener(v -> finish());
        // The extra "userTenantList" must be a JSON array of tenant beans. The anonymous TypeToken
        // carries the generic List type, so Gson builds bean objects instead of generic maps.
        userTenantList = GsonUtils.fromJson(getIntent().getStringExtra("userTenantList"), new TypeToken<List<UserInfoAndTenantListDataEntity.UserTenantListBean>>() {
        }.getType());
        tenantListAdapter = new TenantListAdapter(context, userTenantList);
        tenantListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter and indexes the list the adapter shows. The
                // tenant id is sent as its string form.
                NetApiUtil.userLoginByTenantId(SelectTenantActivity.this, String.valueOf(userTenantList.get(position).getTenantId()), new EntityCallBack<ResultVo<UserLoginTokenEntity>>() {
                    @Override
                    public void onResult(ResultVo<UserLoginTokenEntity> entity) {
                        // Only code 200 goes on. Any other code is ignored here, so the user stays
                        // on this list with no message.
                        if (entity.getCode() == 200) {
                            // The token is stored before the next screen starts, so the requests
                            // made there can use it.
                            MyApplication.getInstance().setUserToken(entity.getData().getAccess_token());
                            // The lesson screen opens 100 ms after the token is set. This activity
                            // is not finished, so going back returns to the list.
                            viewBinding.title.titleBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle bundle = new Bundle();
                                    // The tenant is read again through the captured position, so
                                    // it is the same tenant that the login used.
                                    bundle.putString("tenantId", String.valueOf(userTenantList.get(position).getTenantId()));
                                    ActivityUtils.startActivity(bundle, SelectLessonActivity.class);
                                }
                            }, 100);
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        viewBinding.rvTenant.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvTenant.setAdapter(tenantListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time this screen comes back to the front, for example after backing out of the
        // lesson screen, so a school chosen earlier does not carry over.
        MyApplication.getInstance().setSchoolId(0);
    }
}
