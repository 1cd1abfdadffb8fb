/*
 * Binds the views of the ProfileUpdateActivity layout to that activity's fields, wires its cancel
 * and save clicks, and can clear those fields again. inject looks up each id in the given source,
 * casts the view to the field's declared widget type and stores it on the target. The cancel and
 * save views are not stored; they only get listeners that call back into the target. reset nulls
 * the same thirteen fields, so it pairs with an earlier inject.
 */
package com.torbebex.earn.online.money.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

/**
 * Implements ButterKnife's Injector contract for one target type. ButterKnife.inject(this) in the
 * activity's onCreate is what leads to inject being run.
 */
public class ProfileUpdateActivity$$ViewInjector implements ButterKnife.Injector<ProfileUpdateActivity> {
    /**
     * target is the object whose fields are filled, and source is what the finder searches. The
     * single view variable is reused for every lookup, so each cast has to follow its own lookup
     * directly.
     */
    public void inject(ButterKnife.Finder finder, final ProfileUpdateActivity target, Object source) {
        View view;
        // Every binding here is required: a missing id makes the finder fail, and the description
        // string names the field in that error. The cast fails instead if the layout declares a
        // different widget class for the id.
        view = finder.findRequiredView(source, R.id.edtFirstNameProfileUpdate, "field 'edtFirstNameProfileUpdate'");
        target.edtFirstNameProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtLastNameProfileUpdate, "field 'edtLastNameProfileUpdate'");
        target.edtLastNameProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtEmailProfileUpdate, "field 'edtEmailProfileUpdate'");
        target.edtEmailProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtPasswordProfileUpdate, "field 'edtPasswordProfileUpdate'");
        target.edtPasswordProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtDateOfBirthProfileUpdate, "field 'edtDateOfBirthProfileUpdate'");
        target.edtDateOfBirthProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtMobileNoProfileUpdate, "field 'edtMobileNoProfileUpdate'");
        target.edtMobileNoProfileUpdate = (EditText) view;
        view = finder.findRequiredView(source, R.id.txtMaleProfileUpdate, "field 'txtMaleProfileUpdate'");
        target.txtMaleProfileUpdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.txtFemaleProfileUpdate, "field 'txtFemaleProfileUpdate'");
        target.txtFemaleProfileUpdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.lOutFemaleProfileUpdate, "field 'lOutFemaleProfileUpdate'");
        target.lOutFemaleProfileUpdate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lOutMaleProfileUpdate, "field 'lOutMaleProfileUpdate'");
        target.lOutMaleProfileUpdate = (LinearLayout) view;
        // Here the field name matches the id, but img_female and img_male below map to the
        // camel-case fields imgFemale and imgMale; the descriptions always use the field name.
        view = finder.findRequiredView(source, R.id.liner_layout_gender, "field 'liner_layout_gender'");
        target.liner_layout_gender = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_female, "field 'imgFemale'");
        target.imgFemale = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_male, "field 'imgMale'");
        target.imgMale = (ImageView) view;
        // Only a listener is attached. It ignores the clicked view and calls the target method, so
        // the target needs no reference to this view.
        view = finder.findRequiredView(source, R.id.txtCancelProfileUpdate, "method 'OnClickCancel'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.OnClickCancel();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.txtSaveProfile, "method 'OnClickSave'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.OnClickSave();
                    }
                }
        );
    }

    /**
     * Undoes only the field half of inject: the thirteen view references are set to null so the
     * target no longer holds them. The listeners on the cancel and save views stay in place.
     */
    public void reset(ProfileUpdateActivity target) {
        target.edtFirstNameProfileUpdate = null;
        target.edtLastNameProfileUpdate = null;
        target.edtEmailProfileUpdate = null;
        target.edtPasswordProfileUpdate = null;
        target.edtDateOfBirthProfileUpdate = null;
        target.edtMobileNoProfileUpdate = null;
        target.txtMaleProfileUpdate = null;
        target.txtFemaleProfileUpdate = null;
        target.lOutFemaleProfileUpdate = null;
        target.lOutMaleProfileUpdate = null;
        target.liner_layout_gender = null;
        target.imgFemale = null;
        target.imgMale = null;
    }
}
