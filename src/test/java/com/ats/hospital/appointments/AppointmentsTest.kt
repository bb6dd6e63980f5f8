/*
 * Drives the patient app's appointment screens under Robolectric against an in-process backend
 * whose store is reset before every test, so each test starts from the same seeded data. Helpers
 * build the flows step by step: openBooking reaches the booking activity from the drawer,
 * chooseDoctorsSecondDay walks the hospital, clinic and doctor lists to a day's time slots, and
 * confirm passes the review, the clinic's note dialog and the outcome dialog. Each test then
 * checks both the screen text and the store's records, so a UI step and its stored effect are
 * verified together. Main-looper work is flushed after clicks because Robolectric runs queued UI
 * tasks only when told to.
 */
package com.ats.hospital.appointments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.models.PermissionTypes
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.PermissionActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.dialogs.SaveAppointmentDialog
import com.ats.hospital.presenter.ui.fragments.booking.BookingHomeFragment
import com.ats.hospital.presenter.ui.fragments.booking.FillGuestInfoFragment
import com.ats.hospital.presenter.ui.fragments.booking.TimeSlotsFragment
import com.ats.hospital.presenter.ui.fragments.check_in.VerificationFragment
import com.ats.hospital.presenter.ui.fragments.patient.LoginWithNationalIdFragment
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Screens
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Appointments: booking, guest booking, my appointments and cancel, calendar permission. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppointmentsTest {

    /**
     * A getter, so every use reads HospitalServer.store again instead of keeping one reference.
     */
    private val store get() = HospitalServer.store

    /**
     * Runs before each test; the expected appointment numbers, temporary file numbers and
     * bookedFor results rely on nothing left over from earlier tests.
     */
    @Before
    fun freshBackend() = store.reset()

    /**
     * Runs every task queued on the main looper so far, so posted UI work such as fragment
     * transactions is finished before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks the view up in the activity's own layout, clicks it and flushes the looper; a missing
     * id gives a null view and the call throws.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Null when no fragment is attached to the booking frame, which is why the waits below use
     * safe calls on it.
     */
    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.book_frame_layout)

    /** The list of the screen in front, once it shows [text]. */
    private fun listShowing(activity: FragmentActivity, text: String, id: Int = R.id.rec_list): RecyclerView {
        // True only once the front fragment has a RecyclerView with [id] and the activity's whole
        // text contains [text]; the text may come from anywhere on screen, not just the list. The
        // fragment is looked up again after the wait because the front screen may have been
        // replaced meanwhile.
        waitUntil("'$text' on screen") { shown(activity)?.view?.findViewById<RecyclerView>(id)?.let { texts(activity).contains(text) } == true }
        return shown(activity)!!.requireView().findViewById(id)
    }

    /** The drawer's booking entry opens the booking for the one in front of the home. */
    private fun openBooking(main: MainActivity): BookRegularAppointmentActivity {
        openDrawer(main)
        // The row is matched by the resolved book_appointment string, so the match follows any
        // change to that resource.
        tapRow(main.findViewById(R.id.rv_side_menu), main.getString(R.string.book_appointment))
        return next(main, BookRegularAppointmentActivity::class.java)
    }

    /** Hospital, clinic and doctor are chosen, then the second day of the week shown; its times come up. */
    private fun chooseDoctorsSecondDay(booking: BookRegularAppointmentActivity): LocalDate {
        // Each choice waits for its list to show the entry first, since each list loads only after
        // the previous choice.
        tapRow(listShowing(booking, "Central Hospital"), "Central Hospital")
        tapRow(listShowing(booking, "Cardiology"), "Cardiology")
        tapRow(listShowing(booking, "Dr. Khaled Nouri"), "Dr. Khaled Nouri")
        // EMPTY_LIST counts as done as well as SUCCESS, so the wait ends when the first day's load
        // finishes even if that day has no times.
        waitUntil("the first day's times") { (shown(booking) as? TimeSlotsFragment)?.viewModel?.uiState?.value.let { it == UIState.SUCCESS || it == UIState.EMPTY_LIST } }
        val times = shown(booking) as TimeSlotsFragment
        // Clicking child 1 and reading data[1] assume the day views are laid out in the adapter's
        // data order.
        times.requireView().findViewById<RecyclerView>(R.id.rec_days).getChildAt(1).performClick()
        val day = times.daysAdapter.data[1].dateStr
        // Requires the first slot to carry the chosen day's date as well as the 08:00 text, so
        // slots left over from the first day cannot end the wait.
        waitUntil("the second day's times") { times.adapter.data.firstOrNull()?.slotDate == day && texts(booking).contains("08:00 - 08:30") }
        // dateStr is read with the dd-MM-yyyy DATE pattern; parse throws if the string has another
        // form.
        return LocalDate.parse(day, DATE)
    }

    /** The time is reviewed ([review] reads the screen), confirmed, and the clinic's note confirmed too; the outcome dialog comes up. */
    private fun confirm(booking: BookRegularAppointmentActivity, time: String, review: (String) -> Unit = {}): SaveAppointmentDialog {
        // The time row is tapped once the list shows it; the review is ready when its confirm
        // button is shown, and only then is its text handed to [review].
        tapRow(listShowing(booking, time), time)
        waitUntil("the review") { booking.findViewById<View>(R.id.btn_confirm)?.isShown == true }
        review(texts(booking))
        click(booking, R.id.btn_confirm)
        // The clinic's note lives in the front fragment's child manager, not the activity's, so
        // that fragment is captured before waiting; single() fails if there are none or several
        // dialogs.
        val screen = shown(booking)!!
        waitUntil("the clinic's note") { screen.childFragmentManager.fragments.any { it is DialogFragment } }
        val note = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(texts(note.dialog!!.window!!.decorView).contains("Please come 15 minutes before your time"))
        note.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        // The outcome dialog sits in the activity's own fragment manager; the extra idle lets its
        // content settle before callers read it.
        waitUntil("the outcome") { booking.supportFragmentManager.fragments.any { it is SaveAppointmentDialog } }
        idle()
        return booking.supportFragmentManager.fragments.filterIsInstance<SaveAppointmentDialog>().single()
    }

    /**
     * A member overload for View arguments; calls with an Activity still resolve to the imported
     * Flows.texts, since an Activity is not a View.
     */
    private fun texts(view: View) = Screens.texts(view)

    /**
     * Leaves out cancelled bookings, so a refused or cancelled booking counts as absent.
     */
    private fun bookedFor(patientId: Long) = store.booking.appointments().filter { it.patientId == patientId && !it.cancelled }

    @Test
    fun patientBooksAClinicTimeThatThenShowsAmongHisUpcomingAppointments() {
        val main = logIn("ahmad", "Ahmad@123")
        val booking = openBooking(main)
        val day = chooseDoctorsSecondDay(booking)
        val dialog = confirm(booking, "08:00 - 08:30") { assertTrue(it, it.contains("Ahmad Saleh") && it.contains("Morning Appointment")) }
        // With a freshly reset store the next booking number the dialog is expected to show is
        // 5004.
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Appointment no. 5004"))
        // single fails if the patient has no booking, or several bookings, with that number.
        val booked = bookedFor(100001).single { it.appointmentNo == 5004 }
        assertEquals(day.atTime(8, 0), booked.at)
        // 501 is the same doctor id the other tests pass to store.booking.doctor, so the booking
        // is checked against the chosen doctor.
        assertEquals(501, booked.resourceId)
        dialog.dialog!!.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        // OK on a successful outcome finishes the booking activity.
        assertTrue(booking.isFinishing)

        tapRow(main.findViewById(R.id.rec_services), "Appointments")
        val list = next(main, AppointmentListActivity::class.java)
        // The new booking and the seeded upcoming one must both be listed.
        waitUntil("the upcoming appointments") { texts(list).contains("Dr. Khaled Nouri") }
        assertTrue(texts(list).contains("Dr. Faisal Amin"))
    }

    @Test
    fun aBookedTimeIsNoLongerOfferedAndBookingItTwiceIsRefused() {
        val main = logIn("ahmad", "Ahmad@123")
        val booking = openBooking(main)
        val day = chooseDoctorsSecondDay(booking)
        // someone else takes 08:00 while the patient looks at it
        assertTrue(store.booking.book(100003, null, store.booking.doctor(501)!!, day.atTime(8, 0)) != null)
        val dialog = confirm(booking, "08:00 - 08:30")
        val message = texts(dialog.dialog!!.window!!.decorView)
        assertTrue(message, message.contains("Appointment not booked") && message.contains("This time is no longer free"))
        // No active booking for this patient on that day, so the refusal stored nothing.
        assertTrue(bookedFor(100001).none { it.at.toLocalDate() == day })
        dialog.dialog!!.findViewById<View>(R.id.btn_ok).performClick()
        idle()
        // After a refusal, OK keeps the booking screen open so another time can be picked.
        assertFalse(booking.isFinishing)
        // Back leaves the review and returns to the same day's times, which are loaded again.
        booking.onBackPressed()
        idle()
        // back on the same day, whose times come again without 08:00
        waitUntil("the times without 08:00") { texts(booking).let { it.contains("08:30 - 09:00") && !it.contains("08:00 - 08:30") } }
    }

    @Test
    fun guestVerifiesHisMobileGetsATemporaryFileAndBooksForIt() {
        // The login activity is built directly and given the national-id fragment with commitNow,
        // so the guest link exists synchronously before it is clicked.
        val login = Robolectric.buildActivity(PatientLoginActivity::class.java).setup().get()
        login.supportFragmentManager.beginTransaction().replace(R.id.signin_frame_layout, LoginWithNationalIdFragment()).commitNow()
        click(login, R.id.tv_continue_guest)
        val main = next(login, MainActivity::class.java)
        // The guest's side menu is filled after start; opening the drawer before its adapter is
        // set would find no rows.
        waitUntil("the guest's menu") { main.binding.lytNavView.rvSideMenu.adapter != null }
        val booking = openBooking(main)
        waitUntil("the guest form") { booking.findViewById<View>(R.id.btn_next)?.isShown == true }

        fun type(id: Int, text: String) = booking.findViewById<EditText>(id).setText(text)
        // Checks the validation order: empty names first, then the mobile's prefix (06... is
        // refused, 079... passes), then the remaining required fields, gender and birth date.
        click(booking, R.id.btn_next)
        assertEquals(booking.getString(R.string.full_name_must_enter_msg), ShadowToast.getTextOfLatestToast())
        type(R.id.edt_first_name, "Yousef"); type(R.id.edt_father_name, "Ali"); type(R.id.edt_family_name, "Hamdan")
        type(R.id.edt_doc_no, "1122334455"); type(R.id.edt_mobile_number, "0612345678")
        click(booking, R.id.btn_next)
        assertEquals(booking.getString(R.string.mobile_start_error), ShadowToast.getTextOfLatestToast())
        type(R.id.edt_mobile_number, "0791112222")
        click(booking, R.id.btn_next)
        assertEquals(booking.getString(R.string.all_required), ShadowToast.getTextOfLatestToast())
        click(booking, R.id.lyt_gender)
        val form = shown(booking)!!
        // Gender and birth date pickers are dialogs in the form fragment's child manager; the
        // birth-date picker's filter button is pressed without changing it, keeping the date it
        // opens on.
        form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.findViewById<View>(R.id.card_male).performClick()
        click(booking, R.id.lyt_birth_date)
        form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.findViewById<View>(R.id.btn_filter).performClick()
        idle()
        // The test looks up the sent code under the negated form sequence number, read from the
        // form's view model before moving on.
        val sequence = (shown(booking) as FillGuestInfoFragment).viewModel.sequenceNo.get()!!.toLong()
        click(booking, R.id.btn_next)
        waitUntil("the code screen") { (shown(booking) as? VerificationFragment)?.view != null && store.codeSentTo(-sequence) != null }
        val first = store.codeSentTo(-sequence)!!
        fun enter(code: String) {
            booking.findViewById<OtpTextView>(R.id.otp_view).setOTP(code)
            click(booking, R.id.btn_verify)
        }
        // Always a wrong code: 1111 when the sent code is 0000, otherwise 0000.
        enter(if (first == "0000") "1111" else "0000")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == booking.getString(R.string.invalid_verification_code) }
        // A wrong code must not create temporary file 1.
        assertNull("no temporary file without a verified code", store.booking.tempFile(1))
        // Advances the main looper's clock by 61 seconds before the resend tap, running every
        // delayed task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        click(booking, R.id.tv_resend_code)
        // The resent code must differ from the first, showing a new one was issued.
        waitUntil("a new code") { store.codeSentTo(-sequence).let { it != null && it != first } }
        enter(store.codeSentTo(-sequence)!!)
        waitUntil("the hospitals") { shown(booking) is BookingHomeFragment }
        // The temporary file's name joins first, father and family names with single spaces.
        assertEquals("Yousef Ali Hamdan", store.booking.tempFile(1)!!.name)

        val day = chooseDoctorsSecondDay(booking)
        // The review shows first and family name and the temporary file number in its T-prefixed
        // form.
        val dialog = confirm(booking, "08:00 - 08:30") { assertTrue(it, it.contains("Yousef Hamdan") && it.contains("T00001")) }
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Appointment no. 5004"))
        val booked = store.booking.appointments().single { it.appointmentNo == 5004 }
        // A guest booking is tied to temporary file 1 rather than a patient id.
        assertEquals(1, booked.tempNo)
        assertEquals(day.atTime(8, 0), booked.at)
    }

    private fun appointments(main: MainActivity): AppointmentListActivity {
        tapRow(main.findViewById(R.id.rec_services), "Appointments")
        return next(main, AppointmentListActivity::class.java)
    }

    /**
     * Reads the list fresh on each call, since its rows change when the chips switch.
     */
    private fun rows(list: AppointmentListActivity) = list.findViewById<RecyclerView>(R.id.rec_list)

    @Test
    fun myAppointmentsListsUpcomingAndPreviousAndACancelledOneMovesToPrevious() {
        val main = logIn("ahmad", "Ahmad@123")
        // a lab's ready-made PDF first: the attended appointment's bill, opened next, shows its own
        tapRow(main.findViewById(R.id.rec_services), "Lab Results")
        val labs = next(main, SharedActivity::class.java)
        waitUntil("the labs") { texts(labs).contains("Complete Blood Count") }
        tapRow(labs.findViewById(R.id.rec_list), "Complete Blood Count")
        waitUntil("the lab's attachments") { labs.findViewById<View>(R.id.tv_external)?.isShown == true }
        click(labs, R.id.tv_external)
        val labPdf = next(labs, PdfActivity::class.java)
        waitUntil("the lab's PDF") { texts(labPdf).contains("Hemoglobin: 14.2 g/dL") }
        val list = appointments(main)
        waitUntil("the upcoming appointment") { texts(list).contains("Dr. Faisal Amin") }
        assertFalse(texts(list).contains("Dr. Huda Salem"))
        click(list, R.id.chip_previous)
        waitUntil("the previous appointment") { texts(list).contains("Dr. Huda Salem") }
        assertFalse(texts(list).contains("Dr. Faisal Amin"))
        // Child 0 is the first row laid out, here the only previous appointment.
        val invoice = rows(list).getChildAt(0).findViewById<View>(R.id.iv_invoice_prev)
        assertTrue(invoice.isEnabled)
        invoice.performClick(); idle()
        val bill = next(list, PdfActivity::class.java)
        waitUntil("the bill") { texts(bill).contains("Bill of appointment 5002") && texts(bill).contains("Consultation: 250.00 SR") }

        click(list, R.id.chip_upcoming)
        waitUntil("the upcoming appointment") { texts(list).contains("Dr. Faisal Amin") }
        // The cancel icon on the single upcoming row opens a confirmation sheet naming the doctor.
        rows(list).getChildAt(0).findViewById<View>(R.id.iv_cancel).performClick()
        idle()
        val sheet = shownSheet(list)
        assertTrue(texts(sheet.dialog!!.window!!.decorView).contains("Dr. Faisal Amin"))
        sheet.dialog!!.findViewById<View>(R.id.btn_yes).performClick()
        // Once the only upcoming one is cancelled, the upcoming tab shows its empty-list message.
        waitUntil("the empty list") { texts(list).contains(list.getString(R.string.you_have_no_upcoming_appointments)) }
        // Cancelling keeps the appointment in the store and only marks it cancelled.
        assertTrue(store.booking.appointments().single { it.appointmentNo == 5001 }.cancelled)
        click(list, R.id.chip_previous)
        // The cancelled appointment now appears under previous, next to the one already there.
        waitUntil("both previous ones") { texts(list).contains("Dr. Faisal Amin") && texts(list).contains("Dr. Huda Salem") }
    }

    /**
     * The sheet is a child dialog of one of the activity's fragments; flatMap searches every
     * fragment's child manager, and single() fails on none or several.
     */
    private fun shownSheet(list: AppointmentListActivity): DialogFragment =
        list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()

    @Test
    fun upcomingAppointmentsComeTenAPage() {
        val doctor = store.booking.doctor(501)!!
        // Two days ahead, so every booking below counts as upcoming.
        val day = LocalDate.now().plusDays(2)
        // Hours 8 through 18 inclusive give 11 bookings; with the one seeded upcoming appointment
        // the test expects 12 in all, shown as a page of 10 and then 2 more.
        for (hour in 8..18) store.booking.book(100001, null, doctor, day.atTime(hour, 0))
        val main = logIn("ahmad", "Ahmad@123")
        val list = appointments(main)
        waitUntil("the first page") { rows(list).adapter?.itemCount == 10 }
        // Scrolling far past the end reaches the bottom of the list, where the second page is
        // expected to load.
        rows(list).scrollBy(0, 10_000)
        waitUntil("the second page") { rows(list).adapter?.itemCount == 12 }
    }

    /** What the booking asked PermissionActivity for. */
    private lateinit var askedForPermission: android.content.Intent

    /** A booking up to its outcome dialog, whose calendar option is then taken. */
    private fun calendarScreen(): Pair<BookRegularAppointmentActivity, PermissionActivity> {
        val booking = openBooking(logIn("ahmad", "Ahmad@123"))
        chooseDoctorsSecondDay(booking)
        val dialog = confirm(booking, "08:00 - 08:30")
        dialog.dialog!!.findViewById<View>(R.id.btn_calendar).performClick()
        idle()
        // The booking starts the permission screen for result; Robolectric only records that
        // start, so the screen is built by hand from the recorded intent.
        val asked = shadowOf(booking).nextStartedActivityForResult
        assertEquals(PermissionTypes.CALENDAR, asked.intent.getSerializableExtra("KEY_PERMISSION_TYPE"))
        askedForPermission = asked.intent
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, asked.intent).setup().get()
        click(screen, R.id.btn_allow)
        val prompt = shadowOf(screen).lastRequestedPermission
        // Allow asks for write and read calendar, in that order.
        assertEquals(listOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), prompt.requestedPermissions.toList())
        return booking to screen
    }

    /**
     * When granted, the shadow application grants the permissions first so later permission checks
     * see them, then the callback gets the same result for every requested permission.
     */
    private fun answer(screen: PermissionActivity, granted: Boolean) {
        val prompt = shadowOf(screen).lastRequestedPermission
        if (granted) shadowOf(screen.application).grantPermissions(*prompt.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { result })
        idle()
    }

    /**
     * Reads every event title from the calendar provider in cursor order; use closes the cursor
     * even if reading fails.
     */
    private fun events(activity: Activity): List<String> =
        activity.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(CalendarContract.Events.TITLE)) else null }.toList()
        }

    @Test
    fun grantingTheCalendarPermissionAddsTheAppointmentToTheCalendar() {
        val (booking, screen) = calendarScreen()
        answer(screen, granted = true)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("IS_CALENDAR_PERMISSION_GRANTED", false))
        // Feeds the permission screen's result back to the booking as the answer to the recorded
        // request.
        shadowOf(booking).receiveResult(askedForPermission, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        // Exactly one event, titled after the booked doctor, is written.
        assertEquals(listOf("Appointment with Dr. Khaled Nouri"), events(booking))
        assertEquals(booking.getString(R.string.added_to_calendar), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun denyingTheCalendarPermissionKeepsTheScreenAndBackReturnsWithoutIt() {
        val (booking, screen) = calendarScreen()
        answer(screen, granted = false)
        // Denying leaves the permission screen open; only back finishes it, with RESULT_CANCELED
        // and no extras.
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertNull(shadowOf(screen).resultIntent?.extras)
        shadowOf(booking).receiveResult(askedForPermission, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        // Without the grant the booking writes no calendar event.
        assertTrue(events(booking).isEmpty())
    }

    companion object {
        /**
         * Matches the day strings the time slot screen gives, used by chooseDoctorsSecondDay.
         */
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }
}
