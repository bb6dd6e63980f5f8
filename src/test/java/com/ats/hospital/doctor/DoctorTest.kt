/*
 * Robolectric tests drive the doctor screens end to end against the backend's store, which is
 * reset before each test. Login is built from steps: passwordStep fills and submits the form,
 * awaitCode reads the SMS code the store recorded for doctor 5001, enterCode submits it, and logIn
 * chains them and returns a home screen whose patient list has rows. Each test then works on views
 * found by id or by text across the activity's windows. It waits on asynchronous answers with
 * waitUntil and takes each started activity with next. The biometric prompt's answer is set on
 * BiometricAuth and is cleared after every test.
 */
package com.ats.hospital.doctor

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.DoctorLoginActivity
import com.ats.hospital.presenter.ui.activities.DoctorMainActivity
import com.ats.hospital.presenter.ui.activities.LanguageSelectionActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.activities.SplashActivity
import com.ats.hospital.presenter.ui.activities.WelcomeActivity
import com.ats.hospital.presenter.ui.fragments.doctor.DoctorLoginFragment
import com.ats.hospital.presenter.ui.fragments.patient.BiometricAuthFragment
import com.ats.hospital.presenter.ui.fragments.patient.OTPVerificationFragment
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows
import com.ats.hospital.testing.Flows.click
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.shown
import com.ats.hospital.testing.Flows.shows
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.waitFor
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Flows.windows
import com.ats.hospital.testing.Screens
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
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
import java.time.Duration

