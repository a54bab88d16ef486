package com.rallatix.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.drjacky.imagepicker.GalleryPickActivity
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.profile.UserProfileActivity
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

@RunWith(AppRunner::class)
class ProfileTest {

    /** Taps a button of the dialog on top. */
    private fun tapDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    private fun openProfile(main: MainActivity): UserProfileActivity {
        val popover = accountPopover(main)
        assertEquals(main.getString(R.string.logout), popover.findViewById<TextView>(R.id.tvLoginLogout).text.toString())
        popover.findViewById<View>(R.id.tvManageAccount).performClick()
        val profile = AppHost.next<UserProfileActivity>(main)
        AppHost.waitFor("the user from the service") { profile.findViewById<View>(R.id.loadProfileProgress).visibility != View.VISIBLE }
        return profile
    }

    /** Save and confirm; once the service has the change, the profile is re-read after 2 s. Returns the changes sent. */
    private fun save(profile: UserProfileActivity): List<String> {
        val before = AppHost.backend().received().size
        val sent = { AppHost.backend().received().drop(before).filter { "zeamauth/" in it && !it.endsWith("getUserInfo") } }
        ShadowToast.reset()
        profile.findViewById<View>(R.id.btnSave).performClick()
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        AppHost.waitFor("the change sent") { sent().isNotEmpty() }
        idle(2000)
        AppHost.waitFor("the update toast") { ShadowToast.getTextOfLatestToast() == "Profile updated successfully" }
        return sent()
    }

    /** Avatar -> Manage account: name and email from the service, edits, photo, reset password, resend verification, delete. */
    @Test
    fun profileShowsEditsUploadsAndDeletesAccount() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        AppHost.waitFor("signed in") { MainActivity.isLoggedIn }
        var profile = openProfile(main)
        val name = profile.findViewById<EditText>(R.id.etName)
        val email = profile.findViewById<EditText>(R.id.etUsername)
        assertEquals("Alex Rivera", name.text.toString())
        assertEquals("alex.rivera@example.com", email.text.toString())

        // reset password goes to the sign-in service, which is not on this machine
        profile.findViewById<View>(R.id.btnResetPass).performClick()
        AppHost.waitFor("reset password's message") { profile.shows("Something went wrong while resetting password!") }

        email.setText("alex@")
        assertEquals(profile.getString(R.string.user_enter_valid_email), profile.findViewById<TextView>(R.id.txtEmailError).text.toString())
        assertFalse(profile.findViewById<View>(R.id.btnSave).isEnabled)
        email.setText("alex.rivera@example.com")
        name.setText("")
        assertEquals(profile.getString(R.string.user_name_must_not_be_empty), profile.findViewById<TextView>(R.id.txtNameError).text.toString())
        assertFalse(profile.findViewById<View>(R.id.btnSave).isEnabled)

        name.setText("Alex J. Rivera")
        assertEquals(listOf("POST /api/2.0/zeamauth/updateUsername"), save(profile))
        assertEquals("Alex J. Rivera", profile.findViewById<TextView>(R.id.tvEmail).text.toString()) // "logged in as", re-read
        email.setText("aj@example.com")
        assertEquals(listOf("POST /api/2.0/zeamauth/updateEmailAddress"), save(profile))
        val stored = String(fetch("api/2.0/zeamauth/getUserInfo", AppHost.USER_TOKEN).second)
        assertTrue(stored, "\"name\":\"Alex J. Rivera\"" in stored && "\"email\":\"aj@example.com\"" in stored)
        assertFalse(profile.findViewById<View>(R.id.btnResetPass).isEnabled) // the new address is not verified yet

        // a photo picked in the gallery through the image picker is uploaded
        profile.findViewById<View>(R.id.ivUpload).performClick()
        val pickerIntent = started(profile)
        val picker = Robolectric.buildActivity(GalleryPickActivity::class.java, pickerIntent).setup().get()
        val gallery = started(picker)
        assertEquals(Intent.ACTION_PICK, gallery.action)
        assertTrue("image/png" in gallery.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!)
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==", 0)
        val image = Uri.parse("content://media/external/images/media/42")
        shadowOf(picker.contentResolver).registerInputStream(image, ByteArrayInputStream(png))
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(image))
        assertTrue(picker.isFinishing)
        shadowOf(profile).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf("POST /api/2.0/zeamauth/saveProfileImage"), save(profile))
        assertArrayEquals(png, fetch(MainActivity.cachedUserProfile!!.picture!!, AppHost.USER_TOKEN).second)

        // reopened, the profile offers to resend the verification of the new address, once
        profile.findViewById<View>(R.id.btnCancel).performClick()
        profile = openProfile(main)
        val resend = profile.findViewById<View>(R.id.btnResendVerification)
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        assertEquals(View.GONE, resend.visibility)
        AppHost.waitFor("the verification request") { "POST /api/2.0/zeamauth/resendEmailVerification" in AppHost.backend().received() }

        profile.findViewById<View>(R.id.btnDelAc).performClick()
        tapDialog(DialogInterface.BUTTON_POSITIVE)
        AppHost.waitFor("the account deleted") { fetch("api/2.0/zeamauth/getUserInfo", AppHost.USER_TOKEN).first == 401 }
        assertEquals("/v2/logout", openSignInService(profile).second.data!!.path)
    }
}
