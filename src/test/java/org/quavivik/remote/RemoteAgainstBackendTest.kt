/*
 * Runs the app's own repositories over the api provided by AppTestSupport against a live HTTP
 * server. The tests cover login, use of the returned token, how failures become an ErrorResult,
 * and a photo upload read back over HTTP. Each call reads one emission with single(). For
 * failures, errorOf hands the thrown exception to a BaseVM subclass and waits for the ErrorResult
 * that the view model emits.
 */
package org.quavivik.remote

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.AppTestSupport
import org.quavivik.barcontrol.viewmodels.BaseVM
import org.quavivik.core.AppConstants
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.params.UploadGoodPhotoParams
import org.quavivik.domain.model.result.ErrorResult
import org.quavivik.remote.repository.GetUserRepository
import org.quavivik.remote.repository.LoginRepository
import org.quavivik.remote.repository.UploadGoodPhotoRepository
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's remote layer (ApiService as NetworkModule builds it, and the remote repositories) against
 * the backend stand-in that AppTestSupport starts for each test and points AppConstants at.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAgainstBackendTest : AppTestSupport() {

    /** A view model of the app's own kind, whose error flow the fragments read. */
    private class ErrorReader : BaseVM() {
        /**
         * Exposes the protected handleError so a test can feed it an exception directly.
         */
        fun report(throwable: Throwable) = handleError(throwable)
    }

    /** Runs the call and hands its failure to BaseVM, returning the ErrorResult BaseVM emits. */
    private fun errorOf(call: suspend () -> Unit): ErrorResult = runBlocking {
        val reader = ErrorReader()
        // Subscribes before the error is reported: UNDISPATCHED runs the collector at once up to
        // its first suspension, so an emission made during report is not missed.
        val seen = async(start = CoroutineStart.UNDISPATCHED) { reader.error.filterNotNull().first() }
        // runCatching turns the failure into a value, so the test can assert there was one instead
        // of ending on the exception.
        val failure = runCatching { call() }.exceptionOrNull()
        assertTrue("the call should fail", failure != null)
        reader.report(failure!!)
        // Bounds the wait, so a view model that never emits fails the test after five seconds
        // instead of hanging it.
        withTimeout(5_000) { seen.await() }
    }

    @Test
    fun loginGivesATokenThatAuthorisesTheNextCall() = runBlocking {
        // single() requires the flow to emit exactly one value, so a missing or extra emission
        // fails the test.
        val login = LoginRepository(api).login(LoginParams(SEED_EMAIL, SEED_PASSWORD)).single()
        assertTrue(login.token.isNotEmpty())
        assertEquals(SEED_EMAIL, login.user.email)

        // The token from login is passed on as is; getting the same user id back shows the token
        // was accepted.
        val user = GetUserRepository(api).getUser(login.token).single()
        assertEquals(login.user.id, user.id)
        assertEquals(SEED_EMAIL, user.email)
    }

    @Test
    fun anUnknownTokenBecomesTheErrorResultWithCode401() {
        // An unknown token is expected to map to code 401 with a non-blank message.
        val error = errorOf { GetUserRepository(api).getUser("no-such-token").single() }
        assertEquals(401, error.code)
        assertTrue(error.message.isNotBlank())

        // A wrong password is an error too, but not one that logs the user out.
        val wrong = errorOf { LoginRepository(api).login(LoginParams(SEED_EMAIL, "wrong")).single() }
        assertNotEquals(401, wrong.code)
        assertTrue(wrong.message.isNotBlank())
    }

    @Test
    fun anUploadedPhotoIsServedBackAtItsFilePath() = runBlocking {
        val token = LoginRepository(api).login(LoginParams(SEED_EMAIL, SEED_PASSWORD)).single().token
        // 3000 varying bytes, so a copy that is cut short or altered would not compare equal.
        val bytes = ByteArray(3000) { (it * 31 + 7).toByte() }
        val photo = File.createTempFile("temp_image_", ".jpg").apply { writeBytes(bytes); deleteOnExit() }
        // The part as CreateGoodVM builds it.
        val params = UploadGoodPhotoParams(token).apply {
            file = MultipartBody.Part.createFormData(
                "file",
                photo.name,
                body = photo.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }

        val filePath = UploadGoodPhotoRepository(api).uploadGoodPhoto(params).single().filePath
        // The returned path is relative and starts with a slash, so it is appended to the image
        // base URL unchanged.
        assertTrue(filePath.startsWith("/"))

        // Fetched with a separate OkHttpClient rather than through ApiService; use closes the
        // response after the status is checked and the body is read.
        val served = OkHttpClient().newCall(Request.Builder().url(AppConstants.imgBaseUrl + filePath).build()).execute()
            .use { assertEquals(200, it.code); it.body!!.bytes() }
        assertArrayEquals(bytes, served)
    }
}
