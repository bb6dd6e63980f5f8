// Stand-in for the hospital's backend: its in-memory state. Loaded from seed.json (the file the
// system property hospital.seed names, else stubs/hospital-server/seed.json under the working
// directory); the seed's records use the app's JSON wire names, plus the fields only the backend
// keeps (nickName, password, head_of_family_id, relation_e / relation_a, patient_id of a record,
// names in both languages as *_e / *_a). Sessions (tokens) live here too. Every member is
// synchronized, as the server answers on several threads.
package com.ats.hospital.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.File
import java.security.SecureRandom
import java.util.Base64

class Company(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("company_name_e") val companyNameE: String?,
    @SerializedName("company_name_a") val companyNameA: String?
)

class Gender(
    @SerializedName("gender_id") val genderId: Int,
    @SerializedName("gender_name_e") val genderNameE: String?,
    @SerializedName("gender_name_a") val genderNameA: String?
)

/**
 * A patient file. headOfFamilyId is the patient whose account lists this one among its relatives
 * (null for a head of family); relationE / relationA name the relation to that patient. The
 * profile fields are PatientInfoResponse's (data_of_birth "dd-MM-yyyy").
 */
class Patient(
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("patient_code") val patientCode: String?,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("gender_id") val genderId: Int,
    @SerializedName("patient_name") val patientName: String?,
    @SerializedName("patient_name_s") val patientNameS: String?,
    @SerializedName("nickName") @Volatile var nickName: String?,
    @SerializedName("password") @Volatile var password: String?,
    @SerializedName("national_id") val nationalId: String?,
    @SerializedName("head_of_family_id") val headOfFamilyId: Long?,
    @SerializedName("relation_e") val relationE: String?,
    @SerializedName("relation_a") val relationA: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("e_mail") val eMail: String?,
    @SerializedName("data_of_birth") val dataOfBirth: String?,
    @SerializedName("mobile_no") val mobileNo: String?,
    @SerializedName("blood_type") val bloodType: String?,
    @SerializedName("nationality_no") val nationalityNo: Int?,
    @SerializedName("city_no") val cityNo: Int?,
    @SerializedName("district_no") val districtNo: Int?
)

class Nationality(
    @SerializedName("nationality_no") val nationalityNo: Int,
    @SerializedName("nationality_name_e") val nameE: String?,
    @SerializedName("nationality_name_a") val nameA: String?
)

class City(
    @SerializedName("city_no") val cityNo: Int,
    @SerializedName("city_name_e") val nameE: String?,
    @SerializedName("city_name_a") val nameA: String?
)

class District(
    @SerializedName("district_no") val districtNo: Int,
    @SerializedName("city_no") val cityNo: Int,
    @SerializedName("district_name_e") val nameE: String?,
    @SerializedName("district_name_a") val nameA: String?
)

/** ActiveServicesItem of one patient: CATEGORY_CODE a ServiceCategories code, STATUS 1 active. */
class ActiveService(
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("CATEGORY_CODE") val categoryCode: Int,
    @SerializedName("STATUS") val status: Int
)

/** A notification of one patient; notificationDate "dd-MM-yyyy HH:mm", isRead 1 once read. */
class Notification(
    @SerializedName("id") val id: Int,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("title_e") val titleE: String?,
    @SerializedName("title_a") val titleA: String?,
    @SerializedName("message_e") val messageE: String?,
    @SerializedName("message_a") val messageA: String?,
    @SerializedName("notificationDate") val notificationDate: String,
    @SerializedName("isRead") @Volatile var isRead: Int
)

/** One measurement of a patient on vital_date ("dd-MM-yyyy"): height in cm, weight in kg. */
class VitalSign(
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("vital_date") val vitalDate: String,
    @SerializedName("height") val height: Double,
    @SerializedName("weight") val weight: Double
)

class TimelineCategory(
    @SerializedName("categoryCode") val categoryCode: Int,
    @SerializedName("category_name_e") val nameE: String?,
    @SerializedName("category_name_a") val nameA: String?
)

/** A token the server issued: PATIENT (with its patient), DOCTOR (with the doctor's EMPLOYEE_ID) or GUEST. */
data class Session(
    val token: String,
    val userType: String,
    val patientId: Long?,
    val deviceToken: String?,
    val doctorId: Long? = null
) {
    companion object {
        const val PATIENT = "PATIENT"
        const val GUEST = "GUEST"
        const val DOCTOR = "DOCTOR"
    }
}

