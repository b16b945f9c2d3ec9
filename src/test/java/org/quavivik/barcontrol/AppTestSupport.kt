package org.quavivik.barcontrol

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.remote.api.ApiService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's Robolectric tests: a fresh backend stand-in per test with the app pointed at it,
 * Koin stopped after each test (App starts it again for the next), and UserManager's process-wide
 * caches pointed at this test's preferences, as a new process would have them. Each snackbar's
 * message is recorded as the app shows it.
 */
@Config(shadows = [AppTestSupport.SnackbarSpy::class])
abstract class AppTestSupport {

    /**
     * Records the message of each snackbar when the app shows it, then lets it show. The looper's clock
     * can run past a short snackbar's timeout while a test waits for a request, so tests read this.
     */
    @Implements(BaseTransientBottomBar::class)
    class SnackbarSpy {
        @RealObject
        lateinit var real: BaseTransientBottomBar<*>

        @Implementation
        fun show() {
            shown += real.view.findViewById<TextView>(R.id.snackbar_text).text.toString()
            reflector(Real::class.java, real).show()
        }

        @ForType(BaseTransientBottomBar::class)
        interface Real {
            @Direct
            fun show()
        }

        companion object {
            val shown = CopyOnWriteArrayList<String>()
        }
    }

    lateinit var backend: BackendServer
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty("app.api.base.url", backend.apiBaseUrl)
        System.setProperty("app.img.base.url", backend.imgBaseUrl)
        val lazy = UserManager::class.java.getDeclaredField("sharedPreferences\$delegate")
            .apply { isAccessible = true }.get(UserManager)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, prefs)
        UserManager::class.java.getDeclaredField("mSettings").apply { isAccessible = true }.set(UserManager, null)
        SnackbarSpy.shown.clear()
        // Material's SnackbarManager is process-wide: an earlier test's snackbar would hold back this test's.
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        listOf("currentSnackbar", "nextSnackbar").forEach {
            snackbars.javaClass.getDeclaredField(it).apply { isAccessible = true }.set(snackbars, null)
        }
    }

    @After
    fun stopAll() {
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        backend.stop()
    }

    val prefs: SharedPreferences
        get() = GlobalContext.get().get(named("securePrefs"))

    val api: ApiService
        get() = GlobalContext.get().get()

    /** Logs in against the stand-in without the UI, as LoginFrag stores it. */
    fun loggedIn(firstStart: Boolean = false) {
        val login = runBlocking { api.login(LoginParams(SEED_EMAIL, SEED_PASSWORD)) }
        PreferencesUtils.saveToken(prefs, login.token)
        UserManager.saveUser(login.user)
        PreferencesUtils.isFirst(prefs, firstStart)
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The message of the last snackbar the app showed in this test, if any, whether or not it is still up. */
    fun lastSnack(): String? = SnackbarSpy.shown.lastOrNull()

    /** Lays the list out tall enough for its rows and gives the row at [position], its bindings done. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView
            .also { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the IO work of the app goes on in its threads. */
    fun waitFor(what: String = "condition", seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    companion object {
        const val SEED_EMAIL = "demo@bar.example"
        const val SEED_PASSWORD = "demo1234"
    }
}
