/*
 * Adapts the injected APIEndpoints to AlahsaRepo, holding no state besides that one reference.
 * Nearly every override passes its arguments unchanged to the APIEndpoints call of the same name,
 * adding no caching, retry or mapping. Each override has one of three shapes: a direct return of
 * the endpoint's Response, a resourceFlow wrapper around a lambda that makes the call, or a direct
 * return widened by withNullableBody. The shape of a method is fixed by the return type AlahsaRepo
 * declares, so changing it means changing that interface and its callers as well.
 */
package com.ats.hospital.data.repoImpl

import com.ats.alahsahospital.domain.model.auth.login.LoginWithNationalIdResponse
import com.ats.alahsahospital.domain.model.auth.login.PatientLoginWithNationalIdRequest
import com.ats.hospital.data.api.APIEndpoints
import com.ats.hospital.domain.model.appSetup.CheckVersionRequest
import com.ats.hospital.domain.model.appSetup.CheckVersionResponse
import com.ats.hospital.domain.model.appointment.AboutTextRequest
import com.ats.hospital.domain.model.appointment.AboutTextResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersRequest
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncounterResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncountersRequest
import com.ats.hospital.domain.model.appointment.CancelMeetingOtpSmsRequest
import com.ats.hospital.domain.model.appointment.CancelMeetingOtpSmsResponse
import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusRequest
import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusResponse
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptResponse
import com.ats.hospital.domain.model.appointment.CreateDisclosureRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureResponse
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersResponse
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersResponse
import com.ats.hospital.domain.model.appointment.GetCompaniesRequest
import com.ats.hospital.domain.model.appointment.GetDisclosureRequest
import com.ats.hospital.domain.model.appointment.GetDisclosureResponse
import com.ats.hospital.domain.model.appointment.GetInsuranceTextRequest
import com.ats.hospital.domain.model.appointment.GetInsuranceTextResponse
import com.ats.hospital.domain.model.appointment.GetMeetingClinicsRequest
import com.ats.hospital.domain.model.appointment.GetMeetingClinicsResponse
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsRequest
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsResponse
import com.ats.hospital.domain.model.appointment.InitialCompanyIdRequest
import com.ats.hospital.domain.model.appointment.InitialCompanyIdResponse
import com.ats.hospital.domain.model.appointment.PatientGenderRequest
import com.ats.hospital.domain.model.appointment.PatientGenderResponse
import com.ats.hospital.domain.model.appointment.RejectMeetingGuarantorsRequest
import com.ats.hospital.domain.model.appointment.RejectMeetingGuarantorsResponse
import com.ats.hospital.domain.model.appointment.TeleAppointmentRequest
import com.ats.hospital.domain.model.appointment.TeleAppointmentResponse
import com.ats.hospital.domain.model.appointment.TeleCompanyItem
import com.ats.hospital.domain.model.appointment.TeleMultiFacilitiesRequest
import com.ats.hospital.domain.model.appointment.TeleMultiFacilitiesResponse
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsRequest
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsResponse
import com.ats.hospital.domain.model.appointment.VerifyMeetingOtpSmsRequest
import com.ats.hospital.domain.model.appointment.VerifyMeetingOtpSmsResponse
import com.ats.hospital.domain.model.approvals.ApprovalDetailsRequest
import com.ats.hospital.domain.model.approvals.ApprovalDetailsResponse
import com.ats.hospital.domain.model.approvals.ApprovalRequest
import com.ats.hospital.domain.model.approvals.ApprovalResponse
import com.ats.hospital.domain.model.attachments.AddPatientAttachmentRequest
import com.ats.hospital.domain.model.attachments.AddPatientAttachmentResponse
import com.ats.hospital.domain.model.attachments.GetAttachmentsRequest
import com.ats.hospital.domain.model.attachments.GetAttachmentsResponse
import com.ats.hospital.domain.model.attachments.UploadPatientAttachmentResponse
import com.ats.hospital.domain.model.auth.login.CurrentDoctorResponse
import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.model.auth.login.DoctorLoginRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenResponse
import com.ats.hospital.domain.model.auth.login.LoginResponse
import com.ats.hospital.domain.model.auth.login.PatientLoginRequest
import com.ats.hospital.domain.model.bookApointment.AppointmentResourcesRequest
import com.ats.hospital.domain.model.bookApointment.CancelAppointmentRequest
import com.ats.hospital.domain.model.bookApointment.ContactMessageRequest
import com.ats.hospital.domain.model.bookApointment.CreateTempFileRequest
import com.ats.hospital.domain.model.bookApointment.DoctorRequest
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetAppointmentMessagesRequest
import com.ats.hospital.domain.model.bookApointment.GetBookingCompaniesRequest
import com.ats.hospital.domain.model.bookApointment.GetClinicsRequest
import com.ats.hospital.domain.model.bookApointment.MyAppointmentsRequest
import com.ats.hospital.domain.model.bookApointment.PeriodRequest
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentRequest
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentResponse
import com.ats.hospital.domain.model.bookApointment.TimeSlotRequest
import com.ats.hospital.domain.model.complaint.ComplaintImageRequest
import com.ats.hospital.domain.model.complaint.ComplaintImageResponse
import com.ats.hospital.domain.model.complaint.FeedbackLookupRequest
import com.ats.hospital.domain.model.complaint.FeedbackLookupResponse
import com.ats.hospital.domain.model.complaint.FeedbackStatusRequest
import com.ats.hospital.domain.model.complaint.FeedbackStatusResponse
import com.ats.hospital.domain.model.complaint.GetComplaintRequest
import com.ats.hospital.domain.model.complaint.GetComplaintResponse
import com.ats.hospital.domain.model.complaint.GetResumptionRequest
import com.ats.hospital.domain.model.complaint.GetResumptionResponse
import com.ats.hospital.domain.model.complaint.PatientVisitRequest
import com.ats.hospital.domain.model.complaint.PatientVisitResponse
import com.ats.hospital.domain.model.complaint.SaveComplaintRequest
import com.ats.hospital.domain.model.complaint.SaveComplaintResponse
import com.ats.hospital.domain.model.complaint.SaveResumptionRequest
import com.ats.hospital.domain.model.complaint.SaveResumptionResponse
import com.ats.hospital.domain.model.drdPatientData.DrdPatientRequest
import com.ats.hospital.domain.model.drdPatientData.DrdPatientResponse
import com.ats.hospital.domain.model.drdPatientData.FindPatientRequest
import com.ats.hospital.domain.model.evaluations.CreateEvaluationRequest
import com.ats.hospital.domain.model.evaluations.CreateEvaluationResponse
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionItem
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionsRequest
import com.ats.hospital.domain.model.evaluations.EvaluationTemplateResponse
import com.ats.hospital.domain.model.evaluations.EvaluationsTemplateRequest
import com.ats.hospital.domain.model.feedback.FeedbackRequest
import com.ats.hospital.domain.model.feedback.FeedbackResponse
import com.ats.hospital.domain.model.general.AboutUsRequest
import com.ats.hospital.domain.model.general.AboutUsResponse
import com.ats.hospital.domain.model.general.GeoLocationRequest
import com.ats.hospital.domain.model.general.GeoLocationResponseItem
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationResponse
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentResponse
import com.ats.hospital.domain.model.insurance.InsuranceRequest
import com.ats.hospital.domain.model.insurance.InsuranceResponse
import com.ats.hospital.domain.model.invoice.GetInvoicesRequest
import com.ats.hospital.domain.model.invoice.GetInvoicesResponse
import com.ats.hospital.domain.model.invoice.InvoiceDetailsRequest
import com.ats.hospital.domain.model.invoice.InvoiceDetailsResponse
import com.ats.hospital.domain.model.lookups.CityItem
import com.ats.hospital.domain.model.lookups.CityRequest
import com.ats.hospital.domain.model.lookups.DistrictItem
import com.ats.hospital.domain.model.lookups.DistrictRequest
import com.ats.hospital.domain.model.lookups.NationalityItem
import com.ats.hospital.domain.model.lookups.NationalityRequest
import com.ats.hospital.domain.model.notifications.NotificationRequest
import com.ats.hospital.domain.model.notifications.NotificationResponse
import com.ats.hospital.domain.model.notifications.ReadNotificationRequest
import com.ats.hospital.domain.model.notifications.UnreadNotiCountRequest
import com.ats.hospital.domain.model.notifications.UnreadNotiCountResponse
import com.ats.hospital.domain.model.onlineShopping.offers.OffersRequest
import com.ats.hospital.domain.model.onlineShopping.offers.OffersResponse
import com.ats.hospital.domain.model.optometry.LastOptometryRequest
import com.ats.hospital.domain.model.optometry.LastOptometryResponse
import com.ats.hospital.domain.model.patientProfiles.PatientInfoRequest
import com.ats.hospital.domain.model.patientProfiles.PatientInfoResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientProfiles.PatientRelativesRequest
import com.ats.hospital.domain.model.patientProfiles.UpdatePatientProfileRequest
import com.ats.hospital.domain.model.patientProfiles.UpdatePatientProfileResponse
import com.ats.hospital.domain.model.patientProfiles.VitalSignResponse
import com.ats.hospital.domain.model.patientProfiles.VitalSignsRequest
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesRequest
import com.ats.hospital.domain.model.patientServices.DPatientServicesRequest
import com.ats.hospital.domain.model.patientServices.LabPrevHistoryItem
import com.ats.hospital.domain.model.patientServices.LabPrevHistoryRequest
import com.ats.hospital.domain.model.patientServices.LabResultDetailsItem
import com.ats.hospital.domain.model.patientServices.LabResultDetailsRequest
import com.ats.hospital.domain.model.patientServices.MedicationDetailsItem
import com.ats.hospital.domain.model.patientServices.MedicationDetailsRequest
import com.ats.hospital.domain.model.patientServices.TimelineCategoryRequest
import com.ats.hospital.domain.model.patientServices.TimelineCategoryResponse
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.patientServices.TimelineRequest
import com.ats.hospital.domain.model.patientServices.VaccineItem
import com.ats.hospital.domain.model.patientServices.VaccineRequest
import com.ats.hospital.domain.model.patientServices.VisitDetailsRequest
import com.ats.hospital.domain.model.payment.CheckoutIdRequest
import com.ats.hospital.domain.model.payment.CheckoutIdResponse
import com.ats.hospital.domain.model.payment.PaymentStatusRequest
import com.ats.hospital.domain.model.payment.PaymentStatusResponse
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.pdf.GeneratePDFResponse
import com.ats.hospital.domain.model.preventive.PreventiveRequest
import com.ats.hospital.domain.model.preventive.PreventiveResponse
import com.ats.hospital.domain.model.procedural.ProceduralDetailsRequest
import com.ats.hospital.domain.model.procedural.ProceduralDetailsResponse
import com.ats.hospital.domain.model.procedural.ProceduralReportRequest
import com.ats.hospital.domain.model.procedural.ProceduralReportResponse
import com.ats.hospital.domain.model.rads.RadiologyImageRequest
import com.ats.hospital.domain.model.rads.RadiologyImageResponse
import com.ats.hospital.domain.model.rads.RadiologyReauest
import com.ats.hospital.domain.model.rads.RadiologyResponse
import com.ats.hospital.domain.model.support.AttachmentRequest
import com.ats.hospital.domain.model.support.AttachmentResponse
import com.ats.hospital.domain.model.support.CreateSupportRequest
import com.ats.hospital.domain.model.support.EvaluationRequest
import com.ats.hospital.domain.model.support.SupportDetailsRequest
import com.ats.hospital.domain.model.support.SupportDetailsResponse
import com.ats.hospital.domain.model.support.SupportRequest
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.domain.model.support.TypeRequest
import com.ats.hospital.domain.model.support.TypeResponse
import com.ats.hospital.domain.model.support.UploadImageResponse
import com.ats.hospital.domain.model.support.UploadImageResponse2
import com.ats.hospital.domain.model.users.CheckVerificationCodeRequest
import com.ats.hospital.domain.model.users.CheckVerificationCodeResponse
import com.ats.hospital.domain.model.users.CreateMobUserRequest
import com.ats.hospital.domain.model.users.CreateMobUserResponse
import com.ats.hospital.domain.model.users.ForgetPasswordRequest
import com.ats.hospital.domain.model.users.ForgetPasswordResponse
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.GetVerificationCodeResponse
import com.ats.hospital.domain.model.users.SequenceNoRequest
import com.ats.hospital.domain.model.users.SequenceNoResponse
import com.ats.hospital.domain.model.users.SetNewPasswordRequest
import com.ats.hospital.domain.model.users.SetNewPasswordResponse
import com.ats.hospital.domain.model.users.SignUpRequest
import com.ats.hospital.domain.model.users.SignupResponse
import com.ats.hospital.domain.model.users.UpdatePasswordRequest
import com.ats.hospital.domain.model.users.UpdatePasswordResponse
import com.ats.hospital.domain.model.vitalSigns.AddVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.AddVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.LookupRequest
import com.ats.hospital.domain.model.vitalSigns.LookupResponse
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.ats.hospital.domain.repo.BaseDataSource
import com.mindorks.retrofit.coroutines.utils.Resource
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * The one AlahsaRepo, over the Retrofit endpoints. Methods typed Response<T> hand the endpoint's
 * response back untouched, so their callers read status and body themselves. Methods typed
 * Flow<Resource<T>> emit loading, then the single result of safeApiCall (success, none, error or
 * network error); the call runs when the flow is collected, off the main thread.
 */
