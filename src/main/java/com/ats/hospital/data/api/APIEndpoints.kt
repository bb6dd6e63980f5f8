/*
 * Declares the Retrofit contract for the app's server. Every member is a suspend function bound to
 * a POST path relative to the base URL, and Retrofit builds the implementation at run time from
 * these annotations, serializing each request object into the body and decoding the reply. Where a
 * call returns Response<T>, a non-2xx status does not throw: callers check isSuccessful() or
 * code() and treat body() as nullable, while network failures still throw from the suspend call.
 * Three members are multipart uploads. currentPatientLogin, currentDoctorLogin and
 * refreshTokenForFingerPrint take no parameters, so nothing identifying the caller passes through
 * this interface for them.
 */
package com.ats.hospital.data.api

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

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

// all service end points are defined in this file
interface APIEndpoints {


    /** APP SETUP */
    // get a token for a guest user
    @POST("authentication/patientLogin")
    suspend fun generateTokenForGuestUser(
        @Body request: GuestTokenRequest
    ) : Response<GuestTokenResponse>


    // company database check app version
    @POST("ApplicationSetup/checkVersion")
    suspend fun forceUpdate(
        @Body request: CheckVersionRequest
    ) : Response<CheckVersionResponse>


    /** AUTHENTICATION */
    // login with patientID and Password
    @POST("authentication/v1/patientLogin")
    suspend fun patientLogin(
        @Body request: PatientLoginRequest
    ) : Response<LoginResponse>

    // login with national id
    @POST("authentication/patientLoginSso")
    suspend fun patientLoginWithNationalId(
        @Body request: PatientLoginWithNationalIdRequest
    ) : Response<LoginWithNationalIdResponse>


    // login as a doctor
    @POST("authentication/doctorLogin")
    suspend fun doctorLogin(
        @Body request: DoctorLoginRequest
    ) : Response<LoginResponse>


    // get current login patient data
    @POST("authentication/currentPatientLogin")
    suspend fun currentPatientLogin() : Response<CurrentPatientResponse>


    // get current login doctor data
    @POST("authentication/currentDoctoLogin")
    suspend fun currentDoctorLogin() : Response<CurrentDoctorResponse>


    // refresh the current token
    @POST("authentication/refreshToken")
    suspend fun refreshTokenForFingerPrint() : Response<String>


    /** SIGNUP */
    // save the signup log
    @POST("authentication/savesignuplog")
    suspend fun signup(
        @Body request: SignUpRequest
    ) : Response<SignupResponse>


    // get a list of cities
    @POST("Patient_Profiles/get_cities")
    suspend fun getCities(
        @Body request: CityRequest
    ) : Response<ArrayList<CityItem>>


    // get a list of districts
    @POST("Patient_Profiles/get_districts")
    suspend fun getDistricts(
        @Body request: DistrictRequest
    ) : Response<ArrayList<DistrictItem>>


    // get nationalities
    @POST("Patient_Profiles/get_nationality")
    suspend fun getNationalities(
        @Body request: NationalityRequest
    ) : Response<ArrayList<NationalityItem>>


    // create a mobile user
    @POST("Users/create_mob_user")
    suspend fun createMobUser(
        @Body request: CreateMobUserRequest
    ) : Response<CreateMobUserResponse>


    /** FORGET PASSWORD */
    // check if user is registered
    @POST("Users/check_mob_user_short")
    suspend fun checkMobileUser(
        @Body request: ForgetPasswordRequest
    ) : Response<ForgetPasswordResponse>


    /** SET NEW PASSWORD */
    // set a new password after forget password verification
    @POST("Users/set_new_Pasword")
    suspend fun setNewPassword(
        @Body request: SetNewPasswordRequest
    ) : Response<SetNewPasswordResponse>


    /** CHECK VERIFICATION */
    // check if verification code is correct
    @POST("Users/check_verification_code")
    suspend fun checkVerificationCode(
        @Body request: CheckVerificationCodeRequest
    ) : Response<CheckVerificationCodeResponse>


    // get the verification sequence number
    @POST("Users/GET_VERIFICATION_SEQ")
    suspend fun getSequenceNo(
        @Body request: SequenceNoRequest
    ) : Response<SequenceNoResponse>


    // request a verification code
    @POST("Users/addVerificationCodeDrd")
    suspend fun getVerificationCode(
        @Body request: GetVerificationCodeRequest
    ) : Response<GetVerificationCodeResponse>


