/*
 * Drives the side menu's account screens (eye exam, insurance, invoices, refill and medicine
 * availability) under Robolectric after resetting the shared backend store. Most tests log in,
 * open a drawer entry with open, which lands in SharedActivity, then wait on screen text or row
 * counts. Taps and clicks go to the last window from Screens.windows, so sheets and pickers on top
 * are hit instead of the activity below them. Amounts are parsed as BigDecimal without the
 * currency suffix, so totals are compared exactly.
 */
package com.ats.hospital.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.DrawerAdapter
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitUntil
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
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** Side menu screens: optometry, insurance, invoices, refill, availability. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BillingTest {

    /**
     * Resets the store before each test so every login sees the same seeded exams, policies and
     * invoices.
     */
    @Before
    fun freshBackend() = HospitalServer.store.reset()

    /** Every entry of the side menu, those below the fold too. */
    private fun menu(main: MainActivity): String =
        (main.findViewById<RecyclerView>(R.id.rv_side_menu).adapter as DrawerAdapter).list.joinToString("\n") { it.title }

    /** The side menu entry [title] opens SharedActivity on its screen. */
    private fun open(main: MainActivity, title: Int): SharedActivity {
        openDrawer(main)
        // The entry is matched by the resolved string of [title], the same resource id the caller
        // passes.
        tapRow(main.findViewById(R.id.rv_side_menu), main.getString(title))
        return next(main, SharedActivity::class.java)
    }

    /**
     * Only children currently attached to the list, in screen order; rows not laid out are missed.
     */
    private fun rows(screen: Activity): List<View> =
        screen.findViewById<RecyclerView>(R.id.rec_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun amount(row: View): BigDecimal =
        BigDecimal(row.findViewById<TextView>(R.id.tv_amount).text.toString().removeSuffix(" SR"))

    /** Taps the view showing [text] in the window in front (a sheet's, a picker's). */
    private fun tap(screen: Activity, text: String) {
        // Takes the first shown TextView whose text equals [text] exactly in the front window,
        // failing with an AssertionError if there is none.
        var view: View? = Screens.find(Screens.windows(screen).last()) { it.isShown && it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no '$text' in front")
        // Labels often sit inside a clickable row or card, so the climb stops at the first
        // clickable ancestor; reaching the root without one fails on the cast.
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(screen: Activity, id: Int) {
        // Looks the id up in the front window only, so a dialog's button is found even if the
        // activity has a view with the same id.
        Screens.windows(screen).last().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** In the date picker in front: month, then day, then its filter button. */
    private fun pick(screen: Activity, month: String, day: String) {
        // The month-year header opens the month list; once the month is tapped, its days come up
        // and the day is tapped, then filter confirms.
        waitUntil("the picker") { Screens.windows(screen).last().findViewById<View>(R.id.tv_month_year_selected) != null }
        click(screen, R.id.tv_month_year_selected)
        waitUntil("the months") { Screens.texts(Screens.windows(screen).last()).contains(month) }
        tap(screen, month)
        // The wait needs a line of exactly the id-prefixed day form, so a bare day number
        // elsewhere on screen does not match.
        waitUntil("the days of $month") { Screens.texts(Screens.windows(screen).last()).lines().contains("#tv_day $day") }
        tap(screen, day)
        click(screen, R.id.btn_filter)
    }

    @Test
    fun eyeExamShowsTheLastExamOfEachEyeAndTheLens() {
        val screen = open(logIn("ahmad", "Ahmad@123"), R.string.fragment_optometry_title)
        waitUntil("the exam") { texts(screen).contains("-1.75") }
        val shown = texts(screen)
        for (text in listOf("-0.75", "175", "-1.50", "-0.50", "+1.00", "Plastic, Multicoated", "Bifocal", "03-09-2026",
            "Myopia with astigmatism", "Wear the glasses for distance")) assertTrue("$text in\n$shown", shown.contains(text))
        // A value from an older exam must not show; only the latest exam per eye is displayed.
        assertFalse("the older exam", shown.contains("-1.25"))
    }

    @Test
    fun withNoEyeExamTheEmptyLayoutShows() {
        // This patient has no eye exam, so the screen falls back to the empty-data text.
        val screen = open(logIn("omar", "Omar@123"), R.string.fragment_optometry_title)
        waitUntil("the empty layout") { texts(screen).contains(screen.getString(R.string.empty_data_list)) }
    }

    @Test
    fun insuranceListsThePoliciesAndOpensOneInDetails() {
        val screen = open(logIn("ahmad", "Ahmad@123"), R.string.service_cate_insurance_details)
        waitUntil("the policies") { rows(screen).size == 2 }
        // The first policy is listed as active and the second as expired; each row's text is
        // checked separately.
        assertTrue(Screens.texts(rows(screen)[0]), Screens.texts(rows(screen)[0]).contains("National Health Insurance") && Screens.texts(rows(screen)[0]).contains("Active"))
        assertTrue(Screens.texts(rows(screen)[1]), Screens.texts(rows(screen)[1]).contains("Gulf Care") && Screens.texts(rows(screen)[1]).contains("Expired"))
        tapRow(screen.findViewById(R.id.rec_list), "Gulf Care")
        // Details are read as id-prefixed lines, so each value is tied to its own field.
        waitUntil("the details") { texts(screen).contains("#tv_policy GC-7781") }
        val shown = texts(screen)
        for (text in listOf("#tv_company Gulf Care", "#tv_membership GC-33410", "#tv_class B", "#tv_expiry 30-06-2025")) assertTrue("$text in\n$shown", shown.contains(text))
    }

    @Test
    fun invoicesListNewestFirstAndAnInvoiceShowsServiceLinesAddingUpToItsTotal() {
        val screen = open(logIn("ahmad", "Ahmad@123"), R.string.service_cate_invoices)
        waitUntil("the invoices") { rows(screen).size == 4 }
        // The invoice number is the last space-separated word of tv_invoice_no; the expected order
        // is newest first.
        assertEquals(listOf("INV-26-0913", "INV-26-0642", "INV-26-0210", "INV-25-1187"),
            rows(screen).map { it.findViewById<TextView>(R.id.tv_invoice_no).text.toString().substringAfterLast(' ') })
        val total = amount(rows(screen)[1])
        // The second row's total is 252.75.
        assertEquals(BigDecimal("252.75"), total)
        tapRow(screen.findViewById(R.id.rec_list), "INV-26-0642")
        // After the tap the list holds the invoice's service lines, three of them.
        waitUntil("the service lines") { rows(screen).size == 3 }
        val shown = texts(screen)
        for (text in listOf("#tv_invoice_id #INV-26-0642", "Chest X-Ray", "Paracetamol 500 mg", "x3", "12.75")) assertTrue("$text in\n$shown", shown.contains(text))
        // Folds the line amounts from ZERO; BigDecimal equality also compares scale, so the lines
        // must add up to 252.75 written with two decimals.
        assertEquals(total, rows(screen).map { amount(it) }.fold(BigDecimal.ZERO, BigDecimal::add))
    }

    @Test
    fun theDateFilterNarrowsTheInvoicesOnceBothDatesAreChosen() {
        val screen = open(logIn("ahmad", "Ahmad@123"), R.string.service_cate_invoices)
        waitUntil("the invoices") { rows(screen).size == 4 }
        click(screen, R.id.iv_filter)
        // no dates yet: OK and the end date both ask for the start date first
        click(screen, R.id.btn_ok)
        assertEquals(screen.getString(R.string.please_select_start_date), Screens.toastText(ShadowToast.getLatestToast()))
        // Clears the earlier toast so the next check reads only what the end-date tap shows.
        ShadowToast.reset()
        click(screen, R.id.lyt_end_date)
        assertEquals(screen.getString(R.string.please_select_start_date), Screens.toastText(ShadowToast.getLatestToast()))
        click(screen, R.id.lyt_start_date)
        pick(screen, "February", "1")
        // The chosen start date appears in the date1 field in day/month/year form.
        waitUntil("the start date") { Screens.texts(Screens.windows(screen).last()).contains("#date1 01/02/2026") }
        click(screen, R.id.lyt_end_date)
        pick(screen, "June", "30")
        waitUntil("the end date") { Screens.texts(Screens.windows(screen).last()).contains("#date2 30/06/2026") }
        click(screen, R.id.btn_ok)
        // Only the two invoices inside the chosen range remain, still newest first.
        waitUntil("the invoices of February to June") { rows(screen).size == 2 }
        assertEquals(listOf("INV-26-0642", "INV-26-0210"),
            rows(screen).map { it.findViewById<TextView>(R.id.tv_invoice_no).text.toString().substringAfterLast(' ') })
    }

    @Test
    fun invoicesAreInTheMenuOnlyWithTheirActiveServiceTheOthersForEveryPatient() {
        val main = logIn("ahmad", "Ahmad@123")
        openDrawer(main)
        val entries = listOf(R.string.fragment_optometry_title, R.string.service_cate_insurance_details,
            R.string.fragment_refill_orders_title, R.string.fragment_med_availablity_title).map { main.getString(it) }
        // The main account's menu has all five entries, invoices included.
        assertTrue(menu(main), (entries + main.getString(R.string.service_cate_invoices)).all { menu(main).contains(it) })
        main.findViewById<View>(R.id.lyt_related_accounts).performClick()
        tapRow(main.findViewById(R.id.rec_accounts), "Sara Saleh")
        // After switching to the related account the menu drops invoices while the four other
        // entries stay.
        waitUntil("Sara's menu") { !menu(main).contains(main.getString(R.string.service_cate_invoices)) }
        assertTrue(menu(main), entries.all { menu(main).contains(it) })
    }

    @Test
    fun refillAndAvailabilitySayTheyAreNotOffered() {
        val main = logIn("ahmad", "Ahmad@123")
        val refill = open(main, R.string.fragment_refill_orders_title)
        assertTrue(texts(refill), texts(refill).contains(refill.getString(R.string.fragment_refill_orders_not_offered)))
        val search = open(main, R.string.fragment_med_availablity_title)
        // Sets the query and fires the search action as the keyboard would, then flushes the
        // looper so the result text shows.
        search.findViewById<EditText>(R.id.ac_search).apply { setText("Paracetamol") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(search), texts(search).contains(search.getString(R.string.fragment_med_availablity_not_offered)))
    }
}
