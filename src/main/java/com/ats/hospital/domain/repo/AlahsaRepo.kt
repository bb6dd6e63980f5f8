/*
 * Declares the contract the app's other code uses to reach its HTTP backend for login,
 * appointments, telemedicine meetings, lab, radiology and vital-sign data, invoices, support
 * tickets, complaints and lookups. Every member is a suspend function, so each call must be made
 * from a coroutine. Two result styles coexist: most members return a Retrofit Response that the
 * caller inspects for success and then reads the body from, while the rest return a Flow of
 * Resource that the caller must collect to see any outcome. Domain request models go in and
 * response models or lists come back; the interface itself holds no shared state and enforces no
 * order between calls.
 */
package com.ats.hospital.domain.repo

import com.ats.alahsahospital.domain.model.auth.login.LoginWithNationalIdResponse
import com.ats.alahsahospital.domain.model.auth.login.PatientLoginWithNationalIdRequest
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
import com.mindorks.retrofit.coroutines.utils.Resource
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * Implementations must supply every member, and callers that depend on this interface rather than
 * a concrete class can be handed another implementation. Moving a method between the Response
 * style and the Flow style changes how every caller consumes it: one is read directly after the
 * suspend call returns, the other only yields values when collected.
 */
interface AlahsaRepo {
    /**
     * Because the result is a raw Retrofit Response, an HTTP error status comes back as a value
     * rather than being thrown here. The caller checks isSuccessful before using body(), which is
     * null for non-2xx replies; the error content is then available from errorBody().
     */
    suspend fun generatePDFReport(request: GeneratePDFRequest): Response<GeneratePDFResponse>
    /**
     * Takes no request object, unlike almost every other member, so nothing in the call identifies
     * the patient; any identifying context has to come from the implementation or the layers
     * beneath it.
     */
    suspend fun currentPatientLogin(): Response<CurrentPatientResponse>
    /**
     * Same parameterless shape as currentPatientLogin, but it yields a separate response model, so
     * patient and doctor session data are read through different types.
     */
    suspend fun currentDoctorLogin(): Response<CurrentDoctorResponse>
    /**
     * The body is typed as a plain String rather than a model, so whatever structure the text
     * carries is left for the caller to interpret.
     */
    suspend fun refreshTokenForFingerPrint(): Response<String>
    suspend fun checkVerificationCode(request: CheckVerificationCodeRequest): Response<CheckVerificationCodeResponse>
    suspend fun setNewPassword(request: SetNewPasswordRequest): Response<SetNewPasswordResponse>
    /**
     * Sent as multipart data: each element of file becomes its own part, and companyId and
     * patientId also travel as separate parts rather than inside a JSON body, so callers build all
     * three as MultipartBody.Part values, for example with MultipartBody.Part.createFormData and a
     * name and value. Unlike its Response-based neighbours it returns a Flow, so the caller
     * collects it to learn the outcome.
     */
    suspend fun uploadPatientAttachments(
        file: ArrayList<MultipartBody.Part>,
        companyId: MultipartBody.Part,
        patientId: MultipartBody.Part,
    ): Flow<Resource<UploadPatientAttachmentResponse>>
    /**
     * List bodies like this one need two checks: a null body() means the reply failed or carried
     * nothing, while an empty list is a successful reply with no entries. Iterating without the
     * null check throws on error replies.
     */
    suspend fun getPreventivesPath(request: PreventiveRequest): Response<ArrayList<PreventiveResponse>>
    /**
     * Produces the same ActiveServicesItem model as getPatientActiveServices from a different
     * request type, so code that renders one list can render the other; the request type alone
     * selects which lookup is made.
     */
    suspend fun getDPatientServices(request: DPatientServicesRequest): Response<ArrayList<ActiveServicesItem>>
    suspend fun getPatientActiveServices(request: ActiveServicesRequest): Response<ArrayList<ActiveServicesItem>>
    /**
     * getTimeLine and getVisitDetails both yield TimelineItem lists, so a visit's details are
     * shown with the same item model as the timeline entries that lead to it.
     */
    suspend fun getTimeLine(request: TimelineRequest): Response<ArrayList<TimelineItem>>
    suspend fun getVisitDetails(request: VisitDetailsRequest): Response<ArrayList<TimelineItem>>
    /**
     * Returns a list, so one medication request can yield several entries; apply the
     * null-versus-empty check described for getPreventivesPath.
     */
    suspend fun getMedicationDetails(request: MedicationDetailsRequest): Response<ArrayList<MedicationDetailsItem>>
    /**
     * Paired with getLabResultPreviousHistory below; the two use separate request and item types,
     * so details and history cannot be passed to each other's screens without mapping.
     */
    suspend fun getLabResultDetails(request: LabResultDetailsRequest): Response<ArrayList<LabResultDetailsItem>>
    suspend fun getLabResultPreviousHistory(request: LabPrevHistoryRequest): Response<ArrayList<LabPrevHistoryItem>>