    /** ABOUT US */
    // get about us data
    @POST("ABOUT_US/getaboutusinfo")
    suspend fun getAboutUs(
        @Body request: AboutUsRequest
    ) : Response<AboutUsResponse>



    /** CONTACT US */
    // get a list of company offices locations
    @POST("contac_us/get_company_locations")
    suspend fun getGeoLocations(
        @Body request: GeoLocationRequest
    ) : Response<ArrayList<GeoLocationResponseItem>>


    /** HOME PAGE */
    // get a list of the active services
    @POST("PatientServices/getActiveServices")
    suspend fun getPatientActiveServices(
        @Body request: ActiveServicesRequest
    ): Response<ArrayList<ActiveServicesItem>>


    /** USER PROFILE */
    // get a number of unread notifications
    @POST("ADTNotification/get_notification_unread_count")
    suspend fun getUnreadNotificationsCount(
        @Body request: UnreadNotiCountRequest
    ): Response<UnreadNotiCountResponse>


    // get profile info
    @POST("Patient_Profiles/get_adt_profiles")
    suspend fun getPatientInfo(
        @Body request: PatientInfoRequest
    ): Response<ArrayList<PatientInfoResponse>>


    // get relative info
    @POST("Patient_Profiles/Patient_Relative")
    suspend fun getPatientRelatives(
        @Body request: PatientRelativesRequest
    ): Response<ArrayList<PatientRelativeItem>>


    // get user vital signs
    @POST("Patient_Profiles/get_adt_vital_signs")
    suspend fun getVitalSigns(
        @Body request: VitalSignsRequest
    ): Response<VitalSignResponse>


    /** CHANGE PASSWORD */
    // change a user password
    @POST("Users/change_mob_user_password")
    suspend fun updatePassword(
        @Body request: UpdatePasswordRequest
    ): Response<UpdatePasswordResponse>


    /** UPDATE PERSONAL DETAILS */
    // update the patient profile
    @POST("Patient_Profiles/upd_patient_profile")
    suspend fun updatePatientProfile(
        @Body request: UpdatePatientProfileRequest
    ): Response<UpdatePatientProfileResponse>


    /** NOTIFICATIONS */
    // get a list of the notifications
    @POST("ADTNotification/get_adt_patients_Notification")
    suspend fun getNotificationsList(
        @Body request: NotificationRequest
    ): Response<ArrayList<NotificationResponse>>


    // mark a notification as read
    @POST("ADTNotification/set_adt_patients_Notification_read_flag")
    suspend fun setNotificationMessageAsRead(
        @Body request: ReadNotificationRequest
    ): Response<String>


    /** TIMELINE */
    // get the patient timeline
    @POST("PatientServices/getTimelineHdr")
    suspend fun getTimeLine(
        @Body request: TimelineRequest
    ): Response<ArrayList<TimelineItem>>


    /**
     * Gets the timeline categories. Unlike the other PatientServices calls, this path starts with
     * an extra Services/ segment. Retrofit requires a base URL ending in a slash and no path here
     * has a leading slash, so each path is appended to the base path. This one therefore reaches
     * base + Services/PatientServices/getCategoriesList, while getTimeLine reaches base +
     * PatientServices/getTimelineHdr. The reply decodes into a single TimelineCategoryResponse
     * object, not an ArrayList like getTimeLine's, so the server must answer with a JSON object
     * rather than an array.
     */
    @POST("Services/PatientServices/getCategoriesList")
    suspend fun getTimeLineCategories(
        @Body request: TimelineCategoryRequest
    ): Response<TimelineCategoryResponse>


    /** LAB SERVICES */
    // get lab results details
    @POST("PatientServices/get_adt_lab_result_new")
    suspend fun getLabResultDetails(
        @Body request: LabResultDetailsRequest
    ): Response<ArrayList<LabResultDetailsItem>>


    // get previous lab results for comparison
    @POST("PatientServices/get_adt_lab_result_comparison")
    suspend fun getLabResultPreviousHistory(
        @Body request: LabPrevHistoryRequest
    ): Response<ArrayList<LabPrevHistoryItem>>


    /** ENCOUNTER SERVICES */
    // get encounter details
    @POST("PatientServices/get_adt_Visit_Dtl")
    suspend fun getVisitDetails(
        @Body request: VisitDetailsRequest
    ): Response<ArrayList<TimelineItem>>


    // get a list of medications details
    @POST("PatientServices/get_pharmacy_medications")
    suspend fun getMedicationDetails(
        @Body request: MedicationDetailsRequest
    ): Response<ArrayList<MedicationDetailsItem>>