class AlahsaRepoImpl @Inject constructor(val apiEndpoints: APIEndpoints) : BaseDataSource(), AlahsaRepo {

    /**
     * Cold flow: every collection runs this block again from the start, so collecting one returned
     * flow twice emits loading twice and sends the request twice, writes included.
     * flowOn(Dispatchers.IO) shifts only the upstream, the two emits and whatever safeApiCall
     * runs, while values still reach the collector in its own context; anything thrown upstream
     * ends the flow and is rethrown to the collector.
     */
    private fun <T> resourceFlow(apiCall: suspend () -> Response<T>): Flow<Resource<T>> = flow {
        // Emitted before safeApiCall is entered, so a collector always sees a loading value first,
        // even when the request then fails at once; nothing has been fetched yet, hence the null
        // payload.
        emit(Resource.loading(null))
        // safeApiCall gets the lambda, not a finished Response, so whatever it runs happens inside
        // this emit during collection; its single return value is the flow's second and last item,
        // after which the flow completes.
        emit(safeApiCall(apiCall))
    }.flowOn(Dispatchers.IO)

    /**
     * The meeting calls are declared with a nullable payload in AlahsaRepo and a plain one in
     * APIEndpoints. It is the same response; only its static type widens.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<T>.withNullableBody(): Response<T?> = this as Response<T?>

    /**
     * A plain forward, like every method here typed Response: the caller's coroutine suspends
     * while Retrofit runs the request. An HTTP error status does not throw but comes back as a
     * Response whose isSuccessful is false, while a network failure is thrown out of this call
     * because nothing here catches it, so a caller that must survive a dropped connection needs
     * its own try and catch.
     */
    override suspend fun generatePDFReport(request: GeneratePDFRequest): Response<GeneratePDFResponse> =
        apiEndpoints.generatePDFReport(request)