    suspend fun getBillDetails()
    suspend fun getBillsList()
    /**
     * Nationality, city and district lookups each take their own request type and return a
     * java.util.ArrayList of items, which callers may modify in place.
     */
    suspend fun getNationalities(request: NationalityRequest): Response<ArrayList<NationalityItem>>
    suspend fun getCities(request: CityRequest): Response<ArrayList<CityItem>>
    suspend fun getDistricts(request: DistrictRequest): Response<ArrayList<DistrictItem>>
    /**
     * Same Flow style as getDrdPatientVitalSign, but the two take and return distinct models, so a
     * screen showing both kinds of patient must handle each type on its own.
     */
    suspend fun getPatientVitalSign(request:PatientVitalSignRequest): Flow<Resource<PatientVitalSignResponse>>
    suspend fun getDrdPatientVitalSign(request:DrdPatientVitalSignRequest): Flow<Resource<DrdPatientVitalSignResponse>>

    /**
     * Writes rather than reads, yet still returns a Flow; the caller must collect it, or it will
     * not see whether the update succeeded.
     */
    suspend fun updateVitalSign(request:UpdateVitalSignRequest):Flow<Resource<UpdateVitalSignResponse>>

    /**
     * doctorLogin and patientLogin both return LoginResponse, so handling of a successful login
     * can be shared between them; patientLoginWithNationalId uses a different response model.
     */
    suspend fun doctorLogin(request: DoctorLoginRequest): Response<LoginResponse>
    /**
     * Distinct from signup further down: each takes and returns its own request and response
     * types, so they are not interchangeable.
     */
    suspend fun createMobUser(request: CreateMobUserRequest): Response<CreateMobUserResponse>
    suspend fun getOnlineOffersInfo(request: OffersRequest): Flow<Resource<OffersResponse>>
    /**
     * Built on the ForgetPassword request and response models even though the method name speaks
     * of checking a mobile user; go by these types when constructing the call.
     */
    suspend fun checkMobileUser(request: ForgetPasswordRequest): Response<ForgetPasswordResponse>
    suspend fun getVerificationCode(request: GetVerificationCodeRequest): Response<GetVerificationCodeResponse>
    suspend fun updatePatientProfile(request: UpdatePatientProfileRequest): Response<UpdatePatientProfileResponse>
    suspend fun updatePassword(request: UpdatePasswordRequest): Response<UpdatePasswordResponse>
    /**
     * This and many of the booking calls below all return the shared GeneralResponse, so the type
     * alone does not show which payload arrived; the caller knows it only from the method it
     * called.
     */
    suspend fun getClinics(request: GetClinicsRequest): Response<GeneralResponse>
    suspend fun getMyAppointments(request: MyAppointmentsRequest): Response<GeneralResponse>
    suspend fun getCompanies(request: GetBookingCompaniesRequest): Response<GeneralResponse>
    suspend fun getDoctors(request: DoctorRequest): Response<GeneralResponse>
    suspend fun getTimeSlot(request: TimeSlotRequest): Response<GeneralResponse>
    suspend fun getContactMessages(request: ContactMessageRequest): Response<GeneralResponse>
    suspend fun getAppointmentResources(request: AppointmentResourcesRequest): Response<GeneralResponse>
    suspend fun getPeriods(request: PeriodRequest): Response<GeneralResponse>
    /**
     * saveAppointment and saveAppointmentWithId take the same SaveAppointmentRequest but return
     * different models; use the WithId variant when the caller needs SaveAppointmentResponse
     * rather than the generic envelope.
     */
    suspend fun saveAppointment(request: SaveAppointmentRequest): Response<GeneralResponse>
    suspend fun saveAppointmentWithId(request: SaveAppointmentRequest): Response<SaveAppointmentResponse>
    suspend fun getAboutUs(request: AboutUsRequest): Response<AboutUsResponse>
    suspend fun getAppointmentMessage(request: GetAppointmentMessagesRequest): Response<GeneralResponse>
    /**
     * Cancellation also comes back as GeneralResponse, so success has to be judged from the
     * response status and the envelope's content together.
     */
    suspend fun setAppointmentCancellation(request: CancelAppointmentRequest): Response<GeneralResponse>
    /**
     * Returns a single TeleAppointmentResponse rather than a list, so any collection of meetings
     * lives inside that model.
     */
    suspend fun getPendingMeetingsTele(request: TeleAppointmentRequest): Response<TeleAppointmentResponse>