    /** FEEDBACKS */
    // submit patient complaints
    @POST("Patient_Complain/SET_ADT_COMPLAIN")
    suspend fun submitPatientComplains(
        @Body request: FeedbackRequest
    ): Response<FeedbackResponse>


    /** MEDICAL SERVICES */
    // get a list of vaccinations
    @POST("PatientServices/GET_ADT_VACCINATION")
    suspend fun getVaccinations(
        @Body request: VaccineRequest
    ): Response<ArrayList<VaccineItem>>


    // get a list of preventive test result
    @POST("PREVENTIVE_TEST/GET_ADT_PREVENTIVE_TEST")
    suspend fun getPreventivesPath(
        @Body request: PreventiveRequest
    ): Response<ArrayList<PreventiveResponse>>


    // get a list of bills
    @POST("PatientServices/GET_ADT_BILLS_HDR")
    suspend fun getBillsList()


    // get details of a specific bill
    @POST("PatientServices/GET_ADT_BILLS_DTL")
    suspend fun getBillDetails()


    /** InvoiceServices */
    // get a list of invoice
    @POST("sajaya/homecare/getOpsInvoices")
    suspend fun getInvoiceList(
        @Body request: GetInvoicesRequest
    ): Response<GetInvoicesResponse>


    /**
     * Gets invoice details under the same sajaya/homecare prefix as getInvoiceList. It shares
     * InvoiceDetailsRequest and InvoiceDetailsResponse with getPDInvoiceDetails, so one request
     * object can be sent to either endpoint and both replies decode into the same class. Which
     * server path answers depends only on which of the two methods the caller invokes. Nothing in
     * the types ties a details call to the list call it followed.
     */
    @POST("sajaya/homecare/getOpsInvoicesServices")
    suspend fun getInvoiceDetails(
        @Body request: InvoiceDetailsRequest
    ): Response<InvoiceDetailsResponse>


    /**
     * Lists invoices from the Invoices/ prefix instead of sajaya/homecare/. The request and reply
     * types are the same as getInvoiceList's, so a GetInvoicesRequest built for one works
     * unchanged here. This reply must also fit the shape GetInvoicesResponse expects for its
     * fields to be filled. Because the types are shared, a change to either model class alters
     * both this call and getInvoiceList at once.
     */
    @POST("Invoices/getOpsInvoices")
    suspend fun getPDInvoiceList(
        @Body request: GetInvoicesRequest
    ): Response<GetInvoicesResponse>


    /**
     * Details counterpart of getPDInvoiceList under Invoices/, mirroring getInvoiceDetails: the
     * same InvoiceDetailsRequest goes in and the same InvoiceDetailsResponse comes out, and only
     * the path differs. A caller keeps a list call and its details call on the same prefix only by
     * its own choice. The compiler accepts a mix of Invoices/ and sajaya/homecare/ calls because
     * the argument and reply types match.
     */
    @POST("Invoices/getOpsInvoicesServices")
    suspend fun getPDInvoiceDetails(
        @Body request: InvoiceDetailsRequest
    ): Response<InvoiceDetailsResponse>


    /** Insurance Services */
    // get patient insurance information
    @POST("Insurance/getInsuranceInfo")
    suspend fun getInsuranceInfo(
        @Body request: InsuranceRequest
    ): Response<InsuranceResponse>


    /** Online Shopping */
    // get offers online
    @POST("Pharmacy/getOnlineOffersInfo")
    suspend fun getOnlineOffersInfo(
        @Body request: OffersRequest
    ): Response<OffersResponse>


    /** Optometry Services */
    // get last optometry
    @POST("Optometrists/getPatientOptometristsInfo")
    suspend fun getLastOptometry(
        @Body request: LastOptometryRequest
    ): Response<LastOptometryResponse>


    /** Radiology Services */
    // get radiology result details
    @POST("Rads/get_rad_result_dtl")
    suspend fun getRadiologyDetails(
        @Body request: RadiologyReauest
    ): Response<RadiologyResponse>


    /**
     * Fetches radiology image data through its own request type, separate from
     * getRadiologyDetails, which posts a RadiologyReauest to get_rad_result_dtl. The signature
     * does not link an image request to an earlier details reply, so whatever values
     * RadiologyImageRequest needs must be copied in by the caller. The reply decodes into one
     * RadiologyImageResponse object, not a list.
     */
    @POST("Rads/get_adt_pac_ul")
    suspend fun getRadiologyImage(
        @Body request: RadiologyImageRequest
    ): Response<RadiologyImageResponse>


