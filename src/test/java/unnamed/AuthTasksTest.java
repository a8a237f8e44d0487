package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.MultiFactorAssertion;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorAssertion;
import com.google.firebase.auth.TotpMultiFactorAssertion;
import com.google.firebase.auth.TotpSecret;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzan;
import com.google.firebase.auth.internal.zzk;
import com.google.firebase.auth.internal.zzy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IdentityRequestTask and EmailPasswordTask against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthTasksTest {
    /**
     * Shared by every run in a test, so a setting one run changes is still there for later runs
     * and asserts, as the firebaseUiEnabled checks show.
     */
    private final IdentityToolkitClient toolkit = new IdentityToolkitClient("key1", "https://auth.test/v1", "https://auth.test/v2");
    /**
     * Each entry is the token's idToken, a space, and the user's uid, in the order the listener
     * was called.
     */
    private final List<String> signedIn = new ArrayList<>();

    /**
     * Sets the three fields before execute and builds a new client chain over the shared toolkit
     * for each run; only the TaskCompletionSource's task comes back.
     */
    private Task<Object> run(AuthApiTask task) {
        task.app = "app";
        task.user = new zzae("app", "uid:me@x.io", "me@x.io", null);
        // The cast gives the lambda the zzk type, and each call records "idToken uid" into
        // signedIn.
        task.listener = (zzk) (token, user) -> signedIn.add(token.idToken + " " + user.getUid());
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        task.execute(source, new AuthApiClient(new AuthBackend(toolkit)));
        return source.getTask();
    }

    /**
     * Expects a zzy result and joins its user's uid and email, so one string assertion checks
     * both.
     */
    private static String user(Object result) {
        zzae user = ((zzy) result).getUser();
        return user.getUid() + " " + user.getEmail();
    }

    @Test
    public void identityRequestTaskCompletesEachOperation() {
        // The last constructor argument picks the operation; operation 0 with a code and a new
        // password completes with null.
        assertNull(run(new IdentityRequestTask("code", "newPass", null, 0)).getResult());
        // The no-argument form completes with a site key that is built from the client's API key
        // "key1".
        assertEquals("site-key-for-key1", run(new IdentityRequestTask()).getResult());
        // With an empty tenant the response's tenantId is null, while "tenant7" below is passed
        // through unchanged.
        RecaptchaConfigResponse config = (RecaptchaConfigResponse) run(new IdentityRequestTask("", 2)).getResult();
        assertEquals("CLIENT_TYPE_ANDROID RECAPTCHA_ENTERPRISE null",
                config.clientType + " " + config.version + " " + config.tenantId);
        config = (RecaptchaConfigResponse) run(new IdentityRequestTask("tenant7", 2)).getResult();
        assertEquals("tenant7", config.tenantId);
        assertEquals("uid:me@x.io new@x.io", user(run(new IdentityRequestTask(new EmailAuthCredential("new@x.io", "pw"))).getResult()));
        // Operation 4 with a token, an ID token and a tenant completes with null.
        assertNull(run(new IdentityRequestTask("token", "idToken", "tenant", 4)).getResult());
        // Operation 5 with "2.0" turns firebaseUiEnabled on in the toolkit's options, and
        // operation 5 with null turns it off again.
        assertNull(run(new IdentityRequestTask("2.0", 5)).getResult());
        assertTrue(toolkit.options().firebaseUiEnabled);
        run(new IdentityRequestTask(null, 5));
        assertFalse(toolkit.options().firebaseUiEnabled);
        // A custom-token sign-in yields a user whose uid is the token string and whose email is
        // null; this is the second recorded sign-in.
        assertEquals("custom-uid null", user(run(new IdentityRequestTask("custom-uid", "tenant")).getResult()));
        // The session info joins the uid taken from "idtoken:u9" with the factor name "phone".
        MfaEnrollmentResponse enrollment =
                (MfaEnrollmentResponse) run(new IdentityRequestTask(new zzan("idtoken:u9"), "phone")).getResult();
        assertEquals("session:u9:phone", enrollment.sessionInfo);
        assertNull(run(new IdentityRequestTask(new UserProfileChangeRequest("Me"))).getResult());
        // Only the email update, the custom sign-in and the profile update reach the listener,
        // each with an ID token of "idtoken:" plus the uid.
        assertEquals(List.of("idtoken:uid:me@x.io uid:me@x.io", "idtoken:custom-uid custom-uid",
                "idtoken:uid:me@x.io uid:me@x.io"), signedIn);
    }

    @Test
    public void identityRequestTaskRejectsANullRevokeTokenOrAnEmptyResetCode() {
        // For operation 4 a null token is rejected in the constructor with the message "Null
        // token", and a null ID token is rejected too.
        assertEquals("Null token", assertThrows(NullPointerException.class,
                () -> new IdentityRequestTask(null, "idToken", null, 4)).getMessage());
        assertThrows(NullPointerException.class, () -> new IdentityRequestTask("token", null, null, 4));
        // Empty strings are accepted for operation 4, but operation 0 with an empty code fails in
        // the constructor with IllegalArgumentException.
        new IdentityRequestTask("", "", null, 4);
        assertThrows(IllegalArgumentException.class, () -> new IdentityRequestTask("", "newPass", null, 0));
    }

    @Test
    public void emailPasswordTaskCompletesEachMode() {
        // Mode 0 creates a new user whose uid is "uid:" followed by the email.
        assertEquals("uid:new@x.io new@x.io", user(run(new EmailPasswordTask("new@x.io", "pw", null, "captcha", 0)).getResult()));
        assertNull(run(new EmailPasswordTask("ME@x.io", "pw", null, null, 1)).getResult());
        assertEquals("uid:me@x.io me@x.io", user(run(new EmailPasswordTask("me@x.io", "pw", null, null, 2)).getResult()));
        assertEquals("uid:a@x.io a@x.io", user(run(new EmailPasswordTask("a@x.io", "pw", null, null, 3)).getResult()));
        PhoneMultiFactorAssertion phone = new PhoneMultiFactorAssertion(new PhoneAuthCredential("session", "123456"));
        // A phone assertion and a TOTP assertion with a display name both complete with null.
        assertNull(run(new EmailPasswordTask(phone, "uid:me@x.io", null, null)).getResult());
        TotpMultiFactorAssertion totp = new TotpMultiFactorAssertion(new TotpSecret("totp-session"), "654321");
        assertNull(run(new EmailPasswordTask(totp, "uid:me@x.io", "My phone", null)).getResult());
        // Six sign-ins in total: one for each of the four modes and one for each of the two
        // assertions, the last being the TOTP enrollment for the current user.
        assertEquals(6, signedIn.size());
        assertEquals("idtoken:uid:me@x.io uid:me@x.io", signedIn.get(5));
    }

    @Test
    public void emailPasswordTaskFailsOnAnotherUidAndSendsNothingForAnotherAssertion() {
        // Modes 1 and 2 with an email whose uid differs from the current user fail with an
        // ApiException whose status code is 17024.
        for (int mode : new int[] {1, 2}) {
            Exception failure = run(new EmailPasswordTask("other@x.io", "pw", null, null, mode)).getException();
            assertEquals(17024, ((ApiException) failure).getStatusCode());
        }
        // An assertion that is neither phone nor TOTP leaves the task incomplete and records no
        // sign-in.
        Task<Object> other = run(new EmailPasswordTask(new MultiFactorAssertion() {}, "uid:me@x.io", null, null));
        assertFalse(other.isComplete());
        assertTrue(signedIn.isEmpty());
        // Indexed by mode: names[mode] is what zza is expected to return for that mode.
        String[] names = {"createUserWithEmailAndPassword", "reauthenticateWithEmailPassword",
            "reauthenticateWithEmailPasswordWithData", "signInWithEmailAndPassword"};
        for (int mode = 0; mode < 4; mode++) {
            assertEquals(names[mode], new EmailPasswordTask("a@x.io", "pw", null, null, mode).zza());
        }
        // The assertion constructor gives "finalizeMfaEnrollment" whatever kind of assertion it is
        // given.
        assertEquals("finalizeMfaEnrollment", new EmailPasswordTask(new MultiFactorAssertion() {}, "s", null, null).zza());
    }
}
