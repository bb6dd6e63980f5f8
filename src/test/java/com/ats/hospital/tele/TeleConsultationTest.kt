/*
 * Exercises the tele-consultation flows against HospitalServer's store, which is reset before each
 * test. The flows cover logging in, opening the tele home from the side menu, taking
 * CheckInActivity through disclosure, SMS code, clinic, health questions and insurance, then
 * paying in PaymentActivity or joining a VideoCallActivity. The helpers chain: walkInToInsurance
 * feeds walkInToPayment, whose result goes through cardPayment, pay, backFromGateway and
 * successLeadsHome. Assertions read both the screens and the store's records, whose stage field
 * rises as a flow advances. ConnectService.testOutcome is the shared hook deciding each payment's
 * result; tests set it and the After method clears it.
 */
package com.ats.hospital.tele

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PaymentActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.VideoCallActivity
import com.ats.hospital.presenter.ui.fragments.teleAppt.TeleApptHome
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.click
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.shown
import com.ats.hospital.testing.Flows.tap
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.waitFor
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Flows.windows
import com.ats.hospital.testing.Screens
import com.google.gson.JsonObject
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import com.oppwa.mobile.connect.service.ConnectService
import com.oppwa.mobile.connect.service.ConnectService.TestOutcome
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Tele-consultation: home, check-in, payment, clinic self check-in, video call.
 * The payment SDK's stand-in refuses every payment unless a test says what the gateway does
 * (ConnectService.testOutcome); only these tests make a checkout paid, as the shopper would at the
 * gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TeleConsultationTest {

    /**
     * A getter, so each use reads HospitalServer.store afresh instead of keeping one instance from
     * construction time.
     */
    private val store get() = HospitalServer.store

    /**
     * Runs before every test, so each starts from the store's reset state whatever earlier tests
     * added or changed.
     */
    @Before
    fun freshBackend() = store.reset()

    @After
    fun gatewayRefusesAgain() {
        // Cleared after every test, pass or fail, so one test's gateway behaviour cannot carry
        // into the next.
        ConnectService.testOutcome = null
    }

    /**
     * Runs the tasks due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Yields an empty string when no toast has been shown, so the comparisons inside waitUntil
     * never meet null.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.let { Screens.toastText(it) }.orEmpty()

    /**
     * Reads under the store's lock, as gateway() and checkouts() do; single throws if the id
     * matches no meeting or several.
     */
    private fun meeting(id: String): JsonObject = synchronized(store) { store.records("tele_meetings").single { it.get("meeting_id").asString == id } }

    /**
     * Picks the one meeting record with mode 3 for the patient; none, or a second one, makes
     * single throw.
     */
    private fun walkIn(patientId: Long): JsonObject = synchronized(store) {
        store.records("tele_meetings").single { it.get("mode").asInt == 3 && it.get("patient_id").asLong == patientId }
    }

    /**
     * A record with no stage property reads as 0.
     */
    private fun JsonObject.stage() = get("stage")?.asInt ?: 0

    /**
     * Copies the list while holding the lock, so callers iterate a snapshot that later additions
     * cannot change.
     */
    private fun checkouts() = synchronized(store) { store.records("checkouts").toList() }

    /** The side menu's tele entry shows the tele-consultation home in the home's place. */
    private fun teleHome(main: MainActivity): TeleApptHome {
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), main.getString(R.string.tele_appointment))
        fun home() = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as? TeleApptHome
        // The fragment is looked up again on every poll, because when the row is tapped
        // frame_layout may still hold another fragment or none.
        waitUntil("the tele home's visits") { home()?.view?.findViewById<View>(R.id.lyt_content)?.isShown == true }
        return home()!!
    }

    private fun row(main: MainActivity, index: Int): View? = main.findViewById<RecyclerView>(R.id.rv_tele_appt).getChildAt(index)

    /** The check-in a card of the tele home opens (after its icon's shake). */
    private fun checkInFrom(main: MainActivity, card: Int): CheckInActivity {
        click(main, card)
        // Waits for the started intent instead of reading it at once, because the card starts the
        // check-in only after its icon's shake.
        waitUntil("the check-in") { shadowOf(main).peekNextStartedActivity() != null }
        return next(main, CheckInActivity::class.java)
    }

    /** The disclosure is accepted; the answer is the code the SMS then brought to [patientId]. */
    private fun acceptDisclosure(checkIn: CheckInActivity, patientId: Long, disclosure: String = "A tele-consultation is a video call"): String {
        // Remembers the code already on record, so the wait below needs a newly sent code rather
        // than one left from an earlier step.
        val before = store.codeSentTo(patientId)
        waitFor(checkIn, disclosure)
        click(checkIn, R.id.checkbox)
        click(checkIn, R.id.btn_next)
        // Both must hold before typing: the store has a fresh code, and the OTP view is on screen.
        waitUntil("the code") { store.codeSentTo(patientId).let { it != null && it != before } && checkIn.findViewById<View>(R.id.otp_view)?.isShown == true }
        return store.codeSentTo(patientId)!!
    }

    private fun acceptAndVerify(checkIn: CheckInActivity, patientId: Long, disclosure: String = "A tele-consultation is a video call") =
        enterCode(checkIn, acceptDisclosure(checkIn, patientId, disclosure))

    private fun enterCode(checkIn: CheckInActivity, code: String) {
        checkIn.findViewById<OtpTextView>(R.id.otp_view).setOTP(code)
        click(checkIn, R.id.btn_verify)
    }

    /** Ahmad's walk-in up to its insurance: Family Medicine, no to every health question. */
    private fun walkInToInsurance(): CheckInActivity {
        // Ahmad's patient id is 100001, the id whose sent code acceptAndVerify watches.
        val main = logIn("ahmad", "Ahmad@123")
        teleHome(main)
        val checkIn = checkInFrom(main, R.id.card_register_now)
        acceptAndVerify(checkIn, 100001)
        // The check-in lists these hospitals and the clinic only after the code is accepted.
        waitFor(checkIn, "Central Hospital", "North Medical Center", "Family Medicine")
        tap(checkIn, "Family Medicine")
        waitFor(checkIn, "Do you have chest pain or difficulty breathing now?")
        return checkIn
    }

    private fun walkInToPayment(): CheckInActivity = walkInToInsurance().also {
        // One tap of no on the health question reaches insurance, which shows Gulf Insurance with
        // 30.00 SR. btn_next then carries the same amount to the payment methods.
        click(it, R.id.btn_no)
        waitFor(it, "Gulf Insurance", "30.00 SR")
        click(it, R.id.btn_next)
        waitFor(it, "Choose a payment method", "30.00 SR")
    }

    /** The card option opens the payment screen, bound to the payment SDK's service. */
    private fun cardPayment(checkIn: CheckInActivity): ActivityController<PaymentActivity> {
        click(checkIn, R.id.card_credit)
        // The card option only starts an intent; the test builds PaymentActivity from it. Idling
        // lets the posted work, including the service connection, run before providerBinder is
        // checked.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(checkIn).nextStartedActivity).setup()
        idle()
        assertTrue(payment.get().providerBinder != null)
        return payment
    }

    private fun pay(payment: PaymentActivity, number: String) {
        payment.findViewById<EditText>(R.id.edt_card_no).setText(number)
        // Expiry and CVV stay fixed; only the number varies between calls, and in the brand test
        // it decides the brand.
        payment.findViewById<EditText>(R.id.edt_expiry).setText("1230")
        payment.findViewById<EditText>(R.id.edt_cvv).setText("123")
        click(payment, R.id.btn_pay)
    }

    /** What the shopper does at the gateway: pays the checkout in full (or not), then the gateway answers the app. */
    private fun gateway(pays: Boolean, type: TransactionType = TransactionType.ASYNC) {
        // Runs for each submitted transaction. When pays is true, it sets the matching checkout's
        // paid to its full amount under the store's lock. Either way it reports completion with
        // the given type and a gateway URL on HospitalServer.
        ConnectService.testOutcome = { transaction: Transaction ->
            if (pays) synchronized(store) {
                store.records("checkouts").single { it.get("id").asString == transaction.paymentParams.checkoutId }
                    .apply { addProperty("paid", get("amount").asDouble) }
            }
            TestOutcome.Completed(type, HospitalServer.startForApp() + "gateway/3ds")
        }
    }

    /** The shopper comes back from the gateway's page, which the payment opened in the browser. */
    private fun backFromGateway(payment: ActivityController<PaymentActivity>) {
        // The ASYNC flow opens the gateway URL with ACTION_VIEW; the return is simulated only
        // after that intent is seen.
        waitUntil("the gateway's page") { shadowOf(payment.get()).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // Pausing, stopping, restarting, starting and resuming the activity mimics leaving for the
        // browser and coming back.
        payment.pause().stop().restart().start().resume()
    }

    /** The success sheet's OK, then any sheet after it, lead home. */
    private fun successLeadsHome(payment: PaymentActivity, amount: String, vararg then: String) {
        waitFor(payment, "The payment of $amount SR has successfully done")
        click(payment, R.id.btn_ok)
        // Each sheet named in then must appear and be dismissed with btn_ok, in order, before home
        // is checked.
        then.forEach { waitFor(payment, it); click(payment, R.id.btn_ok) }
        // Drains every started intent, so the check does not depend on MainActivity being first or
        // last among them.
        val started = generateSequence { shadowOf(payment).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == MainActivity::class.java.name })
        assertTrue(payment.isFinishing)
    }

    @Test
    fun teleHomeListsUpcomingAndPreviousVisitsWithTheirActions() {
        val main = logIn("ahmad", "Ahmad@123")
        teleHome(main)
        // Two visits are listed: today's paid one at index 0 and tomorrow's at index 1.
        waitFor(main, "Tele Appointment", "Dr. Rana Khalil", "Family Medicine", "Join meeting")
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rv_tele_appt).adapter!!.itemCount)
        assertTrue(main.findViewById<View>(R.id.card_register_now).isEnabled && main.findViewById<View>(R.id.card_schedule).isEnabled)
        // today's visit is paid already: it is not registered again
        row(main, 0)!!.findViewById<View>(R.id.btn_register).performClick(); idle()
        // Registering the paid visit is refused with the not_allowed_appt dialog, which is
        // dismissed before the next step.
        waitFor(main, main.getString(R.string.not_allowed_appt))
        click(main, R.id.btn_ok)

        click(main, R.id.chip_completed)
        // After the chip switch the list holds exactly the one previous visit, and its invoice
        // icon must be shown before it is tapped.
        waitUntil("the previous visit") { main.findViewById<RecyclerView>(R.id.rv_tele_appt).adapter!!.itemCount == 1 && row(main, 0)?.findViewById<View>(R.id.iv_invoice)?.isShown == true }
        row(main, 0)!!.findViewById<View>(R.id.iv_invoice).performClick(); idle()
        waitFor(next(main, PdfActivity::class.java), "Invoice of visit 8090", "Paid: 30.00 SR")

        click(main, R.id.tv_view_all)
        // The full list dates that visit seven days back, written in English as weekday, day,
        // short month and year.
        waitFor(next(main, AppointmentListActivity::class.java), "Dr. Rana Khalil",
            LocalDate.now().minusDays(7).format(DateTimeFormatter.ofPattern("EEEE d MMM yyyy", Locale.ENGLISH)))
    }

    @Test
    fun theCardsOfTeleServicesThatAreNotActiveAreDisabledAndAScheduledOneIsATeleVisit() {
        val main = logIn("omar", "Omar@123")
        teleHome(main)
        // Omar has no upcoming tele visits, so the empty message is shown.
        waitFor(main, main.getString(R.string.you_have_no_upcoming_appointments))
        // the empty message stands where the list is, under the cards and the chips
        fun bounds(id: Int) = Rect().also { main.findViewById<View>(id).getGlobalVisibleRect(it) }
        // getGlobalVisibleRect fills each view's on-screen bounds; on the fixed w411dp-h891dp
        // screen, the empty layout must overlap neither the schedule card nor the completed chip.
        assertFalse(listOf(R.id.card_schedule, R.id.chip_completed).any { Rect.intersects(bounds(it), bounds(R.id.lyt_empty)) })
        // Omar's register-now card is disabled while the schedule card still opens the booking.
        assertFalse(main.findViewById<View>(R.id.card_register_now).isEnabled)
        click(main, R.id.card_schedule)
        waitUntil("the booking") { shadowOf(main).peekNextStartedActivity() != null }
        val booking = next(main, BookRegularAppointmentActivity::class.java)
        // The booking must be opened in the tele-consultation mode.
        assertEquals(BookingModes.TELE_CONSULTATIONS.value, booking.intent.getIntExtra("KEY_SELECTED_BOOKING_MODE", 0))
        listOf("Central Hospital", "Cardiology", "Dr. Khaled Nouri").forEach { waitFor(booking, it); tap(booking, it) }
        // Matches any shown time slot, so the test does not depend on which times the booking
        // offers.
        fun time() = Screens.find(booking.window.decorView) { it.id == R.id.tv_time && it.isShown } as TextView?
        waitUntil("the free times") { time() != null }
        tap(booking, time()!!.text.toString())
        waitUntil("the review") { booking.findViewById<View>(R.id.btn_confirm)?.isShown == true }
        click(booking, R.id.btn_confirm)
        // The first confirm leads to the arrival notice; the second books the appointment.
        waitFor(booking, "Please come 15 minutes before your time")
        click(booking, R.id.btn_confirm)
        waitFor(booking, "Appointment booked")
        click(booking, R.id.btn_ok)
        // it is a tele visit to register, not a clinic appointment
        click(main, R.id.chip_upcoming)
        // The new booking shows under upcoming on the tele home. Its register button opens the
        // disclosure like any tele visit, for Omar's id 100003.
        waitUntil("the tele visit") { row(main, 0)?.let { Screens.texts(it).contains("Dr. Khaled Nouri") } == true }
        row(main, 0)!!.findViewById<View>(R.id.btn_register).performClick(); idle()
        acceptDisclosure(next(main, CheckInActivity::class.java), 100003)
        click(main, R.id.iv_back)
        waitUntil("the home") { main.findViewById<View>(R.id.rec_services)?.let { Screens.texts(it).contains("Appointments") } == true }
        // The clinic appointments list shows Dr. Mona Aziz but not the new tele booking.
        tapRow(main.findViewById(R.id.rec_services), "Appointments")
        val list = next(main, AppointmentListActivity::class.java)
        waitFor(list, "Dr. Mona Aziz")
        assertFalse(shown(list).contains("Dr. Khaled Nouri"))
    }

    @Test
    fun walkInCheckInGoesFromDisclosureAndCodeThroughClinicAndQuestionsToPaymentMethods() {
        walkInToPayment()
        val meeting = walkIn(100001)
        // Reaching the payment methods leaves the record at stage 5, with clinic 30, three answers
        // each stored as 2, and 30.00 due as a string.
        assertEquals(5, meeting.stage())
        assertEquals(30L, meeting.get("clinic_no").asLong)
        assertEquals("1=2,2=2,3=2", meeting.get("answers").asString)
        assertEquals("30.00", meeting.get("due").asString)
    }

    @Test
    fun aWrongCodeIsRefusedAndAResentOneLetsABookedVisitOn() {
        val main = logIn("ahmad", "Ahmad@123")
        teleHome(main)
        waitUntil("the visits") { row(main, 1) != null }
        row(main, 1)!!.findViewById<View>(R.id.btn_register).performClick(); idle()
        val checkIn = next(main, CheckInActivity::class.java)
        val first = acceptDisclosure(checkIn, 100001)
        // Enters whichever of 0000 and 1111 differs from the code sent, so the entry is wrong
        // whatever the store produced.
        enterCode(checkIn, if (first == "0000") "1111" else "0000")
        waitUntil("the refusal") { lastToast() == checkIn.getString(R.string.invalid_verification_code) }
        // The wrong code leaves booked meeting 8101 at stage 1.
        assertEquals(1, meeting("8101").stage())
        // Moves the main looper's clock 61 s forward before resend is tapped, so any countdown on
        // the link has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        click(checkIn, R.id.tv_resend_code)
        waitUntil("a new code") { store.codeSentTo(100001).let { it != null && it != first } }
        waitUntil("the code screen back from loading") { checkIn.findViewById<View>(R.id.btn_verify).isShown }
        enterCode(checkIn, store.codeSentTo(100001)!!)
        waitFor(checkIn, "Do you have a fever above 39 degrees?")
        // The resent code is accepted; the first question shows and meeting 8101 is at stage 3.
        assertEquals(3, meeting("8101").stage())
    }

    @Test
    fun cancellingAtTheCodeOrTheQuestionsCancelsTheEncounter() {
        val main = logIn("ahmad", "Ahmad@123")
        teleHome(main)
        waitUntil("the visits") { row(main, 1) != null }
        row(main, 1)!!.findViewById<View>(R.id.btn_register).performClick(); idle()
        val booked = next(main, CheckInActivity::class.java)
        acceptDisclosure(booked, 100001)
        // Back at the code screen asks for confirmation. Confirming closes the check-in and leaves
        // the meeting at stage 0, marked cancelled.
        booked.onBackPressed(); idle()
        waitFor(booked, booked.getString(R.string.are_you_sure_to_cancel_process))
        click(booked, R.id.btn_ok)
        waitUntil("the check-in to close") { booked.isFinishing }
        assertEquals(0, meeting("8101").stage())
        assertTrue(meeting("8101").get("cancelled").asBoolean)

        val walkIn = walkInToInsurance()
        // Answering yes to the chest pain question also asks to cancel; confirming marks the
        // walk-in cancelled at stage 0.
        click(walkIn, R.id.btn_yes)
        waitFor(walkIn, walkIn.getString(R.string.are_you_sure_to_cancel_process))
        click(walkIn, R.id.btn_ok)
        waitUntil("the walk-in to close") { walkIn.isFinishing }
        assertTrue(walkIn(100001).get("cancelled").asBoolean)
        assertEquals(0, walkIn(100001).stage())
    }

    @Test
    fun aWomanIsAskedAboutPregnancyAndHerWomensClinicAndQuestionsFollow() {
        val main = logIn("ahmad", "Ahmad@123")
        openDrawer(main)
        main.findViewById<View>(R.id.lyt_related_accounts).performClick()
        tapRow(main.findViewById(R.id.rec_accounts), "Sara Saleh")
        // The switch to Sara's account counts as done only once her services include category 113
        // and Vaccinations is on screen.
        waitUntil("Sara's home") { main.activeServices.any { it.CATEGORYCODE == 113 } && Screens.texts(main.window.decorView).contains("Vaccinations") }
        teleHome(main)
        val checkIn = checkInFrom(main, R.id.card_register_now)
        acceptAndVerify(checkIn, 100002)
        waitFor(checkIn, "Women's Health")
        tap(checkIn, "Women's Health")
        // The pregnancy buttons may sit in another window, such as a dialog, so every window of
        // the activity is searched.
        waitUntil("the pregnancy question") { checkIn.let { windows(it).any { w -> Screens.find(w) { v -> v.id == R.id.btn_yes_pregnant && v.isShown } != null } } }
        click(checkIn, R.id.btn_yes_pregnant)
        waitFor(checkIn, "Do you have bleeding or strong abdominal pain?")
        click(checkIn, R.id.btn_no)
        // Women's Health is self-pay at 200.00 SR, and the pregnancy answer adds a fourth entry to
        // the stored answers.
        waitFor(checkIn, "Self-pay", "200.00 SR")
        assertEquals("1=2,2=2,3=2,4=2", walkIn(100002).get("answers").asString)
    }

    @Test
    fun payingInCashDeclinesTheInsuranceAndTheWholePriceIsDue() {
        val checkIn = walkInToInsurance()
        click(checkIn, R.id.btn_no)
        waitFor(checkIn, "Gulf Insurance", "30.00 SR")
        click(checkIn, R.id.btn_cash)
        // Choosing cash drops Gulf Insurance: the self-pay 150.00 SR replaces 30.00 SR and carries
        // through to the payment methods.
        waitFor(checkIn, "Self-pay", "150.00 SR")
        click(checkIn, R.id.btn_next)
        waitFor(checkIn, "Choose a payment method", "150.00 SR")
    }

    @Test
    fun aCardPaymentTheGatewayRefusesLeavesTheVisitUnpaid() {
        val payment = cardPayment(walkInToPayment()).get()
        click(payment, R.id.btn_pay)
        // An empty number is rejected on the screen with card_number_invalid; no checkout is made,
        // as the single checkout later shows.
        assertEquals(payment.getString(R.string.card_number_invalid), lastToast())
        pay(payment, "4111111111111111")
        // The field shows the digits in groups of four separated by dashes.
        assertEquals("4111-1111-1111-1111", payment.findViewById<EditText>(R.id.edt_card_no).text.toString())
        waitUntil("the refusal") { lastToast().startsWith(payment.getString(R.string.failed_trans)) }
        assertTrue(lastToast(), lastToast().contains("no payment was made"))
        // With no testOutcome set the gateway refuses. A checkout is still recorded, with brand
        // CARD, but the walk-in stays at stage 5 with no visit_no.
        assertEquals("CARD", checkouts().single().get("brand").asString)
        assertEquals(5, walkIn(100001).stage())
        assertNull(walkIn(100001).get("visit_no"))
    }

    @Test
    fun aPaymentTheGatewayTakesShowsItsAmountAndLeadsHome() {
        val controller = cardPayment(walkInToPayment())
        val payment = controller.get()
        gateway(pays = true)
        pay(payment, "4111111111111111")
        backFromGateway(controller)
        successLeadsHome(payment, "30.00")
        // A paid checkout moves the walk-in to stage 6.
        assertEquals(6, walkIn(100001).stage())
    }

    @Test
    fun aCardPaymentTheGatewayTakesAtOnceIsCheckedAndLeadsHome() {
        val payment = cardPayment(walkInToPayment()).get()
        // With SYNC there is no return from the browser, so backFromGateway is skipped and success
        // follows directly.
        gateway(pays = true, TransactionType.SYNC)
        pay(payment, "4111111111111111")
        successLeadsHome(payment, "30.00")
        assertEquals(6, walkIn(100001).stage())
    }

    @Test
    fun aPaymentNotMadeIsRefusedByItsStatusUntilTheGatewaySendsTheShopperBackPaid() {
        val controller = cardPayment(walkInToPayment())
        val payment = controller.get()
        gateway(pays = false)
        pay(payment, "4111111111111111")
        backFromGateway(controller)
        // On return the checkout is unpaid, so its status refuses the payment and the walk-in
        // stays at stage 5.
        waitUntil("the refusal") { lastToast() == "The payment was not completed" }
        assertEquals(5, walkIn(100001).stage())
        // the shopper finishes at the gateway, which sends them back to the app's own scheme
        val checkout = checkouts().single()
        // Sets paid directly, as the shopper finishing at the gateway would.
        synchronized(store) { checkout.addProperty("paid", 30.0) }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(checkout.get("redirect").asString))
        // The checkout's redirect URI must resolve to PaymentActivity, so the gateway's return
        // reaches the running payment through newIntent.
        assertEquals(PaymentActivity::class.java.name, payment.packageManager.queryIntentActivities(back, 0).single().activityInfo.name)
        controller.newIntent(back)
        successLeadsHome(payment, "30.00")
    }

    @Test
    fun theCardBrandIsToldFromTheNumberAndStcPayGoesWithItsWallet() {
        val checkIn = walkInToPayment()
        val brands = ArrayList<String>()
        // Records each transaction's brand and refuses every payment, so each number adds exactly
        // one checkout.
        ConnectService.testOutcome = { brands += it.paymentParams.paymentBrand; TestOutcome.Failed(PaymentError("DECLINED", "Declined", "declined")) }
        val payment = cardPayment(checkIn).get()
        listOf("4406470000000007", "5500000000000004", "4111111111111111").forEachIndexed { i, number ->
            pay(payment, number)
            // Waits for both the transaction and its checkout before the next number, so brands
            // and checkouts line up by index.
            waitUntil("the $number refused") { brands.size == i + 1 && checkouts().size == i + 1 }
        }
        assertEquals(listOf("MADA", "MASTER", "VISA"), brands)
        // The transaction brand follows the number. Checkouts keep MADA apart but store both
        // MASTER and VISA as CARD.
        assertEquals(listOf("MADA", "CARD", "CARD"), checkouts().map { it.get("brand").asString })

        click(checkIn, R.id.card_stc)
        waitFor(checkIn, "Pay with STC Pay")
        // The mobile number field may be in a separate sheet window, so the first window holding
        // it is used.
        windows(checkIn).firstNotNullOf { w -> Screens.find(w) { it.id == R.id.edt_mobile_number } as? EditText }.setText("0551234567")
        click(checkIn, R.id.rb_app)
        click(checkIn, R.id.btn_continue)
        // The STC option also starts PaymentActivity, which is built here before waiting for the
        // fourth transaction.
        Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(checkIn).nextStartedActivity).setup()
        waitUntil("the STC checkout") { brands.size == 4 }
        assertEquals("STC_PAY", brands.last())
        val stc = checkouts().last()
        // The STC checkout keeps the typed number and stc_mode 2 after rb_app was chosen.
        assertEquals(listOf("STC_PAY", "0551234567", "2"), listOf("brand", "mobile_no", "stc_mode").map { stc.get(it).asString })
    }

    @Test
    fun todaysClinicAppointmentIsCheckedInAndPaidThenTheReceptionIsNext() {
        // Books Omar (100003) with doctor 501 three days ahead, so a future appointment is listed
        // beside today's.
        store.booking.book(100003, null, store.booking.doctor(501)!!, LocalDate.now().plusDays(3).atTime(10, 0))
        val main = logIn("omar", "Omar@123")
        tapRow(main.findViewById(R.id.rec_services), "Appointments")
        val list = next(main, AppointmentListActivity::class.java)
        waitFor(list, "Dr. Mona Aziz", "Dr. Khaled Nouri")
        val rows = list.findViewById<RecyclerView>(R.id.rec_list)
        // Only today's appointment offers check-in; the future one hides the link but, being
        // INVISIBLE, keeps its space.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), (0..1).map { rows.getChildAt(it).findViewById<View>(R.id.tv_checkin).visibility })
        rows.getChildAt(0).findViewById<View>(R.id.tv_checkin).performClick(); idle()
        val checkIn = next(list, CheckInActivity::class.java)
        acceptAndVerify(checkIn, 100003, "Checking in confirms that you are at the hospital today")
        waitFor(checkIn, "Self-pay", "90.00 SR")
        click(checkIn, R.id.btn_next)
        val controller = cardPayment(checkIn)
        val payment = controller.get()
        gateway(pays = true)
        pay(payment, "4111111111111111")
        backFromGateway(controller)
        // After success, a go_to_reciption sheet comes before home, and meeting 4904 ends at stage
        // 6.
        successLeadsHome(payment, "90.00", payment.getString(R.string.go_to_reciption))
        assertEquals(6, meeting("4904").stage())
    }

    @Test
    fun aReadyMeetingIsJoinedAtTheStandInsMeetingPage() {
        val main = logIn("ahmad", "Ahmad@123")
        teleHome(main)
        waitUntil("the visits") { row(main, 1) != null }
        // tomorrow's visit is not ready yet
        row(main, 1)!!.findViewById<View>(R.id.btn_join).performClick(); idle()
        // The join button on tomorrow's visit starts nothing.
        assertNull(shadowOf(main).peekNextStartedActivity())
        row(main, 0)!!.findViewById<View>(R.id.btn_join).performClick(); idle()
        val call = next(main, VideoCallActivity::class.java)
        val url = Screens.find(call.window.decorView) { it is WebView }.let { (it as WebView).url!! }
        // The call's WebView must load a page under the base URL property, cut before
        // /webresources.
        assertTrue(url, url.startsWith(System.getProperty(HospitalServer.BASE_URL_PROPERTY)!!.substringBefore("/webresources")))
        // The page names the doctor and clinic. The URL carries 8102; putting tomorrow's 8101 in
        // its place returns 404.
        assertTrue(URL(url).readText().contains("Dr. Rana Khalil, Family Medicine"))
        assertEquals(404, (URL(url.replace("8102", "8101")).openConnection() as HttpURLConnection).responseCode)
    }
}
