/*
 * Binds course-hour items to rows that show the name, the remaining hours and the price, plus an
 * editable amount to convert. Each edit is written back into the item and reported with the item
 * and its bind-time position through ChangeClasshourListener. The field's tag carries the current
 * watcher, so each bind can detach the watcher left by the row's earlier item.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.ExchangeHourDataEntity;

import java.util.List;

public class ExchangeHourAdapter extends SimpleAdapter<ExchangeHourDataEntity.CourseHourBean> {

    /**
     * These view fields are overwritten on every bind and point only at the last row bound.
     */
    private RadiusTextView tvResidueClasshour;

    private RadiusTextView tvCoursePrice;
    private EditText etConvertClasshour;

    private ChangeClasshourListener changeClasshourListener;
    private RadiusTextView tvCourseName;

    public ExchangeHourAdapter(Context context, List<ExchangeHourDataEntity.CourseHourBean> list, ChangeClasshourListener changeClasshourListener) {
        super(context, R.layout.view_exchange_hour_item, list);
        // The listener is called from afterTextChanged without a null check, so it must not be
        // null.
        this.changeClasshourListener = changeClasshourListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeHourDataEntity.CourseHourBean item, int position) {
        tvCourseName = holder.itemView.findViewById(R.id.tv_course_name);
        tvResidueClasshour = holder.itemView.findViewById(R.id.tv_residue_classhour);
        etConvertClasshour = holder.itemView.findViewById(R.id.et_convert_classhour);
        tvCoursePrice = holder.itemView.findViewById(R.id.tv_course_price);

        tvCourseName.setText(item.getBaseCourseName());

        // An empty remaining-hours value is shown as "0".
        tvResidueClasshour.setText(TextUtils.isEmpty(item.getResidueClasshour())?"0":item.getResidueClasshour());

        tvCoursePrice.setText(""+ item.getCourseHourPrice());

        // A recycled row drops the watcher of its last bind, and text is set before this bind's
        // watcher is attached, so showing the stored value does not report a change.
        if (etConvertClasshour.getTag() instanceof TextWatcher) {
            etConvertClasshour.removeTextChangedListener((TextWatcher) etConvertClasshour.getTag());
        }
        // An empty stored amount is shown as "0" without changing the item; the item changes only
        // on an edit.
        etConvertClasshour.setText(!TextUtils.isEmpty(item.getConvertClasshour())?item.getConvertClasshour():"0");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, or a lone ".", stores "0", so the item never holds an empty
                // or partial amount.
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    // Any other text, for example "2.", is stored unchanged as typed.
                    item.setConvertClasshour(s.toString());
                }else{
                    item.setConvertClasshour("0");
                }
                // Fires on each keystroke with the position captured when the row was bound.
                changeClasshourListener.changeClasshour(item, position);

            }
        };
        // The tag must keep holding this watcher for the next bind to find and remove it; any
        // other use of the tag would break that.
        etConvertClasshour.setTag(watcher);
        etConvertClasshour.addTextChangedListener(watcher);

    }

    /**
     * Implemented by the caller, which learns of each edited amount with its item and position.
     */
    public interface ChangeClasshourListener{
        void changeClasshour(ExchangeHourDataEntity.CourseHourBean item, int position);
    }
}
