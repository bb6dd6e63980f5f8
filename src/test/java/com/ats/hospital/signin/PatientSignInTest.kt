/*
 * Tests the patient sign-in flows on PatientLoginActivity. Each test builds the activity, types
 * into and clicks the fragment in signin_frame_layout, and idles the main looper after every
 * click. It then checks what DataHelper saved and what HospitalServer.store recorded: sessions,
 * verification codes sent, patients, signup logs and uploads. Verification codes are read from
 * store.codeSentTo, so awaitCodeScreen has to return a code before enterCode types it.
 * BiometricAuth.testResult fixes how the fingerprint prompt answers and is reset after every test.
 */
package com.ats.hospital.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ats.hospital.R
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.fragments.patient.BiometricAuthFragment
import com.ats.hospital.presenter.ui.fragments.patient.CreateUserFragment
import com.ats.hospital.presenter.ui.fragments.patient.LoginFragment
import com.ats.hospital.presenter.ui.fragments.patient.LoginWithNationalIdFragment
import com.ats.hospital.presenter.ui.fragments.patient.OTPVerificationFragment
import com.ats.hospital.presenter.ui.fragments.patient.ResetPasswordFragment
import com.ats.hospital.presenter.ui.fragments.patient.SignupStep2Fragment
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.utils.DataHelper
import `in`.aabhasjindal.otptextview.OtpTextView
import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthError
import me.li2.android.biometric.BiometricAuthSucceeded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Signing in: password, fingerprint, sign-up, forgotten password, national ID, guest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PatientSignInTest {

    private val store get() = HospitalServer.store

    @Before
    fun freshBackend() = store.reset()

    /**
     * testResult is reached through the class, so it is shared state. Resetting it after each
     * test, failing ones included, stops a fixed prompt answer from leaking into the next test.
     */
    @After
    fun noPromptAnswer() {
        BiometricAuth.testResult = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume, so its first fragment is
     * already in the frame.
     */
    private fun loginScreen() = Robolectric.buildActivity(PatientLoginActivity::class.java).setup().get()

    /**
     * The fragment currently in the sign-in frame, or null if none has been added.
     */
    private fun shown(activity: PatientLoginActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.signin_frame_layout)

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Idling after the click runs posted work, such as fragment transactions, before the test
     * asserts anything.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Sheets are looked up among the fragment's child fragments, and the newest is returned. The
     * result is null if there is no fragment or no sheet.
     */
    private fun sheet(fragment: Fragment?): DialogFragment? =
        fragment?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.lastOrNull()

    /** The OTP screen in front: the code the stand-in's SMS carried is typed and verified. */
    private fun enterCode(activity: PatientLoginActivity, code: String) {
        // After the code is filled in, clicking btn_forget submits it on this screen.
        activity.findViewById<OtpTextView>(R.id.otp_view).setOTP(code)
        click(activity, R.id.btn_forget)
    }

    /** The OTP screen has come up with its countdown, and the stand-in has sent [patientId] a code. */
    private fun awaitCodeScreen(screen: PatientLoginActivity, patientId: Long): String {
        // Both conditions must hold: the OTP fragment has a view, and the store has recorded a
        // code for the patient, since either can happen first.
        waitUntil("the OTP screen") { (shown(screen) as? OTPVerificationFragment)?.view != null && store.codeSentTo(patientId) != null }
        waitUntil("the countdown") { screen.findViewById<View>(R.id.lyt_expire_in).isShown }
        return store.codeSentTo(patientId)!!
    }

    @Test
    fun loginStoresTheSessionAndOpensTheHomeAndRefusesWhatIsWrong() {
        val screen = loginScreen()
        assertEquals(screen.getString(R.string.login), screen.findViewById<android.widget.TextView>(R.id.title).text.toString())
        // Pressing login with an empty username shows a toast and makes no request.
        click(screen, R.id.btn_login)
        assertEquals(screen.getString(R.string.msg_enter_username), ShadowToast.getTextOfLatestToast())
        type(screen, R.id.edt_username, "ahmad")
        type(screen, R.id.edt_password, "Wrong@1")
        click(screen, R.id.btn_login)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "The username or password is wrong" }
        // The refused password must leave no session saved.
        assertFalse(DataHelper.isLoggedIn())

        val main = logIn("ahmad", "Ahmad@123")
        assertTrue(DataHelper.isLoggedIn())
        assertEquals(UserTypes.PATIENT, DataHelper.getCurrentUserType())
        // The saved token is the one from the last session the backend created.
        assertEquals(store.sessions().last().token, DataHelper.getToken())
        assertEquals(100001L, DataHelper.getCurrentPatientInfo().pPatientId)
        // The account list holds the patient followed by the one relative, in that order.
        assertEquals(listOf(100001L, 100002L), DataHelper.getPatientRelatives().map { it.patientId })
        // The selected account defaults to the patient's own.
        assertEquals(100001L, DataHelper.getSelectedPatientAccount()!!.patientId)
        assertTrue(texts(main).contains("Ahmad Saleh"))
    }

    @Test
    fun biometricLoginRefreshesTheTokenOnlyAfterTheSensorSaysYes() {
        logIn("ahmad", "Ahmad@123")
        val firstToken = DataHelper.getToken()
        // With fingerprint turned on for this patient, the next login screen opens on
        // BiometricAuthFragment.
        DataHelper.setFingerprintEnabled(true)
        DataHelper.setFingerEnabledFor(100001L)

        val screen = loginScreen()
        assertTrue(shown(screen) is BiometricAuthFragment)
        assertTrue(texts(screen).contains("Ahmad Saleh"))
        // The prompt answers with an error, so no activity may start and the saved token must stay
        // unchanged.
        BiometricAuth.testResult = BiometricAuthError(13, "Cancel")
        click(screen, R.id.lyt_fingerprint)
        assertNull(shadowOf(screen).peekNextStartedActivity())
        assertEquals(firstToken, DataHelper.getToken())

        // With a successful prompt, the login refreshes the token.
        BiometricAuth.testResult = BiometricAuthSucceeded(null)
        click(screen, R.id.lyt_fingerprint)
        waitUntil("the home") { shadowOf(screen).peekNextStartedActivity() != null }
        assertNotEquals(firstToken, DataHelper.getToken())
        // The store must hold exactly one session whose token is the refreshed one, so the refresh
        // cannot add a second session alongside the first.
        assertEquals(DataHelper.getToken(), store.sessions().single().token)
        // Takes the started MainActivity off the queue so it is not read by a later check.
        next(screen, MainActivity::class.java)

        // "log in with user name" instead: the password form takes its place
        val again = loginScreen()
        click(again, R.id.tv_login_with_username)
        // Switching to the username login asks for confirmation in a sheet. Its continue button
        // puts LoginFragment in the frame.
        sheet(shown(again))!!.dialog!!.findViewById<View>(R.id.btn_continue).performClick()
        idle()
        assertTrue(shown(again) is LoginFragment)
    }

    @Test
    fun signUpVerifiesTheMobileCreatesTheUserAndItLogsIn() {
        val screen = loginScreen()
        click(screen, R.id.tv_signup)
        // a patient id too long for a number is refused with the id's message
        type(screen, R.id.edt_patient_id, "10000400000000000000")
        click(screen, R.id.btn_signup)
        assertEquals(screen.getString(R.string.patient_id_message), ShadowToast.getTextOfLatestToast())
        type(screen, R.id.edt_patient_id, "100004")
        type(screen, R.id.edt_mobile_number, "0795551111")
        click(screen, R.id.btn_signup)
        val first = awaitCodeScreen(screen, 100004)

        // a wrong code is refused; a resend makes the first code useless
        enterCode(screen, if (first == "0000") "1111" else "0000")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.invalid_verification_code) }
        click(screen, R.id.tv_resend_code)
        // A resend must record a code different from the first.
        waitUntil("a new code") { store.codeSentTo(100004).let { it != null && it != first } }
        val second = store.codeSentTo(100004)!!
        enterCode(screen, first)
        waitUntil("the old code refused") { ShadowToast.shownToastCount() >= 2 }
        // The old code is refused, so the flow stays on the OTP screen.
        assertTrue(shown(screen) is OTPVerificationFragment)
        enterCode(screen, second)
        waitUntil("the new user form") { (shown(screen) as? CreateUserFragment)?.view != null }

        type(screen, R.id.edt_user, "layla")
        type(screen, R.id.edt_email, "layla.nasser@example.com")
        type(screen, R.id.edt_password, "Layla@123")
        type(screen, R.id.edt_conf_password, "Layla@123")
        click(screen, R.id.btn_save)
        // The username chosen in the form is saved as the patient's nickName.
        waitUntil("the account") { store.patient(100004)!!.nickName == "layla" }
        waitUntil("back to login") { shadowOf(screen).peekNextStartedActivity() != null }
        // After the account is created, the screen finishes and starts a fresh
        // PatientLoginActivity, which next takes off the queue.
        assertTrue(screen.isFinishing)
        next(screen, PatientLoginActivity::class.java)
        logIn("layla", "Layla@123")
        // Logging in with the new credentials opens the new patient's account.
        assertEquals(100004L, DataHelper.getCurrentPatientInfo().pPatientId)
    }

    @Test
    fun signUpWithoutAFileSendsTheDocument() {
        val screen = loginScreen()
        click(screen, R.id.tv_signup)
        // 900001 has no file on the backend, so the sign-up moves on to the document step.
        type(screen, R.id.edt_patient_id, "900001")
        type(screen, R.id.edt_mobile_number, "0799990000")
        click(screen, R.id.btn_signup)
        waitUntil("the document step") { (shown(screen) as? SignupStep2Fragment)?.view != null }
        val step = shown(screen) as SignupStep2Fragment
        click(screen, R.id.uploadDocumentContainer)
        // The request code of the gallery pick is needed to return the result to the fragment.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // the gallery answers with a content URI of a small PNG
        val png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A77")
        // The PNG is registered with both the activity's and the application's resolver, so it can
        // be read through either.
        for (resolver in listOf(screen.contentResolver, screen.application.contentResolver)) {
            shadowOf(resolver).registerInputStreamSupplier(picked) { png.inputStream() }
        }
        // The gallery result is handed straight to the fragment with RESULT_OK, as if the picker
        // had returned it.
        step.onActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        type(screen, R.id.edt_fullname, "Hala Youssef")
        type(screen, R.id.edt_email, "hala@example.com")
        type(screen, R.id.edt_mobile_number, "0799990000")
        val form = screen.findViewById<android.view.ViewGroup>(R.id.lyt_content)
        // Collects every EditText under group, depth first, through nested ViewGroups.
        fun fields(group: android.view.ViewGroup): List<EditText> = (0 until group.childCount).map { group.getChildAt(it) }
            .flatMap { if (it is EditText) listOf(it) else if (it is android.view.ViewGroup) fields(it) else emptyList() }
        // The file-number field is found by its hint. single() throws if no field, or more than
        // one, has that hint.
        fields(form).single { it.hint == screen.getString(R.string.fragment_signup_step2_file_no) }.setText("900001")
        screen.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        click(screen, R.id.btn_signup)
        // The wait ends either on a recorded signup request or on a sheet the step shows.
        waitUntil("the request or a refusal") { store.signupLogs().isNotEmpty() || sheet(step) != null }
        // If no request was recorded, the sheet's message becomes the assertion message, so the
        // failure shows the app's reason.
        assertTrue(sheet(step)?.dialog?.findViewById<android.widget.TextView>(R.id.tv_message)?.text.toString(), store.signupLogs().isNotEmpty())
        val log = store.signupLogs().single()
        assertEquals("Hala Youssef", log.get("fullName").asString)
        // The request's imageName must be the name of the one file uploaded, which ties the
        // document to the request.
        assertEquals(store.uploads().single(), log.get("imageName").asString)
        assertEquals("900001", log.get("documentNo").asString)
        // Waits for the answer dialog the activity shows once the request is done.
        waitUntil("the answer") { screen.supportFragmentManager.fragments.any { it is DialogFragment } }
    }

    @Test
    fun forgottenPasswordIsResetAfterTheCodeAndTheOldOneNoLongerWorks() {
        val screen = loginScreen()
        click(screen, R.id.tv_forget_pass)
        type(screen, R.id.edt_file_no, "100001")
        type(screen, R.id.edt_mobile_number, "0791234567")
        click(screen, R.id.btn_send)
        enterCode(screen, awaitCodeScreen(screen, 100001))
        waitUntil("the new password form") { (shown(screen) as? ResetPasswordFragment)?.view != null }
        type(screen, R.id.edt_new_password, "Ahmad@789")
        type(screen, R.id.edt_conf_password, "Ahmad@789")
        click(screen, R.id.btn_save)
        // The reset must change the stored password itself.
        waitUntil("the new password") { store.patient(100001)!!.password == "Ahmad@789" }
        waitUntil("the success sheet") { sheet(shown(screen)) != null }
        // The success sheet's OK button leads back to LoginFragment.
        sheet(shown(screen))!!.dialog!!.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertTrue(shown(screen) is LoginFragment)

        val old = loginScreen()
        type(old, R.id.edt_username, "ahmad")
        type(old, R.id.edt_password, "Ahmad@123")
        click(old, R.id.btn_login)
        // The old password must now be refused.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "The username or password is wrong" }
        logIn("ahmad", "Ahmad@789")
    }

    /** The national-ID screen, where PatientLoginActivity puts it when BuildConfig.IS_GOV_TYPE is on. */
    private fun nationalIdScreen(): PatientLoginActivity {
        val screen = loginScreen()
        // commitNow replaces the fragment synchronously, and the idle then runs whatever that
        // fragment posts.
        screen.supportFragmentManager.beginTransaction().replace(R.id.signin_frame_layout, LoginWithNationalIdFragment()).commitNow()
        idle()
        return screen
    }

    @Test
    fun nationalIdLoginAsksForTheCodeThenOpensTheHome() {
        val screen = nationalIdScreen()
        type(screen, R.id.edt_national_id, "1023456789")
        click(screen, R.id.btn_login)
        // The national ID belongs to patient 100001, so the code is sent to that patient.
        val code = awaitCodeScreen(screen, 100001)
        // No session is saved until the code is verified.
        assertFalse(DataHelper.isLoggedIn())
        enterCode(screen, code)
        waitUntil("the home") { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(DataHelper.isLoggedIn())
        val main = next(screen, MainActivity::class.java)
        // The home is ready once its tiles are listed.
        waitUntil("the tiles") { texts(main).contains("Radiology") }
    }

    @Test
    fun guestGetsItsOwnTokenAndTheShortMenu() {
        val screen = nationalIdScreen()
        // Continuing as a guest opens the home without any credentials.
        click(screen, R.id.tv_continue_guest)
        val main = next(screen, MainActivity::class.java)
        assertEquals(UserTypes.GUEST_PATIENT, DataHelper.getCurrentUserType())
        waitUntil("the guest token") { DataHelper.getToken().isNotEmpty() }
        // The guest token is the single session the backend created.
        assertEquals(DataHelper.getToken(), store.sessions().single().token)
        // The side menu adapter is set asynchronously, so the test waits for it before opening the
        // drawer.
        waitUntil("the side menu") { main.binding.lytNavView.rvSideMenu.adapter != null }
        openDrawer(main)
        val shown = texts(main)
        // The guest menu has no settings entry but does have the guest entry. The full menu text
        // is the assertion message, so a failure shows what was listed.
        assertFalse(shown, shown.contains(main.getString(R.string.setting)))
        assertTrue(shown, shown.contains(main.getString(R.string.guest_user)))
    }
}