private class Seed(
    @SerializedName("companies") val companies: List<Company>?,
    @SerializedName("genders") val genders: List<Gender>?,
    @SerializedName("patients") val patients: List<Patient>?,
    @SerializedName("nationalities") val nationalities: List<Nationality>?,
    @SerializedName("cities") val cities: List<City>?,
    @SerializedName("districts") val districts: List<District>?,
    @SerializedName("active_services") val activeServices: List<ActiveService>?,
    @SerializedName("notifications") val notifications: List<Notification>?,
    @SerializedName("vital_signs") val vitalSigns: List<VitalSign>?,
    @SerializedName("timeline_categories") val timelineCategories: List<TimelineCategory>?,
    /** TimelineItem objects (its wire names) plus patient_id and category_code, a timeline category. */
    @SerializedName("timeline") val timeline: List<JsonObject>?,
    @SerializedName("company_locations") val companyLocations: List<CompanyLocation>?,
    @SerializedName("home_care_visits") val homeCareVisits: List<HomeCareVisit>?,
    @SerializedName("about_us") val aboutUs: List<AboutSection>?,
    @SerializedName("app_versions") val appVersions: List<AppVersion>?,
    /** OptometryItem, InsuranceInfoItem and Invoice objects (their wire names) plus patient_id. */
    @SerializedName("optometry") val optometry: List<JsonObject>?,
    @SerializedName("insurance_policies") val insurancePolicies: List<JsonObject>?,
    /** Each with its services: serviceName, quantity and unit price. */
    @SerializedName("invoices") val invoices: List<JsonObject>?,
    /** Clinics, doctors' schedules and appointments (AppointmentRoutes.kt). */
    @SerializedName("booking") val booking: JsonObject?
)

class Store(private val seedFile: File = defaultSeedFile()) {

    private var seed: Seed = read(seedFile)
    private var rawSeed: JsonObject = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
    private val records = HashMap<String, MutableList<JsonObject>>()
    private val sessions = LinkedHashMap<String, Session>()
    private val random = SecureRandom()
    /** The last verification code sent to each patient (or doctor) id; only that one is accepted. */
    private val codes = HashMap<Long, String>()
    /** Ids whose code was entered right and not yet used for a new user or password. */
    private val verified = HashSet<Long>()
    private val signupLogs = ArrayList<JsonObject>()
    private val uploads = ArrayList<String>()
    /** Complaints, facility-service requests and uploaded files (RequestDesk.kt). */
    val desk = RequestDesk(seedFile)

    /** The clinics' appointment book. */
    var booking: Booking = Booking(seed.booking)
        @Synchronized get
        private set

    val companies: List<Company> @Synchronized get() = seed.companies.orEmpty()
    val genders: List<Gender> @Synchronized get() = seed.genders.orEmpty()
    val patients: List<Patient> @Synchronized get() = seed.patients.orEmpty()
    val nationalities: List<Nationality> @Synchronized get() = seed.nationalities.orEmpty()
    val cities: List<City> @Synchronized get() = seed.cities.orEmpty()
    val districts: List<District> @Synchronized get() = seed.districts.orEmpty()
    val timelineCategories: List<TimelineCategory> @Synchronized get() = seed.timelineCategories.orEmpty()
    val companyLocations: List<CompanyLocation> @Synchronized get() = seed.companyLocations.orEmpty()
    val homeCareVisits: List<HomeCareVisit> @Synchronized get() = seed.homeCareVisits.orEmpty()
    val aboutUs: List<AboutSection> @Synchronized get() = seed.aboutUs.orEmpty()
    val appVersions: List<AppVersion> @Synchronized get() = seed.appVersions.orEmpty()

    /** Back to the seed: the file is read again and every session is dropped. */
    @Synchronized
    fun reset() {
        seed = read(seedFile)
        rawSeed = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
        records.clear()
        sessions.clear()
        codes.clear()
        verified.clear()
        signupLogs.clear()
        uploads.clear()
        booking = Booking(seed.booking)
        desk.reset()
    }

    /** The patient whose file (patient code) this is. */
    @Synchronized
    fun patientByFile(fileNo: String): Patient? = patients.find { it.patientCode == fileNo.trim() }

    @Synchronized
    fun patientByNationalId(nationalId: String): Patient? = patients.find { it.nationalId == nationalId.trim() }

    /** A new 4-digit code for the id, replacing any earlier one, logged as the SMS it stands for. */
    @Synchronized
    fun sendCode(id: Long, mobileNo: String): String {
        val code = "%04d".format(random.nextInt(10000))
        codes[id] = code
        lastCode = code
        verified.remove(id)
        println("[hospital-server] secret: verification code for $id sent to $mobileNo: $code")
        return code
    }

    /** The code of the last SMS sent to anyone (what a person in a run reads on the phone), or null. */
    @Volatile
    var lastCode: String? = null
        private set

    /** The code the last SMS to the id carried (what its owner reads on the phone), or null. */
    @Synchronized
    fun codeSentTo(id: Long): String? = codes[id]

    /** True for the last code sent to the id; it is then used up and the id counts as verified. */
    @Synchronized
    fun checkCode(id: Long, input: String): Boolean {
        if (codes[id] == null || codes[id] != input.trim()) return false
        codes.remove(id)
        verified.add(id)
        return true
    }

    /** Whether the id was verified; a verification serves one change only. */
    @Synchronized
    fun useVerification(id: Long): Boolean = verified.remove(id)

    /** The patient's mobile user: the user name and password that log in from now on. */
    @Synchronized
    fun createUser(patientId: Long, userName: String, password: String) {
        patient(patientId)?.let {
            it.nickName = userName
            it.password = password
        }
    }

    @Synchronized
    fun saveUpload(name: String) {
        uploads.add(name)
    }