    override suspend fun currentPatientLogin(): Response<CurrentPatientResponse> =
        apiEndpoints.currentPatientLogin()

    override suspend fun currentDoctorLogin(): Response<CurrentDoctorResponse> =
        apiEndpoints.currentDoctorLogin()

    override suspend fun refreshTokenForFingerPrint(): Response<String> =
        apiEndpoints.refreshTokenForFingerPrint()

    override suspend fun checkVerificationCode(request: CheckVerificationCodeRequest): Response<CheckVerificationCodeResponse> =
        apiEndpoints.checkVerificationCode(request)

    override suspend fun setNewPassword(request: SetNewPasswordRequest): Response<SetNewPasswordResponse> =
        apiEndpoints.setNewPassword(request)

    /**
     * The lambda captures file, companyId and patientId by reference, and the request is built
     * only when the flow is collected, so parts added to or removed from file between this call
     * and collection change what is uploaded.
     */
    override suspend fun uploadPatientAttachments(
        file: ArrayList<MultipartBody.Part>,
        companyId: MultipartBody.Part,
        patientId: MultipartBody.Part,
    ): Flow<Resource<UploadPatientAttachmentResponse>> =
        resourceFlow { apiEndpoints.uploadPatientAttachments(file, companyId, patientId) }

    /**
     * For list endpoints like this one the whole ArrayList arrives as the body of one Response;
     * nothing here pages or filters it, so an empty list on success is told apart from a failed
     * call by isSuccessful, not by the list.
     */
    override suspend fun getPreventivesPath(request: PreventiveRequest): Response<ArrayList<PreventiveResponse>> =
        apiEndpoints.getPreventivesPath(request)

