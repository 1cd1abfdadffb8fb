/*
 * Lets the signed-in user edit and resubmit their profile details. onCreate binds the views, and
 * init then pre-fills them from the values TorbeBex holds. init also sets up a birth-date picker
 * and two gender toggles that update lGender. Saving reads every field's text and sends it, with
 * the stored user id and lGender, through getupdate_profile. onAPIResponse handles the
 * asynchronous result: on success it stores the returned details back into TorbeBex and returns to
 * HomeActivity.
 */
package com.torbebex.earn.online.money.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.ApiInterface;
import com.torbebex.earn.online.money.retrofit.PojoClass;
import com.torbebex.earn.online.money.utils.AlertDialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener, but onClick only deals with the birth-date field; the gender
 * rows use their own anonymous listeners.
 */
public class ProfileUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.edtFirstNameProfileUpdate)
    EditText edtFirstNameProfileUpdate;

    @InjectView(R.id.edtLastNameProfileUpdate)
    EditText edtLastNameProfileUpdate;

    @InjectView(R.id.edtEmailProfileUpdate)
    EditText edtEmailProfileUpdate;

    @InjectView(R.id.edtPasswordProfileUpdate)
    EditText edtPasswordProfileUpdate;

    @InjectView(R.id.edtDateOfBirthProfileUpdate)
    EditText edtDateOfBirthProfileUpdate;

    @InjectView(R.id.edtMobileNoProfileUpdate)
    EditText edtMobileNoProfileUpdate;
    @InjectView(R.id.txtMaleProfileUpdate)
    TextView txtMaleProfileUpdate;

    @InjectView(R.id.txtFemaleProfileUpdate)
    TextView txtFemaleProfileUpdate;
    @InjectView(R.id.lOutFemaleProfileUpdate)
    LinearLayout lOutFemaleProfileUpdate;
    @InjectView(R.id.lOutMaleProfileUpdate)
    LinearLayout lOutMaleProfileUpdate;

    @InjectView(R.id.liner_layout_gender)
    LinearLayout liner_layout_gender;

    @InjectView(R.id.img_female)
    ImageView imgFemale;

    @InjectView(R.id.img_male)
    ImageView imgMale;


    /**
     * mAlert, dateFormatter and datePickerDialog are all created in init, so they are null until
     * onCreate has run.
     */
    AlertDialogs mAlert;
    public SimpleDateFormat dateFormatter;
    /**
     * Gender sent on save. It takes the stored value only when that equals male or female ignoring
     * case. After a tap it holds the tapped label's text, so it stays null if neither happens.
     */
    public String lGender;
    public DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        // Must come after setContentView, since the views are looked up in the inflated layout,
        // and before init, which dereferences the bound fields.
        ButterKnife.inject(this);
        init();

    }

    public void init() {
        mAlert = AlertDialogs.getInstance();
        edtFirstNameProfileUpdate.setText(TorbeBex.onGetFirstName());
        edtLastNameProfileUpdate.setText(TorbeBex.onGetLastName());
        edtEmailProfileUpdate.setText(TorbeBex.onGetEmail());
        edtDateOfBirthProfileUpdate.setText(TorbeBex.onGetDob());
        edtPasswordProfileUpdate.setText(TorbeBex.onGetPassword());

        String gender = TorbeBex.onGetGender();
        // The match ignores case, so a stored "Male" or "MALE" selects the male image while
        // lGender keeps the stored spelling. Any other value leaves both images as the layout sets
        // them.
        if (gender.equalsIgnoreCase("male")) {
            lGender = gender;
            imgMale.setImageResource(R.drawable.male_selected);
            imgFemale.setImageResource(R.drawable.female_unselected);
        } else if (gender.equalsIgnoreCase("female")) {
            lGender = gender;
            imgFemale.setImageResource(R.drawable.female_selected);
            imgMale.setImageResource(R.drawable.male_unselected);
        }


        // Birth dates use year-month-day with the US locale, independent of the device locale; 5
        // March 1990 becomes 1990-03-05.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // No keyboard for the birth date; it is picked from the dialog on click
        edtDateOfBirthProfileUpdate.setInputType(InputType.TYPE_NULL);
        edtDateOfBirthProfileUpdate.requestFocus();
        edtDateOfBirthProfileUpdate.setOnClickListener(this);


        // The dialog opens on today's date, read once when init runs rather than each time it is
        // shown.
        final Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month field, so it passes straight
                // through. The time of day from getInstance is kept, but the formatter drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                edtDateOfBirthProfileUpdate.setText(dateFormatter.format(newDate.getTime()));


            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker cannot select a date after the moment init ran.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());


        lOutMaleProfileUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gender sent is the label's displayed text, not a fixed code, so it follows
                // whatever text the layout gives txtMaleProfileUpdate.
                lGender = txtMaleProfileUpdate.getText().toString();

                imgFemale.setImageResource(R.drawable.female_unselected);
                imgMale.setImageResource(R.drawable.male_selected);

            }
        });


        lOutFemaleProfileUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lGender = txtFemaleProfileUpdate.getText().toString();
                imgFemale.setImageResource(R.drawable.female_selected);
                imgMale.setImageResource(R.drawable.male_unselected);

            }
        });


    }


    /**
     * Shows a toast and starts HomeActivity; this activity is not finished, so it stays on the
     * back stack.
     */
    @OnClick(R.id.txtCancelProfileUpdate)
    public void OnClickCancel() {
        Toast.makeText(ProfileUpdateActivity.this, "User not Update", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(ProfileUpdateActivity.this, HomeActivity.class));
    }

    @OnClick(R.id.txtSaveProfile)
    public void OnClickSave() {

        // Values are sent exactly as the fields hold them; an empty field goes out as an empty
        // string.
        String fname = edtFirstNameProfileUpdate.getText().toString();
        String lname = edtLastNameProfileUpdate.getText().toString();
        String email = edtEmailProfileUpdate.getText().toString();
        String mobile = edtMobileNoProfileUpdate.getText().toString();
        String password = edtPasswordProfileUpdate.getText().toString();
        String birthdate = edtDateOfBirthProfileUpdate.getText().toString();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Argument order must match getupdate_profile's parameters: user id, first name, last
        // name, email, mobile, password, gender, birth date.
        Call<PojoClass> call = apiService.getupdate_profile(TorbeBex.onGetUserId(), fname, lname, email, mobile, password, lGender, birthdate);
        onAPIResponse(call);
    }


    /**
     * Generic in T, but the body is cast to PojoClass, so only calls returning PojoClass fit.
     * enqueue returns at once, and on Android Retrofit delivers the callbacks on the main thread.
     */
    public <T> void onAPIResponse(Call<T> call) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                PojoClass pojoData = (PojoClass) response.body();
                // Success depends only on the exact message "Update Successfully". A null body,
                // such as Retrofit gives for an HTTP error status, goes to the else branch, as
                // does any other message.
                if (pojoData != null && pojoData.getMessage().equals("Update Successfully")) {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    // These flags clear the existing task, so HomeActivity becomes its root and
                    // Back does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    // Saves the first returned record, including referral code and id, as the
                    // current user's details, so later reads from TorbeBex see the updated values.
                    TorbeBex.onSaveLoginDetail(pojoData.data().get(0).getReferal(), pojoData.data().get(0).getFirst_name(),
                            pojoData.data().get(0).getLast_name(), pojoData.data().get(0).getGender(),
                            pojoData.data().get(0).getEmail(), pojoData.data().get(0).getDob(), pojoData.data().get(0).getId());

                    mAlert.onShowToastNotification(ProfileUpdateActivity.this, pojoData.getMessage());

                } else {
                    mAlert.onShowToastNotification(ProfileUpdateActivity.this, "Profile Not Updated");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Runs on network or conversion failure, where there is no response to inspect.
                mAlert.onShowToastNotification(ProfileUpdateActivity.this, "failure error");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares by identity; this listener is registered only on the birth-date field, so other
        // views are ignored.
        if (v == edtDateOfBirthProfileUpdate) {


            datePickerDialog.show();
        }

    }

}
