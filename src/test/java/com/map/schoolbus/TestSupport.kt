/*
 * Shared helpers for the Robolectric tests. They start the local server and point the app at it,
 * and sign the seed parent in, either directly against the server or through the login screen.
 * They also pump the main looper while background requests finish, and read what the screens show
 * or started. A test usually calls startStubServer, then signIn, then launch, and waits with
 * pumpUntil. signIn and logIn call installKeyStore first, because the app's encrypted preferences
 * need that provider before they are opened.
 */
package com.map.schoolbus

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.map.schoolbus.model.UserModel
import com.map.schoolbus.screens.OTPVerification
import com.map.schoolbus.screens.SchoolLogin
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import keystore.AndroidKeyStoreProvider
import org.robolectric.shadows.ShadowDialog
import server.SchoolBusServer
import java.net.URL
import java.security.Security
import java.time.Duration

/** Starts a fresh stub server and points the app's server and directions settings at it. */
fun startStubServer(): SchoolBusServer {
    // Port 0 lets the system pick a free port, so servers never clash. The URLs set below are
    // static and follow the newest server.
    val server = SchoolBusServer.start(0)
    ConstantValues.strServerURL = "http://localhost:${server.port()}/"
    ConstantValues.strDirectionsURL = "http://localhost:${server.port()}/maps/api/directions/json"
    return server
}

/** Runs the main looper, letting the app's requests to the stub server finish, until done() or 15 s pass. */
fun pumpUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        // idleFor runs every task due on the main looper and moves its clock on 50 ms, so delayed
        // tasks also come due while waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        // The real-time sleep gives the app's network threads time to answer between passes. The
        // 15 s limit is wall-clock time, not looper time.
        Thread.sleep(20)
    }
    return false
}

/** The next activity the app started, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Opens the activity an intent names, as the host would. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The texts of the visible text views under a view. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false when the view or any ancestor is hidden or the view is detached, so a whole
    // hidden subtree adds nothing. Children are visited in index order.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    // Blank texts are dropped, so empty labels never shift the list positions that tests compare.
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Logs the seed parent in on the stub server and stores the session in the prefs that SchoolLogin writes. */
fun signIn(server: SchoolBusServer) {
    // Must come before encryptedPrefs below, which opens its master key through the
    // AndroidKeyStore provider.
    installKeyStore()
    // The username goes in the query and the password in the psToken header. A wrong password
    // gives a null user, and the !! below throws.
    val connection = URL("http://localhost:${server.port()}/avl_school_bus_login_v2?username=${SchoolBusServer.SEED_USER}&lang=en").openConnection()
    connection.setRequestProperty("psToken", SchoolBusServer.SEED_PASSWORD)
    val model = Gson().fromJson(connection.getInputStream().reader().readText(), UserModel::class.java)
    RuntimeEnvironment.getApplication().getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE).edit()
        .putString("userId", model.user!!.userId).putString("userName", model.user!!.uname).putString("fName", model.user!!.fname)
        .putString("islogout", "N").putString("pvtToken", model.pvtToken).commit()
    GeneralUtils.encryptedPrefs(RuntimeEnvironment.getApplication()).edit().putString("PASSWORD", SchoolBusServer.SEED_PASSWORD).commit()
    PreferenceVals.pvtToken = model.pvtToken  // as SchoolLogin does; the process-wide value outlives each test
}

/** The host's part that SchoolLogin's EncryptedSharedPreferences need: the key store stand-in of stubs/keystore. */
fun installKeyStore() {
    // The null check adds the provider once per process. Its key map is static, so keys made in
    // one test remain for the next.
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
}

/** Waits for the app's alert (up to 15 s), presses its button as the user would and returns its message. */
fun answerAlert(): String? {
    pumpUntil { alertMessage() != null }
    // The message is read before the press, because pressing dismisses the dialog and alertMessage
    // then gives null.
    val text = alertMessage()
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
    // Runs the work the click posted to the main looper before the caller looks at the outcome.
    shadowOf(Looper.getMainLooper()).idle()
    return text
}

/**
 * Any showing dialog with a non-empty message counts, not only an AlertDialog; a dismissed dialog
 * gives null.
 */
private fun alertMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }

/** Logs the seed parent in on SchoolLogin with a password: the screen it opens, or null when refused. */
fun logIn(password: String): String? {
    installKeyStore()
    val login = launch(Intent(RuntimeEnvironment.getApplication(), SchoolLogin::class.java))
    login.findViewById<EditText>(R.id.edtUserName)!!.setText(SchoolBusServer.SEED_USER)
    login.findViewById<EditText>(R.id.edtPassWord)!!.setText(password)
    login.findViewById<View>(R.id.btnLogin)!!.performClick()
    var next: Intent? = null
    // Stops at whichever comes first, a started screen or an alert. On an alert, next stays null,
    // so logIn returns null.
    pumpUntil { nextStarted()?.also { next = it } != null || alertMessage() != null }
    return next?.component?.className
}

/** Types a 4-digit code into OTPVerification's four boxes. */
fun enterOtp(screen: OTPVerification, code: String) =
    listOf(screen.txtotp0, screen.txtotp1, screen.txtotp2, screen.txtotp3).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