    /** Procedural Report Services */
    // get a list of procedural report
    @POST("ProceduralReport/getAdtProceduralHdr")
    suspend fun getProceduralReportsList(
        @Body request: ProceduralReportRequest
    ): Response<ArrayList<ProceduralReportResponse>>


    // get a list of procedural report details
    @POST("ProceduralReport/GET_ADT_PROCEDURAL_DTL")
    suspend fun getProceduralReportDetails(
        @Body request: ProceduralDetailsRequest
    ): Response<ArrayList<ProceduralDetailsResponse>>


    /** DRD SERVICES */
    // get a list of DRD patients
    @POST("DrdPatientData/get_DRD_patients_RECORDs")
    suspend fun getDrdPatients(
        @Body request: DrdPatientRequest
    ): Response<DrdPatientResponse>


    /**
     * Posts a FindPatientRequest to find_drd_encountered_mrns but decodes into the same
     * DrdPatientResponse as getDrdPatients. Search results and the full record list therefore
     * share one model and can go through the same handling. Swapping one call for the other
     * changes what is sent, not the type the caller receives.
     */
    @POST("DrdPatientData/find_drd_encountered_mrns")
    suspend fun drdFindPatient(
        @Body request: FindPatientRequest
    ): Response<DrdPatientResponse>


    /** DRD DASHBOARD TABS */
    // all DRD patient services
    @POST("PatientServices/GET_ADT_ACTIVE_SERVICES")
    suspend fun getDPatientServices(
        @Body request: DPatientServicesRequest
    ): Response<ArrayList<ActiveServicesItem>>


    /** HOMECARE SERVICES */
    // get a list of homecare appointments
    @POST("sajaya/homecare/getPatientAppointment")
    suspend fun getSajayaHomeCareAppointments(
        @Body request: SHomeCareAppointmentRequest
    ): Response<SHomeCareAppointmentResponse>


    /**
     * Sends a SHomeCareAppointmentLocationRequest to the sajaya/homecare setAppointmentLocation
     * path and decodes a SHomeCareAppointmentLocationResponse. It is one of several calls on the
     * sajaya/homecare prefix, alongside getSajayaHomeCareAppointments, addPatientAttachment,
     * getPatientAttachments and the two invoice calls. Each of these is an independent POST; none
     * of them shares state through this interface.
     */
    @POST("sajaya/homecare/setAppointmentLocation")
    suspend fun setSajayaHomeCareAppointmentLocation(
        @Body request: SHomeCareAppointmentLocationRequest
    ): Response<SHomeCareAppointmentLocationResponse>


    /**
     * Adds a home-care patient attachment record with a plain JSON body; it sends no file bytes
     * itself. The body is the serialized AddPatientAttachmentRequest, while file content travels
     * only through the multipart uploadPatientAttachments call. The two are separate requests, so
     * any link between an uploaded file and this record rests on values the caller puts into
     * AddPatientAttachmentRequest.
     */
    @POST("sajaya/homecare/addPatientAttachement")
    suspend fun addPatientAttachment(
        @Body request: AddPatientAttachmentRequest
    ): Response<AddPatientAttachmentResponse>


    @Multipart
    @POST("FileService/homecare/patient/uploadfiles")
    suspend fun uploadPatientAttachments(
        @Part file : ArrayList<MultipartBody.Part>,
        @Part companyId : MultipartBody.Part,
        @Part patientId : MultipartBody.Part
    ): Response<UploadPatientAttachmentResponse>


    /**
     * Reads back the attachments stored for a home-care patient as a GetAttachmentsResponse.
     * Unlike uploadPatientAttachments, this is a plain JSON POST, so whatever selects the patient
     * travels inside GetAttachmentsRequest rather than as form parts. Its path uses the same
     * sajaya/homecare prefix as addPatientAttachment.
     */
    @POST("sajaya/homecare/getPatientAttachement")
    suspend fun getPatientAttachments(
        @Body request: GetAttachmentsRequest
    ): Response<GetAttachmentsResponse>


    /** APPOINTMENT SERVICES */
    // get a list of companies
    @POST("BookApointment/getCompanies")
    suspend fun getCompanies(
        @Body request: GetBookingCompaniesRequest
    ): Response<GeneralResponse>


    // get a list of periods
    @POST("BookApointment/getPeriods")
    suspend fun getPeriods(
        @Body request: PeriodRequest
    ): Response<GeneralResponse>


