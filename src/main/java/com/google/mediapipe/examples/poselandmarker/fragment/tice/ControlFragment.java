/*
 * Shows the projects of one lesson in a list and starts the next screen from it. The lesson
 * arrives as a JSON string argument, is parsed for the title, and is passed on unchanged to
 * SelectTeacherActivity when a row is tapped or to SplitSignActivity from the sign button. The
 * project list is fetched in onCreate and again on every show or hide; each reply replaces
 * projectItemEntities and pushes it into the adapter, and row clicks index that same field. The
 * adapter is built only in onCreateView, so a reply that arrives earlier is just stored.
 */
package com.google.mediapipe.examples.poselandmarker.fragment.tice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTeacherActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;
import com.google.mediapipe.examples.poselandmarker.adapter.ProjectListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;

import java.util.ArrayList;
import java.util.List;

public class ControlFragment extends Fragment {
    /**
     * Argument keys; the lesson value is also copied under the same "lesson" key into each launch
     * bundle.
     */
    private static final String ARG_PARAM1 = "role";
    private static final String ARG_PARAM2 = "lesson";

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int roleType;
    private LessonListDataEntity lessonData;
    /**
     * Starts empty so the first adapter has a list; each reply replaces the reference with
     * whatever getData returned, which may be null, and splitAndSign checks for that.
     */
    private List<ProjectItemEntity> projectItemEntities = new ArrayList<>();

    public ControlFragment() {
    }

    /**
     * role and lesson are kept as fragment arguments so onCreate can read them back; lesson is
     * expected to be a LessonListDataEntity in JSON form.
     */
    public static ControlFragment newInstance(int role, String lesson) {
        ControlFragment fragment = new ControlFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, role);
        args.putString(ARG_PARAM2, lesson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roleType = getArguments().getInt(ARG_PARAM1);
            String lessonStr = getArguments().getString(ARG_PARAM2);
            lessonData = GsonUtils.fromJson(lessonStr, LessonListDataEntity.class);
        }
        // The list is requested before the view exists; onCreateView gives each new rvTiceProject an
        // adapter, and a reply only swaps its data.
        getProjectList();
    }

    private TextView tvTitle;
    private RecyclerView rvTiceProject;
    private RadiusTextView tvSign;
    private ImageView ivBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        rvTiceProject = view.findViewById(R.id.rv_tice_project);
        tvSign = view.findViewById(R.id.tv_sign);
        ivBack = view.findViewById(R.id.iv_back);
        // The title is two lines: a fixed label, then the lesson name from the parsed argument.
        tvTitle.setText("选择项目\n" + lessonData.getName());
        tvSign.setOnClickListener(v -> {
            splitAndSign();
        });
        ivBack.setOnClickListener(v -> {
            // Closes the whole host activity rather than this fragment alone.
            getActivity().finish();
        });
        initAdapter();
        return view;
    }

    /**
     * Refuses to continue while no projects are loaded; tenantId is read from the host activity's
     * intent and falls back to 0 when absent.
     */
    private void splitAndSign() {
        if (projectItemEntities == null || projectItemEntities.size() == 0) {
            ToastUtils.showShort("暂无项目");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("lesson", getArguments().getString(ARG_PARAM2));
        bundle.putInt("tenantId", getActivity().getIntent().getIntExtra("tenantId", 0));
        ActivityUtils.startActivity(bundle, SplitSignActivity.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches on every visibility change, both when the fragment is shown and when it is
        // hidden.
        getProjectList();
    }

    /**
     * Null until the first onCreateView; the reply callback checks this before pushing data.
     */
    private ProjectListAdapter projectListAdapter;

    private void getProjectList() {
        NetApiUtil.getProjectList(getActivity(), new EntityCallBack<ResultVo<List<ProjectItemEntity>>>() {
            @Override
            public void onResult(ResultVo<List<ProjectItemEntity>> result) {
                projectItemEntities = result.getData();
                // A reply before the view exists is shown by the adapter onCreateView sets up.
                if (projectListAdapter != null) {
                    projectListAdapter.setDatas(projectItemEntities);
                }
            }
        });
    }

    /**
     * Runs on each onCreateView, so a recreated view gets a fresh adapter over the list held at
     * that moment.
     */
    private void initAdapter() {
        projectListAdapter = new ProjectListAdapter(getContext(), projectItemEntities);
        rvTiceProject.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTiceProject.setAdapter(projectListAdapter);
        projectListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("lesson", getArguments().getString(ARG_PARAM2));
                // position is looked up in projectItemEntities as it is now, which is the list the
                // adapter was created with or last given through setDatas.
                bundle.putString("project", GsonUtils.toJson(projectItemEntities.get(position)));
                if (roleType == 0) {
                    ActivityUtils.startActivity(bundle, SelectTeacherActivity.class);
                } else {
                    ActivityUtils.startActivity(bundle, SelectTeacherActivity.class);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