    /**
     * The telemedicine lookups from here to getTeleMeetingQuestionApt each take a dedicated
     * request type; they share no parameters, so each can be called independently.
     */
    suspend fun getAboutTeleDescriptionApt(request: AboutTextRequest): Response<AboutTextResponse>
    suspend fun getTeleInsuranceTextsApt(request: GetInsuranceTextRequest): Response<GetInsuranceTextResponse>
    suspend fun getTeleDisclosuresTextsApt(request: GetDisclosureRequest): Response<GetDisclosureResponse>
    suspend fun getTeleMeetingClinicsApt(request: GetMeetingClinicsRequest): Response<GetMeetingClinicsResponse>
    suspend fun getInitialCompanyIdApt(request: InitialCompanyIdRequest): Response<InitialCompanyIdResponse>
    suspend fun getTelePatientGenderApt(request: PatientGenderRequest): Response<PatientGenderResponse>
    /**
     * The only telemedicine lookup that returns a bare list, of TeleCompanyItem; check for a null
     * body before iterating, since an error reply has no list.
     */
    suspend fun getTeleMeetingCompaniesApt(request: GetCompaniesRequest): Response<ArrayList<TeleCompanyItem>>
    suspend fun getTeleMultiFacilitiesApt(request: TeleMultiFacilitiesRequest): Response<TeleMultiFacilitiesResponse>
    suspend fun getTeleMeetingQuestionApt(request: GetMeetingQuestionsRequest): Response<GetMeetingQuestionsResponse>

    /**
     * From here through createMeetingEncountersApt the response type argument is nullable, so
     * body() may be null even when isSuccessful is true; every caller needs a null check on the
     * body in addition to the status check.
     */
    suspend fun cancelMeetingOtpSmsApt(request: CancelMeetingOtpSmsRequest): Response<CancelMeetingOtpSmsResponse?>
    suspend fun cancelMeetingAnswersApt(request: CancelMeetingAnswersRequest): Response<CancelMeetingAnswersResponse?>
    suspend fun cancelMeetingEncountersApt(request: CancelMeetingEncountersRequest): Response<CancelMeetingEncounterResponse?>
    suspend fun rejectMeetingGuarantorApt(request: RejectMeetingGuarantorsRequest): Response<RejectMeetingGuarantorsResponse?>
    /**
     * Payment state is read back as a nullable model, so a missing body must be told apart from an
     * unpaid status by the caller.
     */
    suspend fun checkMeetingPayStatusApt(request: ChkMeetingPayStatusRequest): Response<ChkMeetingPayStatusResponse?>
    suspend fun verifyMeetingOtpSmsApt(request: VerifyMeetingOtpSmsRequest): Response<VerifyMeetingOtpSmsResponse?>
    suspend fun verifyMeetingGuarantorsApt(request: VerifyMeetingGuarantorsRequest): Response<VerifyMeetingGuarantorsResponse?>
    suspend fun createMeetingAnswersApt(request: CreateMeetingAnswersRequest): Response<CreateMeetingAnswersResponse?>
    /**
     * Two disclosure creators exist with different request and response types, one marked Tele and
     * one Appt; choosing the wrong one fails to compile rather than at run time.
     */
    suspend fun createMeetingDisclosuresTele(request: CreateDisclosureRequest): Response<CreateDisclosureResponse?>
    suspend fun createMeetingDisclosuresAppt(request: CreateDisclosureAptRequest): Response<CreateDisclosureAptResponse?>
    suspend fun createMeetingEncountersApt(request: CreateMeetingEncountersRequest): Response<CreateMeetingEncountersResponse?>
    /**
     * Returns a single response model, unlike getTimeLine, which returns a bare list of items.
     */
    suspend fun getTimeLineCategories(request: TimelineCategoryRequest): Response<TimelineCategoryResponse>