    /**
     * getDPatientServices and getPatientActiveServices return the same ActiveServicesItem list
     * from different endpoints; only the request type, DPatientServicesRequest or
     * ActiveServicesRequest, decides which one a call reaches.
     */
    override suspend fun getDPatientServices(request: DPatientServicesRequest): Response<ArrayList<ActiveServicesItem>> =
        apiEndpoints.getDPatientServices(request)

    override suspend fun getPatientActiveServices(request: ActiveServicesRequest): Response<ArrayList<ActiveServicesItem>> =
        apiEndpoints.getPatientActiveServices(request)

    override suspend fun getTimeLine(request: TimelineRequest): Response<ArrayList<TimelineItem>> =
        apiEndpoints.getTimeLine(request)

    /**
     * Returns the same TimelineItem list type as getTimeLine, but from its own endpoint and with
     * its own request type, so code that renders timeline items can take either result.
     */
    override suspend fun getVisitDetails(request: VisitDetailsRequest): Response<ArrayList<TimelineItem>> =
        apiEndpoints.getVisitDetails(request)

    override suspend fun getMedicationDetails(request: MedicationDetailsRequest): Response<ArrayList<MedicationDetailsItem>> =
        apiEndpoints.getMedicationDetails(request)

    override suspend fun getLabResultDetails(request: LabResultDetailsRequest): Response<ArrayList<LabResultDetailsItem>> =
        apiEndpoints.getLabResultDetails(request)

    override suspend fun getLabResultPreviousHistory(request: LabPrevHistoryRequest): Response<ArrayList<LabPrevHistoryItem>> =
        apiEndpoints.getLabResultPreviousHistory(request)

    /**
     * No declared return type: it is inferred from APIEndpoints.getBillDetails, so a change there
     * changes this override's type too, and it then has to still match what AlahsaRepo declares or
     * the override stops compiling. getBillsList below works the same way.
     */
    override suspend fun getBillDetails() = apiEndpoints.getBillDetails()

    override suspend fun getBillsList() = apiEndpoints.getBillsList()

    override suspend fun getNationalities(request: NationalityRequest): Response<ArrayList<NationalityItem>> =
        apiEndpoints.getNationalities(request)

    override suspend fun getCities(request: CityRequest): Response<ArrayList<CityItem>> =
        apiEndpoints.getCities(request)

    override suspend fun getDistricts(request: DistrictRequest): Response<ArrayList<DistrictItem>> =
        apiEndpoints.getDistricts(request)

    /**
     * The body only builds the flow and never suspends; the suspend keyword comes from the
     * signature AlahsaRepo declares, so removing it here alone would not compile.
     */
    override suspend fun getPatientVitalSign(request: PatientVitalSignRequest): Flow<Resource<PatientVitalSignResponse>> =
        resourceFlow { apiEndpoints.getPatientVitalSign(request) }

    override suspend fun getDrdPatientVitalSign(request: DrdPatientVitalSignRequest): Flow<Resource<DrdPatientVitalSignResponse>> =
        resourceFlow { apiEndpoints.getDrdPatientVitalSign(request) }

    /**
     * A write sent through a cold flow: every collection of the returned flow sends the update
     * again, so a second collection of the same flow repeats it.
     */
    override suspend fun updateVitalSign(request: UpdateVitalSignRequest): Flow<Resource<UpdateVitalSignResponse>> =
        resourceFlow { apiEndpoints.updateVitalSign(request) }

    /**
     * doctorLogin and patientLogin share LoginResponse as body type, while
     * patientLoginWithNationalId returns its own LoginWithNationalIdResponse, so code reading a
     * token from these login paths needs a separate branch for the national-id one.
     */
    override suspend fun doctorLogin(request: DoctorLoginRequest): Response<LoginResponse> =
        apiEndpoints.doctorLogin(request)

    override suspend fun createMobUser(request: CreateMobUserRequest): Response<CreateMobUserResponse> =
        apiEndpoints.createMobUser(request)

    override suspend fun getOnlineOffersInfo(request: OffersRequest): Flow<Resource<OffersResponse>> =
        resourceFlow { apiEndpoints.getOnlineOffersInfo(request) }

    /**
     * Request and response types carry the ForgetPassword name, so a change to those classes also
     * changes what this mobile-user check sends and reads.
     */
    override suspend fun checkMobileUser(request: ForgetPasswordRequest): Response<ForgetPasswordResponse> =
        apiEndpoints.checkMobileUser(request)

    override suspend fun getVerificationCode(request: GetVerificationCodeRequest): Response<GetVerificationCodeResponse> =
        apiEndpoints.getVerificationCode(request)

    override suspend fun updatePatientProfile(request: UpdatePatientProfileRequest): Response<UpdatePatientProfileResponse> =
        apiEndpoints.updatePatientProfile(request)

    override suspend fun updatePassword(request: UpdatePasswordRequest): Response<UpdatePasswordResponse> =
        apiEndpoints.updatePassword(request)

