package com.ats.hospital.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps a person takes, played on the app as it runs against the backend stand-in. */
object Flows {

    /** Lets the clock and real time pass (the app's calls run on real threads) until [done]. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The activity [from] started, brought up as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Welcome's patient card opens PatientLoginActivity; the patient signs in and lands on the home tab. */
    fun logIn(user: String, password: String): MainActivity {
        val login = Robolectric.buildActivity(PatientLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edt_username).setText(user)
        login.findViewById<EditText>(R.id.edt_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil("the home to open") { shadowOf(login).peekNextStartedActivity() != null }
        val main = next(login, MainActivity::class.java)
        waitUntil("the home tiles") { (main.supportFragmentManager.findFragmentById(R.id.frame_layout) as? HomeFragment)?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The menu button opens the drawer; its slide moves as the window draws frames. */
    fun openDrawer(main: MainActivity) {
        main.findViewById<View>(R.id.iv_menu).performClick()
        val frame = Canvas(Bitmap.createBitmap(main.window.decorView.width.coerceAtLeast(1), main.window.decorView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        waitUntil("the drawer") {
            main.window.decorView.draw(frame)
            main.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        }
    }

    /** The side menu's entry [title] opens its screen in SharedActivity. */
    fun fromSideMenu(main: MainActivity, title: Int): SharedActivity {
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), main.getString(title))
        return next(main, SharedActivity::class.java)
    }

    fun texts(activity: Activity): String = Screens.texts(activity.window.decorView)

    /** The windows in front of the activity, top one first (dialogs and sheets, then its own). */
    fun windows(activity: Activity) = Screens.windows(activity).asReversed()

    /** The texts of those windows, top one first. */
    fun shown(activity: Activity) = windows(activity).joinToString("--\n") { Screens.texts(it) }

    fun shows(activity: Activity, text: String) = windows(activity).any { Screens.texts(it).contains(text) }

    /** Waits until every text shows in a window in front; a timeout tells what is on screen. */
    fun waitFor(activity: Activity, vararg texts: String) = try {
        waitUntil("${texts.toList()} on screen") { texts.all { shows(activity, it) } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}: ${shown(activity)}")
    }

    /** Clicks the first shown view with the id, in the top window that has one. */
    fun click(activity: Activity, id: Int) {
        (windows(activity).firstNotNullOfOrNull { w -> Screens.find(w) { it.id == id && it.isShown } }
            ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} in ${shown(activity)}")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown text (the clickable view that holds it), in the top window that has it. */
    fun tap(activity: Activity, text: String) {
        var view: View? = windows(activity).firstNotNullOfOrNull { w -> Screens.find(w) { it.isShown && it is TextView && it.text.toString() == text } }
            ?: throw AssertionError("no '$text' in ${shown(activity)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row of [list] that shows [text], scrolling the list to it if need be. */
    fun tapRow(list: RecyclerView, text: String) {
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Screens.texts(it).contains(text) }
        var position = 0
        while (shown() == null && position < (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position++)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
        }
        val row = shown()
            ?: throw AssertionError("no row with '$text' in ${(0 until list.childCount).joinToString { Screens.texts(list.getChildAt(it)) }}")
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
