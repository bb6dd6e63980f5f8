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
import android.widget.AbsSeekBar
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
import org.robolectric.shadows.ShadowBiometricManager
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the home screen does (run-app.sh; not part of the test run): the
 * Application is created, the LAUNCHER activity is resolved from the merged manifest and started
 * with ACTION_MAIN, then the steps in -Dlaunch.steps are played on the screen in front. The host
 * keeps the activity stack as the system would: an activity started by the one in front comes up
 * on top (the one below is paused and stopped), a finished one leaves the stack, hands its result
 * to the one that asked for it, and the one below resumes; FLAG_ACTIVITY_CLEAR_TASK finishes the
 * whole stack and CLEAR_TOP the activities above the one it returns to. When the last one has
 * finished, the app has left and the remaining steps are not played. What the app asks of the
 * system (a permission, a picture, a document, a dialler or a share sheet) is written to the step's
 * texts and waits there for grant / deny / pick; a permission prompt's answer comes back the way
 * Android hands it (Activity.dispatchActivityResult), so the activity can ask again. After the
 * start and after each step the windows in front (the activity's, then its dialogs and sheets) are
 * drawn into target/launch/NN-<step>.png, and their visible texts, with the toasts shown since the
 * last step, are written to NN-<step>.txt.
 *   wait:<ms> (clock and real time)  click:<id name>  tap:<shown text, scrolled to>  type:<id name or hint>=<text>  back  idle
 *   ({sms} in a typed text: the code of the last SMS the backend stand-in sent)
 *   <id name>#n, <shown text>#n: the n-th shown view with the id or text; <list id>#n: the list's n-th row
 *   grant | deny (the permission prompt)  pick:<file in src/test/resources/samples> (picker or camera)
 *   enter:<id name> (the keyboard's action key on a text field)
 *   rate:<id name>=<stars> (every rating bar shown with the id)
 *   seek:<id name>=<progress> (a finger lifts off the seek bar there)
 *   drag:<id name>=<dx>,<dy> (a finger drags from the view's middle by dx, dy dp)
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
        var prompt: Pair<Activity, Intent>? = null // the permission prompt shown, and who asked
        var toastsSeen = 0
        fun front() = stack.last().activity
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun finish(entry: Entry) {
            stack.remove(entry)
            val a = entry.activity
            if (prompt?.first === a) prompt = null
            entry.resultTo?.takeIf { to -> stack.any { it.activity === to } }
                ?.let { shadowOf(it).receiveResult(entry.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent) }
            entry.controller.pause().stop().destroy()
        }
        fun start(intent: Intent, resultTo: Activity?) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // CLEAR_TASK clears the whole stack; CLEAR_TOP what is above the activity's last instance,
            // which takes the intent itself with SINGLE_TOP and else is started again
            val at = stack.indexOfLast { it.activity.javaClass == cls }
            val reuse = at >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            val cleared = when {
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> stack.toList()
                at >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 -> stack.drop(if (reuse) at + 1 else at)
                else -> emptyList()
            }
            stack.lastOrNull()?.controller?.pause()?.stop()
            stack.removeAll(cleared)
            if (reuse) stack.last().controller.newIntent(intent).restart().resume().postResume().windowFocusChanged(true)
            else stack += Entry(Robolectric.buildActivity(cls, intent).setup(), intent, resultTo)
            cleared.forEach { it.activity.finish(); finish(it) }
            // the window is attached on its first frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            println("[launcher] in front: ${front().javaClass.name}")
        }
        fun followStarts() {
            while (stack.isNotEmpty()) {
                val shadow = shadowOf(front())
                val forResult = generateSequence { shadow.nextStartedActivityForResult }.map { it.intent }.toList()
                val started = generateSequence { shadow.nextStartedActivity }.toList().asReversed()
                if (started.isEmpty()) break
                // the permission prompt is shown over the activity that asked (record() tells of it)
                started.lastOrNull { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { prompt = front() to it }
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
            // finished activities leave the stack; the one in front again comes back, or the app has left
            while (stack.any { it.activity.isFinishing }) {
                val wasFront = stack.last().activity.isFinishing
                stack.filter { it.activity.isFinishing }.forEach { finish(it) }
                if (stack.isEmpty()) println("[launcher] the app has left: no activity in front")
                else if (wasFront) {
                    stack.last().controller.restart().resume().postResume().windowFocusChanged(true)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    println("[launcher] back in front: ${front().javaClass.name}")
                }
            }
        }
        fun record(n: Int, name: String) {
            val a = stack.lastOrNull()?.activity
            val base = "%02d-%s".format(java.util.Locale.ROOT, n, name.replace(Regex("[^A-Za-z0-9_=.-]"), "_"))
            prompt?.let { (_, intent) ->
                system.append("[system] permission prompt: ").append(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString()).append('\n')
            }
            val toasts = shadowOf(context).shownToasts
            toasts.drop(toastsSeen).forEach { system.append("[toast] ").append(Screens.toastText(it)).append('\n') }
            toastsSeen = toasts.size
            val texts = a?.let { Screens.windows(it).joinToString("-- in front:\n") { w -> Screens.texts(w) } }.orEmpty() + system
            system.setLength(0)
            val shown = a?.javaClass?.name ?: "(the app has left: no activity in front)"
            File(outDir, "$base.txt").writeText("$shown\n$texts")
            println("[launcher] $base: $shown\n$texts")
            if (a == null) return
            if (Screens.nativeRuntimeAvailable()) Screens.capture(a, File(outDir, "$base.png"))
            else println("[launcher] no native graphics runtime on this platform; no PNG")
        }
        start(Intent(home).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
        followStarts()
        record(0, "start")

        steps.forEachIndexed { i, step ->
            if (stack.isEmpty()) {
                println("[launcher] the app has left; not played: $step")
                return@forEachIndexed
            }
            val a = front()
            val windows = Screens.windows(a).asReversed() // the top one first
            // "name#n": the n-th of the views that the name would give (1 when it has no #n)
            fun nth(ref: String) = Regex("(.*)#(\\d+)").matchEntire(ref)?.destructured?.let { (s, n) -> s to n.toInt() } ?: (ref to null)
            fun view(ref: String): View {
                val (name, n) = nth(ref)
                val id = a.resources.getIdentifier(name, "id", a.packageName)
                val shown = windows.flatMap { w -> Screens.findAll(w) { it.id == id && it.isShown } }
                // a list's id with #n is its n-th row, scrolled to as a person would
                (shown.firstOrNull() as? RecyclerView)?.takeIf { n != null }?.let { list ->
                    while (list.findViewHolderForAdapterPosition(n!! - 1) == null && (list.canScrollVertically(1) || list.canScrollHorizontally(1)))
                        list.scrollBy(list.width / 2, list.height / 2)
                    return list.findViewHolderForAdapterPosition(n!! - 1)?.itemView ?: error("no row $n in the list '$name'")
                }
                return shown.getOrNull((n ?: 1) - 1) ?: windows.takeIf { n == null }?.firstNotNullOfOrNull { it.findViewById<View>(id) }
                    ?: error("no view '$ref' on screen")
            }
            val (cmd, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (cmd) {
                // a finger on a disabled view does nothing
                "click" -> view(arg).takeIf { it.isEnabled }?.performClick()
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
                    for (t in 1..arg.toLong() / 50) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                        followStarts()
                        if (stack.isEmpty()) break
                        // a frame, as the screen refreshes (drawer and sheet slides move on frames)
                        Screens.windows(front()).forEach { it.draw(frame) }
                    }
                }
                "tap" -> {
                    val (text, n) = nth(arg)
                    fun shown() = windows.flatMap { w -> Screens.findAll(w) { it.isShown && it is TextView && it.text.toString() == text } }.getOrNull((n ?: 1) - 1)
                    // a text further down a list is scrolled to, as a person would
                    while (shown() == null) windows.firstNotNullOfOrNull { w -> Screens.find(w) { it is RecyclerView && it.isShown && it.canScrollVertically(1) } }
                        ?.let { it.scrollBy(0, it.height / 2) } ?: break
                    var target: View? = shown() ?: error("no text '$arg' on screen")
                    while (target != null && !target.isClickable) target = target.parent as? View
                    (target ?: error("'$arg' is not in a clickable view")).takeIf { it.isEnabled }?.performClick()
                }
                // a dialog or sheet in front takes the back key; else the activity does
                "back" -> if (windows.first() === a.window.decorView) a.onBackPressed() else windows.first().let {
                    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
                // the prompt answers as the system's permission screen does: its result goes back
                // through the asker's activity results, which ends the request there
                "grant", "deny" -> {
                    val (asker, request) = prompt ?: error("no permission prompt on screen")
                    prompt = null
                    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                    if (cmd == "grant") shadowOf(asker.application).grantPermissions(*names)
                    val result = if (cmd == "grant") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    shadowOf(asker).receiveResult(request, Activity.RESULT_OK, Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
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
                // a finger lifts off the seek bar at that progress (its listener hears it from the user)
                "seek" -> arg.split('=', limit = 2).let { (name, progress) ->
                    val bar = view(name) as AbsSeekBar
                    Screens.touchAt(bar, (progress.toFloat() - bar.min) / (bar.max - bar.min))
                }
                // a finger drags from the middle of the view by dx, dy dp, touching the window it is in
                "drag" -> arg.split('=', limit = 2).let { (name, by) ->
                    val target = view(name)
                    val (dx, dy) = by.split(',').map { it.trim().toFloat() * a.resources.displayMetrics.density }
                    Screens.drag(windows.first { w -> Screens.find(w) { it === target } != null }, target, dx, dy)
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