    /**
     * From here through setAppointmentCancellation, every call except saveAppointmentWithId and
     * getAboutUs shares GeneralResponse as body type, so the static type does not tell which
     * fields a given endpoint fills; each caller reads the fields its own endpoint returns.
     */
    override suspend fun getClinics(request: GetClinicsRequest): Response<GeneralResponse> =
        apiEndpoints.getClinics(request)

    override suspend fun getMyAppointments(request: MyAppointmentsRequest): Response<GeneralResponse> =
        apiEndpoints.getMyAppointments(request)

    /**
     * getCompanies takes GetBookingCompaniesRequest, while the tele path has
     * getTeleMeetingCompaniesApt with GetCompaniesRequest and a TeleCompanyItem list, so the two
     * company lists come from different endpoints and types.
     */
    override suspend fun getCompanies(request: GetBookingCompaniesRequest): Response<GeneralResponse> =
        apiEndpoints.getCompanies(request)

    override suspend fun getDoctors(request: DoctorRequest): Response<GeneralResponse> =
        apiEndpoints.getDoctors(request)

    override suspend fun getTimeSlot(request: TimeSlotRequest): Response<GeneralResponse> =
        apiEndpoints.getTimeSlot(request)

    override suspend fun getContactMessages(request: ContactMessageRequest): Response<GeneralResponse> =
        apiEndpoints.getContactMessages(request)

    override suspend fun getAppointmentResources(request: AppointmentResourcesRequest): Response<GeneralResponse> =
        apiEndpoints.getAppointmentResources(request)

    override suspend fun getPeriods(request: PeriodRequest): Response<GeneralResponse> =
        apiEndpoints.getPeriods(request)

    /**
     * saveAppointment and saveAppointmentWithId take the same SaveAppointmentRequest but reach
     * different endpoints; only the second gives a typed SaveAppointmentResponse, so a caller that
     * needs the saved appointment's fields has to use that one.
     */
    override suspend fun saveAppointment(request: SaveAppointmentRequest): Response<GeneralResponse> =
        apiEndpoints.saveAppointment(request)

    override suspend fun saveAppointmentWithId(request: SaveAppointmentRequest): Response<SaveAppointmentResponse> =
        apiEndpoints.saveAppointmentWithId(request)

    override suspend fun getAboutUs(request: AboutUsRequest): Response<AboutUsResponse> =
        apiEndpoints.getAboutUs(request)

    override suspend fun getAppointmentMessage(request: GetAppointmentMessagesRequest): Response<GeneralResponse> =
        apiEndpoints.getAppointmentMessage(request)

    /**
     * Cancelling forwards once per call and does not touch a list fetched by getMyAppointments
     * earlier; a caller showing that list has to fetch it again.
     */
    override suspend fun setAppointmentCancellation(request: CancelAppointmentRequest): Response<GeneralResponse> =
        apiEndpoints.setAppointmentCancellation(request)

    override suspend fun getPendingMeetingsTele(request: TeleAppointmentRequest): Response<TeleAppointmentResponse> =
        apiEndpoints.getPendingMeetingsTele(request)

    override suspend fun getAboutTeleDescriptionApt(request: AboutTextRequest): Response<AboutTextResponse> =
        apiEndpoints.getAboutTeleDescriptionApt(request)

    override suspend fun getTeleInsuranceTextsApt(request: GetInsuranceTextRequest): Response<GetInsuranceTextResponse> =
        apiEndpoints.getTeleInsuranceTextsApt(request)

    override suspend fun getTeleDisclosuresTextsApt(request: GetDisclosureRequest): Response<GetDisclosureResponse> =
        apiEndpoints.getTeleDisclosuresTextsApt(request)

    override suspend fun getTeleMeetingClinicsApt(request: GetMeetingClinicsRequest): Response<GetMeetingClinicsResponse> =
        apiEndpoints.getTeleMeetingClinicsApt(request)

    override suspend fun getInitialCompanyIdApt(request: InitialCompanyIdRequest): Response<InitialCompanyIdResponse> =
        apiEndpoints.getInitialCompanyIdApt(request)

    override suspend fun getTelePatientGenderApt(request: PatientGenderRequest): Response<PatientGenderResponse> =
        apiEndpoints.getTelePatientGenderApt(request)

    override suspend fun getTeleMeetingCompaniesApt(request: GetCompaniesRequest): Response<ArrayList<TeleCompanyItem>> =
        apiEndpoints.getTeleMeetingCompaniesApt(request)

    override suspend fun getTeleMultiFacilitiesApt(request: TeleMultiFacilitiesRequest): Response<TeleMultiFacilitiesResponse> =
        apiEndpoints.getTeleMultiFacilitiesApt(request)

    override suspend fun getTeleMeetingQuestionApt(request: GetMeetingQuestionsRequest): Response<GetMeetingQuestionsResponse> =
        apiEndpoints.getTeleMeetingQuestionApt(request)

    /**
     * From here to createMeetingEncountersApt each call goes through withNullableBody. Response is
     * invariant in its type argument in Kotlin, so a Response<T> is not a Response<T?>: dropping
     * the widening, or adding a meeting call that AlahsaRepo declares with a nullable payload
     * without it, fails to compile.
     */
    override suspend fun cancelMeetingOtpSmsApt(request: CancelMeetingOtpSmsRequest): Response<CancelMeetingOtpSmsResponse?> =
        apiEndpoints.cancelMeetingOtpSmsApt(request).withNullableBody()

    override suspend fun cancelMeetingAnswersApt(request: CancelMeetingAnswersRequest): Response<CancelMeetingAnswersResponse?> =
        apiEndpoints.cancelMeetingAnswersApt(request).withNullableBody()