/** The doctor module: login, fingerprint, his patients, search and scan, a patient's dashboard, language, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DoctorTest {

    /**
     * The getter runs on every use, so each access sees HospitalServer's current store rather than
     * one captured when the test class was built.
     */
    private val store get() = HospitalServer.store

    /**
     * Resets the backend before every test, so sessions and sent codes left by one test never
     * reach the next.
     */
    @Before
    fun freshBackend() = store.reset()

    @After
    fun noPromptAnswer() {
        // The prompt's answer is held on BiometricAuth, not on this test instance, so leaving it
        // set would answer a later test's prompt too.
        BiometricAuth.testResult = null
    }

    /**
     * Runs the tasks already queued on the main looper without moving the clock on; timed work
     * such as the code countdown or the splash delay needs idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches the windows in the order windows returns them and takes the first visible view with
     * the id. A hidden view with that id is skipped, and if none is found the test fails with the
     * id in the message.
     */
    private fun view(activity: Activity, id: Int): View =
        windows(activity).firstNotNullOfOrNull { w -> Screens.find(w) { it.id == id && it.isShown } } ?: throw AssertionError("no view $id")

    /** Taps the clickable view holding the text once shown, in the top window that has it. */
    private fun tap(activity: Activity, text: String) {
        // Waiting first lets text that comes from the backend arrive. On timeout the wait's
        // AssertionError is replaced by one listing everything on screen, which shows what was
        // there instead.
        try { waitUntil("'$text'") { windows(activity).any { w -> Screens.find(w) { it.isShown && it is TextView && it.text.toString() == text } != null } } }
        catch (e: AssertionError) { throw AssertionError("no '$text' in ${shown(activity)}") }
        // Flows.tap does the actual tap once the text is known to be shown.
        Flows.tap(activity, text)
    }

    /**
     * An Int is taken as a view id, anything else as a hint compared with each EditText's hint. A
     * hint that matches no field makes the !! throw. The text is set directly, so no key events
     * are sent.
     */
    private fun type(activity: Activity, hintOrId: Any, text: String) = (if (hintOrId is Int) view(activity, hintOrId) else
        windows(activity).firstNotNullOfOrNull { w -> Screens.find(w) { it is EditText && it.hint == hintOrId } }!!).let { (it as EditText).setText(text) }

    private fun names(home: Activity): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.rv_patients)
        // Only rows currently laid out are children of the RecyclerView, so this lists the visible
        // names, while rows counts every item in the adapter. A row without tv_name is dropped by
        // mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
    }

    private fun rows(home: Activity) = home.findViewById<RecyclerView>(R.id.rv_patients).adapter!!.itemCount

    private fun passwordStep(user: String, password: String): DoctorLoginActivity {
        // setup takes the activity through create, start and resume, so the login fragment is
        // attached by the next line.
        val login = Robolectric.buildActivity(DoctorLoginActivity::class.java).setup().get()
        val form = login.supportFragmentManager.findFragmentById(R.id.signin_frame_layout) as DoctorLoginFragment
        // Reading selectedCompany throws until the hospitals are loaded, so the first read that
        // succeeds marks the form as ready for input.
        waitUntil("the hospitals") { runCatching { form.selectedCompany }.isSuccess }
        // The username field is found by its hint text, and the password field by its id.
        type(login, login.getString(R.string.fragment_doctor_login_username), user)
        type(login, R.id.edt_password, password)
        // The click only submits the form. Callers wait for whatever follows, because the
        // backend's answer comes later.
        click(login, R.id.btn_login)
        return login
    }

    /** The OTP screen has come up with its countdown, and the stand-in has sent the doctor a code. */
    private fun awaitCode(login: DoctorLoginActivity): String {
        waitUntil("the code screen") {
            // Both conditions are needed: the fragment can be swapped in before the backend has
            // recorded a code for doctor 5001, and a recorded code alone does not show that the
            // screen changed.
            login.supportFragmentManager.findFragmentById(R.id.signin_frame_layout) is OTPVerificationFragment && store.codeSentTo(5001) != null
        }
        // The code is only returned once the screen also shows its countdown layout.
        waitUntil("the countdown") { login.findViewById<View>(R.id.lyt_expire_in).isShown }
        return store.codeSentTo(5001)!!
    }

    private fun enterCode(login: DoctorLoginActivity, code: String) {
        // The code is set on the OTP view directly, and btn_forget is the button that submits it
        // on this screen.
        login.findViewById<OtpTextView>(R.id.otp_view).setOTP(code)
        click(login, R.id.btn_forget)
    }

    /** Dr. Khalid logs in with his password and the code of the SMS, and his home lists his appointments. */
    private fun logIn(): DoctorMainActivity {
        val login = passwordStep("khalid", "Khalid@123")
        enterCode(login, awaitCode(login))
        // peek leaves the started intent in place, so next can still take it.
        waitUntil("his home") { shadowOf(login).peekNextStartedActivity() != null }
        // home waits for the list to fill, so every test gets a screen with the appointments
        // already loaded.
        return home(next(login, DoctorMainActivity::class.java))
    }

    /**
     * Returns the same activity once its patient adapter holds at least one item. Tests rely on
     * this before they read names or tap rows.
     */
    private fun home(main: DoctorMainActivity) = main.also { waitUntil("his patients") { rows(it) > 0 } }

    /** The menu button opens the drawer; its slide moves as the window draws frames. */
    private fun openDrawer(main: DoctorMainActivity) {
        click(main, R.id.iv_menu)
        // One bitmap the size of the window is made before the loop and reused for every draw.
        // Bitmap.createBitmap throws if the decor view still has a width or height of zero.
        val frame = Canvas(Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, Bitmap.Config.ARGB_8888))
        waitUntil("the drawer") {
            // Each poll draws the whole window, which moves the drawer's slide forward until
            // isDrawerOpen reports the start drawer open.
            main.window.decorView.draw(frame)
            main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)
        }
    }

    @Test
    fun doctorLogsInWithPasswordAndSmsCodeAndTheLoginSurvivesARestart() {
        // The username is capitalised here while logIn uses lower case, and both log in the same
        // doctor.
        val login = passwordStep("Khalid", "Khalid@123")
        val first = awaitCode(login)
        // The doctor's record and user type are already saved after the password step, before any
        // code is entered.
        assertEquals("Dr. Khalid Al Harbi", DataHelper.getCurrentDoctorInfo().eMPLOYEENAMEE)
        assertEquals(UserTypes.DOCTOR, DataHelper.getCurrentUserType())
        // A code different from the one sent is always entered: a sent 0000 gives 1111, and any
        // other code gives 0000, so a refusal must follow.
        enterCode(login, if (first == "0000") "1111" else "0000")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == login.getString(R.string.invalid_verification_code) }
        // the code expires after a minute; a new one is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Once the 61 seconds have passed the confirm button is disabled, so the expired code can
        // no longer be submitted.
        assertFalse(login.findViewById<View>(R.id.btn_forget).isEnabled)
        click(login, R.id.tv_resend_code)
        // The new code must differ from the first, and the countdown must be shown again, before
        // the new code is entered.
        waitUntil("a new code") { store.codeSentTo(5001).let { it != null && it != first } && login.findViewById<View>(R.id.lyt_expire_in).isShown }
        enterCode(login, store.codeSentTo(5001)!!)
        waitUntil("his home") { shadowOf(login).peekNextStartedActivity() != null }
        // The login flag is set by the time the home screen has been started.
        assertTrue(DataHelper.isLoggedIn(true))
        val main = home(next(login, DoctorMainActivity::class.java))
        waitFor(main, "Dr. Khalid Al Harbi", "01-09-2026", "30-09-2026")
        // The token kept on the device is the one from the newest session the backend opened.
        assertEquals(store.sessions().last().token, DataHelper.getToken())

        // the next start opens his home
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Four seconds of clock let the splash delay pass. Because the login flag is still set,
        // the splash then starts the doctor's home and not the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        home(next(splash, DoctorMainActivity::class.java))
    }

    @Test
    fun loginRefusesEmptyFieldsWrongPasswordsAndASuspendedDoctor() {
        // With both fields empty the username is checked first, so its message is the toast shown.
        val login = passwordStep("", "")
        assertEquals(login.getString(R.string.msg_enter_username), ShadowToast.getTextOfLatestToast())
        type(login, login.getString(R.string.fragment_doctor_login_username), "khalid")
        click(login, R.id.btn_login)
        // Once the username is filled, the missing password is reported next. Both checks are read
        // straight after the click, with no wait.
        assertEquals(login.getString(R.string.msg_enter_password), ShadowToast.getTextOfLatestToast())
        type(login, R.id.edt_password, "Wrong@1")
        click(login, R.id.btn_login)
        // A wrong password is refused by the backend, so the test waits for the toast.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == login.getString(R.string.invalid_username_password) }
        type(login, login.getString(R.string.fragment_doctor_login_username), "mona")
        type(login, R.id.edt_password, "Mona@123")
        click(login, R.id.btn_login)
        // For the suspended account the toast repeats the backend's own message word for word
        // rather than a string resource.
        waitUntil("the backend's reason") { ShadowToast.getTextOfLatestToast() == "This account is suspended, please contact the hospital" }
        assertFalse(DataHelper.isLoggedIn(true))
        // None of the refused attempts opened a doctor session on the backend.
        assertTrue(store.sessions().none { it.userType == "DOCTOR" })
    }

    @Test
    fun fingerprintRefreshesTheDoctorsTokenOnlyWhenThePromptSucceeds() {
        logIn()
        val token = DataHelper.getToken()
        // With fingerprint on and the doctor logged out, the login screen offers the fingerprint
        // step instead of the password form.
        DataHelper.setFingerprintEnabled(true, true)
        DataHelper.setIsLoggedIn(false, true)

        // turned or restored, the screen keeps the doctor's fingerprint login
        val login = Robolectric.buildActivity(DoctorLoginActivity::class.java).setup().recreate().get()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.signin_frame_layout) is BiometricAuthFragment)
        waitFor(login, "Dr. Khalid Al Harbi")
        // An error answer from the prompt must start nothing and leave the doctor logged out.
        BiometricAuth.testResult = BiometricAuthError(13, "Cancel")
        click(login, R.id.lyt_fingerprint)
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(DataHelper.isLoggedIn(true))

        // A successful prompt logs the doctor in again: a new token replaces the old one, and the
        // backend's session for it belongs to doctor 5001.
        BiometricAuth.testResult = BiometricAuthSucceeded(null)
        click(login, R.id.lyt_fingerprint)
        waitUntil("his home") { shadowOf(login).peekNextStartedActivity() != null }
        assertNotEquals(token, DataHelper.getToken())
        assertEquals(5001L, store.session(DataHelper.getToken())!!.doctorId)
        assertTrue(DataHelper.isLoggedIn(true))
        home(next(login, DoctorMainActivity::class.java))
    }

    @Test
    fun dashboardListsHisPatientsByVisitTypeAndLoadsTheNextPage() {
        val main = logIn()
        // The first three laid-out rows are compared in order. Rows further down may not be laid
        // out yet.
        assertEquals(listOf("Ahmad Saleh", "Sara Saleh", "Omar Hassan"), names(main).take(3))
        // The first page holds 10 patients.
        waitUntil("a page of 10") { rows(main) == 10 }
        val list = main.findViewById<RecyclerView>(R.id.rv_patients)
        waitUntil("the next page") {
            // Scrolling by the list's height on every poll reaches the end and loads the next
            // page; 12 rows means two more came in.
            list.scrollBy(0, list.height)
            rows(main) == 12 && shows(main, "Monday 28 Sep 2026")
        }
        // his default dates leave out the appointment of 6 October and the clinic visit of 25 August
        click(main, R.id.card_opd)
        waitUntil("his clinic visit") { rows(main) == 1 && names(main) == listOf("Omar Hassan") }
        click(main, R.id.card_erd)
        // The emergency row is recognised by its time, found with shows on any window.
        waitUntil("his emergency visit") { rows(main) == 1 && shows(main, "11:40 PM") }
        click(main, R.id.card_admission)
        waitUntil("his admission") { rows(main) == 1 && names(main) == listOf("Ahmad Saleh") }
    }

    @Test
    fun theFilterNarrowsThePatientsByUnitAndDates() {
        val main = logIn()
        click(main, R.id.iv_filter)
        click(main, R.id.lyt_unit_type)
        // The unit type options come up in a window of their own, so the option is found by its
        // text.
        tap(main, main.getString(R.string.unit_type_main_consultants))
        click(main, R.id.btn_ok)
        waitUntil("the main consultants' patients") {
            // The main consultants' three patients, in the order the backend returns them.
            rows(main) == 3 && names(main) == listOf("Omar Hassan", "Ahmad Saleh", "Sara Saleh")
        }
        click(main, R.id.card_opd)
        // The unit filter stays in force when a card is picked, so the clinic card shows a single
        // row.
        waitUntil("his clinic visit") { rows(main) == 1 }

        // all units again, from 20 August 2026: Sara's visit of 25 August comes in
        click(main, R.id.iv_filter)
        click(main, R.id.lyt_unit_type)
        tap(main, main.getString(R.string.unit_type_all))
        click(main, R.id.lyt_date_from)
        // In the date picker the month and the year are picked from their lists, then day 20 is
        // tapped, and btn_filter confirms the date.
        click(main, R.id.tv_month_year_selected)
        tap(main, "August")
        click(main, R.id.im_drop_years)
        tap(main, "2026")
        tap(main, "20")
        click(main, R.id.btn_filter)
        // The picker writes the date with slashes, while the filter's from field shows the same
        // date with dashes.
        waitFor(main, "20 / 08 / 2026")
        click(main, R.id.btn_ok)
        waitUntil("the visits from 20 August") { rows(main) == 2 && names(main) == listOf("Sara Saleh", "Omar Hassan") }
        assertEquals("20 - 08 - 2026", main.findViewById<TextView>(R.id.tv_date_from).text.toString())
    }

    @Test
    fun searchAndScanOpenThePatientAndAnUnknownFileFindsNobody() {
        val main = logIn()
        val search = main.findViewById<EditText>(R.id.edt_patient_id)
        search.setText("999999")
        // onEditorAction runs the search as the keyboard's action key would.
        search.onEditorAction(0)
        waitUntil("nobody") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.not_found) }
        // An unknown file number starts no activity.
        assertNull(shadowOf(main).peekNextStartedActivity())

        // the scan: the camera is allowed, the scanner reads the code of Omar's file
        click(main, R.id.iv_scan)
        // lastRequestedPermission holds what the screen asked for, together with the request code
        // needed to answer it.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // the prompt itself is an activity started for its result
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        // Granting in the shadow makes later permission checks pass. The callback alone would not
        // change what checkSelfPermission returns.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // 0 is PackageManager.PERMISSION_GRANTED, so the screen is told the camera was allowed.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        // Idling lets the screen act on the grant before the barcode field is filled.
        idle()
        type(main, R.id.edt_barcode, "100003")
        click(main, R.id.btn_confirm)
        waitUntil("his file") { shadowOf(main).peekNextStartedActivity() != null }
        val patient = next(main, DoctorDetailsActivity::class.java)
        waitFor(patient, "Omar Hassan", "File 100003 · Male · 47 years")
    }

    @Test
    fun patientDashboardShowsTheActiveServicesAndOpensTheirRecords() {
        val main = logIn()
        // tapRow finds the row by the patient's name, and the patient screen is then taken from
        // the started intent.
        tapRow(main.findViewById(R.id.rv_patients), "Sara Saleh")
        val sara = next(main, DoctorDetailsActivity::class.java)
        waitFor(sara, "Patient Visits", "Lab Results", "Hospital Vital Signs")
        // A service the patient has no records for is not offered.
        assertFalse(shows(sara, "Radiology"))
        // Back closes the patient screen, and the next row is tapped on the same home.
        sara.onBackPressed()

        tapRow(main.findViewById(R.id.rv_patients), "Ahmad Saleh")
        val ahmad = next(main, DoctorDetailsActivity::class.java)
        waitFor(ahmad, "Ahmad Saleh", "Patient Visits", "Lab Results", "Radiology", "Procedural Reports", "Hospital Vital Signs")
        tap(ahmad, "Lab Results")
        waitFor(ahmad, "Lipid Profile", "HbA1c")
        tap(ahmad, "Lipid Profile")
        waitFor(ahmad, "Total cholesterol", "212 mg/dL")
        // Two backs, each followed by an idle: the first goes from the result to the lab list, the
        // second from the lab list to the dashboard.
        ahmad.onBackPressed(); idle()
        ahmad.onBackPressed(); idle()
        tap(ahmad, "Hospital Vital Signs")
        // Vital signs open in a separate SharedActivity, unlike lab results, which stay inside the
        // patient screen.
        val vitals = next(ahmad, SharedActivity::class.java)
        waitFor(vitals, "Pulse")
        tap(vitals, "Pulse")
        // The elvis operator binds before the comparison, so a missing list or adapter counts as
        // zero items and the wait goes on.
        waitUntil("his pulse readings") { vitals.findViewById<RecyclerView>(R.id.rec_list)?.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun drawerLanguageAndLogout() {
        val main = logIn()
        // Opens the drawer and taps the row whose title is the string in the activity's current
        // language, so it also works after the switch.
        fun menu(activity: DoctorMainActivity, title: Int) {
            openDrawer(activity)
            tapRow(activity.findViewById(R.id.guest_sm), activity.getString(title))
        }
        menu(main, R.string.language)
        val chooser = next(main, LanguageSelectionActivity::class.java)
        click(chooser, R.id.card_arabic)
        // Choosing a language starts the home again rather than updating the old one.
        val arabic = home(next(chooser, DoctorMainActivity::class.java))
        assertFalse(LanguageUtils.isEng())
        // The greeting, the doctor's name, the section title and a patient's name are now shown in
        // Arabic.
        waitFor(arabic, "مرحبا دكتور", "د. خالد الحربي", "المواعيد", "أحمد صالح")
        menu(arabic, R.string.language)
        val back = next(arabic, LanguageSelectionActivity::class.java)
        click(back, R.id.card_english)
        val english = home(next(back, DoctorMainActivity::class.java))
        waitFor(english, "Welcome, doctor", "Dr. Khalid Al Harbi", "Ahmad Saleh")

        openDrawer(english)
        click(english, R.id.lyt_logout)
        // Logout goes to the splash and clears the login flag.
        val splash = next(english, SplashActivity::class.java)
        assertFalse(DataHelper.isLoggedIn(true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // With the flag cleared, the splash moves on to the welcome screen once its delay has
        // passed.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
