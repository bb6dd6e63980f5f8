/*
 * Checks how BaseDataSource.safeApiCall turns each outcome of the patient-login call into a
 * Resource status and message. login builds a fresh APIEndpoints through NetworkModule on every
 * call, so a base URL property set just before it takes effect. Tests point that property at the
 * hospital server, at a closed port, or at a small JDK HttpServer that answers with a gateway page
 * or a body that is not JSON. restore() stops that server and starts the hospital server again
 * after each test.
 */
package com.ats.hospital.network

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.data.api.APIEndpoints
import com.ats.hospital.di.NetworkModule
import com.ats.hospital.domain.model.auth.login.LoginResponse
import com.ats.hospital.domain.model.auth.login.PatientLoginRequest
import com.ats.hospital.domain.repo.BaseDataSource
import com.ats.hospital.server.HospitalServer
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * The rules BaseDataSource.safeApiCall gives every call, through the app's own Retrofit client
 * (NetworkModule, pointed at a server by ServerSettings' hospital.base.url).
 */
@RunWith(RobolectricTestRunner::class)
class BaseDataSourceTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * An empty anonymous subclass is enough to reach safeApiCall.
     */
    private val source = object : BaseDataSource() {}
    /**
     * Only the non-JSON test starts this server; it stays null otherwise.
     */
    private var other: HttpServer? = null

    @After
    fun restore() {
        other?.stop(0)
        // Starts the hospital server again, since a test may have pointed the base URL elsewhere.
        HospitalServer.startForApp()
    }

    private fun api(): APIEndpoints = NetworkModule.provideAPIEndpoints(
        NetworkModule.provideRetrofit(NetworkModule.provideGson(), NetworkModule.provideOkHttpClient())
    )

    private fun login(password: String): Resource<LoginResponse> = runBlocking {
        source.safeApiCall { api().patientLogin(PatientLoginRequest(1, "ahmad", password, "", 1)) }
    }

    @Test
    fun answeredCallGivesItsBodyAndJsonErrorGivesItsMessage() {
        HospitalServer.startForApp()
        val ok = login("Ahmad@123")
        assertEquals(Status.SUCCESS, ok.status)
        // A successful login carries a token longer than 8 characters.
        assertTrue(ok.data!!.token!!.length > 8)

        val refused = login("wrong")
        assertEquals(Status.ERROR, refused.status)
        assertNull(refused.data)
        // The server's JSON error text reaches Resource.message.
        assertEquals(refused.message, true, refused.message!!.contains("password"))
    }

    @Test
    fun offlineGivesNetworkErrorWithoutCallingAndARefusedConnectionItsStatusText() {
        // nothing listens on this port
        val closedPort = ServerSocket(0).use { it.localPort }
        // Port 0 gave a free port that use closed at once, so this URL points at a port with
        // nothing listening.
        System.setProperty(HospitalServer.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/carewaremob/webresources/")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // Offline, the result is NETWORK_ERROR and no request is made.
        assertEquals(Status.NETWORK_ERROR, login("x").status)

        // online, the refused connection reaches safeApiCall as ErrorInterceptor's 409 answer
        shadowOf(connectivity).setDefaultNetworkActive(true)
        val failed = login("x")
        assertEquals(Status.ERROR, failed.status)
        assertEquals(app.getString(R.string.service_issue) + "\nConnectException : 409", failed.message)
    }

    @Test
    fun nonJsonErrorGivesStatusTextAndCodeAndAnExceptionBecomesAnError() {
        // a gateway in front of the backend: an HTML error page, or a success that is no JSON
        other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val gateway = ex.requestURI.path.contains("/bad/")
                // Paths containing /bad/ get a 502 HTML page; any other path gets a 200 with a
                // body that is not JSON.
                val page = (if (gateway) "<html><body>Bad gateway</body></html>" else "not json").toByteArray()
                ex.responseHeaders.set("Content-Type", if (gateway) "text/html" else "text/plain")
                ex.sendResponseHeaders(if (gateway) 502 else 200, page.size.toLong())
                ex.responseBody.use { it.write(page) }
            }
            start()
        }
        val origin = "http://127.0.0.1:${other!!.address.port}"
        System.setProperty(HospitalServer.BASE_URL_PROPERTY, "$origin/bad/")
        val failed = login("x")
        assertEquals(Status.ERROR, failed.status)
        // An error that is not JSON gives the status text and code after the service_issue string.
        assertEquals(app.getString(R.string.service_issue) + "\nBad Gateway : 502", failed.message)

        System.setProperty(HospitalServer.BASE_URL_PROPERTY, "$origin/plain/")
        val broken = login("x")
        assertEquals(Status.ERROR, broken.status)
        // The 200 body fails to parse, and that exception becomes ERROR with this message prefix.
        assertTrue(broken.message, broken.message!!.startsWith("Something went wrong, "))
    }
}