    override suspend fun cancelMeetingEncountersApt(request: CancelMeetingEncountersRequest): Response<CancelMeetingEncounterResponse?> =
        apiEndpoints.cancelMeetingEncountersApt(request).withNullableBody()

    override suspend fun rejectMeetingGuarantorApt(request: RejectMeetingGuarantorsRequest): Response<RejectMeetingGuarantorsResponse?> =
        apiEndpoints.rejectMeetingGuarantorApt(request).withNullableBody()

    override suspend fun checkMeetingPayStatusApt(request: ChkMeetingPayStatusRequest): Response<ChkMeetingPayStatusResponse?> =
        apiEndpoints.checkMeetingPayStatusApt(request).withNullableBody()

    override suspend fun verifyMeetingOtpSmsApt(request: VerifyMeetingOtpSmsRequest): Response<VerifyMeetingOtpSmsResponse?> =
        apiEndpoints.verifyMeetingOtpSmsApt(request).withNullableBody()

    override suspend fun verifyMeetingGuarantorsApt(request: VerifyMeetingGuarantorsRequest): Response<VerifyMeetingGuarantorsResponse?> =
        apiEndpoints.verifyMeetingGuarantorsApt(request).withNullableBody()

    override suspend fun createMeetingAnswersApt(request: CreateMeetingAnswersRequest): Response<CreateMeetingAnswersResponse?> =
        apiEndpoints.createMeetingAnswersApt(request).withNullableBody()

    /**
     * The tele and appointment disclosure calls take different request types,
     * CreateDisclosureRequest and CreateDisclosureAptRequest, and reach separate endpoints; the
     * method chosen fixes which one is used.
     */
    override suspend fun createMeetingDisclosuresTele(request: CreateDisclosureRequest): Response<CreateDisclosureResponse?> =
        apiEndpoints.createMeetingDisclosuresTele(request).withNullableBody()

    override suspend fun createMeetingDisclosuresAppt(request: CreateDisclosureAptRequest): Response<CreateDisclosureAptResponse?> =
        apiEndpoints.createMeetingDisclosuresAppt(request).withNullableBody()

    override suspend fun createMeetingEncountersApt(request: CreateMeetingEncountersRequest): Response<CreateMeetingEncountersResponse?> =
        apiEndpoints.createMeetingEncountersApt(request).withNullableBody()

    override suspend fun getTimeLineCategories(request: TimelineCategoryRequest): Response<TimelineCategoryResponse> =
        apiEndpoints.getTimeLineCategories(request)

    override suspend fun getVaccinations(request: VaccineRequest): Response<ArrayList<VaccineItem>> =
        apiEndpoints.getVaccinations(request)

    /**
     * getPaymentStatus and getCheckoutId are separate forwards with no state shared between them
     * in this class; any order between getting a checkout id and asking for the status is kept by
     * the caller.
     */
    override suspend fun getPaymentStatus(request: PaymentStatusRequest): Response<PaymentStatusResponse> =
        apiEndpoints.getPaymentStatus(request)

    override suspend fun getNotificationsList(request: NotificationRequest): Response<ArrayList<NotificationResponse>> =
        apiEndpoints.getNotificationsList(request)

    override suspend fun getApprovalList(request: ApprovalRequest): Response<ArrayList<ApprovalResponse>> =
        apiEndpoints.getApprovalList(request)

    override suspend fun getApprovalDetails(request: ApprovalDetailsRequest): Response<ArrayList<ApprovalDetailsResponse>> =
        apiEndpoints.getApprovalDetails(request)

    override suspend fun getCheckoutId(request: CheckoutIdRequest): Response<CheckoutIdResponse> =
        apiEndpoints.getCheckoutId(request)

    override suspend fun getGeoLocations(request: GeoLocationRequest): Response<ArrayList<GeoLocationResponseItem>> =
        apiEndpoints.getGeoLocations(request)

    override suspend fun createTempFile(request: CreateTempFileRequest): Response<GeneralResponse> =
        apiEndpoints.createTempFile(request)

    override suspend fun getProceduralReportsList(request: ProceduralReportRequest): Response<ArrayList<ProceduralReportResponse>> =
        apiEndpoints.getProceduralReportsList(request)

    override suspend fun getProceduralReportDetails(request: ProceduralDetailsRequest): Response<ArrayList<ProceduralDetailsResponse>> =
        apiEndpoints.getProceduralReportDetails(request)

    /**
     * drdFindPatient and getDrdPatients both return DrdPatientResponse but take FindPatientRequest
     * and DrdPatientRequest respectively and reach different endpoints; the request type decides
     * which one runs.
     */
    override suspend fun drdFindPatient(request: FindPatientRequest): Response<DrdPatientResponse> =
        apiEndpoints.drdFindPatient(request)

    override suspend fun getPatientInfo(request: PatientInfoRequest): Response<ArrayList<PatientInfoResponse>> =
        apiEndpoints.getPatientInfo(request)

    /**
     * Sends a CheckVersionRequest and returns the CheckVersionResponse unread; any decision to
     * force an update is made by the caller from that body.
     */
    override suspend fun forceUpdate(request: CheckVersionRequest): Response<CheckVersionResponse> =
        apiEndpoints.forceUpdate(request)

    /**
     * The guest token comes back only inside this Response; this class does not store it, so a
     * caller that needs it again has to keep it.
     */
    override suspend fun generateTokenForGuestUser(request: GuestTokenRequest): Response<GuestTokenResponse> =
        apiEndpoints.generateTokenForGuestUser(request)