    // get a list of clinics
    @POST("BookApointment/getClinics")
    suspend fun getClinics(
        @Body request: GetClinicsRequest
    ): Response<GeneralResponse>


    // get a list of  clinic doctors
    @POST("BookApointment/getDoctors")
    suspend fun getDoctors(
        @Body request: DoctorRequest
    ): Response<GeneralResponse>


    //  get a list of timeslots
    @POST("BookApointment/getSlotsTime")
    suspend fun getTimeSlot(
        @Body request: TimeSlotRequest
    ): Response<GeneralResponse>


    //  save an appointment
    @POST("BookApointment/saveAppointment")
    suspend fun saveAppointment(
        @Body request: SaveAppointmentRequest
    ): Response<GeneralResponse>


    //  save an appointment and return its id
    @POST("BookApointment/saveAppointmentReturnAppointmentId")
    suspend fun saveAppointmentWithId(
        @Body request: SaveAppointmentRequest
    ): Response<SaveAppointmentResponse>


    //  cancel an appointment
    @POST("BookApointment/cancelAppointment")
    suspend fun setAppointmentCancellation(
        @Body request: CancelAppointmentRequest
    ): Response<GeneralResponse>


    //  get appointment resources
    @POST("BookApointment/getAppointmentResources")
    suspend fun getAppointmentResources(
        @Body request: AppointmentResourcesRequest
    ): Response<GeneralResponse>


    //  check appointment available messages
    @POST("BookApointment/getAppointmentMessage")
    suspend fun getAppointmentMessage(
        @Body request: GetAppointmentMessagesRequest
    ): Response<GeneralResponse>


    //  get a list of contact messages
    @POST("BookApointment/getContactMessages")
    suspend fun getContactMessages(
        @Body request: ContactMessageRequest
    ): Response<GeneralResponse>


    //  get a list of patient appointments
    @POST("BookApointment/getPatientAppointment")
    suspend fun getMyAppointments(
        @Body request: MyAppointmentsRequest
    ): Response<GeneralResponse>


    // get a list of approvals
    @POST("approvals/getAdtApprovalsHdr")
    suspend fun getApprovalList(
        @Body request: ApprovalRequest
    ): Response<ArrayList<ApprovalResponse>>


    // get a list of approvals info
    @POST("approvals/getAdtApprovalsDtl")
    suspend fun getApprovalDetails(
        @Body request: ApprovalDetailsRequest
    ): Response<ArrayList<ApprovalDetailsResponse>>


    // get checkout id from hyperpay
    @POST("PaymentApi/CheckoutHyperpay")
    suspend fun getCheckoutId(
        @Body request: CheckoutIdRequest
    ): Response<CheckoutIdResponse>


    // check payment status at hyperpay
    @POST("PaymentApi/checkPaymentStatusHyperpay")
    suspend fun getPaymentStatus(
        @Body request: PaymentStatusRequest
    ): Response<PaymentStatusResponse>


    /** RESUMPTION SERVICES */
    // get list of resumption requests
    @POST("ComplaintOperation/getResumptionRequest")
    suspend fun getResumptionList(
        @Body request: GetResumptionRequest
    ): Response<GetResumptionResponse>


    // save a resumption request
    @POST("ComplaintOperation/saveResumptionRequest")
    suspend fun saveResumptionRequest(
        @Body request: SaveResumptionRequest
    ): Response<SaveResumptionResponse>


    /** COMPLAINT SERVICES */
    // get list of complaints requests
    @POST("ComplaintOperation/getComplaintRequests")
    suspend fun getComplaintRequests(
        @Body request: GetComplaintRequest
    ): Response<GetComplaintResponse>


    // get list of feedback lookups
    @POST("ComplaintOperation/getLookup")
    suspend fun getLookup(
        @Body request: FeedbackLookupRequest
    ): Response<FeedbackLookupResponse>


    // get list of patient visits
    @POST("ComplaintOperation/getPatientVisits")
    suspend fun getPatientVisits(
        @Body request: PatientVisitRequest
    ): Response<PatientVisitResponse>


    // save a complaint request
    @POST("ComplaintOperation/saveComplaintRequest")
    suspend fun saveComplaintRequest(
        @Body request: SaveComplaintRequest
    ): Response<SaveComplaintResponse>


    // get the images attached to a request
    @POST("ComplaintOperation/getRequestImages")
    suspend fun getRequestImages(
        @Body request: ComplaintImageRequest
    ): Response<ComplaintImageResponse>