    /**
     * Vaccinations arrive as a list of VaccineItem; an empty list is a successful reply with no
     * records.
     */
    suspend fun getVaccinations(request: VaccineRequest): Response<ArrayList<VaccineItem>>

    /**
     * getCheckoutId and getPaymentStatus are separate calls with their own request types; any
     * value from one that the other needs is carried across by the caller.
     */
    suspend fun getPaymentStatus(request: PaymentStatusRequest): Response<PaymentStatusResponse>
    /**
     * The notification list is fetched here, while the unread count and the mark-as-read call
     * further down are separate members; nothing in this interface links them, so a count shown
     * elsewhere changes only when the caller fetches it again.
     */
    suspend fun getNotificationsList(request: NotificationRequest): Response<ArrayList<NotificationResponse>>
    suspend fun getApprovalList(request: ApprovalRequest): Response<ArrayList<ApprovalResponse>>
    /**
     * Approval details come back as a list even though the request targets details, so one
     * approval can yield several entries.
     */
    suspend fun getApprovalDetails(request: ApprovalDetailsRequest): Response<ArrayList<ApprovalDetailsResponse>>
    suspend fun getCheckoutId(request: CheckoutIdRequest): Response<CheckoutIdResponse>
    /**
     * Returns a list of location items; the caller handles the null-body and empty-list cases
     * separately.
     */
    suspend fun getGeoLocations(request: GeoLocationRequest): Response<ArrayList<GeoLocationResponseItem>>
    /**
     * Uses the shared GeneralResponse envelope, like the booking calls above.
     */
    suspend fun createTempFile(request: CreateTempFileRequest): Response<GeneralResponse>

    /**
     * List and details for procedural reports both return lists, so one report selection can yield
     * several detail rows.
     */
    suspend fun getProceduralReportsList(request: ProceduralReportRequest): Response<ArrayList<ProceduralReportResponse>>
    suspend fun getProceduralReportDetails(request: ProceduralDetailsRequest): Response<ArrayList<ProceduralDetailsResponse>>
    /**
     * drdFindPatient and getDrdPatients both return DrdPatientResponse from different request
     * types, so one renderer can serve both searches.
     */
    suspend fun drdFindPatient(request: FindPatientRequest): Response<DrdPatientResponse>
    /**
     * Patient info comes back as a list of PatientInfoResponse rather than one object; a caller
     * that expects a single profile must pick an element and handle the empty case.
     */
    suspend fun getPatientInfo(request: PatientInfoRequest):Response<ArrayList<PatientInfoResponse>>
    /**
     * Takes a CheckVersionRequest and returns CheckVersionResponse; the decision whether an update
     * is forced is carried in that response, not in the HTTP status.
     */
    suspend fun forceUpdate(request: CheckVersionRequest):Response<CheckVersionResponse>
    /**
     * Issues a token for a guest user from a GuestTokenRequest, with no login call needed first.
     */
    suspend fun generateTokenForGuestUser(request: GuestTokenRequest):Response<GuestTokenResponse>
    suspend fun getPatientRelatives(request: PatientRelativesRequest):Response<ArrayList<PatientRelativeItem>>
    /**
     * Image and details for radiology are fetched through separate calls with separate request
     * types; getRadiologyDetails takes RadiologyReauest as spelled.
     */
    suspend fun getRadiologyImage(request: RadiologyImageRequest):Response<RadiologyImageResponse>
    suspend fun getRadiologyDetails(request: RadiologyReauest):Response<RadiologyResponse>
    suspend fun patientLogin(request: PatientLoginRequest):Response<LoginResponse>
    /**
     * Both of this method's model types are imported from the com.ats.alahsahospital package
     * rather than com.ats.hospital like the rest, so moving or renaming model packages has to
     * account for both roots.
     */
    suspend fun patientLoginWithNationalId(request: PatientLoginWithNationalIdRequest):Response<LoginWithNationalIdResponse>
    /**
     * Sends FeedbackRequest and returns FeedbackResponse directly; it is separate from
     * saveComplaintRequest below, which uses its own models and a Flow result.
     */
    suspend fun submitPatientComplains(request: FeedbackRequest):Response<FeedbackResponse>

