/*
 * Lets the user search people by name on the server, pick one from the results and return that
 * person to the caller. Every edit of the search box and every tap on the search icon queries
 * NetApiUtil.getUserListByName with the current text, and each result replaces the list and clears
 * the choice. Tapping a row marks it as the only selected entry and enables the confirm button,
 * which sends the chosen user back as JSON under result code 1002.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.PersonListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserCollectInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView titleBar;
    private RecyclerView rvPerson;
    private RadiusTextView tvChoice;
    private RadiusEditText etSearch;
    private ImageView ivSearch;

    /**
     * The person chosen by the last row tap, reset to null whenever a new result list arrives.
     */
    UserCollectInfoEntity user ;

    /**
     * Must be the same list the adapter shows, because row clicks index into it by position.
     */
    private List<UserCollectInfoEntity> personItemEntities;
    private PersonListAdapter personListAdapter;

    /**
     * Query text sent to the server; it starts empty and follows the search box.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_person);

        titleBar = findViewById(R.id.title_bar);
        rvPerson = findViewById(R.id.rv_person);
        tvChoice = findViewById(R.id.tv_choice);

        etSearch = findViewById(R.id.et_sreach);
        ivSearch = findViewById(R.id.iv_sreach);

        titleBar.setTitleMainText("人员列表");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvChoice.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // Every text change sends a new request carrying the whole current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //这里的s即搜索内容
                name = s.toString() ;

                getPersonList();

            }
        });

        //初始化适配器
        initAdapter();

        // Runs after initAdapter, since the result callback writes into personListAdapter.
        getPersonList();

    }

    private void getPersonList(){
        NetApiUtil.getUserListByName(this, name, new EntityCallBack<ResultVo<List<UserCollectInfoEntity>>>() {
            @Override
            public void onResult(ResultVo<List<UserCollectInfoEntity>> entity) {
                // The list is replaced, the selection is reset and the confirm button is disabled,
                // so a row from an older result cannot be returned.
                personItemEntities = entity.getData() ;
                personListAdapter.setDatas(personItemEntities);
                user = null ;
                tvChoice.setEnabled(false);
            }
        });
    }


    private void initAdapter() {

        personItemEntities = new ArrayList<>() ;

        personListAdapter = new PersonListAdapter(this, personItemEntities);
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        rvPerson.setAdapter(personListAdapter);

        personListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //将另外的全部设置成false
                personItemEntities.stream().forEach(personItemEntity -> personItemEntity.setSelect(false));
                personItemEntities.get(position).setSelect(true);
                personListAdapter.notifyDataSetChanged();
                user = personItemEntities.get(position) ;
                tvChoice.setEnabled(true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }





    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sreach) {
            getPersonList();
        } else if (id == R.id.tv_choice) {
            // The launching intent is reused as the result data; the caller reads the "user" JSON
            // together with result code 1002.
            Intent intent = getIntent() ;
            intent.putExtra("user",GsonUtils.toJson(user));
            setResult(1002,intent);
            finish();
        }
    }
}