    // get a list of complaint statuses details
    @POST("ComplaintOperation/getList")
    suspend fun getFeedbackStatusList(
        @Body request: FeedbackStatusRequest
    ): Response<FeedbackStatusResponse>


    /** EVALUATION SERVICES */
    // get a list of evaluation questions for a visit
    @POST("Evaluations/get_adt_evaluation_questions_visit")
    suspend fun getEvaluationQuestions(
        @Body request: EvaluationQuestionsRequest
    ): Response<ArrayList<EvaluationQuestionItem>>


    // get visit template
    @POST("Evaluations/Get_evaluation_template")
    suspend fun getEvaluationTemplate(
        @Body request: EvaluationsTemplateRequest
    ): Response<EvaluationTemplateResponse>


    // create an evaluation for a patient with specific visit
    @POST("Evaluations/create_patient_evaluations_visits")
    suspend fun submitEvaluation(
        @Body request: CreateEvaluationRequest
    ): Response<CreateEvaluationResponse>


    // get vital sign
    @POST("VitalSigns/getPatientVitalSign")
    suspend fun getPatientVitalSign(
        @Body request: PatientVitalSignRequest
    ): Response<PatientVitalSignResponse>


    /** SUPPORT SERVICES */
    // get list of support request types
    @POST("SupportOperation/getSupportRequestTypesList")
    suspend fun getRequestTypes(
        @Body request: TypeRequest
    ): Response<ArrayList<TypeResponse>>


    // get list of support requests
    @POST("SupportOperation/getSupportRequests")
    suspend fun getSupportRequestsList(
        @Body request: SupportRequest
    ): Response<ArrayList<SupportResponse>>


    // get attachments of a support request
    @POST("SupportOperation/getAttachementsSupportRequest")
    suspend fun getAttachmentsSupportRequest(
        @Body request: AttachmentRequest
    ): Response<ArrayList<AttachmentResponse>>


    // get details of a supported request
    @POST("SupportOperation/getSupportRequest")
    suspend fun getRequestDetails(
        @Body request: SupportDetailsRequest
    ): Response<SupportDetailsResponse>


    // get a url report
    @POST("SupportOperation/getReportUrl")
    suspend fun generatePDFReport(
        @Body request: GeneratePDFRequest
    ): Response<GeneratePDFResponse>


    // cancel the request
    @POST("SupportOperation/cancelSupportRequest")
    suspend fun cancelSupportRequest(
        @Body request: SupportDetailsRequest
    ): Response<String>


    // evaluate the request
    @POST("SupportOperation/evaluateSupportRequest")
    suspend fun evaluateRequest(
        @Body request: EvaluationRequest
    ): Response<String>


    // create support request
    @POST("SupportOperation/createSupportRequest")
    suspend fun createSupportRequest(
        @Body request: CreateSupportRequest
    ): Response<String>


    // upload support request images
    @Multipart
    @POST("FileService/uploadFiles")
    suspend fun uploadSupportImages(
        @Part imageFile: ArrayList<MultipartBody.Part>
    ): Response<UploadImageResponse>


    // upload a single image
    @Multipart
    @POST("FileService/signup/uploadfile")
    suspend fun uploadSupportImage(
        @Part imageFile: MultipartBody.Part
    ): Response<UploadImageResponse2>


    /**
     * Posts a CreateTempFileRequest under the BookApointment prefix. Like every booking call
     * except saveAppointmentWithId, it decodes the reply into the shared GeneralResponse. Because
     * one type serves getCompanies, getPeriods, getClinics, saveAppointment and the rest, the
     * reply type says nothing specific about this endpoint, and the caller must interpret
     * GeneralResponse's contents for this call in particular. Any change to GeneralResponse
     * affects every booking call that returns it.
     */
    @POST("BookApointment/createTempFile")
    suspend fun createTempFile(
        @Body request : CreateTempFileRequest
    ) : Response<GeneralResponse>


    /** TELE-CONSULTATION SERVICE */
    // get tele meeting companies
    @POST("Apointment/Get_Tele_Meeting_Companies")
    suspend fun getTeleMeetingCompaniesApt(
        @Body request: GetCompaniesRequest
    ): Response<ArrayList<TeleCompanyItem>>


    // get tele meeting questions
    @POST("Apointment/Get_Tele_Meeting_Questions")
    suspend fun getTeleMeetingQuestionApt(
        @Body request: GetMeetingQuestionsRequest
    ): Response<GetMeetingQuestionsResponse>