    override suspend fun getPatientRelatives(request: PatientRelativesRequest): Response<ArrayList<PatientRelativeItem>> =
        apiEndpoints.getPatientRelatives(request)

    override suspend fun getRadiologyImage(request: RadiologyImageRequest): Response<RadiologyImageResponse> =
        apiEndpoints.getRadiologyImage(request)

    override suspend fun getRadiologyDetails(request: RadiologyReauest): Response<RadiologyResponse> =
        apiEndpoints.getRadiologyDetails(request)

    override suspend fun patientLogin(request: PatientLoginRequest): Response<LoginResponse> =
        apiEndpoints.patientLogin(request)

    /**
     * The body's token and errMessage are both nullable and are not read here, so the caller
     * decides between success and refusal from the body itself; a successful status is all this
     * layer reports.
     */
    override suspend fun patientLoginWithNationalId(request: PatientLoginWithNationalIdRequest): Response<LoginWithNationalIdResponse> =
        apiEndpoints.patientLoginWithNationalId(request)

    override suspend fun submitPatientComplains(request: FeedbackRequest): Response<FeedbackResponse> =
        apiEndpoints.submitPatientComplains(request)

    /**
     * A plain Response call with VitalSignsRequest, separate from the flow-based
     * getPatientVitalSign and getDrdPatientVitalSign above, which use other request and response
     * types.
     */
    override suspend fun getVitalSigns(request: VitalSignsRequest): Response<VitalSignResponse> =
        apiEndpoints.getVitalSigns(request)

    /**
     * Both home-care calls use resourceFlow; setSajayaHomeCareAppointmentLocation is a write, so
     * each collection of its flow sends the location again.
     */
    override suspend fun getSajayaHomeCareAppointments(request: SHomeCareAppointmentRequest): Flow<Resource<SHomeCareAppointmentResponse>> =
        resourceFlow { apiEndpoints.getSajayaHomeCareAppointments(request) }

    override suspend fun setSajayaHomeCareAppointmentLocation(request: SHomeCareAppointmentLocationRequest): Flow<Resource<SHomeCareAppointmentLocationResponse>> =
        resourceFlow { apiEndpoints.setSajayaHomeCareAppointmentLocation(request) }

    override suspend fun getEvaluationTemplate(request: EvaluationsTemplateRequest): Response<EvaluationTemplateResponse> =
        apiEndpoints.getEvaluationTemplate(request)

    override suspend fun getEvaluationQuestions(request: EvaluationQuestionsRequest): Response<ArrayList<EvaluationQuestionItem>> =
        apiEndpoints.getEvaluationQuestions(request)

    override suspend fun submitEvaluation(request: CreateEvaluationRequest): Response<CreateEvaluationResponse> =
        apiEndpoints.submitEvaluation(request)

    /**
     * getLookup takes the complaint package's FeedbackLookupRequest, while getLookupList takes the
     * vitalSigns package's LookupRequest; the two reach unrelated endpoints despite the similar
     * names.
     */
    override suspend fun getLookup(request: FeedbackLookupRequest): Flow<Resource<FeedbackLookupResponse>> =
        resourceFlow { apiEndpoints.getLookup(request) }

    override suspend fun getLookupList(request: LookupRequest): Flow<Resource<LookupResponse>> =
        resourceFlow { apiEndpoints.getLookupList(request) }

    /**
     * The body is a bare String; the Resource carries whatever safeApiCall builds from it, and
     * this layer adds no parsing of that text. createSupportRequest and cancelSupportRequest below
     * have the same shape.
     */
    override suspend fun evaluateRequest(request: EvaluationRequest): Flow<Resource<String>> =
        resourceFlow { apiEndpoints.evaluateRequest(request) }

    override suspend fun getRequestTypes(request: TypeRequest): Flow<Resource<ArrayList<TypeResponse>>> =
        resourceFlow { apiEndpoints.getRequestTypes(request) }

    override suspend fun getSupportRequestsList(request: SupportRequest): Flow<Resource<ArrayList<SupportResponse>>> =
        resourceFlow { apiEndpoints.getSupportRequestsList(request) }

    override suspend fun createSupportRequest(request: CreateSupportRequest): Flow<Resource<String>> =
        resourceFlow { apiEndpoints.createSupportRequest(request) }

    /**
     * cancelSupportRequest and getRequestDetails take the same SupportDetailsRequest, so one
     * request object serves both; they still reach different endpoints, and a cancel sent through
     * this cold flow repeats on each collection.
     */
    override suspend fun cancelSupportRequest(request: SupportDetailsRequest): Flow<Resource<String>> =
        resourceFlow { apiEndpoints.cancelSupportRequest(request) }

    override suspend fun getRequestDetails(request: SupportDetailsRequest): Flow<Resource<SupportDetailsResponse>> =
        resourceFlow { apiEndpoints.getRequestDetails(request) }

    /**
     * getPDInvoiceList and getPDInvoiceDetails below reuse the request and response types of
     * getInvoiceList and getInvoiceDetails but call separate endpoints, so a caller picks the pair
     * by method, not by type.
     */
    override suspend fun getInvoiceList(request: GetInvoicesRequest): Flow<Resource<GetInvoicesResponse>> =
        resourceFlow { apiEndpoints.getInvoiceList(request) }

    override suspend fun getInvoiceDetails(request: InvoiceDetailsRequest): Flow<Resource<InvoiceDetailsResponse>> =
        resourceFlow { apiEndpoints.getInvoiceDetails(request) }