    @Synchronized
    fun uploads(): List<String> = uploads.toList()

    @Synchronized
    fun logSignup(request: JsonObject) {
        signupLogs.add(request)
    }

    @Synchronized
    fun signupLogs(): List<JsonObject> = signupLogs.toList()

    @Synchronized
    fun patient(patientId: Long): Patient? = patients.find { it.patientId == patientId }

    /** The user name is matched ignoring case and surrounding blanks, the password exactly. */
    @Synchronized
    fun patientByLogin(nickName: String, password: String): Patient? = patients.find {
        it.nickName != null && it.nickName.equals(nickName.trim(), ignoreCase = true) &&
            it.password == password
    }

    /** The patient, then the patients whose head of family it is. */
    @Synchronized
    fun family(patientId: Long): List<Patient> {
        val patient = patient(patientId) ?: return emptyList()
        return listOf(patient) + patients.filter { it.headOfFamilyId == patientId }
    }

    /** The new password takes the place of the old one for every later login. */
    @Synchronized
    fun changePassword(patientId: Long, newPassword: String) {
        patient(patientId)?.password = newPassword
    }

    @Synchronized
    fun activeServices(patientId: Long): List<ActiveService> =
        seed.activeServices.orEmpty().filter { it.patientId == patientId }

    @Synchronized
    fun notifications(patientId: Long): List<Notification> =
        seed.notifications.orEmpty().filter { it.patientId == patientId }

    /** Marks the patient's notification read; false when the patient has no such notification. */
    @Synchronized
    fun markNotificationRead(patientId: Long, id: Int): Boolean {
        val notification = notifications(patientId).find { it.id == id } ?: return false
        notification.isRead = 1
        return true
    }

    @Synchronized
    fun vitalSigns(patientId: Long): List<VitalSign> =
        seed.vitalSigns.orEmpty().filter { it.patientId == patientId }

    /** Copies of the patient's timeline entries, as the seed has them. */
    @Synchronized
    fun timeline(patientId: Long): List<JsonObject> = seed.timeline.orEmpty()
        .filter { it.get("patient_id")?.asLong == patientId }
        .map { it.deepCopy() }

    /** The patient's timeline entry with this serviceItemNo itself: a change to it stays until reset. */
    @Synchronized
    fun timelineEntry(patientId: Long, serviceItemNo: String): JsonObject? = seed.timeline.orEmpty()
        .find { it.get("patient_id")?.asLong == patientId && it.get("serviceItemNo")?.asString == serviceItemNo }

    /**
     * The records the seed lists under [key] (RecordsRoutes.kt), copied on first use and then kept
     * and changed in place (under the Store's lock) until reset; a key the seed lacks starts empty.
     */
    @Synchronized
    fun records(key: String): MutableList<JsonObject> = records.getOrPut(key) {
        rawSeed.getAsJsonArray(key)?.map { it.asJsonObject.deepCopy() }?.toMutableList() ?: ArrayList()
    }

    @Synchronized
    fun optometry(patientId: Long): List<JsonObject> = ofPatient(seed.optometry, patientId)

    @Synchronized
    fun insurancePolicies(patientId: Long): List<JsonObject> = ofPatient(seed.insurancePolicies, patientId)

    @Synchronized
    fun invoices(patientId: Long): List<JsonObject> = ofPatient(seed.invoices, patientId)

    private fun ofPatient(records: List<JsonObject>?, patientId: Long): List<JsonObject> =
        records.orEmpty().filter { it.get("patient_id")?.asLong == patientId }.map { it.deepCopy() }

    @Synchronized
    fun company(companyId: Int): Company? = companies.find { it.companyId == companyId }

    @Synchronized
    fun gender(genderId: Int): Gender? = genders.find { it.genderId == genderId }

    /** Issues a new random token for the user and logs it (the log stands in for what a user sees). */
    @Synchronized
    fun openSession(userType: String, patientId: Long?, deviceToken: String? = null, doctorId: Long? = null): Session {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        val session = Session(token, userType, patientId, deviceToken, doctorId)
        sessions[token] = session
        println("[hospital-server] secret: $userType token" +
            (patientId?.let { " for patient $it" } ?: "") + (doctorId?.let { " for doctor $it" } ?: "") + ": $token")
        return session
    }

    @Synchronized
    fun session(token: String?): Session? = token?.let { sessions[it] }

    @Synchronized
    fun closeSession(token: String) {
        sessions.remove(token)
    }

    /** The open sessions, oldest first. */
    @Synchronized
    fun sessions(): List<Session> = sessions.values.toList()

    companion object {
        const val SEED_PROPERTY = "hospital.seed"

        fun defaultSeedFile(): File =
            System.getProperty(SEED_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.let { File(it) }
                ?: File("stubs/hospital-server/seed.json")

        private fun read(file: File): Seed {
            require(file.isFile) {
                "hospital-server seed not found: ${file.absolutePath} (set -D$SEED_PROPERTY)"
            }
            return Gson().fromJson(file.readText(Charsets.UTF_8), Seed::class.java)
                ?: error("hospital-server seed is empty: ${file.absolutePath}")
        }
    }
}