    // get tele multi facilities
    @POST("Apointment/Get_Tele_Multi_Facilities")
    suspend fun getTeleMultiFacilitiesApt(
        @Body request: TeleMultiFacilitiesRequest
    ): Response<TeleMultiFacilitiesResponse>


    // get tele meeting clinics
    @POST("Apointment/Get_Tele_Meeting_Clinics")
    suspend fun getTeleMeetingClinicsApt(
        @Body request: GetMeetingClinicsRequest
    ): Response<GetMeetingClinicsResponse>


    //  get tele patient gender
    @POST("Apointment/Get_Tele_Patient_Gender_Nos")
    suspend fun getTelePatientGenderApt(
        @Body request: PatientGenderRequest
    ): Response<PatientGenderResponse>


    // create meeting encounters
    @POST("Apointment/Create_Meeting_Encounters")
    suspend fun createMeetingEncountersApt(
        @Body request: CreateMeetingEncountersRequest
    ) : Response<CreateMeetingEncountersResponse>


    /**
     * Posts the answers for a tele-consultation meeting with CreateMeetingAnswersRequest, next to
     * createMeetingEncountersApt on the Create_Meeting_ paths. Its path pairs with
     * Apointment/Cancel_Meeting_Answers, which is used by cancelMeetingAnswersApt. The questions
     * come from getTeleMeetingQuestionApt through a separate request, so nothing here links an
     * answer set to its questions except the values the caller copies into the request.
     */
    @POST("Apointment/Create_Meeting_Answers")
    suspend fun createMeetingAnswersApt(
        @Body request: CreateMeetingAnswersRequest
    ) : Response<CreateMeetingAnswersResponse>


    // create a disclosure consultation
    @POST("Apointment/Create_Meeting_Disclosures")
    suspend fun createMeetingDisclosuresTele(
        @Body request: CreateDisclosureRequest
    ) : Response<CreateDisclosureResponse>


    // reject meeting guarantors
    @POST("Apointment/Reject_Meeting_Guarantors")
    suspend fun rejectMeetingGuarantorApt(
        @Body request: RejectMeetingGuarantorsRequest
    ) : Response<RejectMeetingGuarantorsResponse>


    // get a list of tele consultation previous appointments
    @POST("Apointment/getTeleAppointments")
    suspend fun getPendingMeetingsTele(
        @Body request: TeleAppointmentRequest
    ) : Response<TeleAppointmentResponse>


    /**
     * Verifies meeting guarantors. rejectMeetingGuarantorApt posts to the matching
     * Reject_Meeting_Guarantors path with its own types, so verifying and rejecting are two
     * distinct calls rather than one call with a flag. Paths are plain strings checked only by the
     * server: a mistyped path still compiles and comes back at run time as an unsuccessful
     * Response, for example code 404.
     */
    @POST("Apointment/Verify_Meeting_Guarantors")
    suspend fun verifyMeetingGuarantorsApt(
        @Body request: VerifyMeetingGuarantorsRequest
    ) : Response<VerifyMeetingGuarantorsResponse>


    /**
     * Verifies an SMS one-time code for a meeting. Its partner, cancelMeetingOtpSmsApt, posts to
     * Cancel_Meeting_Otp_Sms. Each has its own request and reply type, so the compiler rejects a
     * VerifyMeetingOtpSmsRequest passed to the cancel call, and the reverse.
     */
    @POST("Apointment/Verify_Meeting_Otp_Sms")
    suspend fun verifyMeetingOtpSmsApt(
        @Body request: VerifyMeetingOtpSmsRequest
    ) : Response<VerifyMeetingOtpSmsResponse>


    /**
     * Asks for a meeting's payment status through the Apointment/ prefix. This is separate from
     * getPaymentStatus, which posts a PaymentStatusRequest to
     * PaymentApi/checkPaymentStatusHyperpay. URL paths compare case-sensitively under the URI
     * standard, so the mixed casing in CHK_MEETING_PAY_STATUs must be kept exactly as written
     * whenever this line is edited.
     */
    @POST("Apointment/CHK_MEETING_PAY_STATUs")
    suspend fun checkMeetingPayStatusApt(
        @Body request: ChkMeetingPayStatusRequest
    ) : Response<ChkMeetingPayStatusResponse>


    /**
     * Cancels meeting answers; its path mirrors Create_Meeting_Answers with a Cancel_ prefix. It
     * takes CancelMeetingAnswersRequest rather than the create request type, so a caller cannot
     * pass the object it used for createMeetingAnswersApt. The fields that select what to cancel
     * must be copied over by the caller.
     */
    @POST("Apointment/Cancel_Meeting_Answers")
    suspend fun cancelMeetingAnswersApt(
        @Body request: CancelMeetingAnswersRequest
    ) : Response<CancelMeetingAnswersResponse>


