/*
 * Fetches report rows with NetApiUtil.getNewUserReport and shows them in a SmartTable with a name
 * column, five score columns and two label columns. A request starts in onCreate and again from
 * the refresh icon; each reply is stored in report and, once table exists, rebuilds the whole
 * table through initTable. onCreateView fills each new table from report if a reply came first, so
 * the request and the view can finish in either order. Score text is formatted per column, with
 * one decimal for most scores and two for the 50m column.
 */
package com.google.mediapipe.examples.poselandmarker.fragment.tice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.NewReportListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserLoginDataEntity;

import java.util.List;

public class ReportFragment extends Fragment {
    private static final String ARG_PARAM1 = "role";
    private static final String ARG_PARAM2 = "user";

    private int roleType;
    private UserLoginDataEntity userLoginData;

    public ReportFragment() {
    }

    /**
     * user is expected to be a UserLoginDataEntity in JSON form; role and user are kept as
     * arguments and read back in onCreate.
     */
    public static ReportFragment newInstance(int role, String user) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, role);
        args.putString(ARG_PARAM2, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roleType = getArguments().getInt(ARG_PARAM1);
            String userStr = getArguments().getString(ARG_PARAM2);
            userLoginData = GsonUtils.fromJson(userStr, UserLoginDataEntity.class);
        }
        // The request starts before the view exists; a reply that comes first is kept, and each new
        // table is filled in onCreateView.
        getReportList();
    }

    private void getReportList() {
        NetApiUtil.getNewUserReport(getActivity(), new EntityCallBack<ResultVo<List<NewReportListDataEntity>>>() {
            @Override
            public void onResult(ResultVo<List<NewReportListDataEntity>> result) {
                report = result;
                // table is null until onCreateView; after that each reply, including one started
                // from the refresh icon, rebuilds the table straight away.
                if (table != null) {
                    initTable(result);
                }
            }
        });
    }

    private SmartTable table;
    private ResultVo<List<NewReportListDataEntity>> report;
    private ImageView ivRefresh;

    private List<NewReportListDataEntity> tableDataEntities;

    /**
     * A null or empty list shows a toast and returns before touching table, so whatever the table
     * showed before stays on screen.
     */
    private void initTable(ResultVo<List<NewReportListDataEntity>> resultVo) {
        if (resultVo.getData() == null || resultVo.getData().size() == 0) {
            ToastUtils.showShort("数据为空");
            return;
        }
        tableDataEntities = resultVo.getData();
        // Writes the two action labels into each row entity so the scbg and ck columns show text;
        // these are the reply's own entities, so report holds the labelled rows too.
        for (NewReportListDataEntity entity : tableDataEntities) {
            entity.setScbg("生成报告");
            entity.setCk("查看");
        }

        // Columns bind to entity fields by name, e.g. 肺活量 reads score4.
        Column realName = new Column("姓名", "realName");
        Column vitalCapacity = new Column("肺活量", "score4");
        Column sitAndReach = new Column("坐位体前屈", "score5");
        Column fiftyMeters = new Column("50m", "score3");
        Column jumpRope = new Column("跳绳", "score1");
        Column sitUps = new Column("仰卧起坐", "score2");
        // The two action columns have empty headers; their cells show the labels set above.
        Column scbg = new Column("", "scbg");
        Column ck = new Column("", "ck");


        // Only the last character decides whether the value is treated as a number
        IFormat<String> formatOne = new IFormat<String>() {
            @Override
            public String format(String t) {
                if (TextUtils.isEmpty(t)) {
                    t = "";
                }
                char[] chars = t.toCharArray();
                boolean isNotDigit = false;
                for (char aChar : chars) {
                    // Each pass overwrites the flag, so after the loop it holds only the test for
                    // the last character; for example "12.5" ends in 5 and is parsed, while "abc"
                    // is returned as is.
                    isNotDigit = aChar < '0' || aChar > '9';
                }
                if (!isNotDigit && !TextUtils.isEmpty(t)) {
                    float value = Float.parseFloat(t);
                    // Zero prints as a bare 0, not 0.0.
                    if (value == 0) return "0";
                    // One decimal, so "1500" becomes "1500.0".
                    return String.format("%.1f", value);
                }
                return t;
            }
        };
        IFormat<String> formatTwo = new IFormat<String>() {
            @Override
            public String format(String t) {
                if (TextUtils.isEmpty(t)) {
                    t = "";
                }
                char[] chars = t.toCharArray();
                boolean isNotDigit = false;
                for (char aChar : chars) {
                    isNotDigit = aChar < '0' || aChar > '9';
                }
                if (!isNotDigit && !TextUtils.isEmpty(t)) {
                    float value = Float.parseFloat(t);
                    if (value == 0) return "0";
                    // Two decimals, so "8" becomes "8.00" and "7.3" becomes "7.30".
                    return String.format("%.2f", value);
                }
                return t;
            }
        };
        // Only the score columns get a formatter; the name and the two label columns keep their
        // raw text.
        vitalCapacity.setFormat(formatOne);
        sitAndReach.setFormat(formatOne);
        fiftyMeters.setFormat(formatTwo);
        jumpRope.setFormat(formatOne);
        sitUps.setFormat(formatOne);

        // Column order here is the on-screen order, and the first argument is the table's title.
        TableData<NewReportListDataEntity> tableData = new TableData<>("体测成绩单", tableDataEntities, realName, vitalCapacity, sitAndReach, fiftyMeters, jumpRope, sitUps, scbg, ck);
        table.getConfig().setShowXSequence(false);

        // Each call sets a fresh TableData, replacing all previous rows.
        table.setTableData(tableData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        table = view.findViewById(R.id.table);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears when the request is sent, before any reply arrives.
                ToastUtils.showShort("成绩已刷新");
                getReportList();
            }
        });
        if (report != null) {
            initTable(report);
        }
        return view;
    }
}