    /**
     * Response-style read of vital signs using VitalSignsRequest, distinct from the Flow-based
     * getPatientVitalSign; the two use different model types and are not interchangeable.
     */
    suspend fun getVitalSigns(request: VitalSignsRequest): Response<VitalSignResponse>
    /**
     * Both home-care members return Flows, so a screen that loads appointments and then sets a
     * location collects two separate flows.
     */
    suspend fun getSajayaHomeCareAppointments(request: SHomeCareAppointmentRequest): Flow<Resource<SHomeCareAppointmentResponse>>
    suspend fun setSajayaHomeCareAppointmentLocation(request: SHomeCareAppointmentLocationRequest): Flow<Resource<SHomeCareAppointmentLocationResponse>>

    /**
     * The evaluation calls use three separate request types; submitEvaluation takes a
     * CreateEvaluationRequest built by the caller, and nothing here ties it to a fetched template.
     */
    suspend fun getEvaluationTemplate(request: EvaluationsTemplateRequest): Response<EvaluationTemplateResponse>
    suspend fun getEvaluationQuestions(request: EvaluationQuestionsRequest): Response<ArrayList<EvaluationQuestionItem>>
    suspend fun submitEvaluation(request: CreateEvaluationRequest): Response<CreateEvaluationResponse>

    /**
     * Two lookup methods with different models: getLookup uses feedback lookup types while
     * getLookupList uses the vital-sign LookupRequest and LookupResponse.
     */
    suspend fun getLookup(request: FeedbackLookupRequest):Flow<Resource<FeedbackLookupResponse>>
    suspend fun getLookupList(request: LookupRequest):Flow<Resource<LookupResponse>>
    /**
     * The payload is a plain String inside the Resource, so any structure in it is for the caller
     * to interpret; createSupportRequest and cancelSupportRequest have the same shape.
     */
    suspend fun evaluateRequest(request: EvaluationRequest):Flow<Resource<String>>
    /**
     * Request types come back as an ArrayList inside the Resource, so a successful emission can
     * still carry an empty list.
     */
    suspend fun getRequestTypes(request: TypeRequest):Flow<Resource<ArrayList<TypeResponse>>>
    suspend fun getSupportRequestsList(request: SupportRequest):Flow<Resource<ArrayList<SupportResponse>>>
    suspend fun createSupportRequest(request: CreateSupportRequest):Flow<Resource<String>>
    /**
     * cancelSupportRequest and getRequestDetails take the same SupportDetailsRequest, so one
     * request object built for a ticket can drive both calls.
     */
    suspend fun cancelSupportRequest(request: SupportDetailsRequest):Flow<Resource<String>>
    suspend fun getRequestDetails(request: SupportDetailsRequest):Flow<Resource<SupportDetailsResponse>>
    /**
     * getInvoiceList and getPDInvoiceList take and return identical types, as do the two details
     * calls; only the method chosen tells them apart, since the compiler cannot catch a call to
     * the wrong one.
     */
    suspend fun getInvoiceList(request: GetInvoicesRequest):Flow<Resource<GetInvoicesResponse>>
    suspend fun getInvoiceDetails(request: InvoiceDetailsRequest):Flow<Resource<InvoiceDetailsResponse>>
    suspend fun getPDInvoiceList(request: GetInvoicesRequest):Flow<Resource<GetInvoicesResponse>>
    suspend fun getPDInvoiceDetails(request: InvoiceDetailsRequest):Flow<Resource<InvoiceDetailsResponse>>
    /**
     * Returns a list of AttachmentResponse inside the Resource; an empty list means the ticket has
     * no attachments rather than a failure.
     */
    suspend fun getAttachmentsSupportRequest(request: AttachmentRequest):Flow<Resource<ArrayList<AttachmentResponse>>>
    suspend fun getRequestImages(request: ComplaintImageRequest):Flow<Resource<ComplaintImageResponse>>
    /**
     * Reading and saving complaints both go through Flows, so each result is seen only by
     * collecting.
     */
    suspend fun getComplaintRequests(request: GetComplaintRequest):Flow<Resource<GetComplaintResponse>>
    suspend fun saveComplaintRequest(request: SaveComplaintRequest):Flow<Resource<SaveComplaintResponse>>
    /**
     * getResumptionList and saveResumptionRequest each have their own request and response models,
     * both delivered through Flows.
     */
    suspend fun getResumptionList(request: GetResumptionRequest):Flow<Resource<GetResumptionResponse>>
    suspend fun saveResumptionRequest(request: SaveResumptionRequest):Flow<Resource<SaveResumptionResponse>>
    /**
     * Feedback status and patient visits are separate Flow-based reads with unrelated request
     * types.
     */
    suspend fun getFeedbackStatusList(request: FeedbackStatusRequest):Flow<Resource<FeedbackStatusResponse>>
    suspend fun getPatientVisits(request: PatientVisitRequest):Flow<Resource<PatientVisitResponse>>
    /**
     * Response style, unlike the Flow-based calls around it; the caller checks isSuccessful and
     * body() directly.
     */
    suspend fun getDrdPatients(request: DrdPatientRequest):Response<DrdPatientResponse>
    /**
     * Delivers the last optometry record as a single model inside a Resource.
     */
    suspend fun getLastOptometry(request: LastOptometryRequest):Flow<Resource<LastOptometryResponse>>
    /**
     * The count is a separate response model, so a caller that marks a message read with the
     * method below must fetch the count again to see it change.
     */
    suspend fun getUnreadNotificationsCount(request: UnreadNotiCountRequest):Response<UnreadNotiCountResponse>
    /**
     * Marking a notification read returns the body as a plain String, with no model to parse.
     */
    suspend fun setNotificationMessageAsRead(request: ReadNotificationRequest):Response<String>
    /**
     * Fetches a sequence number from its own request; the signup call that follows does not take a
     * SequenceNoResponse, so the caller copies any needed value into SignUpRequest.
     */
    suspend fun getSequenceNo(request: SequenceNoRequest):Response<SequenceNoResponse>
    suspend fun signup(request: SignUpRequest):Response<SignupResponse>

