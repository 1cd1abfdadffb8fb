/*
 * Checks the profile form: fields filled in from the stored user, gender images swapped by the two
 * layouts, the date picker writing into the birth-date field, and the save and cancel buttons,
 * which toast and then start HomeActivity. Saving posts the form to the server; a successful
 * answer updates TorbeBex's stored details, and when no gender was tapped the stored one is sent.
 * open() builds the screen directly for tests that need only the form, while the first test
 * reaches it through home's profile image.
 */
package com.torbebex.earn.online.money;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.ProfileUpdateActivity;
import com.torbebex.earn.online.money.application.TorbeBex;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile form prefilled, gender, birth-date picker, save through the server, cancel, failure. */
public class ProfileUpdateTest extends MoneyScreens {

    private static ProfileUpdateActivity open() {
        // Built with no intent extras, so the prefilled values must come from what the app already
        // holds.
        return Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
    }

    private static int image(ProfileUpdateActivity screen, int id) {
        // Reads the drawable resource id the ImageView was set from, so selected and unselected
        // states compare as ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertHomeStarted(ProfileUpdateActivity screen) {
        // Reads the last intent the screen started; a NullPointerException here means nothing was
        // started.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedFromHomeThroughServerStoresDetailsAndGoesHome() {
        HomeActivity home = startHome();
        click(home, R.id.img_profile_home);
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Asha", text(screen, R.id.edtFirstNameProfileUpdate));
        assertEquals("Rao", text(screen, R.id.edtLastNameProfileUpdate));
        assertEquals("asha@example.com", text(screen, R.id.edtEmailProfileUpdate));
        assertEquals("1990-04-12", text(screen, R.id.edtDateOfBirthProfileUpdate));
        // The seeded user is female, so the female image starts selected and the male one
        // unselected.
        assertEquals(R.drawable.female_selected, image(screen, R.id.img_female));
        assertEquals(R.drawable.male_unselected, image(screen, R.id.img_male));

        // Tapping the male layout swaps both images, so only one gender shows as selected.
        click(screen, R.id.lOutMaleProfileUpdate);
        assertEquals(R.drawable.male_selected, image(screen, R.id.img_male));
        assertEquals(R.drawable.female_unselected, image(screen, R.id.img_female));
        ((EditText) screen.findViewById(R.id.edtFirstNameProfileUpdate)).setText("Asha M");
        click(screen, R.id.txtSaveProfile);
        awaitToast("Update Successfully");
        assertEquals("Asha M", TorbeBex.onGetFirstName());
        assertEquals("Male", TorbeBex.onGetGender());
        // The user id is checked too, so handling the save answer must not clear or change it.
        assertEquals("101", TorbeBex.onGetUserId());
        assertHomeStarted(screen);
    }

    @Test
    public void savingWithoutTappingAGenderSendsTheStoredOne() throws Exception {
        // A status of 200 with this message still ends in Profile Not Updated, so the screen does
        // not take the status field alone as success.
        MockWebServer web = mockApi(new MockResponse().setBody("{\"status\":\"200\",\"message\":\"Not saved\"}"));
        ProfileUpdateActivity screen = open();
        ((EditText) screen.findViewById(R.id.edtFirstNameProfileUpdate)).setText("Asha M");
        click(screen, R.id.txtSaveProfile);
        awaitToast("Profile Not Updated");
        // The form-encoded body must carry the stored gender in lower case between other fields,
        // hence the ampersands on both sides.
        assertTrue(web.takeRequest().getBody().readUtf8().contains("&gender=female&"));
    }

    @Test
    public void birthDateFieldOpensPickerAndSetsDate() {
        ProfileUpdateActivity screen = open();
        click(screen, R.id.edtDateOfBirthProfileUpdate);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so month 2 is March and the field is expected to read
        // 2001-03-05.
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the positive button posted run on the main looper before the field is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("2001-03-05", text(screen, R.id.edtDateOfBirthProfileUpdate));
    }

    @Test
    public void cancelToastsAndGoesHome() {
        ProfileUpdateActivity screen = open();
        click(screen, R.id.txtCancelProfileUpdate);
        awaitToast("User not Update");
        assertHomeStarted(screen);
    }

    @Test
    public void serverDownToastsFailure() {
        ProfileUpdateActivity screen = open();
        // With the server stopped, saving cannot connect and the screen falls back to its failure
        // toast.
        server.stop();
        click(screen, R.id.txtSaveProfile);
        awaitToast("failure error");
    }
}