    override suspend fun getPDInvoiceList(request: GetInvoicesRequest): Flow<Resource<GetInvoicesResponse>> =
        resourceFlow { apiEndpoints.getPDInvoiceList(request) }

    override suspend fun getPDInvoiceDetails(request: InvoiceDetailsRequest): Flow<Resource<InvoiceDetailsResponse>> =
        resourceFlow { apiEndpoints.getPDInvoiceDetails(request) }

    override suspend fun getAttachmentsSupportRequest(request: AttachmentRequest): Flow<Resource<ArrayList<AttachmentResponse>>> =
        resourceFlow { apiEndpoints.getAttachmentsSupportRequest(request) }

    override suspend fun getRequestImages(request: ComplaintImageRequest): Flow<Resource<ComplaintImageResponse>> =
        resourceFlow { apiEndpoints.getRequestImages(request) }

    override suspend fun getComplaintRequests(request: GetComplaintRequest): Flow<Resource<GetComplaintResponse>> =
        resourceFlow { apiEndpoints.getComplaintRequests(request) }

    /**
     * Saving a complaint does not refresh flows from getComplaintRequests collected earlier; each
     * of those holds only the result of its own request, so a caller collects a fresh one to see
     * the new entry.
     */
    override suspend fun saveComplaintRequest(request: SaveComplaintRequest): Flow<Resource<SaveComplaintResponse>> =
        resourceFlow { apiEndpoints.saveComplaintRequest(request) }

    override suspend fun getResumptionList(request: GetResumptionRequest): Flow<Resource<GetResumptionResponse>> =
        resourceFlow { apiEndpoints.getResumptionList(request) }

    override suspend fun saveResumptionRequest(request: SaveResumptionRequest): Flow<Resource<SaveResumptionResponse>> =
        resourceFlow { apiEndpoints.saveResumptionRequest(request) }

    override suspend fun getFeedbackStatusList(request: FeedbackStatusRequest): Flow<Resource<FeedbackStatusResponse>> =
        resourceFlow { apiEndpoints.getFeedbackStatusList(request) }

    override suspend fun getPatientVisits(request: PatientVisitRequest): Flow<Resource<PatientVisitResponse>> =
        resourceFlow { apiEndpoints.getPatientVisits(request) }

    override suspend fun getDrdPatients(request: DrdPatientRequest): Response<DrdPatientResponse> =
        apiEndpoints.getDrdPatients(request)

    override suspend fun getLastOptometry(request: LastOptometryRequest): Flow<Resource<LastOptometryResponse>> =
        resourceFlow { apiEndpoints.getLastOptometry(request) }

    override suspend fun getUnreadNotificationsCount(request: UnreadNotiCountRequest): Response<UnreadNotiCountResponse> =
        apiEndpoints.getUnreadNotificationsCount(request)

    /**
     * Marking a message read returns only a String body; the unread count from
     * getUnreadNotificationsCount is not updated here, so a caller showing it has to ask again.
     */
    override suspend fun setNotificationMessageAsRead(request: ReadNotificationRequest): Response<String> =
        apiEndpoints.setNotificationMessageAsRead(request)

    override suspend fun getSequenceNo(request: SequenceNoRequest): Response<SequenceNoResponse> =
        apiEndpoints.getSequenceNo(request)

    /**
     * signup is independent of getSequenceNo in this class: nothing from a SequenceNoResponse is
     * kept, so any value the sign-up needs from it has to be put into SignUpRequest by the caller.
     */
    override suspend fun signup(request: SignUpRequest): Response<SignupResponse> =
        apiEndpoints.signup(request)

    /**
     * Unlike its neighbours this passes a ready function instead of a lambda:
     * uploadSupportImageCall(imageFile) is evaluated when this method is called, and the function
     * it returns is what resourceFlow hands to safeApiCall on collection. The response type here
     * is UploadImageResponse2.
     */
    override suspend fun uploadSupportImage(imageFile: MultipartBody.Part): Flow<Resource<UploadImageResponse2>> =
        resourceFlow(uploadSupportImageCall(imageFile))

    /**
     * The plural call returns UploadImageResponse, not the UploadImageResponse2 of the single
     * upload, and the lambda captures the list by reference, so parts changed before collection
     * change what is sent.
     */
    override suspend fun uploadSupportImages(imageFile: ArrayList<MultipartBody.Part>): Flow<Resource<UploadImageResponse>> =
        resourceFlow { apiEndpoints.uploadSupportImages(imageFile) }

    override suspend fun getInsuranceInfo(request: InsuranceRequest): Flow<Resource<InsuranceResponse>> =
        resourceFlow { apiEndpoints.getInsuranceInfo(request) }

    override suspend fun getPatientAttachments(request: GetAttachmentsRequest): Flow<Resource<GetAttachmentsResponse>> =
        resourceFlow { apiEndpoints.getPatientAttachments(request) }

    /**
     * Adding an attachment does not update a list from getPatientAttachments collected earlier;
     * the two are separate flows, so a caller collects getPatientAttachments again to see the new
     * one.
     */
    override suspend fun addPatientAttachment(request: AddPatientAttachmentRequest): Flow<Resource<AddPatientAttachmentResponse>> =
        resourceFlow { apiEndpoints.addPatientAttachment(request) }

    /**
     * Another write through resourceFlow: like updateVitalSign, the new vital sign is sent once
     * per collection of the returned flow, so collecting it twice adds it twice.
     */
    override suspend fun addPatientVitalSign(request: AddVitalSignRequest): Flow<Resource<AddVitalSignResponse>> =
        resourceFlow { apiEndpoints.addPatientVitalSign(request) }
}
