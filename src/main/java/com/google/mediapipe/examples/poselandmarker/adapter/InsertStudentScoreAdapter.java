/*
 * Builds one editable row per student score, showing the student's name and only the input fields
 * for that row's sport type, filled from the value stored on the entity. Each visible field gets a
 * TextChangeListener that sends edits to the InputListener given at construction as position,
 * type, field index and text. Edits are not written back to the entity here; the listener receives
 * them. Each watcher is kept in its field's tag through watch, so the next bind of the same
 * recycled view can find it and detach it before new watchers are added.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.StringUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreEntity;

import java.util.List;

public class InsertStudentScoreAdapter extends SimpleAdapter<StudentScoreEntity> {

    /**
     * Receives every edit made after a bind, for every row; it is called through
     * TextChangeListener.afterTextChanged.
     */
    InputListener inputListener;

    public InsertStudentScoreAdapter(Context context, List<StudentScoreEntity> data, InputListener inputListener) {
        super(context, R.layout.view_insert_student_score_item, data);
        this.inputListener = inputListener;
    }

    /**
     * These views belong to whichever row was bound last; they are reassigned at the start of
     * every convert and are only meaningful inside that call.
     */
    private RadiusTextView tvName;
    private RadiusEditText etHeight, etWeight, etMin, etSec, etFhl, et50m, etZw, etLdty, etYtxs, etTs, et15m, etBalance, etTwoFoot, etWl;

    @Override
    protected void convert(BaseViewHolder holder, StudentScoreEntity data, int position) {
        tvName = holder.itemView.findViewById(R.id.tv_name);
        etHeight = holder.itemView.findViewById(R.id.et_height);
        etWeight = holder.itemView.findViewById(R.id.et_weight);
        etMin = holder.itemView.findViewById(R.id.et_min);
        etSec = holder.itemView.findViewById(R.id.et_sec);
        etFhl = holder.itemView.findViewById(R.id.et_fhl);
        et50m = holder.itemView.findViewById(R.id.et_50m);
        etZw = holder.itemView.findViewById(R.id.et_zw);
        etLdty = holder.itemView.findViewById(R.id.et_ldty);
        etYtxs = holder.itemView.findViewById(R.id.et_ytxs);
        etTs = holder.itemView.findViewById(R.id.et_ts);
        et15m = holder.itemView.findViewById(R.id.et_15m);
        etBalance = holder.itemView.findViewById(R.id.et_balance);
        etTwoFoot = holder.itemView.findViewById(R.id.et_two_foot);
        etWl = holder.itemView.findViewById(R.id.et_wl);
        // A recycled row drops the watchers of its last bind, so its fields report only to this position.
        for (RadiusEditText et : new RadiusEditText[]{etHeight, etWeight, etMin, etSec, etFhl, et50m, etZw, etLdty, etYtxs, etTs, et15m, etBalance, etTwoFoot, etWl}) {
            // A field that was never passed to watch has no TextWatcher tag, so the instanceof
            // check skips it on a view's first bind.
            if (et.getTag() instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) et.getTag());
            }
        }

        // Every field starts hidden because a recycled row may still show the fields of another
        // sport type; each case then shows only the ones it needs.
        etHeight.setVisibility(View.GONE);
        etWeight.setVisibility(View.GONE);
        etMin.setVisibility(View.GONE);
        etSec.setVisibility(View.GONE);
        etFhl.setVisibility(View.GONE);
        et50m.setVisibility(View.GONE);
        etZw.setVisibility(View.GONE);
        etLdty.setVisibility(View.GONE);
        etYtxs.setVisibility(View.GONE);
        etTs.setVisibility(View.GONE);
        et15m.setVisibility(View.GONE);
        etBalance.setVisibility(View.GONE);
        etTwoFoot.setVisibility(View.GONE);
        etWl.setVisibility(View.GONE);


        tvName.setText(data.getName());

        // Within each case, setText runs before watch, so filling the fields during bind does not
        // call the listener. A type that matches no case leaves all fields hidden and unwatched.
        switch (data.getType()) {
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
                etTs.setText(data.getOriginalJumpRope());
                etTs.setVisibility(View.VISIBLE);
                // Types with a single field always report index 0.
                watch(etTs, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                // Sit-ups and the up-body type share the etYtxs field but read different values
                // from the entity.
                etYtxs.setVisibility(View.VISIBLE);
                etYtxs.setText(data.getOriginalSitUps());
                watch(etYtxs, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                et50m.setVisibility(View.VISIBLE);
                et50m.setText(data.getOriginalFiftyMeter());
                watch(et50m, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
                etFhl.setVisibility(View.VISIBLE);
                etFhl.setText(data.getOriginalPulmonaryCapacity());
                watch(etFhl, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                etZw.setVisibility(View.VISIBLE);
                etZw.setText(data.getOriginalSitReach());
                watch(etZw, new TextChangeListener(position, data.getType(), 0));
                break;
            // BMI reports height as index 0 and weight as index 1.
            case SportTypeEntity.SPORT_TYPE_BMI:
                etHeight.setVisibility(View.VISIBLE);
                etWeight.setVisibility(View.VISIBLE);
                // height is stored in metres and shown in centimetres
                if (!StringUtils.isEmpty(data.getBmiHeight())) {
                    // For example, a stored "1.5" is shown as "150.0". Edits report the text as
                    // typed, in centimetres, with no conversion back to metres. Text that is not a
                    // number throws NumberFormatException.
                    etHeight.setText(String.valueOf(Float.parseFloat(data.getBmiHeight()) * 100));
                }
                etWeight.setText(data.getBmiWeight());
                watch(etHeight, new TextChangeListener(position, data.getType(), 0));
                watch(etWeight, new TextChangeListener(position, data.getType(), 1));
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS_X8:
                etMin.setVisibility(View.VISIBLE);
                etSec.setVisibility(View.VISIBLE);
                // The value is whole seconds, split into minutes and remainder: "125" gives 2 and
                // 5. Empty clears both fields, and text that is not an integer throws
                // NumberFormatException. Minutes report index 0 and seconds index 1, each on its
                // own.
                if (!StringUtils.isEmpty(data.getOriginalFiftyEightMeter())) {
                    int time = Integer.parseInt(data.getOriginalFiftyEightMeter());
                    etMin.setText(String.valueOf(time / 60));
                    etSec.setText(String.valueOf(time % 60));
                } else {
                    etMin.setText("");
                    etSec.setText("");
                }
                watch(etMin, new TextChangeListener(position, data.getType(), 0));
                watch(etSec, new TextChangeListener(position, data.getType(), 1));
                break;
            case SportTypeEntity.SPORT_TYPE_1000M_OR_800M:
                etMin.setVisibility(View.VISIBLE);
                etSec.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getOriginalEnduranceRun())) {
                    int time = Integer.parseInt(data.getOriginalEnduranceRun());
                    etMin.setText(String.valueOf(time / 60));
                    etSec.setText(String.valueOf(time % 60));
                } else {
                    etMin.setText("");
                    etSec.setText("");
                }
                watch(etMin, new TextChangeListener(position, data.getType(), 0));
                watch(etSec, new TextChangeListener(position, data.getType(), 1));
                break;
            case SportTypeEntity.SPORT_TYPE_LONG_JUMP:
                etLdty.setVisibility(View.VISIBLE);
                etLdty.setText(data.getOriginalStandLongJump());
                watch(etLdty, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_UP_BODY:
                etYtxs.setVisibility(View.VISIBLE);
                etYtxs.setText(data.getOriginalChinning());
                watch(etYtxs, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_FIFTEEN_METERS:
                et15m.setVisibility(View.VISIBLE);
                et15m.setText(data.getOriginalFifteenMeter());
                watch(et15m, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_BALANCE_BEAM:
                etBalance.setVisibility(View.VISIBLE);
                etBalance.setText(data.getOriginalBalanceBeam());
                watch(etBalance, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_TWO_FOOT_JUMP:
                etTwoFoot.setVisibility(View.VISIBLE);
                etTwoFoot.setText(data.getOriginalJumpBothfeet());
                watch(etTwoFoot, new TextChangeListener(position, data.getType(), 0));
                break;
            case SportTypeEntity.SPORT_TYPE_GRIP:
                etWl.setVisibility(View.VISIBLE);
                etWl.setText(data.getOriginalGrip());
                watch(etWl, new TextChangeListener(position, data.getType(), 0));
                break;
        }
    }

    /**
     * The tag must be set together with the listener, because convert removes only the watcher it
     * finds in the tag; a watcher added any other way would stay attached across rebinds.
     */
    private void watch(RadiusEditText et, TextWatcher watcher) {
        et.setTag(watcher);
        et.addTextChangedListener(watcher);
    }

    /**
     * Position, type and index are fixed when the row is bound, so every report carries the row
     * and field that the watcher was created for.
     */
    public class TextChangeListener implements TextWatcher {

        private int position;
        private int type;

        private int index;

        public TextChangeListener(int position, int type, int index) {
            this.position = position;
            this.type = type;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Sends the full current text after every change, including an empty string when the field
         * is cleared.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            inputListener.input(position, type, index, text);
        }
    }

    /**
     * Index 0 is the first or only field of a type; index 1 is the second field, weight for BMI or
     * seconds for the timed runs.
     */
    public interface InputListener {
        public void input(int position, int type, int index, String value);
    }

}
