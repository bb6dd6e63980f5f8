/*
 * End-to-end Robolectric tests for the patient's record screens. Each test logs in, opens a screen
 * from a home tile or the drawer, and waits for the seeded backend data to appear before tapping
 * further. Where a screen writes back (ratings, vital signs, report requests), the order is
 * always: act in the UI, wait for the UI to change, then check HospitalServer.store, which every
 * test resets first. The PDF checks go through PdfActivity and, for sharing, read the shared file
 * back through its content URI.
 */
package com.ats.hospital.records

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.lab.FullAttachmentImageDialog
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.click
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.shows
import com.ats.hospital.testing.Flows.tap
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitFor
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Flows.windows
import com.ats.hospital.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The patient's medical records: visits, labs, radiology, medicines, reports, approvals, vital signs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MedicalRecordsTest {

    /**
     * A getter, so it always returns whatever store HospitalServer currently holds.
     */
    private val store get() = HospitalServer.store

    @Before
    fun freshBackend() = store.reset()

    /**
     * Runs every task queued on the main looper. It is needed after a direct performClick, which
     * does not go through the Flows helpers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A home tile opens SharedActivity with its screen. */
    private fun tile(main: MainActivity, name: String): SharedActivity {
        // rec_services is the home screen's list of service tiles. Every tile is expected to start
        // a SharedActivity, which next returns.
        tapRow(main.findViewById(R.id.rec_services), name)
        return next(main, SharedActivity::class.java)
    }

    /**
     * A drawer entry is reached like a tile, but the drawer is opened first and the drawer's own
     * list is searched.
     */
    private fun sideMenu(main: MainActivity, name: String): SharedActivity {
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), name)
        return next(main, SharedActivity::class.java)
    }

    /**
     * itemCount counts adapter items, not laid-out children, so rows scrolled off screen still
     * count. The !! throws if the list has no adapter yet.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    /** The PDF the viewer shows: what its pages draw. */
    private fun pdfShown(pdf: PdfActivity, vararg lines: String) = waitFor(pdf, *lines)

    /** The share sheet the app asked for: a chooser over a SEND of the content URI the app's provider serves. */
    private fun sharedPdf(from: Activity): String {
        // nextStartedActivity takes the recorded intent off the queue, so each share can be
        // checked only once. A null result means the tap started nothing.
        val chooser = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing shared")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This getParcelableExtra overload is deprecated on newer APIs, so the warning is
        // suppressed here and on the stream URI below.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI must come from the app's own provider authority, so it is readable
        // through this activity's contentResolver.
        assertEquals("com.example.careapp.provider", uri.authority)
        // ISO_8859_1 maps each byte to exactly one char. A binary PDF therefore survives as a
        // string that can be searched for text operators such as "(...) Tj".
        return from.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.ISO_8859_1) }
    }

    @Test
    fun visitsOpenAVisitsCategoryTabsAndAnItemsReport() {
        val visits = tile(logIn("ahmad", "Ahmad@123"), "Visits")
        // visits of both companies, newest first, under the screen's own title
        waitFor(visits, "Dr. Khalid Al Harbi", "Dr. Nora Al Zahrani")
        assertEquals("Patient Visits", visits.findViewById<TextView>(R.id.tv_title).text.toString())
        // Opening the details switches the screen to category tabs, with the Lab Results tab's
        // items showing first.
        tap(visits, "Visit details")
        waitFor(visits, "Lab Results", "Medications", "Radiology", "Complete Blood Count", "Lipid Profile")
        tap(visits, "Medications")
        waitFor(visits, "Atorvastatin 20 mg")
        // After switching to Medications, the lab items must no longer be shown.
        assertFalse(shows(visits, "Lipid Profile"))
        // The medication item's PDF icon opens PdfActivity with that item's report.
        click(visits, R.id.iv_pdf)
        pdfShown(next(visits, PdfActivity::class.java), "Atorvastatin 20 mg", "Atorvastatin 20 mg tablet: 1 tablet at night, quantity 30")
    }

    @Test
    fun aVisitIsRatedOnceEveryQuestionHasItsStars() {
        val visits = tile(logIn("ahmad", "Ahmad@123"), "Visits")
        waitFor(visits, "Dr. Khalid Al Harbi")
        click(visits, R.id.iv_evaluate)
        waitFor(visits, "How was the doctor's care?", "How clean was the clinic?")
        // Submitting before any stars are given must store no evaluation.
        click(visits, R.id.btn_submit)
        assertTrue(store.records("evaluations").isEmpty())
        // Gives 4 stars on every RatingBar in the topmost window, which is the rating sheet, so
        // every question has an answer.
        windows(visits).first().let { sheet -> Screens.findAll(sheet) { it is RatingBar }.forEach { Screens.touchStars(it as RatingBar, 4) } }
        click(visits, R.id.btn_submit)
        waitFor(visits, "Thank you for your rating", "Rated")
        val evaluation = store.records("evaluations").single()
        assertEquals("5001", evaluation.get("serviceItemNo").asString)
        // Each answer ends in the 4 stars given, and the answers are joined by ",,,". For three
        // questions the stored value is "1_1_4,,,1_2_4,,,1_3_4".
        assertEquals(listOf("1_1_4", "1_2_4", "1_3_4"), evaluation.get("answers").asString.split(",,,"))
        // the rated visit offers no star any more; the others still do
        val stars = Screens.findAll(visits.findViewById<RecyclerView>(R.id.rv_visits)) { it.id == R.id.iv_evaluate }
        // take(2) assumes the rated visit is the first row and another unrated visit is the
        // second.
        assertEquals(listOf(false, true), stars.take(2).map { it.isShown })
    }

    @Test
    fun aVisitWithoutQuestionsIsNotSentEmpty() {
        // Removes every question, holding the store's monitor so the clear does not interleave
        // with any backend code that locks the store too.
        synchronized(store) { store.records("evaluation_questions").clear() }
        val visits = tile(logIn("ahmad", "Ahmad@123"), "Visits")
        waitFor(visits, "Dr. Khalid Al Harbi")
        click(visits, R.id.iv_evaluate)
        // With no rating bars to wait for, the sheet is taken as open once its submit button is
        // shown.
        waitUntil("the sheet without questions") { windows(visits).first().findViewById<View>(R.id.btn_submit)?.isShown == true }
        click(visits, R.id.btn_submit)
        // Submitting a sheet with no questions must store nothing.
        assertTrue(store.records("evaluations").isEmpty())
    }

    @Test
    fun labsShowAResultTableAndATestsEarlierResults() {
        val labs = tile(logIn("ahmad", "Ahmad@123"), "Lab Results")
        waitFor(labs, "Complete Blood Count", "Lipid Profile", "HbA1c")
        tap(labs, "Lipid Profile")
        // 212 and 236 mg/dL are the selected test's current and earlier values, shown next to the
        // "< 200" range.
        waitFor(labs, "Total cholesterol", "212 mg/dL", "< 200", "236 mg/dL", "LDL cholesterol")
        // The selected lab has three result lines, one per test.
        assertEquals(3, rows(labs, R.id.rec_list))
        click(labs, R.id.tv_view_all)
        waitFor(labs, "Result history", "15-09-2026 11:05", "10-01-2026 09:40")
        // The history lists the two dated earlier results of the test, replacing the three result
        // rows.
        assertEquals(2, rows(labs, R.id.rec_list))
    }

    @Test
    fun theMonthFilterNarrowsTheLabsAndResetBringsThemBack() {
        val labs = tile(logIn("ahmad", "Ahmad@123"), "Lab Results")
        waitUntil("the labs") { rows(labs, R.id.rec_list) == 3 }
        // Opens the filter dialog. When a year is given, it pages the year back and taps the month
        // before pressing the button; with no year it presses only the button, as Reset needs.
        fun pick(button: String, year: String? = null, month: String? = null) {
            click(labs, R.id.iv_filter)
            if (year != null) {
                // Takes the first line of the dialog's text that is exactly four digits as the
                // year on display.
                val shownYear = { Screens.texts(windows(labs).first()).lines().first { it.matches(Regex("\\d{4}")) } }
                // Four-digit years compare correctly as strings ("2027" > "2026" leads to one
                // click back). The loop only pages to earlier years, so the target must not be
                // after the year shown.
                while (shownYear() > year) windows(labs).first().let { w -> Screens.find(w) { it is android.widget.ImageView && it.isClickable }!!.performClick() }
                tap(labs, month!!)
            }
            tap(labs, button)
        }
        pick("OK", "2026", "Sep")
        // September keeps two of the three labs, and HbA1c is the one dropped.
        waitUntil("September's labs") { rows(labs, R.id.rec_list) == 2 }
        assertFalse(shows(labs, "HbA1c"))
        pick("OK", "2026", "Feb")
        // No lab falls in February, so the empty-list placeholder text is shown.
        waitUntil("the empty list") { shows(labs, labs.getString(R.string.empty_data_list)) }
        pick("Reset")
        waitUntil("every lab") { rows(labs, R.id.rec_list) == 3 }
    }

    @Test
    fun aLabsAttachmentsOpenAsPdfAndImageFromTheBackend() {
        val labs = tile(logIn("ahmad", "Ahmad@123"), "Lab Results")
        waitFor(labs, "Complete Blood Count")
        tap(labs, "Complete Blood Count")
        waitFor(labs, "Hemoglobin", "External results", "Diagrams")
        // External results open as a PDF built from the lab's result lines.
        click(labs, R.id.tv_external)
        pdfShown(next(labs, PdfActivity::class.java), "Complete Blood Count", "Hemoglobin: 14.2 g/dL (normal 13.5 - 17.5)")
        click(labs, R.id.tv_diagram)
        // The diagram opens in a FullAttachmentImageDialog, and exactly one must be attached.
        val dialog = labs.supportFragmentManager.fragments.filterIsInstance<FullAttachmentImageDialog>().single()
        // The expected image URL is the server's base URL with its "/carewaremob/webresources/"
        // part replaced by the file viewer path for this lab's image.
        assertEquals(HospitalServer.startForApp().replace("/carewaremob/webresources/", "/carewaremob/FileViewerServlet?filePath=labs/6001.png"),
            dialog.requireArguments().getString("IMAGE"))
        // The image counts as readable once its height is more than half its width, that is, once
        // it is no longer collapsed.
        waitUntil("the diagram at a readable size") { dialog.binding.ivImage.run { height > width / 2 } }
    }

    @Test
    fun radiologyShowsTheReportAndTheImageViewerTheBackendGives() {
        val rads = tile(logIn("ahmad", "Ahmad@123"), "Radiology")
        waitFor(rads, "Chest X-Ray")
        // opened offline, the report offers a retry that loads it once back online
        val connectivity = shadowOf(rads.getSystemService(ConnectivityManager::class.java))
        // The shadow ConnectivityManager reports no active default network, so the report request
        // is made as if offline.
        connectivity.setDefaultNetworkActive(false)
        tap(rads, "Chest X-Ray")
        waitFor(rads, "No internet connection")
        connectivity.setDefaultNetworkActive(true)
        // Retry is pressed only after the network is back, so the second attempt loads the report.
        click(rads, R.id.btn_retry)
        waitFor(rads, "The lungs are clear. Heart size is normal. No pleural effusion.")
        click(rads, R.id.iv_image)
        // The lookup is a lambda because the WebView exists only after the image is tapped, and
        // each check has to find it again.
        val web = { rads.findViewById<WebView>(R.id.web_view) }
        // The URL is set asynchronously, so the test waits for it before comparing.
        waitUntil("the image viewer") { web()?.url != null }
        assertEquals(HospitalServer.startForApp().replace("/carewaremob/webresources/", "/carewaremob/FileViewerServlet?filePath=rads/7001.png"), web()!!.url)
        // Once the viewer has its URL, the loading overlay must be hidden.
        assertFalse(rads.findViewById<View>(R.id.lyt_loading).isShown)
    }

    @Test
    fun medicationsListTheirPharmacyStatusAndAPrescriptionsMedicines() {
        val meds = tile(logIn("ahmad", "Ahmad@123"), "Medications")
        // "Closed" is the pharmacy status of one of the listed prescriptions.
        waitFor(meds, "Atorvastatin 20 mg", "Hydrocortisone cream 1%", "Closed")
        tap(meds, "Hydrocortisone cream 1%")
        waitFor(meds, "Hydrocortisone cream 1%", "Apply twice a day", "Cetirizine 10 mg tablet", "1 tablet daily")
        // The opened prescription lists its two medicines.
        assertEquals(2, rows(meds, R.id.rec_list))
    }

    @Test
    fun vaccinationsPageToTheLastPageAndStopThere() {
        val vaccines = tile(logIn("sara", "Sara@123"), "Vaccinations")
        val list = vaccines.findViewById<RecyclerView>(R.id.rec_list)
        fun scrollToTheEnd() {
            // Scrolling 10,000 px goes far past the end, so the list reaches its last row and asks
            // for the next page. Idling 1.1 s of looper time lets any delayed load run.
            list.scrollBy(0, 10_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
        waitUntil("the first page") { list.adapter?.itemCount == 10 }
        assertTrue(texts(vaccines).contains("Influenza"))
        scrollToTheEnd()
        // The second page adds two rows to the first ten.
        waitUntil("the second page") { list.adapter?.itemCount == 12 }
        scrollToTheEnd()
        // the third page is empty: the list keeps its twelve rows
        val answered = System.currentTimeMillis() + 1500
        waitUntil("the empty third page") { System.currentTimeMillis() > answered }
        assertEquals(12, list.adapter?.itemCount)
    }

    @Test
    fun medicalReportsIsAHomeTileWhoseReportsOpenAsPdf() {
        val reports = tile(logIn("ahmad", "Ahmad@123"), "Medical Reports")
        waitFor(reports, "Sick Leave Report", "Medical Report")
        val list = reports.findViewById<RecyclerView>(R.id.rec_list)
        // Only laid-out children are searched, so the report's row must be on screen. first throws
        // if no row holds that text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("Sick Leave Report") }
        // A direct performClick skips the Flows helpers, so the looper is idled by hand.
        row.findViewById<View>(R.id.iv_pdf).performClick(); idle()
        // The report PDF lists the visit and lab it covers, each with department and time.
        pdfShown(next(reports, PdfActivity::class.java), "Sick Leave Report", "Cardiology visit (Cardiology, 10-01-2026 09:00)", "HbA1c (Laboratory, 10-01-2026 09:40)")
    }

    @Test
    fun proceduralReportsFromTheDrawerOpenTheReportAndShareItsPdf() {
        val procedures = sideMenu(logIn("ahmad", "Ahmad@123"), "Procedural Reports")
        waitFor(procedures, "Upper GI endoscopy", "Echocardiography")
        tap(procedures, "Upper GI endoscopy")
        waitFor(procedures, "mild gastritis in the antrum")
        // Sharing first opens the report in PdfActivity, and the share is then made from there.
        click(procedures, R.id.iv_share)
        val pdf = next(procedures, PdfActivity::class.java)
        pdfShown(pdf, "Upper GI endoscopy", "Plan: omeprazole 20 mg daily for 4 weeks.")
        val shared = sharedPdf(pdf)
        // The bytes must start with the PDF header and contain the report title as a text-drawing
        // operator.
        assertTrue(shared.startsWith("%PDF-") && shared.contains("(Upper GI endoscopy) Tj"))
    }

    @Test
    fun approvalsShowTheirStatusAndTheirServiceLines() {
        val approvals = tile(logIn("ahmad", "Ahmad@123"), "Approvals")
        waitFor(approvals, "Confirmed", "Draft", "Dr. Khalid Al Harbi", "Dr. Huda Al Qahtani")
        // Maps each tv_status text under root to a color read by the given accessor. If two
        // statuses have the same text, associate keeps the last one.
        fun statuses(root: View, color: (TextView) -> Int) = Screens.findAll(root) { it.id == R.id.tv_status }.associate { (it as TextView).text.toString() to color(it) }
        // Resolves the two status colors up front, so the same values are compared against both
        // the list and the details.
        val (confirmed, others) = listOf(R.color.status_confirmed, R.color.status_others).map { approvals.getColor(it) }
        // In the list, the status color is the background, which is cast to ColorDrawable. Any
        // other background makes the cast throw.
        assertEquals(mapOf("Confirmed" to confirmed, "Draft" to others), statuses(approvals.window.decorView) { (it.background as ColorDrawable).color })
        tap(approvals, "Confirmed")
        waitFor(approvals, "Upper GI endoscopy", "Approved", "Abdominal ultrasound", "Rejected", "Atorvastatin 20 mg", "Sent")
        // The newest fragment is taken as the approval's details screen.
        val details = approvals.supportFragmentManager.fragments.last().requireView()
        // In the details, the status color is carried by the text color instead, with one color
        // per service-line status.
        assertEquals(mapOf("Confirmed" to confirmed, "Approved" to approvals.getColor(R.color.status_accepted), "Rejected" to approvals.getColor(R.color.status_rejected),
            "Sent" to others), statuses(details) { it.currentTextColor })
    }

    @Test
    fun thePdfViewerShowsTheGeneratedReportAndSharesTheFileItShows() {
        val rads = tile(logIn("ahmad", "Ahmad@123"), "Radiology")
        waitFor(rads, "Chest X-Ray")
        tap(rads, "Chest X-Ray")
        waitFor(rads, "The lungs are clear. Heart size is normal. No pleural effusion.")
        click(rads, R.id.iv_open_pdf)
        val pdf = next(rads, PdfActivity::class.java)
        // The PDF is generated from the report data and includes the patient's name and file
        // number.
        pdfShown(pdf, "Chest X-Ray", "Patient: Ahmad Saleh (file 100001)", "Impression: normal chest.")
        // Opening the PDF must have made exactly one report request, named radiology_report.
        // single() throws on zero or several.
        assertEquals("radiology_report", store.records("report_requests").single().get("reportName").asString)
        assertTrue(pdf.getShareButton().isShown)
        pdf.getShareButton().performClick()
        // The shared file must be the report being shown, with the impression line in its text.
        assertTrue(sharedPdf(pdf).contains("(Impression: normal chest.) Tj"))
    }

    @Test
    fun aVitalSignReadingAddedOrChangedIsStoredAndListedAgain() {
        val vitals = sideMenu(logIn("ahmad", "Ahmad@123"), "Vital Signs")
        waitFor(vitals, "Blood sugar", "Weight", "Heart rate", "Blood pressure")
        // Temperature is a hospital reading, so it is not among the patient's own signs.
        assertFalse(shows(vitals, "Temperature"))
        tap(vitals, "Blood sugar")
        waitUntil("his readings") { rows(vitals, R.id.rec_list) == 2 }
        // Waits for the reading sheet's save label, types the value into the sheet's value field
        // in the topmost window, and saves.
        fun enter(value: String) {
            waitUntil("the reading sheet") { shows(vitals, vitals.getString(R.string.bottom_sheet_add_vital_save)) }
            windows(vitals).first().let { (Screens.find(it) { v -> v.id == R.id.edt_value } as EditText).setText(value) }
            click(vitals, R.id.btn_save)
        }
        click(vitals, R.id.iv_add)
        enter("105")
        waitUntil("the new reading") { rows(vitals, R.id.rec_list) == 3 && shows(vitals, "105") }
        // The new reading is stored as the record with sequenceNo 5.
        assertEquals("105", store.records("patient_vitals").single { it.get("sequenceNo").asInt == 5 }.get("signValue").asString)
        val list = vitals.findViewById<RecyclerView>(R.id.rec_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("105") }.findViewById<View>(R.id.iv_edit).performClick()
        idle()
        enter("101")
        waitUntil("the changed reading") { shows(vitals, "101") && !shows(vitals, "105") }
        // Editing changes the same sequenceNo 5 record instead of adding one, and the list stays
        // at three rows.
        assertEquals("101", store.records("patient_vitals").single { it.get("sequenceNo").asInt == 5 }.get("signValue").asString)
        assertEquals(3, rows(vitals, R.id.rec_list))
    }

    @Test
    fun aReadingOfZeroIsRefusedAndNothingIsStored() {
        val vitals = sideMenu(logIn("ahmad", "Ahmad@123"), "Vital Signs")
        waitFor(vitals, "Weight")
        tap(vitals, "Weight")
        waitUntil("his readings") { rows(vitals, R.id.rec_list) == 1 }
        click(vitals, R.id.iv_add)
        waitUntil("the reading sheet") { shows(vitals, vitals.getString(R.string.bottom_sheet_add_vital_save)) }
        windows(vitals).first().let { (Screens.find(it) { v -> v.id == R.id.edt_value } as EditText).setText("0") }
        click(vitals, R.id.btn_save)
        // A reading of 0 is refused with a toast before anything is saved.
        waitUntil("the refusal") { shadowOf(vitals.application).shownToasts.any { Screens.toastText(it) == "Enter a reading above zero" } }
        // The store still holds only its four seeded readings.
        assertEquals(4, store.records("patient_vitals").size)
        assertEquals(1, rows(vitals, R.id.rec_list))
    }

    @Test
    fun hospitalVitalSignsListTheReadingsTakenAtTheHospital() {
        val vitals = sideMenu(logIn("ahmad", "Ahmad@123"), "Hospital Vital Signs")
        waitFor(vitals, "Temperature", "Pulse", "Height", "Blood pressure")
        // Blood sugar is a patient-entered sign, so the hospital list leaves it out.
        assertFalse(shows(vitals, "Blood sugar"))
        tap(vitals, "Blood pressure")
        waitUntil("the hospital's readings") { rows(vitals, R.id.rec_list) == 2 }
        // Hospital readings cannot be added from the app, so the add button stays hidden.
        assertFalse(vitals.findViewById<View>(R.id.iv_add).isShown)
    }
}
