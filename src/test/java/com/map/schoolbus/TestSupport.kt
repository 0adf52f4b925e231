package com.map.schoolbus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.map.schoolbus.model.UserModel
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import keystore.AndroidKeyStoreProvider
import server.SchoolBusServer
import java.net.URL
import java.security.Security
import java.time.Duration

/** Starts a fresh stub server and points the app's server and directions settings at it. */
fun startStubServer(): SchoolBusServer {
    val server = SchoolBusServer.start(0)
    ConstantValues.strServerURL = "http://localhost:${server.port()}/"
    ConstantValues.strDirectionsURL = "http://localhost:${server.port()}/maps/api/directions/json"
    return server
}

/** Runs the main looper, letting the app's requests to the stub server finish, until done() or 15 s pass. */
fun pumpUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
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
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Logs the seed parent in on the stub server and stores the session in the prefs that SchoolLogin writes. */
fun signIn(server: SchoolBusServer) {
    val connection = URL("http://localhost:${server.port()}/avl_school_bus_login_v2?username=${SchoolBusServer.SEED_USER}&lang=en").openConnection()
    connection.setRequestProperty("psToken", SchoolBusServer.SEED_PASSWORD)
    val model = Gson().fromJson(connection.getInputStream().reader().readText(), UserModel::class.java)
    RuntimeEnvironment.getApplication().getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE).edit()
        .putString("userId", model.user!!.userId).putString("userName", model.user!!.uname).putString("fName", model.user!!.fname)
        .putString("islogout", "N").putString("pvtToken", model.pvtToken).putString("pwd", SchoolBusServer.SEED_PASSWORD).commit()
    PreferenceVals.pvtToken = model.pvtToken  // as SchoolLogin does; the process-wide value outlives each test
}

/** The host's part that SchoolLogin's EncryptedSharedPreferences need: the key store stand-in of stubs/keystore. */
fun installKeyStore() {
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
}
