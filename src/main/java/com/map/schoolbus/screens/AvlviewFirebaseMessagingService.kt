/*
 * Receives Firebase Cloud Messaging data messages and turns each one that names a vehicle into a
 * high-priority notification that opens the Alerts screen for that vehicle. onMessageReceived
 * takes the "message" and "vid" entries from the payload and passes them to sendNotification.
 * sendNotification first reloads the saved session values from the default shared preferences into
 * PreferenceVals, then decides between launching the login screen and posting the notification.
 * onNewToken writes each refreshed registration token to those same preferences under "fcmkey",
 * where sendNotification later reads it back. Errors raised while handling a message or a token
 * are caught and not rethrown.
 */
package com.map.schoolbus.screens

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.map.schoolbus.R
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals

class AvlviewFirebaseMessagingService : FirebaseMessagingService() {

    val TAG = "FCMService"
    var notify_no = 0

    companion object {
        val NOTIFICATION_CHANNEL_ID = "10001"
        val default_notification_channel_id = "default"
        var currentIndex = 0
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            Log.d(TAG, "From: ${remoteMessage.from}")
            if (remoteMessage.data.isNotEmpty()) {
                Log.d(TAG, "Message data payload: ${remoteMessage.data}")
            }
            remoteMessage.data?.let {
                // getValue throws NoSuchElementException when a key is absent, so a payload
                // lacking "message" or "vid" ends in the catch below and posts nothing.
                sendNotification(it.getValue("message"), it.getValue("vid"))
            }
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    /**
     * A null or empty vid ends the call with no notification and no screen launched.
     */
    private fun sendNotification(message: String, vid: String?) {
        try {
            if (vid.isNullOrEmpty()) {
                return
            } else {
                // The checks below run on the values last saved to preferences, not on whatever
                // PreferenceVals held in memory before this message arrived.
                val sharedPref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                PreferenceVals.isLogOut = sharedPref.getString("islogout", "N")
                sharedPref.getString("pvtToken", "")?.let { PreferenceVals.pvtToken = it }
                PreferenceVals.userId = sharedPref.getString("userId", "")
                PreferenceVals.userName = sharedPref.getString("userName", "")
                PreferenceVals.fName = sharedPref.getString("fName", "")
                PreferenceVals.fcmkey = sharedPref.getString("fcmkey", "")

                // Nothing is shown when no session token is stored at all
                if (!PreferenceVals.pvtToken.isNullOrEmpty()) {
                    // For example, with a token present, isLogOut "Y" opens the login screen.
                    // isLogOut "N" with userId "" also opens the login screen. isLogOut "N" with
                    // userId "42" posts the alert.
                    if (PreferenceVals.isLogOut.equals("Y") || PreferenceVals.isLogOut.isNullOrEmpty() || PreferenceVals.pvtToken.isNullOrEmpty() || PreferenceVals.userId.isNullOrEmpty() ) {
                        // A Service is not an Activity context, so starting an activity from here
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        startActivity(Intent(this@AvlviewFirebaseMessagingService, SchoolLogin::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                    } else {
                        val intent = Intent(this, Alerts::class.java)
                        intent.putExtra("EXTRA_VEH_ID", vid)
                        // If Alerts is already in the task, the screens above it are closed
                        // instead of another copy being stacked on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // One request code per vehicle, so each vehicle's alert keeps its own
                        // pending intent and extras.
                        val pendingIntent: PendingIntent = PendingIntent.getActivity(
                            this,
                            vid.hashCode(),
                            intent,
                            PendingIntent.FLAG_MUTABLE  // Or FLAG_IMMUTABLE if mutability is not required
                        )

                        if (notify_no < 9) {
                            notify_no += 1
                        } else {
                            notify_no = 0
                        }
                        // Android 8 and later drop notifications that have no channel, so this
                        // branch registers one before posting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val NOTIFICATION_CHANNEL_ID = "AVLSCHOOL01"
                            val CHANNEL_NAME = "avlschoolbus"
                            val importance = NotificationManager.IMPORTANCE_HIGH

                            val channel = NotificationChannel(
                                NOTIFICATION_CHANNEL_ID,
                                CHANNEL_NAME,
                                importance
                            )

                            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            // Creating a channel whose id already exists does not reset the
                            // importance or other settings the user has changed, so repeating this
                            // for every message is harmless.
                            notificationManager.createNotificationChannel(channel)

                            val bigTextStyle = Notification.BigTextStyle().bigText(message)
                                    .setBigContentTitle(resources.getString(R.string.lang_pushnotification_title))

                            val notificationBuilder = NotificationCompat.Builder(this, channel.id)
                                 .setSmallIcon(R.drawable.push_notification)
                                .setColor(ContextCompat.getColor(applicationContext, R.color.colorApp))
                                .setContentTitle(resources.getString(R.string.lang_pushnotification_title))
                                .setContentText(message).setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                                .setVibrate(longArrayOf(1000, 1000))
                                .setContentIntent(pendingIntent)
                            val stackBuilder = TaskStackBuilder.create(this)
                            stackBuilder.addNextIntent(intent)
                            // A random id from 1 to 100 usually gives each alert its own entry.
                            // Two messages that draw the same id, say 37, replace each other in
                            // the shade.
                            notificationManager.notify((1..100).random(), notificationBuilder.build())

                        } else {


                            val bigTextStyle = Notification.BigTextStyle().bigText(message)
                                    .setBigContentTitle(resources.getString(R.string.lang_pushnotification_title))


                            // Before Android 8 there are no channels, so the priority, sound and
                            // vibration set on this builder alone decide how the alert behaves.
                            val notificationBuilder = NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.push_notification)
                                .setColor(ContextCompat.getColor(applicationContext, R.color.colorApp))
                                .setContentTitle(resources.getString(R.string.lang_pushnotification_title))
                                .setContentText(message).setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                                .setVibrate(longArrayOf(1000, 1000))
                                .setContentIntent(pendingIntent)

                            val notificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                            notificationManager.notify((1..100).random(), notificationBuilder.build())

                        }
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Each new token is stored both on disk and in PreferenceVals. The disk copy is what
     * sendNotification reloads into PreferenceVals.fcmkey.
     */
    override fun onNewToken(token: String) {

        try {
            val pref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            pref.edit().apply { putString("fcmkey", token) }.apply()
            PreferenceVals.fcmkey = token
        } catch (e: Exception) {
        }
    }

}
