package com.ats.hospital

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Screens
import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthError
import me.li2.android.biometric.BiometricAuthSucceeded
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the home screen does (run-app.sh; not part of the test run): the
 * Application is created, the LAUNCHER activity is resolved from the merged manifest and started
 * with ACTION_MAIN, then the steps in -Dlaunch.steps are played on the screen in front. The host
 * keeps the activity stack as the system would: an activity started by the one in front comes up
 * on top (the one below is paused and stopped), a finished one leaves the stack, hands its result
 * to the one that asked for it, and the one below resumes. What the app asks of the system
 * (a permission, a picture, a document, a dialler or a share sheet) is written to the step's texts
 * and waits there for grant / deny / pick. After the start and after each step the windows in
 * front (the activity's, then its dialogs and sheets) are drawn into target/launch/NN-<step>.png,
 * and their visible texts, with the toasts shown since the last step, are written to NN-<step>.txt.
 *   wait:<ms> (clock and real time)  click:<id name>  tap:<shown text, scrolled to>  type:<id name or hint>=<text>  back  idle
 *   ({sms} in a typed text: the code of the last SMS the backend stand-in sent)
 *   grant | deny (the permission prompt)  pick:<file in src/test/resources/samples> (picker or camera)
 *   enter:<id name> (the keyboard's action key on a text field)
 *   rate:<id name>=<stars> (every rating bar shown with the id)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppLauncher {

    /** An activity on the stack: its controller, the intent that started it and who asked for its result. */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val resultTo: Activity?) {
        val activity: Activity get() = controller.get()
    }

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val resolved = context.packageManager.queryIntentActivities(home, 0)
        assertTrue("no LAUNCHER activity in the manifest", resolved.isNotEmpty())
        val info = resolved.first().activityInfo
        val outDir = File(System.getProperty("launch.dir", "target/launch")).apply { deleteRecursively(); mkdirs() }
        val steps = System.getProperty("launch.steps", "wait:3500").split(';').map { it.trim() }.filter { it.isNotEmpty() }

        val stack = ArrayList<Entry>()
        val system = StringBuilder() // what the app asked of the system since the last step
        var askedFor: Pair<Activity, Intent>? = null // an activity result the system owes
        var answered: ShadowActivity.PermissionsRequest? = null
        var toastsSeen = 0
        fun front() = stack.last().activity
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun start(intent: Intent, resultTo: Activity?) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            stack.lastOrNull()?.controller?.pause()?.stop()
            stack += Entry(Robolectric.buildActivity(cls, intent).setup(), intent, resultTo)
            // the window is attached on its first frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            println("[launcher] in front: ${front().javaClass.name}")
        }
        fun finish(entry: Entry) {
            stack.remove(entry)
            val a = entry.activity
            entry.resultTo?.let { shadowOf(it).receiveResult(entry.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent) }
            entry.controller.pause().stop().destroy()
        }
        fun followStarts() {
            while (true) {
                val shadow = shadowOf(front())
                val forResult = generateSequence { shadow.nextStartedActivityForResult }.map { it.intent }.toList()
                val started = generateSequence { shadow.nextStartedActivity }.toList().asReversed()
                if (started.isEmpty()) break
                // a permission prompt is told of by record()
                for (intent in started.filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }) {
                    val asker = if (forResult.any { it === intent || it.filterEquals(intent) }) front() else null
                    val target = intent.component ?: context.packageManager.resolveActivity(intent, 0)
                        ?.activityInfo?.takeIf { it.packageName == context.packageName }?.let { intent.setClassName(it.packageName, it.name).component }
                    if (target != null) start(intent, asker)
                    else {
                        system.append("[system] asked: ").append(Screens.describe(intent)).append('\n')
                        if (asker != null) askedFor = asker to intent
                    }
                }
            }
            // finished activities leave the stack; the one in front again comes back
            while (stack.size > 1 && stack.any { it.activity.isFinishing }) {
                val wasFront = stack.last().activity.isFinishing
                stack.filter { it.activity.isFinishing }.forEach { finish(it) }
                if (wasFront) {
                    stack.last().controller.restart().resume().postResume().windowFocusChanged(true)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    println("[launcher] back in front: ${front().javaClass.name}")
                }
            }
        }
        fun record(n: Int, name: String) {
            val a = front()
            val base = "%02d-%s".format(java.util.Locale.ROOT, n, name.replace(Regex("[^A-Za-z0-9_=.-]"), "_"))
            shadowOf(a).lastRequestedPermission?.takeIf { it !== answered }?.let {
                system.append("[system] permission prompt: ").append(it.requestedPermissions.joinToString()).append('\n')
            }
            val toasts = shadowOf(context).shownToasts
            toasts.drop(toastsSeen).forEach { system.append("[toast] ").append(Screens.toastText(it)).append('\n') }
            toastsSeen = toasts.size
            val texts = Screens.windows(a).joinToString("-- in front:\n") { Screens.texts(it) } + system
            system.setLength(0)
            File(outDir, "$base.txt").writeText("${a.javaClass.name}\n$texts")
            println("[launcher] $base: ${a.javaClass.simpleName}\n$texts")
            if (Screens.nativeRuntimeAvailable()) Screens.capture(a, File(outDir, "$base.png"))
            else println("[launcher] no native graphics runtime on this platform; no PNG")
        }
        start(Intent(home).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
        followStarts()
        record(0, "start")

        steps.forEachIndexed { i, step ->
            val a = front()
            val windows = Screens.windows(a).asReversed() // the top one first
            fun view(name: String): View {
                val id = a.resources.getIdentifier(name, "id", a.packageName)
                return windows.firstNotNullOfOrNull { w -> Screens.find(w) { it.id == id && it.isShown } }
                    ?: windows.firstNotNullOfOrNull { it.findViewById(id) } ?: error("no view with id '$name' on screen")
            }
            val (cmd, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (cmd) {
                "click" -> view(arg).performClick()
                "type" -> arg.split('=', limit = 2).let { parts ->
                    // a field without an id is named by its hint
                    val field = windows.firstNotNullOfOrNull { w -> Screens.find(w) { it.isShown && it is EditText && it.hint?.toString() == parts[0] } } ?: view(parts[0])
                    // a view that is not a text field itself (an OTP view) is typed into through the one it holds
                    val input = field as? TextView ?: Screens.find(field) { it is EditText } as? TextView ?: error("'${parts[0]}' holds no text field")
                    // {sms} is the code of the last SMS the backend sent, as read on the phone
                    input.text = parts.getOrElse(1) { "" }.replace("{sms}", HospitalServer.store.lastCode.orEmpty())
                }
                // the clock moves in small steps while real time passes too, so that the app's
                // background calls (network, IO dispatcher) come back within the wait; an activity
                // started meanwhile comes up at once
                "wait" -> {
                    val frame = a.window.decorView.let { Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) }
                    repeat((arg.toLong() / 50).toInt()) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                        followStarts()
                        // a frame, as the screen refreshes (drawer and sheet slides move on frames)
                        Screens.windows(front()).forEach { it.draw(frame) }
                    }
                }
                "tap" -> {
                    fun shown() = windows.firstNotNullOfOrNull { w -> Screens.find(w) { it.isShown && it is TextView && it.text.toString() == arg } }
                    // a text further down a list is scrolled to, as a person would
                    while (shown() == null) windows.firstNotNullOfOrNull { w -> Screens.find(w) { it is RecyclerView && it.isShown && it.canScrollVertically(1) } }
                        ?.let { it.scrollBy(0, it.height / 2) } ?: break
                    var target: View? = shown() ?: error("no text '$arg' on screen")
                    while (target != null && !target.isClickable) target = target.parent as? View
                    (target ?: error("'$arg' is not in a clickable view")).performClick()
                }
                // a dialog or sheet in front takes the back key; else the activity does
                "back" -> if (windows.first() === a.window.decorView) a.onBackPressed() else windows.first().let {
                    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
                "grant", "deny" -> {
                    val request = shadowOf(a).lastRequestedPermission?.takeIf { it !== answered } ?: error("no permission prompt on screen")
                    answered = request
                    if (cmd == "grant") shadowOf(a.application).grantPermissions(*request.requestedPermissions)
                    val result = if (cmd == "grant") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
                }
                "pick" -> {
                    val (asker, intent) = askedFor ?: error("nothing asks for a file")
                    askedFor = null
                    val sample = AppLauncher::class.java.getResourceAsStream("/samples/$arg") ?: error("no sample file '$arg'")
                    val output = @Suppress("DEPRECATION") intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)
                    if (output != null) { // the camera writes its picture where it is told
                        asker.contentResolver.openOutputStream(output)!!.use { out -> sample.use { it.copyTo(out) } }
                        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, null)
                    } else { // a picker answers with a content URI of the chosen file
                        val file = File(asker.cacheDir, "picked/$arg").apply { parentFile!!.mkdirs() }
                        file.outputStream().use { out -> sample.use { it.copyTo(out) } }
                        val provider = asker.packageManager.getPackageInfo(asker.packageName, PackageManager.GET_PROVIDERS)
                            .providers.first { it.name == FileProvider::class.java.name }.authority.split(';').first()
                        val uri = FileProvider.getUriForFile(asker, provider, file)
                        shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    }
                }
                // a finger swipes the list up by its height
                "scroll" -> (view(arg) as RecyclerView).let { it.scrollBy(0, it.height) }
                // the device gets an enrolled fingerprint sensor, and its prompts from now on are
                // answered: "ok" the finger is recognised, "cancel" the prompt is cancelled
                "finger" -> {
                    shadowOf(a.application).grantPermissions(Manifest.permission.USE_BIOMETRIC)
                    Shadow.extract<ShadowBiometricManager>(a.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
                    BiometricAuth.testResult = if (arg == "ok") BiometricAuthSucceeded(null) else BiometricAuthError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
                }
                // the keyboard's action key (search, done...) on a text field
                "enter" -> (view(arg) as TextView).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
                // every shown rating bar with the id: a finger lifts off over that star
                "rate" -> arg.split('=', limit = 2).let { (name, stars) ->
                    val id = a.resources.getIdentifier(name, "id", a.packageName)
                    windows.flatMap { w -> Screens.findAll(w) { it.id == id && it.isShown && it is RatingBar } }
                        .ifEmpty { error("no rating bar '$name' on screen") }.forEach { Screens.touchStars(it as RatingBar, stars.toInt()) }
                }
                "idle" -> Unit
                else -> error("unknown step '$step'")
            }
            idle()
            followStarts()
            record(i + 1, step)
        }
    }
}
