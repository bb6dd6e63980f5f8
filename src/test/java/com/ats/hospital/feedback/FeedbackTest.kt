/*
 * Robolectric tests follow a patient through the side-menu screens that send things to the
 * hospital, and check both the screens and what the backend's store saved. open logs the patient
 * in and returns the SharedActivity for a menu entry, and screen reads which fragment that
 * activity shows. view, click and tap act on the window in front and idle the main looper after
 * each action. File inputs are answered by pick, which takes the camera or picker request the
 * screen started and returns a sample file from the test resources as that request's result. Each
 * test starts from a reset store with the camera permission already granted.
 */
package com.ats.hospital.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.attachments.AttachmentListFragment
import com.ats.hospital.presenter.ui.fragments.complaint.AddFeedbackFragment
import com.ats.hospital.presenter.ui.fragments.complaint.FeedbackDetailsFragment
import com.ats.hospital.presenter.ui.fragments.complaint.FeedbackListFragment
import com.ats.hospital.presenter.ui.fragments.general.FeedbackFragment
import com.ats.hospital.presenter.ui.fragments.support.SupportDetailsFragment
import com.ats.hospital.presenter.ui.fragments.support.SupportListFragment
import com.ats.hospital.server.HospitalServer.Companion.store
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** What patients send the hospital: attachments, complaints, the old clinic feedback, facility services. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FeedbackTest {

    @Before
    fun freshBackendAndFiles() {
        // Clears complaints, tickets, attachments and sessions left by earlier tests.
        store.reset()
        // The camera permission is granted for the whole application, so picking the camera source
        // starts the capture without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Ahmad logs in and opens the side menu entry [title]. */
    private fun open(title: String): SharedActivity {
        // Logs in as a patient. The drawer row is then found by its title text.
        val main = logIn("ahmad", "Ahmad@123")
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), title)
        return next(main, SharedActivity::class.java)
    }

    /**
     * The activity is cast to SharedActivity, so any other activity fails here. Null means the
     * frame holds no fragment yet.
     */
    private fun screen(a: Activity): Fragment? = a.let { it as SharedActivity }.supportFragmentManager.findFragmentById(R.id.shared_frame_layout)

    /** The texts of the windows in front: the screen, then its dialogs and sheets. */
    private fun shown(a: Activity) = Screens.windows(a).joinToString("") { Screens.texts(it) }

    /**
     * asReversed searches the front window first, so a dialog's view wins over one with the same
     * id on the screen behind. A failure names the id's resource entry and prints the texts on
     * screen.
     */
    private fun view(a: Activity, id: Int): View = Screens.windows(a).asReversed().firstNotNullOfOrNull { w -> Screens.find(w) { it.id == id && it.isShown } }
        ?: throw AssertionError("no ${a.resources.getResourceEntryName(id)} in\n${shown(a)}")

    private fun click(a: Activity, id: Int) {
        view(a, id).performClick()
        // Idling after the click runs the work it posted, such as fragment transactions and
        // dialogs, before the next step looks at the screen.
        idle()
    }

    /** Taps the text [text] shown in the window in front (its nearest clickable view), waiting for it to come. */
    private fun tap(a: Activity, text: String) {
        var target: View? = null
        waitUntil("'$text' in\n${shown(a)}") {
            // Only the last window, the one in front, is searched, so text on the screen behind an
            // open dialog or sheet is never tapped.
            target = Screens.find(Screens.windows(a).last()) { it.isShown && it is TextView && it.text.toString() == text }
            target != null
        }
        // Climbs from the text view to its nearest clickable ancestor, because a row's listener
        // may sit on its container. Such an ancestor must exist above the text.
        while (!target!!.isClickable) target = target!!.parent as View
        target!!.performClick()
        idle()
    }

    private fun await(a: Activity, what: String, done: () -> Boolean) = try {
        waitUntil(what, done = done)
    } catch (e: AssertionError) {
        // The new error adds the texts on screen and keeps the wait's own error as its cause.
        throw AssertionError("$what; on screen:\n${shown(a)}", e)
    }

    private fun type(a: Activity, id: Int, text: String) = (view(a, id) as EditText).setText(text)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Answers the camera or the picker the screen opened with a sample file, as the launcher's pick step does. */
    private fun pick(a: Activity, sample: String) {
        // Taking the request off the queue means the next attach sees only its own. The sample's
        // bytes are read from /samples in the test resources.
        val asked = shadowOf(a).nextStartedActivityForResult ?: throw AssertionError("nothing asks for a file")
        val bytes = javaClass.getResourceAsStream("/samples/$sample")!!.readBytes()
        val output = @Suppress("DEPRECATION") asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // A request carrying EXTRA_OUTPUT is a camera capture: the screen chose where the image
        // goes, so the bytes are written there and the result carries no data.
        if (output != null) {
            a.contentResolver.openOutputStream(output)!!.use { it.write(bytes) }
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null)
        } else {
            // Otherwise it is a gallery or file pick: the sample is copied into the cache and
            // handed back as a content uri in the result's data. getUriForFile only works when the
            // authority matches a FileProvider the app declares.
            val file = File(a.cacheDir, "picked/$sample").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
            val uri = FileProvider.getUriForFile(a, "ats.jo.jordanhospital.app.provider", file)
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // Idling lets the screen handle the result before the caller checks the list.
        idle()
    }

    /** The source sheet: [source] (lyt_camera, lyt_gallery, lyt_files), then the sample file. */
    private fun attach(a: Activity, opener: Int, source: Int, sample: String) {
        click(a, opener)
        click(a, source)
        // The source's click starts the camera or picker for a result, and pick needs that request
        // to be present.
        waitUntil("the camera or picker") { shadowOf(a).peekNextStartedActivityForResult() != null }
        pick(a, sample)
    }

    /**
     * Counts the adapter's items, not the laid-out rows.
     */
    private fun count(a: Activity, id: Int) = (view(a, id) as RecyclerView).adapter!!.itemCount

    @Test
    fun attachmentsFromTheCameraTheGalleryAndAPdfGoUpTogetherAndAreListed() {
        val a = open("Attachments")
        waitUntil("the list") { (screen(a) as? AttachmentListFragment)?.view != null }
        // The fab on the list opens the add screen. The first file is added through
        // add_attachment, and the rest through that screen's fab.
        click(a, R.id.fab)
        attach(a, R.id.add_attachment, R.id.lyt_camera, "photo.png")
        attach(a, R.id.fab, R.id.lyt_gallery, "photo.png")
        attach(a, R.id.fab, R.id.lyt_files, "document.pdf")
        // All three files are held on the add screen before anything is sent.
        assertEquals(3, count(a, R.id.rec_list))
        click(a, R.id.btn_submit)
        // Back on the list, the ?. chain keeps waiting while the list fragment has no view, then
        // three stored attachments must be listed.
        waitUntil("the list again") { (screen(a) as? AttachmentListFragment)?.view?.let { count(a, R.id.rec_list) } == 3 }
        assertEquals(a.getString(R.string.fragment_add_attachments_uploaded), toast())
        // The stored file names for user 100001, in the store's order.
        val stored = store.desk.attachments(100001)
        // each file is added on its own, so they may arrive in any order
        assertEquals(listOf("pdf", "png", "png"), stored.map { store.desk.file(it)!!.ext }.sorted())

        // the PDF opens for viewing, served back by the backend
        val pdf = stored.indexOfFirst { it.endsWith(".pdf") }
        (view(a, R.id.rec_list) as RecyclerView).getChildAt(pdf).performClick()
        // The row index comes from the stored list, so the rows are expected in the store's order.
        val viewer = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertTrue(viewer.dataString!!.endsWith(stored[pdf]))
        // Reading the URL fetches the file back from the backend, and its first four bytes must be
        // the PDF header.
        assertEquals("%PDF", String(URL(viewer.dataString).readBytes().copyOf(4)))
    }

    @Test
    fun complaintsListOpensDetailsAndTakesAResumptionOnAnAnsweredOne() {
        val a = open("Feedback")
        waitUntil("the complaints") { shown(a).contains("#1001") }
        // Complaint 1002 is listed above 1001.
        assertTrue(shown(a).indexOf("#1002") < shown(a).indexOf("#1001"))
        // The first visible resumption button belongs to complaint 1001, as the store check below
        // confirms.
        click(a, R.id.btn_resumption)
        type(a, R.id.edt_notes, "The second window is often closed.")
        click(a, R.id.btn_submit)
        waitUntil("the resumption") { store.desk.resumptions(1001).isNotEmpty() }
        // Tapping the complaint's text opens its details.
        tap(a, "The pharmacy queue took over an hour.")
        assertTrue(screen(a) is FeedbackDetailsFragment)
        waitUntil("the follow-up") { shown(a).contains("The second window is often closed.") }
        // The details show the hospital's answer together with the patient's follow-up.
        assertTrue(shown(a).contains("A second pharmacy window is now open."))
    }

    @Test
    fun theFilterNarrowsTheListByStatusAndNumber() {
        val a = open("Feedback")
        waitUntil("the complaints") { shown(a).contains("#1001") }
        click(a, R.id.iv_filter)
        // The status options are listed in the filter's window, and Closed is tapped there.
        tap(a, "Closed")
        click(a, R.id.btn_filter)
        // The Closed status keeps 1001 and drops 1002.
        await(a, "the closed ones") { !shown(a).contains("#1002") && shown(a).contains("#1001") }
        click(a, R.id.iv_filter)
        // The filter is reopened and the test waits until its statuses are listed in the front
        // window before the number is typed.
        await(a, "the statuses") { Screens.texts(Screens.windows(a).last()).contains("Under review") }
        type(a, R.id.edt_complaint_no, "1002")
        click(a, R.id.btn_filter)
        await(a, "number 1002") { shown(a).contains("#1002") && !shown(a).contains("#1001") }
    }

    @Test
    fun aComplaintAboutAVisitWithFilesGetsItsNumberAndIsListed() {
        val a = open("Feedback")
        waitUntil("the complaints") { screen(a) is FeedbackListFragment && shown(a).contains("#1001") }
        click(a, R.id.iv_add_complaint)
        click(a, R.id.tv_type)
        tap(a, "Complaint")
        // The form is kept so its hospital list can be compared after the visit list closes.
        val form = screen(a) as AddFeedbackFragment
        tap(a, "North Medical Center")
        // The first hospital item is kept by identity, so a freshly loaded list can be told apart
        // from the old one.
        val listed = form.hospitals.first()
        click(a, R.id.lyt_complaint_type)
        tap(a, "One of my visits")
        tap(a, "Dr. Nora Al Zahrani")
        // back from the visits, the form (made again, its hospitals listed again) shows what was chosen
        await(a, "the form again") { form.view?.isShown == true && form.hospitals.firstOrNull().let { it != null && it !== listed } }
        // The type and the complaint type chosen before the visit list are still shown.
        assertEquals(listOf("Complaint", "One of my visits"), listOf(R.id.tv_type, R.id.tv_complaint_type).map { (view(a, it) as TextView).text.toString() })
        assertEquals("North Medical Center", form.hospitals.single { it.selected }.lookupName)
        // the complaint is about a visit to the other hospital after all
        tap(a, "Central Hospital")
        // Changing the hospital means the visit is chosen again, from that hospital's visits.
        click(a, R.id.lyt_complaint_type)
        tap(a, "One of my visits")
        tap(a, "Dr. Huda Al Qahtani")
        type(a, R.id.edt_notes, "The doctor was an hour late.")
        // One photo comes from the camera and one PDF from the files.
        attach(a, R.id.iv_add_attachments, R.id.lyt_camera, "photo.png")
        attach(a, R.id.iv_add_attachments, R.id.lyt_files, "document.pdf")
        click(a, R.id.btn_submit)
        // The new complaint is given number 1004 in the success dialog.
        waitUntil("the success dialog") { shown(a).contains("Number: 1004") }
        val saved = store.desk.complaint(1004)!!
        // The chosen visit's serial is saved with the complaint, along with both files.
        assertEquals(4001L, saved.visitSerialNo)
        assertEquals(2, saved.files!!.size)
        click(a, R.id.btn_ok)
        waitUntil("the new complaint listed") { screen(a) is FeedbackListFragment && shown(a).contains("#1004") }
        tap(a, "The doctor was an hour late.")
        // The complaint's details list both of its files.
        waitUntil("its files") { count(a, R.id.rec_images) == 2 }
    }

    @Test
    fun aMissingRequiredFieldIsRefusedWithItsMessage() {
        val a = open("Feedback")
        waitUntil("the complaints") { shown(a).contains("#1001") }
        click(a, R.id.iv_add_complaint)
        waitUntil("the companies") { shown(a).contains("North Medical Center") }
        // The checks run in order: feedback type first, then complaint type, then the notes. Each
        // refusal is a toast read straight after the click.
        click(a, R.id.btn_submit)
        assertEquals(a.getString(R.string.select_feedback_type), toast())
        click(a, R.id.tv_type)
        tap(a, "Complaint")
        click(a, R.id.btn_submit)
        assertEquals(a.getString(R.string.select_complaint_rtpe), toast())
        click(a, R.id.tv_type)
        // A suggestion has no complaint type to check, so the notes are checked next.
        tap(a, "Suggestion")
        click(a, R.id.btn_submit)
        assertEquals(a.getString(R.string.please_enter_feedback_problem), toast())
        type(a, R.id.edt_notes, "More parking, please.")
        click(a, R.id.btn_submit)
        waitUntil("the success dialog") { shown(a).contains("Number: 1004") }
        // The stored request type is the one a suggestion sends.
        assertEquals(12, store.desk.complaint(1004)!!.requestType)
    }

    @Test
    fun theOldClinicFeedbackScreenSendsWhereverItIsHosted() {
        logIn("ahmad", "Ahmad@123")
        val intent = Intent().putExtra("KEY_SELECTED_CATEGORY", ServiceCategories.HEALTH_TRACKER)
        // The activity is built straight from an intent carrying a category extra, not through the
        // menu, and the fragment is put into its frame by hand.
        val a = Robolectric.buildActivity(SharedActivity::class.java, intent).setup().get()
        val fragment = FeedbackFragment()
        // commitNow attaches the fragment at once, so its views exist for the click below.
        a.supportFragmentManager.beginTransaction().replace(R.id.shared_frame_layout, fragment).commitNow()
        click(a, R.id.btn_send)
        // Sending without a clinic is refused before anything else is checked.
        assertEquals(a.getString(R.string.should_select_clinic), toast())
        // the clinic list answers as it does when it returns to the screen before it
        fragment.parentFragmentManager.setFragmentResult("GET_CLINIC", Bundle().apply {
            // The clinic and company go in as Serializable values under the keys the screen
            // answers to.
            putSerializable("KEY_SELECTED_CLINIC", ClinicItem("7", "Cardiology"))
            putSerializable("KEY_SELECTED_COMPANY", CompanyItem(1, "", "Central Hospital", "1"))
        })
        // Idling delivers the fragment result, so the clinic is chosen before the notes are typed.
        idle()
        type(a, R.id.edt_notes, "Kind nurses.")
        click(a, R.id.btn_send)
        waitUntil("the answer") { shown(a).contains(a.getString(R.string.feedback_send_successfully)) }
        // single also fails unless exactly one clinic feedback was stored.
        val sent = store.desk.clinicFeedback().single()
        // The stored body is a Gson JsonObject, read field by field.
        assertEquals("7", sent.get("clinicId").asString)
        assertEquals("Kind nurses.", sent.get("complain").asString)
    }

    @Test
    fun aFacilityRequestWithAPhotoIsStoredAndListed() {
        val a = open("Facility Services")
        waitUntil("the requests") { shown(a).contains("#2002") }
        click(a, R.id.iv_add)
        // Validation runs in order: the location description first, then the issue type.
        click(a, R.id.btn_submit)
        assertEquals(a.getString(R.string.plz_enter_location_desc), toast())
        type(a, R.id.edt_location_description, "Building B, room 105")
        click(a, R.id.btn_submit)
        assertEquals(a.getString(R.string.plz_check_issue_type), toast())
        click(a, R.id.lyt_category)
        // The issue type is picked from a list that opens in front.
        tap(a, "Air conditioning")
        type(a, R.id.edt_notes, "The room is too hot.")
        attach(a, R.id.iv_add_attachments, R.id.lyt_camera, "photo.png")
        click(a, R.id.btn_submit)
        waitUntil("the success dialog") { shown(a).contains(a.getString(R.string.dialog_feedback_success_request_message)) }
        val saved = store.desk.ticket(2003)!!
        // The ticket's type, status and location description are saved as asserted.
        assertEquals(listOf(3, "1", "Building B, room 105"), listOf(saved.typeId, saved.status, saved.locationDesc))
        click(a, R.id.btn_ok)
        waitUntil("the new request listed") { screen(a) is SupportListFragment && shown(a).contains("#2003") }
        tap(a, "The room is too hot.")
        // The new request's details list its one photo.
        waitUntil("its photo") { count(a, R.id.rec_images) == 1 }
        assertTrue(shown(a).contains("Air conditioning"))
    }

    @Test
    fun anOpenRequestCanBeCancelledAndAClosedOneRatedAndItsReportOpened() {
        val a = open("Facility Services")
        tap(a, "The waiting area needs cleaning.")
        // An open request offers no rating.
        assertFalse(shown(a).contains(a.getString(R.string.fragment_support_details_evaluate)))
        click(a, R.id.btn_cancel)
        // Cancelling returns to the list, which shows the request as cancelled, while the store
        // holds status 4 for it.
        waitUntil("the list again") { screen(a) is SupportListFragment && shown(a).contains("Cancelled") }
        assertEquals("4", store.desk.ticket(2002)!!.status)

        tap(a, "The tap in the bathroom is leaking.")
        assertTrue(screen(a) is SupportDetailsFragment)
        waitUntil("the remarks") { shown(a).contains("The tap washer was replaced.") }
        // A closed request offers no cancel button.
        assertFalse(shown(a).contains(a.getString(R.string.fragment_support_details_cancel)))
        click(a, R.id.btn_evaluate)
        // Rating without a choice is refused with a toast.
        assertEquals(a.getString(R.string.fragment_support_details_choose_rating), toast())
        // Tapping 4 picks that rating.
        tap(a, "4")
        click(a, R.id.btn_evaluate)
        waitUntil("the rating") { shown(a).contains("Your rating: 4 / 5") }
        assertEquals("4", store.desk.ticket(2001)!!.evaluateNo)
        // Once rated, the request offers no rating again.
        assertFalse(shown(a).contains(a.getString(R.string.fragment_support_details_evaluate)))

        click(a, R.id.btn_report)
        // The report opens in PdfActivity, with the request number passed as its report
        // parameters.
        val report = shadowOf(a).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, report.component!!.className)
        assertEquals("requestNo=2001", (report.getSerializableExtra("KEY_PDF_REQUEST") as GeneratePDFRequest).reportParameters)
    }
}