    /**
     * Single-image and multi-image uploads return different models, UploadImageResponse2 and
     * UploadImageResponse, so code handling one cannot reuse the other's result handling without
     * mapping.
     */
    suspend fun uploadSupportImage(imageFile: MultipartBody.Part):Flow<Resource<UploadImageResponse2>>
    /**
     * Every element of imageFile becomes its own multipart part in one call.
     */
    suspend fun uploadSupportImages(imageFile: ArrayList<MultipartBody.Part>):Flow<Resource<UploadImageResponse>>

    /**
     * Insurance info is returned as a Flow of a single InsuranceResponse.
     */
    suspend fun getInsuranceInfo(request: InsuranceRequest):Flow<Resource<InsuranceResponse>>

    /**
     * Reading and adding attachments here use request models, while uploadPatientAttachments sends
     * the files themselves as multipart parts; the two paths take different inputs.
     */
    suspend fun getPatientAttachments(request: GetAttachmentsRequest):Flow<Resource<GetAttachmentsResponse>>
    suspend fun addPatientAttachment(request: AddPatientAttachmentRequest):Flow<Resource<AddPatientAttachmentResponse>>
    /**
     * Adding a vital sign returns a Flow, like updateVitalSign; collect it to see whether the add
     * succeeded.
     */
    suspend fun addPatientVitalSign(request: AddVitalSignRequest):Flow<Resource<AddVitalSignResponse>>
}