    /**
     * Cancels meeting encounters, mirroring createMeetingEncountersApt. Note the exact type names:
     * the request is CancelMeetingEncountersRequest and the reply is
     * CancelMeetingEncounterResponse. Any rename of either model class has to match these
     * declarations, or this interface stops compiling.
     */
    @POST("Apointment/Cancel_Meeting_Encounters")
    suspend fun cancelMeetingEncountersApt(
        @Body request: CancelMeetingEncountersRequest
    ) : Response<CancelMeetingEncounterResponse>


    /**
     * Cancels a meeting's SMS one-time code, the Cancel_ partner of verifyMeetingOtpSmsApt. It
     * uses its own CancelMeetingOtpSmsRequest and decodes CancelMeetingOtpSmsResponse. Like the
     * other tele calls, an HTTP error status arrives inside the Response rather than as an
     * exception.
     */
    @POST("Apointment/Cancel_Meeting_Otp_Sms")
    suspend fun cancelMeetingOtpSmsApt(
        @Body request: CancelMeetingOtpSmsRequest
    ) : Response<CancelMeetingOtpSmsResponse>


    // get tele consultation disclosure texts
    @POST("Apointment/Get_Tele_Disclosures_Texts")
    suspend fun getTeleDisclosuresTextsApt(
        @Body request: GetDisclosureRequest
    ) : Response<GetDisclosureResponse>


    // get tele consultation description texts
    @POST("Apointment/Get_Tele_Description_Texts")
    suspend fun getAboutTeleDescriptionApt(
        @Body request: AboutTextRequest
    ) : Response<AboutTextResponse>


    // get tele consultation insurance texts
    @POST("Apointment/Get_Tele_Insurance_Texts")
    suspend fun getTeleInsuranceTextsApt(
        @Body request: GetInsuranceTextRequest
    ) : Response<GetInsuranceTextResponse>


    /**
     * Creates meeting disclosures on the Create_Meeting_Disclosures_Appt path. This differs from
     * createMeetingDisclosuresTele, which posts CreateDisclosureRequest to
     * Create_Meeting_Disclosures. Because the request and reply types differ
     * (CreateDisclosureAptRequest and CreateDisclosureAptResponse here), the two methods are not
     * interchangeable, and choosing one fixes both the path and the model classes used.
     */
    @POST("Apointment/Create_Meeting_Disclosures_Appt")
    suspend fun createMeetingDisclosuresAppt(
        @Body request: CreateDisclosureAptRequest
    ) : Response<CreateDisclosureAptResponse>


    /**
     * Gets the initial company id for tele consultation as a single InitialCompanyIdResponse
     * object. This differs from getTeleMeetingCompaniesApt, whose reply decodes from a JSON array
     * into ArrayList<TeleCompanyItem>. Here the server must answer with one JSON object for the
     * body to decode.
     */
    @POST("Apointment/Get_Tele_Initial_Company_Id")
    suspend fun getInitialCompanyIdApt(
        @Body request: InitialCompanyIdRequest
    ) : Response<InitialCompanyIdResponse>


    // update a vital sign
    @POST("VitalSigns/updatePatientVitalSign")
    suspend fun updateVitalSign(
        @Body request: UpdateVitalSignRequest
    ) : Response<UpdateVitalSignResponse>


    /**
     * Adds a new vital sign reading with AddVitalSignRequest. updateVitalSign changes an existing
     * one with UpdateVitalSignRequest, and each has its own reply type, so add and update cannot
     * be mixed up at compile time. Reads go through getPatientVitalSign, getDrdPatientVitalSign
     * and getLookupList, all on the same VitalSigns/ prefix.
     */
    @POST("VitalSigns/addPatientVitalSign")
    suspend fun addPatientVitalSign(
        @Body request: AddVitalSignRequest
    ) : Response<AddVitalSignResponse>


    // get vital sign lookups
    @POST("VitalSigns/getLookupList")
    suspend fun getLookupList(
        @Body request: LookupRequest
    ) : Response<LookupResponse>


    // get vital signs of a DRD patient
    @POST("VitalSigns/getDrdPatientVitalSign")
    suspend fun getDrdPatientVitalSign(
        @Body request: DrdPatientVitalSignRequest
    ) : Response<DrdPatientVitalSignResponse>

}
