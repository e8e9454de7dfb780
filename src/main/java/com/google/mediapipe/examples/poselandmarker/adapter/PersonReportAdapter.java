/*
 * Supplies report items to a list through SimpleAdapter using the view_report_item row layout;
 * convert writes no entity data into the row.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserReportDataEntity;

import java.util.List;

public class PersonReportAdapter extends SimpleAdapter<UserReportDataEntity.ReportItemEntity> {


    public PersonReportAdapter(Context context, List<UserReportDataEntity.ReportItemEntity> data) {
        super(context, R.layout.view_report_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, UserReportDataEntity.ReportItemEntity data, int position) {

        if (position != 0) {
            if (position % 6 == 1) {

            }
        }
    }

}
