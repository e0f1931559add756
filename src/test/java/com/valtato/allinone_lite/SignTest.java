package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.valtato.allinone_lite.home.HomeActivity;
import com.valtato.allinone_lite.signin_signup.SignInEmailActivity;
import com.valtato.allinone_lite.signin_signup.SignUpActivity;
import com.valtato.allinone_lite.util.MySingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /** Requests queued and finished on the app's one Volley queue during this test. */
    final int[] queued = {0}, finished = {0};

    @Before
    public void watchQueue() throws Exception {
        Stub.start();
        RequestQueue queue = MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued[0]++;
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished[0]++;
        });
    }

    /** Types each value into its field as a user does, leaving focus on the last one, and submits. */
    private static <T extends Activity> Intent submit(T screen, int button, Object... idAndText) throws Exception {
        for (int i = 0; i < idAndText.length; i += 2) {
            EditText field = screen.findViewById((Integer) idAndText[i]);
            field.requestFocus();
            shadowOf(screen).setCurrentFocus(field);
            field.setText((String) idAndText[i + 1]);
        }
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static SignUpActivity signUp() {
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private static SignInEmailActivity signIn() {
        return Robolectric.buildActivity(SignInEmailActivity.class).setup().get();
    }

    private Intent answered(Activity screen, int requests) throws Exception {
        Stub.waitFor("the service's answer", () -> finished[0] == requests);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void newUserSignsUpThenSignsIn() throws Exception {
        String email = "user" + System.nanoTime() + "@mail.example";
        Object[] form = {R.id.name, "Test User", R.id.email, email, R.id.mobile, "9876543210",
                R.id.password, "secret1", R.id.re_password, "secret1"};
        SignUpActivity first = signUp();
        submit(first, R.id.submit, form);
        assertEquals(HomeActivity.class.getName(), answered(first, 1).getComponent().getClassName());
        assertEquals("Registration completed !", ShadowToast.getTextOfLatestToast());

        SignUpActivity again = signUp();
        submit(again, R.id.submit, form);
        assertNull(answered(again, 2));
        assertEquals("This Email is already registered !", ShadowToast.getTextOfLatestToast());

        SignInEmailActivity wrong = signIn();
        submit(wrong, R.id.sign_in, R.id.email, email, R.id.password, "other");
        assertNull(answered(wrong, 3));
        assertEquals(wrong.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());

        SignInEmailActivity right = signIn();
        submit(right, R.id.sign_in, R.id.email, email, R.id.password, "secret1");
        assertEquals(HomeActivity.class.getName(), answered(right, 4).getComponent().getClassName());
    }

    @Test
    public void invalidFieldsAreMarkedAndNothingIsSent() throws Exception {
        SignUpActivity empty = signUp();
        submit(empty, R.id.submit, R.id.name, "");
        for (int id : new int[] {R.id.name, R.id.email, R.id.mobile, R.id.password, R.id.re_password}) {
            assertNotNull(((EditText) empty.findViewById(id)).getError());
        }

        SignUpActivity badEmail = signUp();
        submit(badEmail, R.id.submit, R.id.name, "A", R.id.email, "not-an-email", R.id.mobile, "1",
                R.id.password, "p", R.id.re_password, "p");
        assertNotNull(((EditText) badEmail.findViewById(R.id.email)).getError());
        assertNull(((EditText) badEmail.findViewById(R.id.name)).getError());

        submit(signUp(), R.id.submit, R.id.name, "A", R.id.email, "a@b.example", R.id.mobile, "1",
                R.id.password, "p", R.id.re_password, "q");
        assertEquals("please check your PASSWORD", ShadowToast.getTextOfLatestToast());

        SignInEmailActivity noPassword = signIn();
        submit(noPassword, R.id.sign_in, R.id.email, "a@b.example");
        assertNotNull(((EditText) noPassword.findViewById(R.id.password)).getError());
        assertEquals(0, queued[0]);
    }

    @Test
    public void screensLeadToEachOther() {
        SignUpActivity up = signUp();
        up.findViewById(R.id.back).performClick();
        assertEquals(SignInEmailActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        SignInEmailActivity in = signIn();
        in.findViewById(R.id.sign_up).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
    }
}
