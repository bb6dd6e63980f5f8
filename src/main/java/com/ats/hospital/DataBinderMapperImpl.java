/*
 * Turns a layout resource id plus an inflated root view into that layout's binding object, and
 * answers the reverse and naming lookups asked of a mapper. INTERNAL_LAYOUT_ID_LOOKUP maps the
 * resource id to a dense internal id from 1 to 254. getDataBinder reads the root view's tag and
 * picks one of six helper switches by computing (id - 1) / 50. That helper builds the binding only
 * when the tag matches its expected string, and throws otherwise. getLayoutId maps a tag back to a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names property ids through
 * InnerBrLookup. Every layout must agree across the constants, both lookup tables and its helper
 * case.
 */
package com.ats.hospital;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ats.hospital.databinding.AboutUsItemLayoutBindingImpl;
import com.ats.hospital.databinding.ActivityAppointmentListBindingImpl;
import com.ats.hospital.databinding.ActivityBookRegularApptBindingImpl;
import com.ats.hospital.databinding.ActivityCheckinBindingImpl;
import com.ats.hospital.databinding.ActivityDoctorDetailsBindingImpl;
import com.ats.hospital.databinding.ActivityDoctorMainBindingImpl;
import com.ats.hospital.databinding.ActivityFeedbackBindingImpl;
import com.ats.hospital.databinding.ActivityForceUpdateBindingImpl;
import com.ats.hospital.databinding.ActivityLanguageSelectionBindingImpl;
import com.ats.hospital.databinding.ActivityLocateOnMapBindingImpl;
import com.ats.hospital.databinding.ActivityLogoutBindingImpl;
import com.ats.hospital.databinding.ActivityMainBindingImpl;
import com.ats.hospital.databinding.ActivityMainOldBindingImpl;
import com.ats.hospital.databinding.ActivityPatientLoginBindingImpl;
import com.ats.hospital.databinding.ActivityPaymentBindingImpl;
import com.ats.hospital.databinding.ActivityPdfBindingImpl;
import com.ats.hospital.databinding.ActivityPermissionBindingImpl;
import com.ats.hospital.databinding.ActivitySharedBindingImpl;
import com.ats.hospital.databinding.ActivitySplashBindingImpl;
import com.ats.hospital.databinding.ActivityWelcomeBindingImpl;
import com.ats.hospital.databinding.AdapterAboutUsBindingImpl;
import com.ats.hospital.databinding.AdapterAddProfileAttachmentBindingImpl;
import com.ats.hospital.databinding.AdapterApprovalBindingImpl;
import com.ats.hospital.databinding.AdapterApptHomecareBindingImpl;
import com.ats.hospital.databinding.AdapterClinicBindingImpl;
import com.ats.hospital.databinding.AdapterCompanySelectionBindingImpl;
import com.ats.hospital.databinding.AdapterDateFilterDaysBindingImpl;
import com.ats.hospital.databinding.AdapterEvaluationBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackCompanyBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackImagesBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackLookupBindingImpl;
import com.ats.hospital.databinding.AdapterFeedbackMyVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterHAppointmentBindingImpl;
import com.ats.hospital.databinding.AdapterInsuranceBindingImpl;
import com.ats.hospital.databinding.AdapterInvoiceBindingImpl;
import com.ats.hospital.databinding.AdapterInvoiceDetailsBindingImpl;
import com.ats.hospital.databinding.AdapterLabBindingImpl;
import com.ats.hospital.databinding.AdapterLabDetailsType1BindingImpl;
import com.ats.hospital.databinding.AdapterLabDetailsType2BindingImpl;
import com.ats.hospital.databinding.AdapterLabHistoryBindingImpl;
import com.ats.hospital.databinding.AdapterLoadingBindingImpl;
import com.ats.hospital.databinding.AdapterMedAvailabilityBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalProcedureBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalReportBindingImpl;
import com.ats.hospital.databinding.AdapterMedicalTypesBindingImpl;
import com.ats.hospital.databinding.AdapterMedicationBindingImpl;
import com.ats.hospital.databinding.AdapterMedicationDetailsBindingImpl;
import com.ats.hospital.databinding.AdapterMonthsDateFilterDaysBindingImpl;
import com.ats.hospital.databinding.AdapterNotificationBindingImpl;
import com.ats.hospital.databinding.AdapterPatientBindingImpl;
import com.ats.hospital.databinding.AdapterPatientOption2BindingImpl;
import com.ats.hospital.databinding.AdapterPatientServicesBindingImpl;
import com.ats.hospital.databinding.AdapterProceduralBindingImpl;
import com.ats.hospital.databinding.AdapterProfileAccountsBindingImpl;
import com.ats.hospital.databinding.AdapterProfileAttachmentBindingImpl;
import com.ats.hospital.databinding.AdapterQuestionBindingImpl;
import com.ats.hospital.databinding.AdapterRadiologyBindingImpl;
import com.ats.hospital.databinding.AdapterRefillMedicineBindingImpl;
import com.ats.hospital.databinding.AdapterRefillOrderBindingImpl;
import com.ats.hospital.databinding.AdapterRefillVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterRegularApptBindingImpl;
import com.ats.hospital.databinding.AdapterResourceBindingImpl;
import com.ats.hospital.databinding.AdapterResumptionBindingImpl;
import com.ats.hospital.databinding.AdapterServiceApprovalBindingImpl;
import com.ats.hospital.databinding.AdapterServiceBindingImpl;
import com.ats.hospital.databinding.AdapterSidemenuBindingImpl;
import com.ats.hospital.databinding.AdapterSmRelatedBindingImpl;
import com.ats.hospital.databinding.AdapterSupportBindingImpl;
import com.ats.hospital.databinding.AdapterTeleApptBindingImpl;
import com.ats.hospital.databinding.AdapterTeleClinicBindingImpl;
import com.ats.hospital.databinding.AdapterTimeSlotBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineApptBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineCateBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineLabBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineMedicationBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineRadiologyBindingImpl;
import com.ats.hospital.databinding.AdapterTimelineSectionBindingImpl;
import com.ats.hospital.databinding.AdapterUnitTypeBindingImpl;
import com.ats.hospital.databinding.AdapterVaccineBindingImpl;
import com.ats.hospital.databinding.AdapterVisitsBindingImpl;
import com.ats.hospital.databinding.AdapterVitalCatBindingImpl;
import com.ats.hospital.databinding.AdapterVitalValBindingImpl;
import com.ats.hospital.databinding.AdapterWeekDayBindingImpl;
import com.ats.hospital.databinding.AppBarApptListBindingImpl;
import com.ats.hospital.databinding.AppBarBookingBindingImpl;
import com.ats.hospital.databinding.AppBarFeedbackBindingImpl;
import com.ats.hospital.databinding.AppBarMainBindingImpl;
import com.ats.hospital.databinding.AppBarMainDoctorBindingImpl;
import com.ats.hospital.databinding.AppBarMainOldBindingImpl;
import com.ats.hospital.databinding.AppBarPaymentBindingImpl;
import com.ats.hospital.databinding.AppBarPdfBindingImpl;
import com.ats.hospital.databinding.AppBarPermissionBindingImpl;
import com.ats.hospital.databinding.AppBarSharedBindingImpl;
import com.ats.hospital.databinding.BottomSheetAddVitalBindingImpl;
import com.ats.hospital.databinding.BottomSheetBookingOptionsBindingImpl;
import com.ats.hospital.databinding.BottomSheetCancelApptBindingImpl;
import com.ats.hospital.databinding.BottomSheetCashPaymentBindingImpl;
import com.ats.hospital.databinding.BottomSheetChooseBookingDateBindingImpl;
import com.ats.hospital.databinding.BottomSheetChooseGenderBindingImpl;
import com.ats.hospital.databinding.BottomSheetChooseMedicationsBindingImpl;
import com.ats.hospital.databinding.BottomSheetCompanySelectionBindingImpl;
import com.ats.hospital.databinding.BottomSheetConfirmMessageBindingImpl;
import com.ats.hospital.databinding.BottomSheetDashboardFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetDateFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetDisableBiometricSettingsBindingImpl;
import com.ats.hospital.databinding.BottomSheetDisclosureTextBindingImpl;
import com.ats.hospital.databinding.BottomSheetDoctorDashboardFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetEnableBiometricSettingsBindingImpl;
import com.ats.hospital.databinding.BottomSheetEvaluateBindingImpl;
import com.ats.hospital.databinding.BottomSheetHealthTrackerResultBindingImpl;
import com.ats.hospital.databinding.BottomSheetInvoiceFilterBindingImpl;
import com.ats.hospital.databinding.BottomSheetQuestionsBindingImpl;
import com.ats.hospital.databinding.BottomSheetQuestionsListBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectHealthTrackerTypeBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectLocationBindingImpl;
import com.ats.hospital.databinding.BottomSheetSelectLocationPersistentBindingImpl;
import com.ats.hospital.databinding.BottomSheetShowMessageBindingImpl;
import com.ats.hospital.databinding.BottomSheetStcPayBindingImpl;
import com.ats.hospital.databinding.BottomSheetTimelineCateBindingImpl;
import com.ats.hospital.databinding.BottomSheetUnitTypesBindingImpl;
import com.ats.hospital.databinding.BottomSheetVitalFilterBindingImpl;
import com.ats.hospital.databinding.BottomsheetAddResumptionBindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackComplaintTypesBindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackFilterV2BindingImpl;
import com.ats.hospital.databinding.BottomsheetFeedbackTypesBindingImpl;
import com.ats.hospital.databinding.BottomsheetSelectCompaniesBindingImpl;
import com.ats.hospital.databinding.BottomsheetSelectFileTypeBindingImpl;
import com.ats.hospital.databinding.BottomsheetSupportCategoriesBindingImpl;
import com.ats.hospital.databinding.CustomBadgeLayoutBindingImpl;
import com.ats.hospital.databinding.DialogFeedbackSuccessBindingImpl;
import com.ats.hospital.databinding.DialogFullAttachmentImageBindingImpl;
import com.ats.hospital.databinding.DialogPatientBarcodeBindingImpl;
import com.ats.hospital.databinding.DialogPregnantBindingImpl;
import com.ats.hospital.databinding.DialogSaveAppoinmentBindingImpl;
import com.ats.hospital.databinding.DialogSucessPaymentBindingImpl;
import com.ats.hospital.databinding.FragmentAboutUsBindingImpl;
import com.ats.hospital.databinding.FragmentAddAttachmentsBindingImpl;
import com.ats.hospital.databinding.FragmentAddFeedbackBindingImpl;
import com.ats.hospital.databinding.FragmentAddSupportRequestBindingImpl;
import com.ats.hospital.databinding.FragmentAllTimeSlotsBindingImpl;
import com.ats.hospital.databinding.FragmentApprovalDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentApprovalsBindingImpl;
import com.ats.hospital.databinding.FragmentApptInfoBindingImpl;
import com.ats.hospital.databinding.FragmentAskForCalendarPermissionBindingImpl;
import com.ats.hospital.databinding.FragmentAskForLocationPermissionBindingImpl;
import com.ats.hospital.databinding.FragmentAttachmentListBindingImpl;
import com.ats.hospital.databinding.FragmentBiometricAuthBindingImpl;
import com.ats.hospital.databinding.FragmentChangePasswordBindingImpl;
import com.ats.hospital.databinding.FragmentContactusBindingImpl;
import com.ats.hospital.databinding.FragmentCreateUserBindingImpl;
import com.ats.hospital.databinding.FragmentDisclosureBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorLoginBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorProfileBindingImpl;
import com.ats.hospital.databinding.FragmentDoctorProfileV2BindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackListBindingImpl;
import com.ats.hospital.databinding.FragmentFeedbackMyVisitsBindingImpl;
import com.ats.hospital.databinding.FragmentFillGuestInfoBindingImpl;
import com.ats.hospital.databinding.FragmentForgetPasswordBindingImpl;
import com.ats.hospital.databinding.FragmentGuestHomeBindingImpl;
import com.ats.hospital.databinding.FragmentHLocationBindingImpl;
import com.ats.hospital.databinding.FragmentHealthTrackerBindingImpl;
import com.ats.hospital.databinding.FragmentHome2BindingImpl;
import com.ats.hospital.databinding.FragmentHomeBindingImpl;
import com.ats.hospital.databinding.FragmentHomeDoctorBindingImpl;
import com.ats.hospital.databinding.FragmentHomecareApptDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentHomecareApptListBindingImpl;
import com.ats.hospital.databinding.FragmentHospitalsListBindingImpl;
import com.ats.hospital.databinding.FragmentImageSliderDialogBindingImpl;
import com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentInsuranceListBindingImpl;
import com.ats.hospital.databinding.FragmentInvoiceDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentInvoicesListBindingImpl;
import com.ats.hospital.databinding.FragmentLabDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentLabHistoryBindingImpl;
import com.ats.hospital.databinding.FragmentLabListBindingImpl;
import com.ats.hospital.databinding.FragmentLanguageBindingImpl;
import com.ats.hospital.databinding.FragmentLoadingBindingImpl;
import com.ats.hospital.databinding.FragmentLocationBindingImpl;
import com.ats.hospital.databinding.FragmentLoginBindingImpl;
import com.ats.hospital.databinding.FragmentLoginWithNationalIdBindingImpl;
import com.ats.hospital.databinding.FragmentMedAvailablityBindingImpl;
import com.ats.hospital.databinding.FragmentMedicalReportBindingImpl;
import com.ats.hospital.databinding.FragmentMedicationDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentMedicationsListBindingImpl;
import com.ats.hospital.databinding.FragmentMyRegularApptBindingImpl;
import com.ats.hospital.databinding.FragmentNewPasswordBindingImpl;
import com.ats.hospital.databinding.FragmentNotificationListBindingImpl;
import com.ats.hospital.databinding.FragmentOptometryBindingImpl;
import com.ats.hospital.databinding.FragmentOtpBindingImpl;
import com.ats.hospital.databinding.FragmentPatientDashboardBindingImpl;
import com.ats.hospital.databinding.FragmentPatientVisitDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentPatientVisitsBindingImpl;
import com.ats.hospital.databinding.FragmentPaymentMethodsBindingImpl;
import com.ats.hospital.databinding.FragmentPdfViewerBindingImpl;
import com.ats.hospital.databinding.FragmentProceduralBindingImpl;
import com.ats.hospital.databinding.FragmentProceduralDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentProfileBindingImpl;
import com.ats.hospital.databinding.FragmentQuestionsBindingImpl;
import com.ats.hospital.databinding.FragmentRadiologyDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentRadiologyImageBindingImpl;
import com.ats.hospital.databinding.FragmentRadiologyListBindingImpl;
import com.ats.hospital.databinding.FragmentRefillOrdersBindingImpl;
import com.ats.hospital.databinding.FragmentRefillVisitsBindingImpl;
import com.ats.hospital.databinding.FragmentRegularClinicsBindingImpl;
import com.ats.hospital.databinding.FragmentResourcesListBindingImpl;
import com.ats.hospital.databinding.FragmentResumptionDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentReviewApptInfoBindingImpl;
import com.ats.hospital.databinding.FragmentSelectClinicBindingImpl;
import com.ats.hospital.databinding.FragmentSelectLocationFromMapBindingImpl;
import com.ats.hospital.databinding.FragmentSettingsBindingImpl;
import com.ats.hospital.databinding.FragmentSignupStep1BindingImpl;
import com.ats.hospital.databinding.FragmentSignupStep2BindingImpl;
import com.ats.hospital.databinding.FragmentSupportDetailsBindingImpl;
import com.ats.hospital.databinding.FragmentSupportListBindingImpl;
import com.ats.hospital.databinding.FragmentTeleApptListBindingImpl;
import com.ats.hospital.databinding.FragmentTeleClinicsBindingImpl;
import com.ats.hospital.databinding.FragmentTeleHomeBindingImpl;
import com.ats.hospital.databinding.FragmentTimelineBindingImpl;
import com.ats.hospital.databinding.FragmentTodaySlotsBindingImpl;
import com.ats.hospital.databinding.FragmentVaccineListBindingImpl;
import com.ats.hospital.databinding.FragmentVerificationBindingImpl;
import com.ats.hospital.databinding.FragmentVitalSignListBindingImpl;
import com.ats.hospital.databinding.FragmentVitalSignsCategoriesBindingImpl;
import com.ats.hospital.databinding.LayoutAddAttachmentsBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyApprovalsBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyApptListBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyApptListMiniBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyGeneralBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyGeneralMiniBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyNotificationBindingImpl;
import com.ats.hospital.databinding.LayoutEmptyProceduresBindingImpl;
import com.ats.hospital.databinding.LayoutLeftEyeBindingImpl;
import com.ats.hospital.databinding.LayoutLenseBindingImpl;
import com.ats.hospital.databinding.LayoutLoadingBindingImpl;
import com.ats.hospital.databinding.LayoutLoadingMiniBindingImpl;
import com.ats.hospital.databinding.LayoutNavigationViewDoctorBindingImpl;
import com.ats.hospital.databinding.LayoutNavigationViewLoginBindingImpl;
import com.ats.hospital.databinding.LayoutNoAttachmentsBindingImpl;
import com.ats.hospital.databinding.LayoutNoInternetConnectionBindingImpl;
import com.ats.hospital.databinding.LayoutNoInternetConnectionMiniBindingImpl;
import com.ats.hospital.databinding.LayoutPaymentBindingImpl;
import com.ats.hospital.databinding.LayoutRemarkBindingImpl;
import com.ats.hospital.databinding.LayoutRightEyeBindingImpl;
import com.ats.hospital.databinding.LayoutServerErrorBindingImpl;
import com.ats.hospital.databinding.LayoutServerErrorMiniBindingImpl;
import com.ats.hospital.databinding.LayoutSuccessTickBindingImpl;
import com.ats.hospital.databinding.LayoutTintBindingImpl;
import com.ats.hospital.databinding.LayoutUploadingInProgressBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance behaves the same. A call's result depends
 * only on its arguments, including the view's tag, and on the static tables.
 * INTERNAL_LAYOUT_ID_LOOKUP is private and written only in this class's static initializer. Class
 * initialization finishes before any of its methods can run, so the table is complete before the
 * first getDataBinder call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a resource id with no
   * entry, and getDataBinder treats 0 as an unknown layout. The ids must also stay dense and
   * ascending. getDataBinder picks a helper from the id alone, so ids 1 to 50 must be exactly the
   * cases of internalGetViewDataBinding0, 51 to 100 those of internalGetViewDataBinding1, and so
   * on.
   */
  private static final int LAYOUT_ABOUTUSITEMLAYOUT = 1;
  private static final int LAYOUT_ACTIVITYAPPOINTMENTLIST = 2;
  private static final int LAYOUT_ACTIVITYBOOKREGULARAPPT = 3;
  private static final int LAYOUT_ACTIVITYCHECKIN = 4;
  private static final int LAYOUT_ACTIVITYDOCTORDETAILS = 5;
  private static final int LAYOUT_ACTIVITYDOCTORMAIN = 6;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;
  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 8;
  private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 9;
  private static final int LAYOUT_ACTIVITYLOCATEONMAP = 10;
  private static final int LAYOUT_ACTIVITYLOGOUT = 11;
  private static final int LAYOUT_ACTIVITYMAIN = 12;
  private static final int LAYOUT_ACTIVITYMAINOLD = 13;
  private static final int LAYOUT_ACTIVITYPATIENTLOGIN = 14;
  private static final int LAYOUT_ACTIVITYPAYMENT = 15;
  private static final int LAYOUT_ACTIVITYPDF = 16;
  private static final int LAYOUT_ACTIVITYPERMISSION = 17;
  private static final int LAYOUT_ACTIVITYSHARED = 18;
  private static final int LAYOUT_ACTIVITYSPLASH = 19;
  private static final int LAYOUT_ACTIVITYWELCOME = 20;
  private static final int LAYOUT_ADAPTERABOUTUS = 21;
  private static final int LAYOUT_ADAPTERADDPROFILEATTACHMENT = 22;
  private static final int LAYOUT_ADAPTERAPPROVAL = 23;
  private static final int LAYOUT_ADAPTERAPPTHOMECARE = 24;
  private static final int LAYOUT_ADAPTERCLINIC = 25;
  private static final int LAYOUT_ADAPTERCOMPANYSELECTION = 26;
  private static final int LAYOUT_ADAPTERDATEFILTERDAYS = 27;
  private static final int LAYOUT_ADAPTEREVALUATION = 28;
  private static final int LAYOUT_ADAPTERFEEDBACK = 29;
  private static final int LAYOUT_ADAPTERFEEDBACKCOMPANY = 30;
  private static final int LAYOUT_ADAPTERFEEDBACKIMAGES = 31;
  private static final int LAYOUT_ADAPTERFEEDBACKLOOKUP = 32;
  private static final int LAYOUT_ADAPTERFEEDBACKMYVISITS = 33;
  private static final int LAYOUT_ADAPTERHAPPOINTMENT = 34;
  private static final int LAYOUT_ADAPTERINSURANCE = 35;
  private static final int LAYOUT_ADAPTERINVOICE = 36;
  private static final int LAYOUT_ADAPTERINVOICEDETAILS = 37;
  private static final int LAYOUT_ADAPTERLAB = 38;
  private static final int LAYOUT_ADAPTERLABDETAILSTYPE1 = 39;
  private static final int LAYOUT_ADAPTERLABDETAILSTYPE2 = 40;
  private static final int LAYOUT_ADAPTERLABHISTORY = 41;
  private static final int LAYOUT_ADAPTERLOADING = 42;
  private static final int LAYOUT_ADAPTERMEDAVAILABILITY = 43;
  private static final int LAYOUT_ADAPTERMEDICALPROCEDURE = 44;
  private static final int LAYOUT_ADAPTERMEDICALREPORT = 45;
  private static final int LAYOUT_ADAPTERMEDICALTYPES = 46;
  private static final int LAYOUT_ADAPTERMEDICATION = 47;
  private static final int LAYOUT_ADAPTERMEDICATIONDETAILS = 48;
  private static final int LAYOUT_ADAPTERMONTHSDATEFILTERDAYS = 49;
  /**
   * This is the last id of the first block. (50 - 1) / 50 is 0, so it is still routed to
   * internalGetViewDataBinding0, whose final case is 50.
   */
  private static final int LAYOUT_ADAPTERNOTIFICATION = 50;
  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1. Renumbering anything before this point moves ids across the 50-id
   * boundary, and the case labels in two helpers would then have to move with them.
   */
  private static final int LAYOUT_ADAPTERPATIENT = 51;
  private static final int LAYOUT_ADAPTERPATIENTOPTION2 = 52;
  private static final int LAYOUT_ADAPTERPATIENTSERVICES = 53;
  private static final int LAYOUT_ADAPTERPROCEDURAL = 54;
  private static final int LAYOUT_ADAPTERPROFILEACCOUNTS = 55;
  private static final int LAYOUT_ADAPTERPROFILEATTACHMENT = 56;
  private static final int LAYOUT_ADAPTERQUESTION = 57;
  private static final int LAYOUT_ADAPTERRADIOLOGY = 58;
  private static final int LAYOUT_ADAPTERREFILLMEDICINE = 59;
  private static final int LAYOUT_ADAPTERREFILLORDER = 60;
  private static final int LAYOUT_ADAPTERREFILLVISITS = 61;
  private static final int LAYOUT_ADAPTERREGULARAPPT = 62;
  private static final int LAYOUT_ADAPTERRESOURCE = 63;
  private static final int LAYOUT_ADAPTERRESUMPTION = 64;
  private static final int LAYOUT_ADAPTERSERVICE = 65;
  private static final int LAYOUT_ADAPTERSERVICEAPPROVAL = 66;
  private static final int LAYOUT_ADAPTERSIDEMENU = 67;
  private static final int LAYOUT_ADAPTERSMRELATED = 68;
  private static final int LAYOUT_ADAPTERSUPPORT = 69;
  private static final int LAYOUT_ADAPTERTELEAPPT = 70;
  private static final int LAYOUT_ADAPTERTELECLINIC = 71;
  private static final int LAYOUT_ADAPTERTIMESLOT = 72;
  private static final int LAYOUT_ADAPTERTIMELINE = 73;
  private static final int LAYOUT_ADAPTERTIMELINEAPPT = 74;
  private static final int LAYOUT_ADAPTERTIMELINECATE = 75;
  private static final int LAYOUT_ADAPTERTIMELINELAB = 76;
  private static final int LAYOUT_ADAPTERTIMELINEMEDICATION = 77;
  private static final int LAYOUT_ADAPTERTIMELINERADIOLOGY = 78;
  private static final int LAYOUT_ADAPTERTIMELINESECTION = 79;
  private static final int LAYOUT_ADAPTERUNITTYPE = 80;
  private static final int LAYOUT_ADAPTERVACCINE = 81;
  private static final int LAYOUT_ADAPTERVISITS = 82;
  private static final int LAYOUT_ADAPTERVITALCAT = 83;
  private static final int LAYOUT_ADAPTERVITALVAL = 84;
  private static final int LAYOUT_ADAPTERWEEKDAY = 85;
  /**
   * The app bar layouts, 86 to 95, sit inside the second block. Their cases are therefore in
   * internalGetViewDataBinding1, next to the adapter item layouts, and not in a helper of their
   * own.
   */
  private static final int LAYOUT_APPBARAPPTLIST = 86;
  private static final int LAYOUT_APPBARBOOKING = 87;
  private static final int LAYOUT_APPBARFEEDBACK = 88;
  private static final int LAYOUT_APPBARMAIN = 89;
  private static final int LAYOUT_APPBARMAINDOCTOR = 90;
  private static final int LAYOUT_APPBARMAINOLD = 91;
  private static final int LAYOUT_APPBARPAYMENT = 92;
  private static final int LAYOUT_APPBARPDF = 93;
  private static final int LAYOUT_APPBARPERMISSION = 94;
  private static final int LAYOUT_APPBARSHARED = 95;
  /**
   * Each constant name is the layout name upper-cased with its underscores removed, so
   * bottom_sheet_add_vital becomes BOTTOMSHEETADDVITAL. The bottomsheet_ layouts from 124 on
   * produce names of exactly the same shape. A bottom_sheet_x layout placed beside an existing
   * bottomsheet_x would give a duplicate constant name and would need a different one.
   */
  private static final int LAYOUT_BOTTOMSHEETADDVITAL = 96;
  private static final int LAYOUT_BOTTOMSHEETBOOKINGOPTIONS = 97;
  private static final int LAYOUT_BOTTOMSHEETCANCELAPPT = 98;
  private static final int LAYOUT_BOTTOMSHEETCASHPAYMENT = 99;
  /**
   * Id 100 ends the second block, since (100 - 1) / 50 = 1. Its case is the last one in
   * internalGetViewDataBinding1, and the next id moves to the third helper.
   */
  private static final int LAYOUT_BOTTOMSHEETCHOOSEBOOKINGDATE = 100;
  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2. It is served by internalGetViewDataBinding2,
   * together with the remaining bottom sheets, the dialogs and the fragments up to id 150.
   */
  private static final int LAYOUT_BOTTOMSHEETCHOOSEGENDER = 101;
  private static final int LAYOUT_BOTTOMSHEETCHOOSEMEDICATIONS = 102;
  private static final int LAYOUT_BOTTOMSHEETCOMPANYSELECTION = 103;
  private static final int LAYOUT_BOTTOMSHEETCONFIRMMESSAGE = 104;
  private static final int LAYOUT_BOTTOMSHEETDASHBOARDFILTER = 105;
  private static final int LAYOUT_BOTTOMSHEETDATEFILTER = 106;
  private static final int LAYOUT_BOTTOMSHEETDISABLEBIOMETRICSETTINGS = 107;
  private static final int LAYOUT_BOTTOMSHEETDISCLOSURETEXT = 108;
  private static final int LAYOUT_BOTTOMSHEETDOCTORDASHBOARDFILTER = 109;
  private static final int LAYOUT_BOTTOMSHEETENABLEBIOMETRICSETTINGS = 110;
  private static final int LAYOUT_BOTTOMSHEETEVALUATE = 111;
  private static final int LAYOUT_BOTTOMSHEETHEALTHTRACKERRESULT = 112;
  private static final int LAYOUT_BOTTOMSHEETINVOICEFILTER = 113;
  private static final int LAYOUT_BOTTOMSHEETQUESTIONS = 114;
  private static final int LAYOUT_BOTTOMSHEETQUESTIONSLIST = 115;
  private static final int LAYOUT_BOTTOMSHEETSELECTHEALTHTRACKERTYPE = 116;
  private static final int LAYOUT_BOTTOMSHEETSELECTLOCATION = 117;
  private static final int LAYOUT_BOTTOMSHEETSELECTLOCATIONPERSISTENT = 118;
  private static final int LAYOUT_BOTTOMSHEETSHOWMESSAGE = 119;
  private static final int LAYOUT_BOTTOMSHEETSTCPAY = 120;
  private static final int LAYOUT_BOTTOMSHEETTIMELINECATE = 121;
  private static final int LAYOUT_BOTTOMSHEETUNITTYPES = 122;
  private static final int LAYOUT_BOTTOMSHEETVITALFILTER = 123;
  /**
   * The bottomsheet_ layouts come after every bottom_sheet_ layout instead of being mixed in with
   * them. This matches the order of the names in the static block, where an underscore sorts
   * before the letter s.
   */
  private static final int LAYOUT_BOTTOMSHEETADDRESUMPTION = 124;
  private static final int LAYOUT_BOTTOMSHEETFEEDBACKCOMPLAINTTYPES = 125;
  private static final int LAYOUT_BOTTOMSHEETFEEDBACKFILTERV2 = 126;
  private static final int LAYOUT_BOTTOMSHEETFEEDBACKTYPES = 127;
  private static final int LAYOUT_BOTTOMSHEETSELECTCOMPANIES = 128;
  private static final int LAYOUT_BOTTOMSHEETSELECTFILETYPE = 129;
  private static final int LAYOUT_BOTTOMSHEETSUPPORTCATEGORIES = 130;
  private static final int LAYOUT_CUSTOMBADGELAYOUT = 131;
  private static final int LAYOUT_DIALOGFEEDBACKSUCCESS = 132;
  private static final int LAYOUT_DIALOGFULLATTACHMENTIMAGE = 133;
  private static final int LAYOUT_DIALOGPATIENTBARCODE = 134;
  private static final int LAYOUT_DIALOGPREGNANT = 135;
  private static final int LAYOUT_DIALOGSAVEAPPOINMENT = 136;
  private static final int LAYOUT_DIALOGSUCESSPAYMENT = 137;
  private static final int LAYOUT_FRAGMENTABOUTUS = 138;
  private static final int LAYOUT_FRAGMENTADDATTACHMENTS = 139;
  private static final int LAYOUT_FRAGMENTADDFEEDBACK = 140;
  private static final int LAYOUT_FRAGMENTADDSUPPORTREQUEST = 141;
  private static final int LAYOUT_FRAGMENTALLTIMESLOTS = 142;
  private static final int LAYOUT_FRAGMENTAPPROVALDETAILS = 143;
  private static final int LAYOUT_FRAGMENTAPPROVALS = 144;
  private static final int LAYOUT_FRAGMENTAPPTINFO = 145;
  private static final int LAYOUT_FRAGMENTASKFORCALENDARPERMISSION = 146;
  private static final int LAYOUT_FRAGMENTASKFORLOCATIONPERMISSION = 147;
  private static final int LAYOUT_FRAGMENTATTACHMENTLIST = 148;
  private static final int LAYOUT_FRAGMENTBIOMETRICAUTH = 149;
  /**
   * Id 150 is the last one routed to internalGetViewDataBinding2, since (150 - 1) / 50 = 2. Any
   * change to how many layouts come before it shifts this boundary.
   */
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 150;
  /**
   * Id 151 starts the fourth block, (151 - 1) / 50 = 3, which internalGetViewDataBinding3 handles.
   * That helper names its id parameter layoutId, but the value it receives is this internal
   * number.
   */
  private static final int LAYOUT_FRAGMENTCONTACTUS = 151;
  private static final int LAYOUT_FRAGMENTCREATEUSER = 152;
  private static final int LAYOUT_FRAGMENTDISCLOSURE = 153;
  private static final int LAYOUT_FRAGMENTDOCTORLOGIN = 154;
  private static final int LAYOUT_FRAGMENTDOCTORPROFILE = 155;
  private static final int LAYOUT_FRAGMENTDOCTORPROFILEV2 = 156;
  private static final int LAYOUT_FRAGMENTFEEDBACK = 157;
  private static final int LAYOUT_FRAGMENTFEEDBACKDETAILS = 158;
  private static final int LAYOUT_FRAGMENTFEEDBACKLIST = 159;
  private static final int LAYOUT_FRAGMENTFEEDBACKMYVISITS = 160;
  private static final int LAYOUT_FRAGMENTFILLGUESTINFO = 161;
  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 162;
  private static final int LAYOUT_FRAGMENTGUESTHOME = 163;
  private static final int LAYOUT_FRAGMENTHLOCATION = 164;
  private static final int LAYOUT_FRAGMENTHEALTHTRACKER = 165;
  /**
   * No two constants may share a value. If they did, the static block would map two resource ids
   * to one internal id, and the second layout would go through the first layout's tag check, which
   * rejects it with IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTHOME = 166;
  private static final int LAYOUT_FRAGMENTHOME2 = 167;
  private static final int LAYOUT_FRAGMENTHOMEDOCTOR = 168;
  private static final int LAYOUT_FRAGMENTHOMECAREAPPTDETAILS = 169;
  private static final int LAYOUT_FRAGMENTHOMECAREAPPTLIST = 170;
  private static final int LAYOUT_FRAGMENTHOSPITALSLIST = 171;
  private static final int LAYOUT_FRAGMENTIMAGESLIDERDIALOG = 172;
  private static final int LAYOUT_FRAGMENTINSERTPATIENTNEWFILE = 173;
  private static final int LAYOUT_FRAGMENTINSURANCE = 174;
  private static final int LAYOUT_FRAGMENTINSURANCEDETAILS = 175;
  private static final int LAYOUT_FRAGMENTINSURANCELIST = 176;
  private static final int LAYOUT_FRAGMENTINVOICEDETAILS = 177;
  private static final int LAYOUT_FRAGMENTINVOICESLIST = 178;
  private static final int LAYOUT_FRAGMENTLABDETAILS = 179;
  private static final int LAYOUT_FRAGMENTLABHISTORY = 180;
  private static final int LAYOUT_FRAGMENTLABLIST = 181;
  private static final int LAYOUT_FRAGMENTLANGUAGE = 182;
  private static final int LAYOUT_FRAGMENTLOADING = 183;
  private static final int LAYOUT_FRAGMENTLOCATION = 184;
  private static final int LAYOUT_FRAGMENTLOGIN = 185;
  private static final int LAYOUT_FRAGMENTLOGINWITHNATIONALID = 186;
  private static final int LAYOUT_FRAGMENTMEDAVAILABLITY = 187;
  private static final int LAYOUT_FRAGMENTMEDICALREPORT = 188;
  private static final int LAYOUT_FRAGMENTMEDICATIONDETAILS = 189;
  private static final int LAYOUT_FRAGMENTMEDICATIONSLIST = 190;
  private static final int LAYOUT_FRAGMENTMYREGULARAPPT = 191;
  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 192;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 193;
  private static final int LAYOUT_FRAGMENTOPTOMETRY = 194;
  private static final int LAYOUT_FRAGMENTOTP = 195;
  private static final int LAYOUT_FRAGMENTPATIENTDASHBOARD = 196;
  private static final int LAYOUT_FRAGMENTPATIENTVISITDETAILS = 197;
  private static final int LAYOUT_FRAGMENTPATIENTVISITS = 198;
  private static final int LAYOUT_FRAGMENTPAYMENTMETHODS = 199;
  /**
   * Id 200 closes the fourth block, since (200 - 1) / 50 = 3. fragment_pdf_viewer is therefore the
   * last case in internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTPDFVIEWER = 200;
  /**
   * Id 201 opens the fifth block: (201 - 1) / 50 = 4, and internalGetViewDataBinding4 holds these
   * cases. This is the first of the helpers laid out in the class body.
   */
  private static final int LAYOUT_FRAGMENTPROCEDURAL = 201;
  private static final int LAYOUT_FRAGMENTPROCEDURALDETAILS = 202;
  private static final int LAYOUT_FRAGMENTPROFILE = 203;
  private static final int LAYOUT_FRAGMENTQUESTIONS = 204;
  private static final int LAYOUT_FRAGMENTRADIOLOGYDETAILS = 205;
  private static final int LAYOUT_FRAGMENTRADIOLOGYIMAGE = 206;
  private static final int LAYOUT_FRAGMENTRADIOLOGYLIST = 207;
  private static final int LAYOUT_FRAGMENTREFILLORDERS = 208;
  private static final int LAYOUT_FRAGMENTREFILLVISITS = 209;
  private static final int LAYOUT_FRAGMENTREGULARCLINICS = 210;
  private static final int LAYOUT_FRAGMENTRESOURCESLIST = 211;
  private static final int LAYOUT_FRAGMENTRESUMPTIONDETAILS = 212;
  private static final int LAYOUT_FRAGMENTREVIEWAPPTINFO = 213;
  private static final int LAYOUT_FRAGMENTSELECTCLINIC = 214;
  private static final int LAYOUT_FRAGMENTSELECTLOCATIONFROMMAP = 215;
  private static final int LAYOUT_FRAGMENTSETTINGS = 216;
  private static final int LAYOUT_FRAGMENTSIGNUPSTEP1 = 217;
  private static final int LAYOUT_FRAGMENTSIGNUPSTEP2 = 218;
  private static final int LAYOUT_FRAGMENTSUPPORTDETAILS = 219;
  private static final int LAYOUT_FRAGMENTSUPPORTLIST = 220;
  private static final int LAYOUT_FRAGMENTTELEAPPTLIST = 221;
  private static final int LAYOUT_FRAGMENTTELECLINICS = 222;
  private static final int LAYOUT_FRAGMENTTELEHOME = 223;
  private static final int LAYOUT_FRAGMENTTIMELINE = 224;
  private static final int LAYOUT_FRAGMENTTODAYSLOTS = 225;
  private static final int LAYOUT_FRAGMENTVACCINELIST = 226;
  private static final int LAYOUT_FRAGMENTVERIFICATION = 227;
  private static final int LAYOUT_FRAGMENTVITALSIGNLIST = 228;
  private static final int LAYOUT_FRAGMENTVITALSIGNSCATEGORIES = 229;
  private static final int LAYOUT_LAYOUTADDATTACHMENTS = 230;
  private static final int LAYOUT_LAYOUTEMPTYAPPROVALS = 231;
  private static final int LAYOUT_LAYOUTEMPTYAPPTLIST = 232;
  private static final int LAYOUT_LAYOUTEMPTYAPPTLISTMINI = 233;
  private static final int LAYOUT_LAYOUTEMPTYGENERAL = 234;
  private static final int LAYOUT_LAYOUTEMPTYGENERALMINI = 235;
  private static final int LAYOUT_LAYOUTEMPTYNOTIFICATION = 236;
  private static final int LAYOUT_LAYOUTEMPTYPROCEDURES = 237;
  private static final int LAYOUT_LAYOUTLEFTEYE = 238;
  private static final int LAYOUT_LAYOUTLENSE = 239;
  private static final int LAYOUT_LAYOUTLOADING = 240;
  private static final int LAYOUT_LAYOUTLOADINGMINI = 241;
  private static final int LAYOUT_LAYOUTNAVIGATIONVIEWDOCTOR = 242;
  private static final int LAYOUT_LAYOUTNAVIGATIONVIEWLOGIN = 243;
  private static final int LAYOUT_LAYOUTNOATTACHMENTS = 244;
  private static final int LAYOUT_LAYOUTNOINTERNETCONNECTION = 245;
  private static final int LAYOUT_LAYOUTNOINTERNETCONNECTIONMINI = 246;
  private static final int LAYOUT_LAYOUTPAYMENT = 247;
  private static final int LAYOUT_LAYOUTREMARK = 248;
  private static final int LAYOUT_LAYOUTRIGHTEYE = 249;
  /**
   * Id 250 is the highest id that internalGetViewDataBinding4 handles. (250 - 1) / 50 is 4.98, and
   * integer division truncates it to 4.
   */
  private static final int LAYOUT_LAYOUTSERVERERROR = 250;
  /**
   * Id 251 opens the last block: (251 - 1) / 50 = 5. internalGetViewDataBinding5 serves it and has
   * only four cases, 251 to 254.
   */
  private static final int LAYOUT_LAYOUTSERVERERRORMINI = 251;
  private static final int LAYOUT_LAYOUTSUCCESSTICK = 252;
  private static final int LAYOUT_LAYOUTTINT = 253;
  /**
   * 254 is the highest id and also the number of layouts. Both INTERNAL_LAYOUT_ID_LOOKUP and the
   * HashMap in InnerLayoutIdLookup are sized with it. getDataBinder's switch stops at block 5
   * because (254 - 1) / 50 = 5. New ids up to 300 would still fall in block 5; id 301 would need a
   * sixth case there.
   */
  private static final int LAYOUT_LAYOUTUPLOADINGINPROGRESS = 254;

  /**
   * Maps each R.layout resource id to one of the internal ids above. The initial capacity of 254
   * matches the 254 puts in the static block. A resource id with no entry reads back as 0, and
   * both getDataBinder overloads use that 0 to recognise layouts this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(254);

  static {
    // Each put pairs a resource id, used as the key, with its internal id. Keys decide lookups, so
    // the order of these calls has no effect. What matters is that every resource id is put once
    // and every internal id is used by one layout only; a repeated key would keep only the later
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.about_us_item_layout, LAYOUT_ABOUTUSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_appointment_list, LAYOUT_ACTIVITYAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_book_regular_appt, LAYOUT_ACTIVITYBOOKREGULARAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_checkin, LAYOUT_ACTIVITYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_doctor_details, LAYOUT_ACTIVITYDOCTORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_doctor_main, LAYOUT_ACTIVITYDOCTORMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_locate_on_map, LAYOUT_ACTIVITYLOCATEONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_main_old, LAYOUT_ACTIVITYMAINOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_patient_login, LAYOUT_ACTIVITYPATIENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_shared, LAYOUT_ACTIVITYSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_about_us, LAYOUT_ADAPTERABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_add_profile_attachment, LAYOUT_ADAPTERADDPROFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_approval, LAYOUT_ADAPTERAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_appt_homecare, LAYOUT_ADAPTERAPPTHOMECARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_clinic, LAYOUT_ADAPTERCLINIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_company_selection, LAYOUT_ADAPTERCOMPANYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_date_filter_days, LAYOUT_ADAPTERDATEFILTERDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_evaluation, LAYOUT_ADAPTEREVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_feedback, LAYOUT_ADAPTERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_feedback_company, LAYOUT_ADAPTERFEEDBACKCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_feedback_images, LAYOUT_ADAPTERFEEDBACKIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_feedback_lookup, LAYOUT_ADAPTERFEEDBACKLOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_feedback_my_visits, LAYOUT_ADAPTERFEEDBACKMYVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_h_appointment, LAYOUT_ADAPTERHAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_insurance, LAYOUT_ADAPTERINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_invoice, LAYOUT_ADAPTERINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_invoice_details, LAYOUT_ADAPTERINVOICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_lab, LAYOUT_ADAPTERLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_lab_details_type1, LAYOUT_ADAPTERLABDETAILSTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_lab_details_type2, LAYOUT_ADAPTERLABDETAILSTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_lab_history, LAYOUT_ADAPTERLABHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_loading, LAYOUT_ADAPTERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_med_availability, LAYOUT_ADAPTERMEDAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_medical_procedure, LAYOUT_ADAPTERMEDICALPROCEDURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_medical_report, LAYOUT_ADAPTERMEDICALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_medical_types, LAYOUT_ADAPTERMEDICALTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_medication, LAYOUT_ADAPTERMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_medication_details, LAYOUT_ADAPTERMEDICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_months_date_filter_days, LAYOUT_ADAPTERMONTHSDATEFILTERDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_notification, LAYOUT_ADAPTERNOTIFICATION);
    // From here on the internal ids belong to the second helper block. adapter_patient's resource
    // id resolves to 51, and (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_patient, LAYOUT_ADAPTERPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_patient_option2, LAYOUT_ADAPTERPATIENTOPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_patient_services, LAYOUT_ADAPTERPATIENTSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_procedural, LAYOUT_ADAPTERPROCEDURAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_profile_accounts, LAYOUT_ADAPTERPROFILEACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_profile_attachment, LAYOUT_ADAPTERPROFILEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_question, LAYOUT_ADAPTERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_radiology, LAYOUT_ADAPTERRADIOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_refill_medicine, LAYOUT_ADAPTERREFILLMEDICINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_refill_order, LAYOUT_ADAPTERREFILLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_refill_visits, LAYOUT_ADAPTERREFILLVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_regular_appt, LAYOUT_ADAPTERREGULARAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_resource, LAYOUT_ADAPTERRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_resumption, LAYOUT_ADAPTERRESUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_service, LAYOUT_ADAPTERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_service_approval, LAYOUT_ADAPTERSERVICEAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_sidemenu, LAYOUT_ADAPTERSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_sm_related, LAYOUT_ADAPTERSMRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_support, LAYOUT_ADAPTERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_tele_appt, LAYOUT_ADAPTERTELEAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_tele_clinic, LAYOUT_ADAPTERTELECLINIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_time_slot, LAYOUT_ADAPTERTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline, LAYOUT_ADAPTERTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_appt, LAYOUT_ADAPTERTIMELINEAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_cate, LAYOUT_ADAPTERTIMELINECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_lab, LAYOUT_ADAPTERTIMELINELAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_medication, LAYOUT_ADAPTERTIMELINEMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_radiology, LAYOUT_ADAPTERTIMELINERADIOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_timeline_section, LAYOUT_ADAPTERTIMELINESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_unit_type, LAYOUT_ADAPTERUNITTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_vaccine, LAYOUT_ADAPTERVACCINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_visits, LAYOUT_ADAPTERVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_vital_cat, LAYOUT_ADAPTERVITALCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_vital_val, LAYOUT_ADAPTERVITALVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.adapter_week_day, LAYOUT_ADAPTERWEEKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_appt_list, LAYOUT_APPBARAPPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_booking, LAYOUT_APPBARBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_feedback, LAYOUT_APPBARFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_main_doctor, LAYOUT_APPBARMAINDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_main_old, LAYOUT_APPBARMAINOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_payment, LAYOUT_APPBARPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_pdf, LAYOUT_APPBARPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_permission, LAYOUT_APPBARPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.app_bar_shared, LAYOUT_APPBARSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_add_vital, LAYOUT_BOTTOMSHEETADDVITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_booking_options, LAYOUT_BOTTOMSHEETBOOKINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_cancel_appt, LAYOUT_BOTTOMSHEETCANCELAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_cash_payment, LAYOUT_BOTTOMSHEETCASHPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_choose_booking_date, LAYOUT_BOTTOMSHEETCHOOSEBOOKINGDATE);
    // bottom_sheet_choose_gender resolves to 101, the first id in internalGetViewDataBinding2's
    // range. The bottom sheets before it, up to 100, are built by the previous helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_choose_gender, LAYOUT_BOTTOMSHEETCHOOSEGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_choose_medications, LAYOUT_BOTTOMSHEETCHOOSEMEDICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_company_selection, LAYOUT_BOTTOMSHEETCOMPANYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_confirm_message, LAYOUT_BOTTOMSHEETCONFIRMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_dashboard_filter, LAYOUT_BOTTOMSHEETDASHBOARDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_date_filter, LAYOUT_BOTTOMSHEETDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_disable_biometric_settings, LAYOUT_BOTTOMSHEETDISABLEBIOMETRICSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_disclosure_text, LAYOUT_BOTTOMSHEETDISCLOSURETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_doctor_dashboard_filter, LAYOUT_BOTTOMSHEETDOCTORDASHBOARDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_enable_biometric_settings, LAYOUT_BOTTOMSHEETENABLEBIOMETRICSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_evaluate, LAYOUT_BOTTOMSHEETEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_health_tracker_result, LAYOUT_BOTTOMSHEETHEALTHTRACKERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_invoice_filter, LAYOUT_BOTTOMSHEETINVOICEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_questions, LAYOUT_BOTTOMSHEETQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_questions_list, LAYOUT_BOTTOMSHEETQUESTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_select_health_tracker_type, LAYOUT_BOTTOMSHEETSELECTHEALTHTRACKERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_select_location, LAYOUT_BOTTOMSHEETSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_select_location_persistent, LAYOUT_BOTTOMSHEETSELECTLOCATIONPERSISTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_show_message, LAYOUT_BOTTOMSHEETSHOWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_stc_pay, LAYOUT_BOTTOMSHEETSTCPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_timeline_cate, LAYOUT_BOTTOMSHEETTIMELINECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_unit_types, LAYOUT_BOTTOMSHEETUNITTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottom_sheet_vital_filter, LAYOUT_BOTTOMSHEETVITALFILTER);
    // bottomsheet_add_resumption is its own resource, distinct from every bottom_sheet_ layout.
    // The table relies only on the resource id, so the two spellings never collide here even
    // though their constant names look alike.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_add_resumption, LAYOUT_BOTTOMSHEETADDRESUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_feedback_complaint_types, LAYOUT_BOTTOMSHEETFEEDBACKCOMPLAINTTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_feedback_filter_v2, LAYOUT_BOTTOMSHEETFEEDBACKFILTERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_feedback_types, LAYOUT_BOTTOMSHEETFEEDBACKTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_select_companies, LAYOUT_BOTTOMSHEETSELECTCOMPANIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_select_file_type, LAYOUT_BOTTOMSHEETSELECTFILETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.bottomsheet_support_categories, LAYOUT_BOTTOMSHEETSUPPORTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.custom_badge_layout, LAYOUT_CUSTOMBADGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_feedback_success, LAYOUT_DIALOGFEEDBACKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_full_attachment_image, LAYOUT_DIALOGFULLATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_patient_barcode, LAYOUT_DIALOGPATIENTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_pregnant, LAYOUT_DIALOGPREGNANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_save_appoinment, LAYOUT_DIALOGSAVEAPPOINMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.dialog_sucess_payment, LAYOUT_DIALOGSUCESSPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_add_attachments, LAYOUT_FRAGMENTADDATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_add_feedback, LAYOUT_FRAGMENTADDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_add_support_request, LAYOUT_FRAGMENTADDSUPPORTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_all_time_slots, LAYOUT_FRAGMENTALLTIMESLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_approval_details, LAYOUT_FRAGMENTAPPROVALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_approvals, LAYOUT_FRAGMENTAPPROVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_appt_info, LAYOUT_FRAGMENTAPPTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_ask_for_calendar_permission, LAYOUT_FRAGMENTASKFORCALENDARPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_ask_for_location_permission, LAYOUT_FRAGMENTASKFORLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_attachment_list, LAYOUT_FRAGMENTATTACHMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_biometric_auth, LAYOUT_FRAGMENTBIOMETRICAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    // fragment_contactus resolves to 151. It is the first entry handled by
    // internalGetViewDataBinding3, since (151 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_contactus, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_create_user, LAYOUT_FRAGMENTCREATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_disclosure, LAYOUT_FRAGMENTDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_doctor_login, LAYOUT_FRAGMENTDOCTORLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_doctor_profile, LAYOUT_FRAGMENTDOCTORPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_doctor_profile_v2, LAYOUT_FRAGMENTDOCTORPROFILEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_feedback_details, LAYOUT_FRAGMENTFEEDBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_feedback_list, LAYOUT_FRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_feedback_my_visits, LAYOUT_FRAGMENTFEEDBACKMYVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_fill_guest_info, LAYOUT_FRAGMENTFILLGUESTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_guest_home, LAYOUT_FRAGMENTGUESTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_h_location, LAYOUT_FRAGMENTHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_health_tracker, LAYOUT_FRAGMENTHEALTHTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_home_doctor, LAYOUT_FRAGMENTHOMEDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_homecare_appt_details, LAYOUT_FRAGMENTHOMECAREAPPTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_homecare_appt_list, LAYOUT_FRAGMENTHOMECAREAPPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_hospitals_list, LAYOUT_FRAGMENTHOSPITALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_image_slider_dialog, LAYOUT_FRAGMENTIMAGESLIDERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_insert_patient_new_file, LAYOUT_FRAGMENTINSERTPATIENTNEWFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_insurance, LAYOUT_FRAGMENTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_insurance_details, LAYOUT_FRAGMENTINSURANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_insurance_list, LAYOUT_FRAGMENTINSURANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_invoice_details, LAYOUT_FRAGMENTINVOICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_invoices_list, LAYOUT_FRAGMENTINVOICESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_lab_details, LAYOUT_FRAGMENTLABDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_lab_history, LAYOUT_FRAGMENTLABHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_lab_list, LAYOUT_FRAGMENTLABLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_login_with_national_id, LAYOUT_FRAGMENTLOGINWITHNATIONALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_med_availablity, LAYOUT_FRAGMENTMEDAVAILABLITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_medical_report, LAYOUT_FRAGMENTMEDICALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_medication_details, LAYOUT_FRAGMENTMEDICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_medications_list, LAYOUT_FRAGMENTMEDICATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_my_regular_appt, LAYOUT_FRAGMENTMYREGULARAPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_optometry, LAYOUT_FRAGMENTOPTOMETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_patient_dashboard, LAYOUT_FRAGMENTPATIENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_patient_visit_details, LAYOUT_FRAGMENTPATIENTVISITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_patient_visits, LAYOUT_FRAGMENTPATIENTVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_payment_methods, LAYOUT_FRAGMENTPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_pdf_viewer, LAYOUT_FRAGMENTPDFVIEWER);
    // fragment_procedural resolves to 201, the first case of internalGetViewDataBinding4. The
    // fragments from here to fragment_vital_signs_categories at 229 are all served by that helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_procedural, LAYOUT_FRAGMENTPROCEDURAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_procedural_details, LAYOUT_FRAGMENTPROCEDURALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_questions, LAYOUT_FRAGMENTQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_radiology_details, LAYOUT_FRAGMENTRADIOLOGYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_radiology_image, LAYOUT_FRAGMENTRADIOLOGYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_radiology_list, LAYOUT_FRAGMENTRADIOLOGYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_refill_orders, LAYOUT_FRAGMENTREFILLORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_refill_visits, LAYOUT_FRAGMENTREFILLVISITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_regular_clinics, LAYOUT_FRAGMENTREGULARCLINICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_resources_list, LAYOUT_FRAGMENTRESOURCESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_resumption_details, LAYOUT_FRAGMENTRESUMPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_review_appt_info, LAYOUT_FRAGMENTREVIEWAPPTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_select_clinic, LAYOUT_FRAGMENTSELECTCLINIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_select_location_from_map, LAYOUT_FRAGMENTSELECTLOCATIONFROMMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_signup_step1, LAYOUT_FRAGMENTSIGNUPSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_signup_step2, LAYOUT_FRAGMENTSIGNUPSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_support_details, LAYOUT_FRAGMENTSUPPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_support_list, LAYOUT_FRAGMENTSUPPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_tele_appt_list, LAYOUT_FRAGMENTTELEAPPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_tele_clinics, LAYOUT_FRAGMENTTELECLINICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_tele_home, LAYOUT_FRAGMENTTELEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_today_slots, LAYOUT_FRAGMENTTODAYSLOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_vaccine_list, LAYOUT_FRAGMENTVACCINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_verification, LAYOUT_FRAGMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_vital_sign_list, LAYOUT_FRAGMENTVITALSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.fragment_vital_signs_categories, LAYOUT_FRAGMENTVITALSIGNSCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_add_attachments, LAYOUT_LAYOUTADDATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_approvals, LAYOUT_LAYOUTEMPTYAPPROVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_appt_list, LAYOUT_LAYOUTEMPTYAPPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_appt_list_mini, LAYOUT_LAYOUTEMPTYAPPTLISTMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_general, LAYOUT_LAYOUTEMPTYGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_general_mini, LAYOUT_LAYOUTEMPTYGENERALMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_notification, LAYOUT_LAYOUTEMPTYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_empty_procedures, LAYOUT_LAYOUTEMPTYPROCEDURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_left_eye, LAYOUT_LAYOUTLEFTEYE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_lense, LAYOUT_LAYOUTLENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_loading_mini, LAYOUT_LAYOUTLOADINGMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_navigation_view_doctor, LAYOUT_LAYOUTNAVIGATIONVIEWDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_navigation_view_login, LAYOUT_LAYOUTNAVIGATIONVIEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_no_attachments, LAYOUT_LAYOUTNOATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_no_internet_connection, LAYOUT_LAYOUTNOINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_no_internet_connection_mini, LAYOUT_LAYOUTNOINTERNETCONNECTIONMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_payment, LAYOUT_LAYOUTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_remark, LAYOUT_LAYOUTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_right_eye, LAYOUT_LAYOUTRIGHTEYE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_server_error, LAYOUT_LAYOUTSERVERERROR);
    // layout_server_error_mini resolves to 251. It and the three entries after it are the only
    // layouts built by internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_server_error_mini, LAYOUT_LAYOUTSERVERERRORMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_success_tick, LAYOUT_LAYOUTSUCCESSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_tint, LAYOUT_LAYOUTTINT);
    // This is the last of the 254 entries. A layout that has a constant and a case but no entry in
    // this block can never be bound through getDataBinder: its resource id reads back as 0, and
    // the call returns null without touching the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ats.hospital.R.layout.layout_uploading_in_progress, LAYOUT_LAYOUTUPLOADINGINPROGRESS);
  }

  /**
   * Builds the binding for internal ids 201 to 250, after checking the root view's tag against the
   * one string that layout accepts. getDataBinder calls it only with ids in that range and with a
   * non-null tag. A matching case returns a new binding object on every call. A mismatched tag
   * throws IllegalArgumentException naming the expected layout and the tag received. Ids outside
   * 201 to 250 leave the switch and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int internalId, Object tag) {
    // The switch works on the internal id, not the resource id. Its case labels must therefore
    // equal the LAYOUT_ constants of the same layouts, or a view would be checked against another
    // layout's tag.
    switch(internalId) {
      // fragment_procedural reaches this case because its resource id maps to 201 and (201 - 1) /
      // 50 = 4. The check calls equals on the literal, so a tag of any other type, not only
      // another string, makes it false and leads to the exception.
      case 201: {
        if ("layout/fragment_procedural_0".equals(tag)) {
          return new FragmentProceduralBindingImpl(component, view);
        }
        // The message joins the tag into the text, so a tag of another type is shown through its
        // toString. No case here returns null: a known id with the wrong tag is treated as an
        // error, not as an unknown layout.
        throw new IllegalArgumentException("The tag for fragment_procedural is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/fragment_procedural_details_0".equals(tag)) {
          return new FragmentProceduralDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_procedural_details is invalid. Received: " + tag);
      }
      // This case meets any tag other than fragment_profile's with the exception. For example,
      // fragment_questions' tag arriving here fails the match. That happens when the resource id
      // passed to getDataBinder and the view that was inflated do not belong to the same layout.
      case 203: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // fragment_questions, id 204. The string it tests is also the key for this layout in
      // InnerLayoutIdLookup, so getLayoutId on this view's tag returns the resource id that leads
      // back here.
      case 204: {
        if ("layout/fragment_questions_0".equals(tag)) {
          return new FragmentQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questions is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/fragment_radiology_details_0".equals(tag)) {
          return new FragmentRadiologyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_details is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fragment_radiology_image_0".equals(tag)) {
          return new FragmentRadiologyImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_image is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fragment_radiology_list_0".equals(tag)) {
          return new FragmentRadiologyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_list is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/fragment_refill_orders_0".equals(tag)) {
          return new FragmentRefillOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refill_orders is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/fragment_refill_visits_0".equals(tag)) {
          return new FragmentRefillVisitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refill_visits is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/fragment_regular_clinics_0".equals(tag)) {
          return new FragmentRegularClinicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regular_clinics is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/fragment_resources_list_0".equals(tag)) {
          return new FragmentResourcesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resources_list is invalid. Received: " + tag);
      }
      // Every case either returns from inside its block or throws. So no case falls through into
      // the next label, even though none ends in break.
      case 212: {
        if ("layout/fragment_resumption_details_0".equals(tag)) {
          return new FragmentResumptionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resumption_details is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/fragment_review_appt_info_0".equals(tag)) {
          return new FragmentReviewApptInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_appt_info is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/fragment_select_clinic_0".equals(tag)) {
          return new FragmentSelectClinicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_clinic is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/fragment_select_location_from_map_0".equals(tag)) {
          return new FragmentSelectLocationFromMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_location_from_map is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // fragment_signup_step1 and fragment_signup_step2 differ only in their digit. Each tag keeps
      // that digit before the _0 suffix, so each case accepts only its own root view and rejects
      // the other step's.
      case 217: {
        if ("layout/fragment_signup_step1_0".equals(tag)) {
          return new FragmentSignupStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_step1 is invalid. Received: " + tag);
      }
      // Id 218, the second signup step. Swapping the bindings of the two step cases would bind
      // each view tree to the other layout's binding class. The tag checks would not catch it,
      // because each tag would still match its case.
      case 218: {
        if ("layout/fragment_signup_step2_0".equals(tag)) {
          return new FragmentSignupStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup_step2 is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/fragment_support_details_0".equals(tag)) {
          return new FragmentSupportDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_details is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/fragment_support_list_0".equals(tag)) {
          return new FragmentSupportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support_list is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/fragment_tele_appt_list_0".equals(tag)) {
          return new FragmentTeleApptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tele_appt_list is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/fragment_tele_clinics_0".equals(tag)) {
          return new FragmentTeleClinicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tele_clinics is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/fragment_tele_home_0".equals(tag)) {
          return new FragmentTeleHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tele_home is invalid. Received: " + tag);
      }
      // fragment_timeline is id 224 here. The adapter_timeline item layouts are 73 to 79 in
      // internalGetViewDataBinding1, so similarly named layouts can sit in different helpers.
      case 224: {
        if ("layout/fragment_timeline_0".equals(tag)) {
          return new FragmentTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/fragment_today_slots_0".equals(tag)) {
          return new FragmentTodaySlotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today_slots is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/fragment_vaccine_list_0".equals(tag)) {
          return new FragmentVaccineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vaccine_list is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/fragment_verification_0".equals(tag)) {
          return new FragmentVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/fragment_vital_sign_list_0".equals(tag)) {
          return new FragmentVitalSignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_sign_list is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/fragment_vital_signs_categories_0".equals(tag)) {
          return new FragmentVitalSignsCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_signs_categories is invalid. Received: " + tag);
      }
      // This is the first of the layout_ group. Like every case, the expected tag is the layout
      // name written as layout/<name>_0. It must match the key used for this layout in
      // InnerLayoutIdLookup, or getLayoutId and this check disagree about the same view.
      case 230: {
        if ("layout/layout_add_attachments_0".equals(tag)) {
          return new LayoutAddAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_attachments is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/layout_empty_approvals_0".equals(tag)) {
          return new LayoutEmptyApprovalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_approvals is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/layout_empty_appt_list_0".equals(tag)) {
          return new LayoutEmptyApptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_appt_list is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/layout_empty_appt_list_mini_0".equals(tag)) {
          return new LayoutEmptyApptListMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_appt_list_mini is invalid. Received: " + tag);
      }
      // layout_empty_general, id 234. Its mini variant at 235 carries _mini inside the tag, and
      // equals compares whole strings, so neither view passes the other's check.
      case 234: {
        if ("layout/layout_empty_general_0".equals(tag)) {
          return new LayoutEmptyGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_general is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/layout_empty_general_mini_0".equals(tag)) {
          return new LayoutEmptyGeneralMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_general_mini is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/layout_empty_notification_0".equals(tag)) {
          return new LayoutEmptyNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_notification is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/layout_empty_procedures_0".equals(tag)) {
          return new LayoutEmptyProceduresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_procedures is invalid. Received: " + tag);
      }
      // layout_left_eye at 238 and layout_right_eye at 249 are far apart in numbering but in the
      // same helper. Both ids satisfy (id - 1) / 50 = 4.
      case 238: {
        if ("layout/layout_left_eye_0".equals(tag)) {
          return new LayoutLeftEyeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_left_eye is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/layout_lense_0".equals(tag)) {
          return new LayoutLenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lense is invalid. Received: " + tag);
      }
      // layout_loading, id 240. Each construction passes the component and view straight through;
      // this mapper adds nothing of its own to the binding.
      case 240: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/layout_loading_mini_0".equals(tag)) {
          return new LayoutLoadingMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_mini is invalid. Received: " + tag);
      }
      // layout_navigation_view_doctor and layout_navigation_view_login, 242 and 243, are two
      // separate layouts with separate binding classes and separate tag strings.
      case 242: {
        if ("layout/layout_navigation_view_doctor_0".equals(tag)) {
          return new LayoutNavigationViewDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation_view_doctor is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/layout_navigation_view_login_0".equals(tag)) {
          return new LayoutNavigationViewLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation_view_login is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/layout_no_attachments_0".equals(tag)) {
          return new LayoutNoAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_attachments is invalid. Received: " + tag);
      }
      // layout_no_internet_connection, id 245. Its _mini companion at 246 follows the same pattern
      // as the empty, loading and server_error pairs elsewhere in this switch.
      case 245: {
        if ("layout/layout_no_internet_connection_0".equals(tag)) {
          return new LayoutNoInternetConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_internet_connection is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/layout_no_internet_connection_mini_0".equals(tag)) {
          return new LayoutNoInternetConnectionMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_internet_connection_mini is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/layout_payment_0".equals(tag)) {
          return new LayoutPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/layout_remark_0".equals(tag)) {
          return new LayoutRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remark is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/layout_right_eye_0".equals(tag)) {
          return new LayoutRightEyeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_right_eye is invalid. Received: " + tag);
      }
      // Id 250 is the last one this helper serves. (250 - 1) / 50 truncates to 4, while 251 gives
      // exactly 5 and goes to internalGetViewDataBinding5.
      case 250: {
        if ("layout/layout_server_error_0".equals(tag)) {
          return new LayoutServerErrorBindingImpl(component, view);
        }
        // This is the last throw in this helper. As in every case, the message names the layout
        // that id 250 expects and then the tag that actually arrived.
        throw new IllegalArgumentException("The tag for layout_server_error is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 250. getDataBinder's division never sends one here, so
    // every call made through it returns a binding or throws.
    return null;
  }

  /**
   * Covers the final four internal ids, 251 to 254, which are what remains after five full blocks
   * of 50. It follows the same rule as the other helpers: a matching tag gives a new binding, any
   * other tag throws, and an unknown id gives null.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // getDataBinder reaches this switch only for quotient 5. In the static table only 251 to 254
    // produce that quotient, so these four labels cover every id that can arrive.
    switch(internalId) {
      // layout_server_error_mini: (251 - 1) / 50 = 5. Its tag differs from layout_server_error's
      // only by _mini. Since the comparison is on the whole string, a view of either layout cannot
      // be bound as the other.
      case 251: {
        if ("layout/layout_server_error_mini_0".equals(tag)) {
          return new LayoutServerErrorMiniBindingImpl(component, view);
        }
        // As in the other helpers, the wrong tag for a known id raises IllegalArgumentException,
        // and the message puts the received tag after the layout name.
        throw new IllegalArgumentException("The tag for layout_server_error_mini is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/layout_success_tick_0".equals(tag)) {
          return new LayoutSuccessTickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_success_tick is invalid. Received: " + tag);
      }
      // layout_tint, id 253, is the third of the four cases here, and the same tag rule applies.
      case 253: {
        if ("layout/layout_tint_0".equals(tag)) {
          return new LayoutTintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tint is invalid. Received: " + tag);
      }
      // Id 254 is the highest id. A layout added after it would belong in this switch up to id
      // 300; id 301 would need a sixth block and another branch in getDataBinder's switch.
      case 254: {
        if ("layout/layout_uploading_in_progress_0".equals(tag)) {
          return new LayoutUploadingInProgressBindingImpl(component, view);
        }
        // Throwing here makes a mismatched tag fail at bind time. Returning null instead would
        // look the same to the caller as an unknown layout id.
        throw new IllegalArgumentException("The tag for layout_uploading_in_progress is invalid. Received: " + tag);
      }
    }
    // Reached only when called with an id other than 251 to 254. getDataBinder passes no other id
    // here.
    return null;
  }

  /**
   * Returns a new binding for a view inflated from one of this mapper's 254 layouts, or null when
   * the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. An unknown id returns before the view is
   * touched, so a null view with an unknown id yields null. A known id with a null view throws
   * NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key. This yields 1 to 254 for this mapper's layouts
    // and 0 for any other resource id; the table holds no negative values.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This > 0 test is the only membership check. A layout whose internal id were 0 could not be
    // told apart from an unknown one, which is why numbering starts at 1.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares and reports the same object
      // that was read here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding. This throws a
      // RuntimeException instead of picking one blindly, so the helpers never receive a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Example: internal id 37 gives (37 - 1) / 50 = 0, so adapter_invoice_details is built by
        // internalGetViewDataBinding0. The activities and the first adapter layouts arrive here.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Example: internal id 75 gives (75 - 1) / 50 = 1, so adapter_timeline_cate goes to
        // internalGetViewDataBinding1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Example: internal id 112 gives (112 - 1) / 50 = 2, which sends
        // bottom_sheet_health_tracker_result to internalGetViewDataBinding2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Example: internal id 166, fragment_home, gives 165 / 50 = 3, so
        // internalGetViewDataBinding3 builds it.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Example: internal id 224, fragment_timeline, gives 223 / 50 = 4, so it reaches
        // internalGetViewDataBinding4.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Example: internal id 254 gives 253 / 50 = 5. No case goes beyond 5, because the largest
        // internal id is 254. An id of 301 or more would leave this switch and return null.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is unknown. For a known id, the quotient is always 0 to 5,
    // and the helper for that quotient always returns a binding or throws.
    return null;
  }

  /**
   * This overload is for a layout whose bindable root is several views. It checks the first view's
   * tag for a known layout and then returns null in every case, so it returns no binding for any
   * of this mapper's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below never goes
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view overload, and 0 again means the layout is
    // not one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not examined.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws, the same rule the single-view overload
      // applies.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and, once the tag check passes, for known ones.
    return null;
  }

  /**
   * Maps a tag string in the layout/<name>_0 form, the same strings the helper cases test, back to
   * its R.layout id. 0 means the tag is not known.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // This read of InnerLayoutIdLookup.sKeys is the first use of that nested class, so its 254
    // puts run on the first getLayoutId call, not when this class is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which maps to 0; a found value is unboxed. Example:
    // "layout/fragment_otp_0" returns R.layout.fragment_otp, while "layout/fragment_otp_1" returns
    // 0, because only the _0 form is stored.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable id. It returns null for an id without an entry, such
   * as 16 or any negative number.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, this first access is what initializes InnerBrLookup, so its 16 puts run
    // lazily.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted, so callers receive null for any id outside 0 to 15.
    return tmpVal;
  }

  /**
   * Returns the other mappers this one lists as dependencies. A new list holding two new mapper
   * instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx data binding base adapters package is added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the biometric package is added second; the list keeps the order of these two
    // adds.
    result.add(new me.li2.android.biometric.DataBinderMapperImpl());
    // Nothing is cached, so a caller that changes the returned list does not affect what later
    // calls return.
    return result;
  }

  /**
   * Holds the names for bindable property ids 0 to 15. As a nested class it is initialized on
   * first use from convertBrIdToString, not when the outer class is.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 16 matches the 16 ids put below, 0 to 15 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is named _all, the data binding name that stands for every property at once.
      sKeys.put(0, "_all");
      // Ids 1 to 15 follow the alphabetical order of their names, from aboutUsItem to viewModel.
      sKeys.put(1, "aboutUsItem");
      sKeys.put(2, "contentTxtView");
      sKeys.put(3, "empty");
      sKeys.put(4, "emptyLayout");
      sKeys.put(5, "error");
      sKeys.put(6, "list");
      sKeys.put(7, "loading");
      sKeys.put(8, "mainCard");
      sKeys.put(9, "noInternetConnection");
      sKeys.put(10, "pViewModel");
      sKeys.put(11, "scrollBar");
      sKeys.put(12, "uiEmptyList");
      sKeys.put(13, "uiStateServerError");
      sKeys.put(14, "value");
      // Id 15 is the highest, so convertBrIdToString returns null for 16 and above.
      sKeys.put(15, "viewModel");
    }
  }


  // Creates the binding for layouts 1..50, after checking the view's tag
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int layoutId,
      Object tagObj) {
      // Ids here cover the activity layouts and then the adapter item layouts from
      // adapter_about_us to adapter_notification. Unlike the other helpers, this switch returns
      // null through an explicit default instead of after the switch; the result for an unknown id
      // is the same.
      switch(layoutId) {
        // Id 1 is reached for about_us_item_layout's resource id, and (1 - 1) / 50 = 0. The
        // parameter is named tagObj here and tag in the other helpers, but it is the same view tag
        // that getDataBinder read.
        case  1: {
          if ("layout/about_us_item_layout_0".equals(tagObj)) {
            return new AboutUsItemLayoutBindingImpl(component, view);
          }
          // The IllegalArgumentException names both the layout this id expected and the tag
          // actually found. A resource id paired with the wrong inflated view is therefore visible
          // in the message.
          throw new IllegalArgumentException("The tag for about_us_item_layout is invalid. Received: " + tagObj);
        }
        // activity_appointment_list, id 2. Like every case, it returns a new binding instead of a
        // shared one, so two views of this layout get two independent bindings.
        case  2: {
          if ("layout/activity_appointment_list_0".equals(tagObj)) {
            return new ActivityAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_list is invalid. Received: " + tagObj);
        }
        case  3: {
          if ("layout/activity_book_regular_appt_0".equals(tagObj)) {
            return new ActivityBookRegularApptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_regular_appt is invalid. Received: " + tagObj);
        }
        case  4: {
          if ("layout/activity_checkin_0".equals(tagObj)) {
            return new ActivityCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkin is invalid. Received: " + tagObj);
        }
        case  5: {
          if ("layout/activity_doctor_details_0".equals(tagObj)) {
            return new ActivityDoctorDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_details is invalid. Received: " + tagObj);
        }
        case  6: {
          if ("layout/activity_doctor_main_0".equals(tagObj)) {
            return new ActivityDoctorMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_main is invalid. Received: " + tagObj);
        }
        case  7: {
          if ("layout/activity_feedback_0".equals(tagObj)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tagObj);
        }
        // activity_force_update, id 8. The binding's constructor receives the same component and
        // view this mapper was given, with no change.
        case  8: {
          if ("layout/activity_force_update_0".equals(tagObj)) {
            return new ActivityForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tagObj);
        }
        case  9: {
          if ("layout/activity_language_selection_0".equals(tagObj)) {
            return new ActivityLanguageSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tagObj);
        }
        case  10: {
          if ("layout/activity_locate_on_map_0".equals(tagObj)) {
            return new ActivityLocateOnMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locate_on_map is invalid. Received: " + tagObj);
        }
        case  11: {
          if ("layout/activity_logout_0".equals(tagObj)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tagObj);
        }
        // activity_main and activity_main_old (13) have separate tags. A view inflated from one
        // cannot be bound as the other, because _old is part of the expected string.
        case  12: {
          if ("layout/activity_main_0".equals(tagObj)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tagObj);
        }
        // activity_main_old, id 13. Its binding class is distinct from activity_main's, so each
        // layout's fields come from its own class.
        case  13: {
          if ("layout/activity_main_old_0".equals(tagObj)) {
            return new ActivityMainOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_old is invalid. Received: " + tagObj);
        }
        case  14: {
          if ("layout/activity_patient_login_0".equals(tagObj)) {
            return new ActivityPatientLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_login is invalid. Received: " + tagObj);
        }
        case  15: {
          if ("layout/activity_payment_0".equals(tagObj)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tagObj);
        }
        case  16: {
          if ("layout/activity_pdf_0".equals(tagObj)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tagObj);
        }
        case  17: {
          if ("layout/activity_permission_0".equals(tagObj)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tagObj);
        }
        case  18: {
          if ("layout/activity_shared_0".equals(tagObj)) {
            return new ActivitySharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared is invalid. Received: " + tagObj);
        }
        // activity_splash, id 19. Up to id 20 the cases are activity layouts; from 21 on they are
        // adapter item layouts.
        case  19: {
          if ("layout/activity_splash_0".equals(tagObj)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tagObj);
        }
        case  20: {
          if ("layout/activity_welcome_0".equals(tagObj)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tagObj);
        }
        // Id 21 begins the adapter layouts. They share this helper with the activities only
        // because of where the 50-id boundary falls in the numbering.
        case  21: {
          if ("layout/adapter_about_us_0".equals(tagObj)) {
            return new AdapterAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_about_us is invalid. Received: " + tagObj);
        }
        case  22: {
          if ("layout/adapter_add_profile_attachment_0".equals(tagObj)) {
            return new AdapterAddProfileAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_add_profile_attachment is invalid. Received: " + tagObj);
        }
        case  23: {
          if ("layout/adapter_approval_0".equals(tagObj)) {
            return new AdapterApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_approval is invalid. Received: " + tagObj);
        }
        case  24: {
          if ("layout/adapter_appt_homecare_0".equals(tagObj)) {
            return new AdapterApptHomecareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_appt_homecare is invalid. Received: " + tagObj);
        }
        case  25: {
          if ("layout/adapter_clinic_0".equals(tagObj)) {
            return new AdapterClinicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_clinic is invalid. Received: " + tagObj);
        }
        case  26: {
          if ("layout/adapter_company_selection_0".equals(tagObj)) {
            return new AdapterCompanySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_company_selection is invalid. Received: " + tagObj);
        }
        case  27: {
          if ("layout/adapter_date_filter_days_0".equals(tagObj)) {
            return new AdapterDateFilterDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_date_filter_days is invalid. Received: " + tagObj);
        }
        case  28: {
          if ("layout/adapter_evaluation_0".equals(tagObj)) {
            return new AdapterEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_evaluation is invalid. Received: " + tagObj);
        }
        // adapter_feedback at 29 begins a run of five feedback item layouts, 29 to 33. Each has
        // its own tag, its own check and its own binding class.
        case  29: {
          if ("layout/adapter_feedback_0".equals(tagObj)) {
            return new AdapterFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback is invalid. Received: " + tagObj);
        }
        case  30: {
          if ("layout/adapter_feedback_company_0".equals(tagObj)) {
            return new AdapterFeedbackCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_company is invalid. Received: " + tagObj);
        }
        case  31: {
          if ("layout/adapter_feedback_images_0".equals(tagObj)) {
            return new AdapterFeedbackImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_images is invalid. Received: " + tagObj);
        }
        case  32: {
          if ("layout/adapter_feedback_lookup_0".equals(tagObj)) {
            return new AdapterFeedbackLookupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_lookup is invalid. Received: " + tagObj);
        }
        case  33: {
          if ("layout/adapter_feedback_my_visits_0".equals(tagObj)) {
            return new AdapterFeedbackMyVisitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_my_visits is invalid. Received: " + tagObj);
        }
        case  34: {
          if ("layout/adapter_h_appointment_0".equals(tagObj)) {
            return new AdapterHAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_h_appointment is invalid. Received: " + tagObj);
        }
        case  35: {
          if ("layout/adapter_insurance_0".equals(tagObj)) {
            return new AdapterInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_insurance is invalid. Received: " + tagObj);
        }
        case  36: {
          if ("layout/adapter_invoice_0".equals(tagObj)) {
            return new AdapterInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invoice is invalid. Received: " + tagObj);
        }
        case  37: {
          if ("layout/adapter_invoice_details_0".equals(tagObj)) {
            return new AdapterInvoiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_invoice_details is invalid. Received: " + tagObj);
        }
        case  38: {
          if ("layout/adapter_lab_0".equals(tagObj)) {
            return new AdapterLabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab is invalid. Received: " + tagObj);
        }
        // adapter_lab_details_type1 and adapter_lab_details_type2 (40) are separate layouts. Each
        // tag ends in its own digit followed by _0, so the type number is part of the match.
        case  39: {
          if ("layout/adapter_lab_details_type1_0".equals(tagObj)) {
            return new AdapterLabDetailsType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_details_type1 is invalid. Received: " + tagObj);
        }
        // adapter_lab_details_type2, id 40. A view of the type1 layout arriving with this id would
        // fail the check and throw instead of being bound.
        case  40: {
          if ("layout/adapter_lab_details_type2_0".equals(tagObj)) {
            return new AdapterLabDetailsType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_details_type2 is invalid. Received: " + tagObj);
        }
        case  41: {
          if ("layout/adapter_lab_history_0".equals(tagObj)) {
            return new AdapterLabHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_lab_history is invalid. Received: " + tagObj);
        }
        // adapter_loading, id 42. Like every case, it only checks the tag and calls the
        // constructor; it does nothing more with the view.
        case  42: {
          if ("layout/adapter_loading_0".equals(tagObj)) {
            return new AdapterLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_loading is invalid. Received: " + tagObj);
        }
        case  43: {
          if ("layout/adapter_med_availability_0".equals(tagObj)) {
            return new AdapterMedAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_med_availability is invalid. Received: " + tagObj);
        }
        case  44: {
          if ("layout/adapter_medical_procedure_0".equals(tagObj)) {
            return new AdapterMedicalProcedureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_procedure is invalid. Received: " + tagObj);
        }
        case  45: {
          if ("layout/adapter_medical_report_0".equals(tagObj)) {
            return new AdapterMedicalReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_report is invalid. Received: " + tagObj);
        }
        case  46: {
          if ("layout/adapter_medical_types_0".equals(tagObj)) {
            return new AdapterMedicalTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medical_types is invalid. Received: " + tagObj);
        }
        case  47: {
          if ("layout/adapter_medication_0".equals(tagObj)) {
            return new AdapterMedicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medication is invalid. Received: " + tagObj);
        }
        case  48: {
          if ("layout/adapter_medication_details_0".equals(tagObj)) {
            return new AdapterMedicationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_medication_details is invalid. Received: " + tagObj);
        }
        // adapter_months_date_filter_days, id 49. adapter_date_filter_days at 27 is a different
        // layout whose tag does not contain months_, so neither check accepts the other's view.
        case  49: {
          if ("layout/adapter_months_date_filter_days_0".equals(tagObj)) {
            return new AdapterMonthsDateFilterDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_months_date_filter_days is invalid. Received: " + tagObj);
        }
        // Id 50 is the last id this helper serves: (50 - 1) / 50 = 0, while 51 gives 1.
        case  50: {
          if ("layout/adapter_notification_0".equals(tagObj)) {
            return new AdapterNotificationBindingImpl(component, view);
          }
          // This is the last throw in this helper; the message has the same form as in every other
          // case.
          throw new IllegalArgumentException("The tag for adapter_notification is invalid. Received: " + tagObj);
        }
        // Reached for 0, for negative ids and for ids above 50. getDataBinder sends none of them
        // here, because its division gives quotient 0 only for 1 to 50.
        default:
          return null;
      }
  }


    /**
     * Picks the generated binding class for an inflated layout. Each case ties one numeric id to one
     * tag string and one binding class, and the three must change together. A case whose tag names a
     * different layout than its class would bind the view tree to the wrong fields.
     */
    // Maps a layout id and a view tag to the matching generated binding for the adapter,
    // app bar and bottom sheet layouts, and returns null for any other id.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        // getDataBinder passes only ids 51 to 100 here, since (id - 1) / 50 equals 1 exactly for
        // that range.
        switch (internalId) {
            // adapter_patient's resource id maps to 51 in INTERNAL_LAYOUT_ID_LOOKUP. Its key in
            // InnerLayoutIdLookup is this same string, so getLayoutId on this tag returns the
            // resource id that leads back to this case.
            case  51: {
                if ("layout/adapter_patient_0".equals(tag)) {
                    return new AdapterPatientBindingImpl(component, view);
                }
                // getDataBinder has already checked the tag for null. When it holds another
                // layout's string, that string appears unchanged in this message.
                throw new IllegalArgumentException("The tag for adapter_patient is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/adapter_patient_option2_0".equals(tag)) {
                    return new AdapterPatientOption2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_patient_option2 is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/adapter_patient_services_0".equals(tag)) {
                    return new AdapterPatientServicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_patient_services is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/adapter_procedural_0".equals(tag)) {
                    return new AdapterProceduralBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_procedural is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/adapter_profile_accounts_0".equals(tag)) {
                    return new AdapterProfileAccountsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_profile_accounts is invalid. Received: " + tag);
            }
            // adapter_profile_attachment is here at 56, while adapter_add_profile_attachment is id
            // 22 in internalGetViewDataBinding0. The names differ by add_ and are numbered far
            // apart, so similar layouts can live in different helpers.
            case  56: {
                if ("layout/adapter_profile_attachment_0".equals(tag)) {
                    return new AdapterProfileAttachmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_profile_attachment is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/adapter_question_0".equals(tag)) {
                    return new AdapterQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_question is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/adapter_radiology_0".equals(tag)) {
                    return new AdapterRadiologyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_radiology is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/adapter_refill_medicine_0".equals(tag)) {
                    return new AdapterRefillMedicineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_medicine is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/adapter_refill_order_0".equals(tag)) {
                    return new AdapterRefillOrderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_order is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/adapter_refill_visits_0".equals(tag)) {
                    return new AdapterRefillVisitsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_refill_visits is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/adapter_regular_appt_0".equals(tag)) {
                    return new AdapterRegularApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_regular_appt is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/adapter_resource_0".equals(tag)) {
                    return new AdapterResourceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_resource is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/adapter_resumption_0".equals(tag)) {
                    return new AdapterResumptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_resumption is invalid. Received: " + tag);
            }
            // adapter_service is 65 and adapter_service_approval is 66. Each check requires _0
            // directly after the full name, so adapter_service's check rejects the approval
            // layout's tag.
            case  65: {
                if ("layout/adapter_service_0".equals(tag)) {
                    return new AdapterServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_service is invalid. Received: " + tag);
            }
            // adapter_service_approval, id 66. Its tag ends in approval_0, which adapter_service's
            // view never carries, so the two bindings stay separate.
            case  66: {
                if ("layout/adapter_service_approval_0".equals(tag)) {
                    return new AdapterServiceApprovalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_service_approval is invalid. Received: " + tag);
            }
            // adapter_sidemenu, id 67. As in every case, the tag and the binding class must
            // describe the same layout, or the binding's fields would be read from the wrong view
            // tree.
            case  67: {
                if ("layout/adapter_sidemenu_0".equals(tag)) {
                    return new AdapterSidemenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sidemenu is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/adapter_sm_related_0".equals(tag)) {
                    return new AdapterSmRelatedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_sm_related is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/adapter_support_0".equals(tag)) {
                    return new AdapterSupportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_support is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/adapter_tele_appt_0".equals(tag)) {
                    return new AdapterTeleApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tele_appt is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/adapter_tele_clinic_0".equals(tag)) {
                    return new AdapterTeleClinicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tele_clinic is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/adapter_time_slot_0".equals(tag)) {
                    return new AdapterTimeSlotBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_time_slot is invalid. Received: " + tag);
            }
            // adapter_timeline opens a run of seven timeline item layouts, 73 to 79, each with its
            // own binding class and tag.
            case  73: {
                if ("layout/adapter_timeline_0".equals(tag)) {
                    return new AdapterTimelineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/adapter_timeline_appt_0".equals(tag)) {
                    return new AdapterTimelineApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_appt is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/adapter_timeline_cate_0".equals(tag)) {
                    return new AdapterTimelineCateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_cate is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/adapter_timeline_lab_0".equals(tag)) {
                    return new AdapterTimelineLabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_lab is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/adapter_timeline_medication_0".equals(tag)) {
                    return new AdapterTimelineMedicationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_medication is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/adapter_timeline_radiology_0".equals(tag)) {
                    return new AdapterTimelineRadiologyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_radiology is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/adapter_timeline_section_0".equals(tag)) {
                    return new AdapterTimelineSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeline_section is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/adapter_unit_type_0".equals(tag)) {
                    return new AdapterUnitTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_unit_type is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/adapter_vaccine_0".equals(tag)) {
                    return new AdapterVaccineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vaccine is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/adapter_visits_0".equals(tag)) {
                    return new AdapterVisitsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_visits is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/adapter_vital_cat_0".equals(tag)) {
                    return new AdapterVitalCatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vital_cat is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/adapter_vital_val_0".equals(tag)) {
                    return new AdapterVitalValBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vital_val is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/adapter_week_day_0".equals(tag)) {
                    return new AdapterWeekDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_week_day is invalid. Received: " + tag);
            }
            // The app bar layouts start at 86 and follow the same tag rule as the item layouts.
            case  86: {
                if ("layout/app_bar_appt_list_0".equals(tag)) {
                    return new AppBarApptListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_appt_list is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/app_bar_booking_0".equals(tag)) {
                    return new AppBarBookingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_booking is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/app_bar_feedback_0".equals(tag)) {
                    return new AppBarFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_feedback is invalid. Received: " + tag);
            }
            // app_bar_main, id 89. app_bar_main_doctor (90) and app_bar_main_old (91) extend this
            // name, and each is checked against its own full string.
            case  89: {
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new AppBarMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/app_bar_main_doctor_0".equals(tag)) {
                    return new AppBarMainDoctorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main_doctor is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/app_bar_main_old_0".equals(tag)) {
                    return new AppBarMainOldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main_old is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/app_bar_payment_0".equals(tag)) {
                    return new AppBarPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_payment is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/app_bar_pdf_0".equals(tag)) {
                    return new AppBarPdfBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_pdf is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/app_bar_permission_0".equals(tag)) {
                    return new AppBarPermissionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_permission is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/app_bar_shared_0".equals(tag)) {
                    return new AppBarSharedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_shared is invalid. Received: " + tag);
            }
            // This is the first bottom sheet layout. The bottom sheets span 96 to 130, so they are
            // split between this helper and internalGetViewDataBinding2 at the 100/101 boundary.
            case  96: {
                if ("layout/bottom_sheet_add_vital_0".equals(tag)) {
                    return new BottomSheetAddVitalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_add_vital is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/bottom_sheet_booking_options_0".equals(tag)) {
                    return new BottomSheetBookingOptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_booking_options is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/bottom_sheet_cancel_appt_0".equals(tag)) {
                    return new BottomSheetCancelApptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_cancel_appt is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/bottom_sheet_cash_payment_0".equals(tag)) {
                    return new BottomSheetCashPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_cash_payment is invalid. Received: " + tag);
            }
            // Id 100 is the last case here, since (100 - 1) / 50 = 1.
            case  100: {
                if ("layout/bottom_sheet_choose_booking_date_0".equals(tag)) {
                    return new BottomSheetChooseBookingDateBindingImpl(component, view);
                }
                // The last throw in this helper, raised for a mismatched tag on id 100.
                throw new IllegalArgumentException("The tag for bottom_sheet_choose_booking_date is invalid. Received: " + tag);
            }
        }
        // Only ids outside 51 to 100 reach this, and getDataBinder sends none.
        return null;
    }


  /**
   * Maps a layout ID to the matching view binding implementation, checking the tag
   * string and returning null when the ID is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Reached for ids 101 to 150, where (id - 1) / 50 equals 2. The range runs from
    // bottom_sheet_choose_gender to fragment_change_password and mixes bottom sheets, dialogs, a
    // badge layout and the first fragments.
    switch(internalId) {
      // bottom_sheet_choose_gender is the first case here, because its resource id maps to 101.
      case  101: {
        if ("layout/bottom_sheet_choose_gender_0".equals(tag)) {
          return new BottomSheetChooseGenderBindingImpl(component, view);
        }
        // As everywhere in this class, the wrong tag for a known id is reported instead of being
        // skipped.
        throw new IllegalArgumentException("The tag for bottom_sheet_choose_gender is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/bottom_sheet_choose_medications_0".equals(tag)) {
          return new BottomSheetChooseMedicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_choose_medications is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/bottom_sheet_company_selection_0".equals(tag)) {
          return new BottomSheetCompanySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_company_selection is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/bottom_sheet_confirm_message_0".equals(tag)) {
          return new BottomSheetConfirmMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_confirm_message is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/bottom_sheet_dashboard_filter_0".equals(tag)) {
          return new BottomSheetDashboardFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dashboard_filter is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/bottom_sheet_date_filter_0".equals(tag)) {
          return new BottomSheetDateFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_date_filter is invalid. Received: " + tag);
      }
      // The disable biometric sheet at 107 and the enable sheet at 110 have separate tags and
      // bindings. Mixing up their resource ids would surface as the exception, not as the wrong
      // binding.
      case  107: {
        if ("layout/bottom_sheet_disable_biometric_settings_0".equals(tag)) {
          return new BottomSheetDisableBiometricSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_disable_biometric_settings is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/bottom_sheet_disclosure_text_0".equals(tag)) {
          return new BottomSheetDisclosureTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_disclosure_text is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/bottom_sheet_doctor_dashboard_filter_0".equals(tag)) {
          return new BottomSheetDoctorDashboardFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_doctor_dashboard_filter is invalid. Received: " + tag);
      }
      // bottom_sheet_enable_biometric_settings, id 110. Its tag differs from the disable sheet's
      // only in the enable_ part, and the whole-string match keeps them apart.
      case  110: {
        if ("layout/bottom_sheet_enable_biometric_settings_0".equals(tag)) {
          return new BottomSheetEnableBiometricSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_enable_biometric_settings is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/bottom_sheet_evaluate_0".equals(tag)) {
          return new BottomSheetEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_evaluate is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/bottom_sheet_health_tracker_result_0".equals(tag)) {
          return new BottomSheetHealthTrackerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_health_tracker_result is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/bottom_sheet_invoice_filter_0".equals(tag)) {
          return new BottomSheetInvoiceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_invoice_filter is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/bottom_sheet_questions_0".equals(tag)) {
          return new BottomSheetQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_questions is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/bottom_sheet_questions_list_0".equals(tag)) {
          return new BottomSheetQuestionsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_questions_list is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/bottom_sheet_select_health_tracker_type_0".equals(tag)) {
          return new BottomSheetSelectHealthTrackerTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_health_tracker_type is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/bottom_sheet_select_location_0".equals(tag)) {
          return new BottomSheetSelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_location is invalid. Received: " + tag);
      }
      // bottom_sheet_select_location_persistent at 118 extends the name of
      // bottom_sheet_select_location at 117. Because _0 must follow the full name, neither check
      // accepts the other's tag.
      case  118: {
        if ("layout/bottom_sheet_select_location_persistent_0".equals(tag)) {
          return new BottomSheetSelectLocationPersistentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_location_persistent is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/bottom_sheet_show_message_0".equals(tag)) {
          return new BottomSheetShowMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_show_message is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/bottom_sheet_stc_pay_0".equals(tag)) {
          return new BottomSheetStcPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_stc_pay is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/bottom_sheet_timeline_cate_0".equals(tag)) {
          return new BottomSheetTimelineCateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_timeline_cate is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/bottom_sheet_unit_types_0".equals(tag)) {
          return new BottomSheetUnitTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_unit_types is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/bottom_sheet_vital_filter_0".equals(tag)) {
          return new BottomSheetVitalFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_vital_filter is invalid. Received: " + tag);
      }
      // This is the first bottomsheet_ layout. Its tag keeps that spelling, so a tag written as
      // bottom_sheet_add_resumption would not match this check.
      case  124: {
        if ("layout/bottomsheet_add_resumption_0".equals(tag)) {
          return new BottomsheetAddResumptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_add_resumption is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/bottomsheet_feedback_complaint_types_0".equals(tag)) {
          return new BottomsheetFeedbackComplaintTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_complaint_types is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/bottomsheet_feedback_filter_v2_0".equals(tag)) {
          return new BottomsheetFeedbackFilterV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_filter_v2 is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/bottomsheet_feedback_types_0".equals(tag)) {
          return new BottomsheetFeedbackTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_feedback_types is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/bottomsheet_select_companies_0".equals(tag)) {
          return new BottomsheetSelectCompaniesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_select_companies is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/bottomsheet_select_file_type_0".equals(tag)) {
          return new BottomsheetSelectFileTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_select_file_type is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/bottomsheet_support_categories_0".equals(tag)) {
          return new BottomsheetSupportCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_support_categories is invalid. Received: " + tag);
      }
      // custom_badge_layout, id 131. The check is on the whole name, including the trailing word
      // layout, followed by _0.
      case  131: {
        if ("layout/custom_badge_layout_0".equals(tag)) {
          return new CustomBadgeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_badge_layout is invalid. Received: " + tag);
      }
      // The dialog layouts occupy 132 to 137. Each tag string must match its resource name
      // character for character, because equals is exact.
      case  132: {
        if ("layout/dialog_feedback_success_0".equals(tag)) {
          return new DialogFeedbackSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_success is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_full_attachment_image_0".equals(tag)) {
          return new DialogFullAttachmentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_full_attachment_image is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_patient_barcode_0".equals(tag)) {
          return new DialogPatientBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_patient_barcode is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_pregnant_0".equals(tag)) {
          return new DialogPregnantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pregnant is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_save_appoinment_0".equals(tag)) {
          return new DialogSaveAppoinmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_appoinment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_sucess_payment_0".equals(tag)) {
          return new DialogSucessPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sucess_payment is invalid. Received: " + tag);
      }
      // fragment_about_us is the first fragment layout. The fragments run from here to id 229
      // across this helper, internalGetViewDataBinding3 and internalGetViewDataBinding4.
      case  138: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_add_attachments_0".equals(tag)) {
          return new FragmentAddAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_attachments is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_add_feedback_0".equals(tag)) {
          return new FragmentAddFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_feedback is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_add_support_request_0".equals(tag)) {
          return new FragmentAddSupportRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_support_request is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_all_time_slots_0".equals(tag)) {
          return new FragmentAllTimeSlotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_time_slots is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_approval_details_0".equals(tag)) {
          return new FragmentApprovalDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approval_details is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_approvals_0".equals(tag)) {
          return new FragmentApprovalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_approvals is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_appt_info_0".equals(tag)) {
          return new FragmentApptInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appt_info is invalid. Received: " + tag);
      }
      // fragment_ask_for_calendar_permission at 146 and the location variant at 147 differ only in
      // one word, and each is checked against its own full tag.
      case  146: {
        if ("layout/fragment_ask_for_calendar_permission_0".equals(tag)) {
          return new FragmentAskForCalendarPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_calendar_permission is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_ask_for_location_permission_0".equals(tag)) {
          return new FragmentAskForLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_location_permission is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_attachment_list_0".equals(tag)) {
          return new FragmentAttachmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_list is invalid. Received: " + tag);
      }
      // fragment_biometric_auth, id 149. Its binding comes from this app's binding classes, not
      // from the dependency mappers returned by collectDependencies.
      case  149: {
        if ("layout/fragment_biometric_auth_0".equals(tag)) {
          return new FragmentBiometricAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_auth is invalid. Received: " + tag);
      }
      // Id 150 is the last case in this helper; 151 moves to internalGetViewDataBinding3.
      case  150: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder does not pass.
    return null;
  }


  /**
   * Builds bindings for ids 151 to 200, from fragment_contactus to fragment_pdf_viewer. Its id
   * parameter is named layoutId, but it carries the internal id, not a resource id: the case
   * labels it is compared with are 151 to 200.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    // getDataBinder reaches this switch only with quotient 3, that is, ids 151 to 200.
    switch(layoutId) {
      // fragment_contactus: its resource id maps to 151, and (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/fragment_contactus_0".equals(tag)) {
          return new FragmentContactusBindingImpl(component, view);
        }
        // The message names the expected layout and the tag received, in the same form as every
        // other case.
        throw new IllegalArgumentException("The tag for fragment_contactus is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/fragment_create_user_0".equals(tag)) {
          return new FragmentCreateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_user is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/fragment_disclosure_0".equals(tag)) {
          return new FragmentDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disclosure is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/fragment_doctor_login_0".equals(tag)) {
          return new FragmentDoctorLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_login is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/fragment_doctor_profile_0".equals(tag)) {
          return new FragmentDoctorProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_profile is invalid. Received: " + tag);
      }
      // fragment_doctor_profile at 155 and fragment_doctor_profile_v2 at 156 are separate layouts.
      // _v2 sits inside the expected string, so each accepts only its own view.
      case  156: {
        if ("layout/fragment_doctor_profile_v2_0".equals(tag)) {
          return new FragmentDoctorProfileV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doctor_profile_v2 is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/fragment_feedback_details_0".equals(tag)) {
          return new FragmentFeedbackDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_details is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/fragment_feedback_list_0".equals(tag)) {
          return new FragmentFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/fragment_feedback_my_visits_0".equals(tag)) {
          return new FragmentFeedbackMyVisitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_my_visits is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/fragment_fill_guest_info_0".equals(tag)) {
          return new FragmentFillGuestInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_guest_info is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/fragment_guest_home_0".equals(tag)) {
          return new FragmentGuestHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_home is invalid. Received: " + tag);
      }
      // fragment_h_location at 164 comes before fragment_health_tracker at 165 because the names
      // are ordered character by character, and the underscore after h sorts before e.
      case  164: {
        if ("layout/fragment_h_location_0".equals(tag)) {
          return new FragmentHLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_h_location is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/fragment_health_tracker_0".equals(tag)) {
          return new FragmentHealthTrackerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_tracker is invalid. Received: " + tag);
      }
      // fragment_home, fragment_home2 and fragment_home_doctor are three layouts, 166 to 168. Each
      // check ends right after its own name, so layout/fragment_home_0 is accepted only here.
      case  166: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // fragment_home2, id 167. The digit comes before _0, so fragment_home's tag does not satisfy
      // this check.
      case  167: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new FragmentHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/fragment_home_doctor_0".equals(tag)) {
          return new FragmentHomeDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_doctor is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/fragment_homecare_appt_details_0".equals(tag)) {
          return new FragmentHomecareApptDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homecare_appt_details is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/fragment_homecare_appt_list_0".equals(tag)) {
          return new FragmentHomecareApptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homecare_appt_list is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/fragment_hospitals_list_0".equals(tag)) {
          return new FragmentHospitalsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hospitals_list is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/fragment_image_slider_dialog_0".equals(tag)) {
          return new FragmentImageSliderDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_slider_dialog is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/fragment_insert_patient_new_file_0".equals(tag)) {
          return new FragmentInsertPatientNewFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insert_patient_new_file is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/fragment_insurance_0".equals(tag)) {
          return new FragmentInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/fragment_insurance_details_0".equals(tag)) {
          return new FragmentInsuranceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_details is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/fragment_insurance_list_0".equals(tag)) {
          return new FragmentInsuranceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_list is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/fragment_invoice_details_0".equals(tag)) {
          return new FragmentInvoiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_details is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/fragment_invoices_list_0".equals(tag)) {
          return new FragmentInvoicesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoices_list is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/fragment_lab_details_0".equals(tag)) {
          return new FragmentLabDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_details is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/fragment_lab_history_0".equals(tag)) {
          return new FragmentLabHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_history is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/fragment_lab_list_0".equals(tag)) {
          return new FragmentLabListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lab_list is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new FragmentLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/fragment_loading_0".equals(tag)) {
          return new FragmentLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      // fragment_login at 185 and fragment_login_with_national_id at 186 are separate layouts. The
      // longer name's tag does not match this shorter check.
      case  185: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_login_with_national_id, id 186. Each check here is a whole-string comparison, so
      // a prefix match alone never selects this binding.
      case  186: {
        if ("layout/fragment_login_with_national_id_0".equals(tag)) {
          return new FragmentLoginWithNationalIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_national_id is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/fragment_med_availablity_0".equals(tag)) {
          return new FragmentMedAvailablityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_med_availablity is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/fragment_medical_report_0".equals(tag)) {
          return new FragmentMedicalReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medical_report is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/fragment_medication_details_0".equals(tag)) {
          return new FragmentMedicationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medication_details is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/fragment_medications_list_0".equals(tag)) {
          return new FragmentMedicationsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medications_list is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/fragment_my_regular_appt_0".equals(tag)) {
          return new FragmentMyRegularApptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_regular_appt is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/fragment_new_password_0".equals(tag)) {
          return new FragmentNewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new FragmentNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/fragment_optometry_0".equals(tag)) {
          return new FragmentOptometryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optometry is invalid. Received: " + tag);
      }
      // fragment_otp, id 195. getLayoutId on this exact tag returns R.layout.fragment_otp, whose
      // internal id leads back to this case.
      case  195: {
        if ("layout/fragment_otp_0".equals(tag)) {
          return new FragmentOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/fragment_patient_dashboard_0".equals(tag)) {
          return new FragmentPatientDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_dashboard is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/fragment_patient_visit_details_0".equals(tag)) {
          return new FragmentPatientVisitDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_visit_details is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/fragment_patient_visits_0".equals(tag)) {
          return new FragmentPatientVisitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_visits is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/fragment_payment_methods_0".equals(tag)) {
          return new FragmentPaymentMethodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_methods is invalid. Received: " + tag);
      }
      // Id 200 stays here because (200 - 1) / 50 = 3; 201 moves to internalGetViewDataBinding4.
      case  200: {
        if ("layout/fragment_pdf_viewer_0".equals(tag)) {
          return new FragmentPdfViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 200, which getDataBinder does not pass.
    return null;
  }

  /**
   * Maps a tag string to a layout id for getLayoutId. Any tag without an entry resolves to 0. The
   * capacity of 254 matches the number of internal layout ids.
   */
  // Maps data-binding layout keys to their layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that the helper cases test. For any layout, its key here
     * and the string in its case must be identical, or getLayoutId and getDataBinder would
     * disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(254);

    static {
      // The values are R.layout resource ids, which are the keys of INTERNAL_LAYOUT_ID_LOOKUP. A
      // full round trip goes from the tag to the resource id here, then to the internal id there,
      // then to the case that checks the same tag.
      sKeys.put("layout/about_us_item_layout_0", com.ats.hospital.R.layout.about_us_item_layout);
      sKeys.put("layout/activity_appointment_list_0", com.ats.hospital.R.layout.activity_appointment_list);
      sKeys.put("layout/activity_book_regular_appt_0", com.ats.hospital.R.layout.activity_book_regular_appt);
      sKeys.put("layout/activity_checkin_0", com.ats.hospital.R.layout.activity_checkin);
      sKeys.put("layout/activity_doctor_details_0", com.ats.hospital.R.layout.activity_doctor_details);
      sKeys.put("layout/activity_doctor_main_0", com.ats.hospital.R.layout.activity_doctor_main);
      sKeys.put("layout/activity_feedback_0", com.ats.hospital.R.layout.activity_feedback);
      sKeys.put("layout/activity_force_update_0", com.ats.hospital.R.layout.activity_force_update);
      sKeys.put("layout/activity_language_selection_0", com.ats.hospital.R.layout.activity_language_selection);
      sKeys.put("layout/activity_locate_on_map_0", com.ats.hospital.R.layout.activity_locate_on_map);
      sKeys.put("layout/activity_logout_0", com.ats.hospital.R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", com.ats.hospital.R.layout.activity_main);
      sKeys.put("layout/activity_main_old_0", com.ats.hospital.R.layout.activity_main_old);
      sKeys.put("layout/activity_patient_login_0", com.ats.hospital.R.layout.activity_patient_login);
      sKeys.put("layout/activity_payment_0", com.ats.hospital.R.layout.activity_payment);
      sKeys.put("layout/activity_pdf_0", com.ats.hospital.R.layout.activity_pdf);
      sKeys.put("layout/activity_permission_0", com.ats.hospital.R.layout.activity_permission);
      sKeys.put("layout/activity_shared_0", com.ats.hospital.R.layout.activity_shared);
      sKeys.put("layout/activity_splash_0", com.ats.hospital.R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", com.ats.hospital.R.layout.activity_welcome);
      // adapter_about_us: getLayoutId on this key yields its resource id, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 21, handled by internalGetViewDataBinding0.
      sKeys.put("layout/adapter_about_us_0", com.ats.hospital.R.layout.adapter_about_us);
      sKeys.put("layout/adapter_add_profile_attachment_0", com.ats.hospital.R.layout.adapter_add_profile_attachment);
      sKeys.put("layout/adapter_approval_0", com.ats.hospital.R.layout.adapter_approval);
      sKeys.put("layout/adapter_appt_homecare_0", com.ats.hospital.R.layout.adapter_appt_homecare);
      sKeys.put("layout/adapter_clinic_0", com.ats.hospital.R.layout.adapter_clinic);
      sKeys.put("layout/adapter_company_selection_0", com.ats.hospital.R.layout.adapter_company_selection);
      sKeys.put("layout/adapter_date_filter_days_0", com.ats.hospital.R.layout.adapter_date_filter_days);
      sKeys.put("layout/adapter_evaluation_0", com.ats.hospital.R.layout.adapter_evaluation);
      sKeys.put("layout/adapter_feedback_0", com.ats.hospital.R.layout.adapter_feedback);
      sKeys.put("layout/adapter_feedback_company_0", com.ats.hospital.R.layout.adapter_feedback_company);
      sKeys.put("layout/adapter_feedback_images_0", com.ats.hospital.R.layout.adapter_feedback_images);
      sKeys.put("layout/adapter_feedback_lookup_0", com.ats.hospital.R.layout.adapter_feedback_lookup);
      sKeys.put("layout/adapter_feedback_my_visits_0", com.ats.hospital.R.layout.adapter_feedback_my_visits);
      sKeys.put("layout/adapter_h_appointment_0", com.ats.hospital.R.layout.adapter_h_appointment);
      sKeys.put("layout/adapter_insurance_0", com.ats.hospital.R.layout.adapter_insurance);
      sKeys.put("layout/adapter_invoice_0", com.ats.hospital.R.layout.adapter_invoice);
      sKeys.put("layout/adapter_invoice_details_0", com.ats.hospital.R.layout.adapter_invoice_details);
      sKeys.put("layout/adapter_lab_0", com.ats.hospital.R.layout.adapter_lab);
      sKeys.put("layout/adapter_lab_details_type1_0", com.ats.hospital.R.layout.adapter_lab_details_type1);
      sKeys.put("layout/adapter_lab_details_type2_0", com.ats.hospital.R.layout.adapter_lab_details_type2);
      sKeys.put("layout/adapter_lab_history_0", com.ats.hospital.R.layout.adapter_lab_history);
      sKeys.put("layout/adapter_loading_0", com.ats.hospital.R.layout.adapter_loading);
      sKeys.put("layout/adapter_med_availability_0", com.ats.hospital.R.layout.adapter_med_availability);
      sKeys.put("layout/adapter_medical_procedure_0", com.ats.hospital.R.layout.adapter_medical_procedure);
      sKeys.put("layout/adapter_medical_report_0", com.ats.hospital.R.layout.adapter_medical_report);
      sKeys.put("layout/adapter_medical_types_0", com.ats.hospital.R.layout.adapter_medical_types);
      sKeys.put("layout/adapter_medication_0", com.ats.hospital.R.layout.adapter_medication);
      sKeys.put("layout/adapter_medication_details_0", com.ats.hospital.R.layout.adapter_medication_details);
      sKeys.put("layout/adapter_months_date_filter_days_0", com.ats.hospital.R.layout.adapter_months_date_filter_days);
      sKeys.put("layout/adapter_notification_0", com.ats.hospital.R.layout.adapter_notification);
      // adapter_patient: getLayoutId("layout/adapter_patient_0") yields R.layout.adapter_patient,
      // which INTERNAL_LAYOUT_ID_LOOKUP turns into 51.
      sKeys.put("layout/adapter_patient_0", com.ats.hospital.R.layout.adapter_patient);
      sKeys.put("layout/adapter_patient_option2_0", com.ats.hospital.R.layout.adapter_patient_option2);
      sKeys.put("layout/adapter_patient_services_0", com.ats.hospital.R.layout.adapter_patient_services);
      sKeys.put("layout/adapter_procedural_0", com.ats.hospital.R.layout.adapter_procedural);
      sKeys.put("layout/adapter_profile_accounts_0", com.ats.hospital.R.layout.adapter_profile_accounts);
      sKeys.put("layout/adapter_profile_attachment_0", com.ats.hospital.R.layout.adapter_profile_attachment);
      sKeys.put("layout/adapter_question_0", com.ats.hospital.R.layout.adapter_question);
      sKeys.put("layout/adapter_radiology_0", com.ats.hospital.R.layout.adapter_radiology);
      sKeys.put("layout/adapter_refill_medicine_0", com.ats.hospital.R.layout.adapter_refill_medicine);
      sKeys.put("layout/adapter_refill_order_0", com.ats.hospital.R.layout.adapter_refill_order);
      sKeys.put("layout/adapter_refill_visits_0", com.ats.hospital.R.layout.adapter_refill_visits);
      sKeys.put("layout/adapter_regular_appt_0", com.ats.hospital.R.layout.adapter_regular_appt);
      sKeys.put("layout/adapter_resource_0", com.ats.hospital.R.layout.adapter_resource);
      sKeys.put("layout/adapter_resumption_0", com.ats.hospital.R.layout.adapter_resumption);
      sKeys.put("layout/adapter_service_0", com.ats.hospital.R.layout.adapter_service);
      sKeys.put("layout/adapter_service_approval_0", com.ats.hospital.R.layout.adapter_service_approval);
      sKeys.put("layout/adapter_sidemenu_0", com.ats.hospital.R.layout.adapter_sidemenu);
      sKeys.put("layout/adapter_sm_related_0", com.ats.hospital.R.layout.adapter_sm_related);
      sKeys.put("layout/adapter_support_0", com.ats.hospital.R.layout.adapter_support);
      sKeys.put("layout/adapter_tele_appt_0", com.ats.hospital.R.layout.adapter_tele_appt);
      sKeys.put("layout/adapter_tele_clinic_0", com.ats.hospital.R.layout.adapter_tele_clinic);
      sKeys.put("layout/adapter_time_slot_0", com.ats.hospital.R.layout.adapter_time_slot);
      sKeys.put("layout/adapter_timeline_0", com.ats.hospital.R.layout.adapter_timeline);
      sKeys.put("layout/adapter_timeline_appt_0", com.ats.hospital.R.layout.adapter_timeline_appt);
      sKeys.put("layout/adapter_timeline_cate_0", com.ats.hospital.R.layout.adapter_timeline_cate);
      sKeys.put("layout/adapter_timeline_lab_0", com.ats.hospital.R.layout.adapter_timeline_lab);
      sKeys.put("layout/adapter_timeline_medication_0", com.ats.hospital.R.layout.adapter_timeline_medication);
      sKeys.put("layout/adapter_timeline_radiology_0", com.ats.hospital.R.layout.adapter_timeline_radiology);
      sKeys.put("layout/adapter_timeline_section_0", com.ats.hospital.R.layout.adapter_timeline_section);
      sKeys.put("layout/adapter_unit_type_0", com.ats.hospital.R.layout.adapter_unit_type);
      sKeys.put("layout/adapter_vaccine_0", com.ats.hospital.R.layout.adapter_vaccine);
      sKeys.put("layout/adapter_visits_0", com.ats.hospital.R.layout.adapter_visits);
      sKeys.put("layout/adapter_vital_cat_0", com.ats.hospital.R.layout.adapter_vital_cat);
      sKeys.put("layout/adapter_vital_val_0", com.ats.hospital.R.layout.adapter_vital_val);
      sKeys.put("layout/adapter_week_day_0", com.ats.hospital.R.layout.adapter_week_day);
      sKeys.put("layout/app_bar_appt_list_0", com.ats.hospital.R.layout.app_bar_appt_list);
      sKeys.put("layout/app_bar_booking_0", com.ats.hospital.R.layout.app_bar_booking);
      sKeys.put("layout/app_bar_feedback_0", com.ats.hospital.R.layout.app_bar_feedback);
      sKeys.put("layout/app_bar_main_0", com.ats.hospital.R.layout.app_bar_main);
      sKeys.put("layout/app_bar_main_doctor_0", com.ats.hospital.R.layout.app_bar_main_doctor);
      sKeys.put("layout/app_bar_main_old_0", com.ats.hospital.R.layout.app_bar_main_old);
      sKeys.put("layout/app_bar_payment_0", com.ats.hospital.R.layout.app_bar_payment);
      sKeys.put("layout/app_bar_pdf_0", com.ats.hospital.R.layout.app_bar_pdf);
      sKeys.put("layout/app_bar_permission_0", com.ats.hospital.R.layout.app_bar_permission);
      sKeys.put("layout/app_bar_shared_0", com.ats.hospital.R.layout.app_bar_shared);
      sKeys.put("layout/bottom_sheet_add_vital_0", com.ats.hospital.R.layout.bottom_sheet_add_vital);
      sKeys.put("layout/bottom_sheet_booking_options_0", com.ats.hospital.R.layout.bottom_sheet_booking_options);
      sKeys.put("layout/bottom_sheet_cancel_appt_0", com.ats.hospital.R.layout.bottom_sheet_cancel_appt);
      sKeys.put("layout/bottom_sheet_cash_payment_0", com.ats.hospital.R.layout.bottom_sheet_cash_payment);
      sKeys.put("layout/bottom_sheet_choose_booking_date_0", com.ats.hospital.R.layout.bottom_sheet_choose_booking_date);
      // bottom_sheet_choose_gender's key leads to its resource id, which maps to 101, the first id
      // of internalGetViewDataBinding2.
      sKeys.put("layout/bottom_sheet_choose_gender_0", com.ats.hospital.R.layout.bottom_sheet_choose_gender);
      sKeys.put("layout/bottom_sheet_choose_medications_0", com.ats.hospital.R.layout.bottom_sheet_choose_medications);
      sKeys.put("layout/bottom_sheet_company_selection_0", com.ats.hospital.R.layout.bottom_sheet_company_selection);
      sKeys.put("layout/bottom_sheet_confirm_message_0", com.ats.hospital.R.layout.bottom_sheet_confirm_message);
      sKeys.put("layout/bottom_sheet_dashboard_filter_0", com.ats.hospital.R.layout.bottom_sheet_dashboard_filter);
      sKeys.put("layout/bottom_sheet_date_filter_0", com.ats.hospital.R.layout.bottom_sheet_date_filter);
      sKeys.put("layout/bottom_sheet_disable_biometric_settings_0", com.ats.hospital.R.layout.bottom_sheet_disable_biometric_settings);
      sKeys.put("layout/bottom_sheet_disclosure_text_0", com.ats.hospital.R.layout.bottom_sheet_disclosure_text);
      sKeys.put("layout/bottom_sheet_doctor_dashboard_filter_0", com.ats.hospital.R.layout.bottom_sheet_doctor_dashboard_filter);
      sKeys.put("layout/bottom_sheet_enable_biometric_settings_0", com.ats.hospital.R.layout.bottom_sheet_enable_biometric_settings);
      sKeys.put("layout/bottom_sheet_evaluate_0", com.ats.hospital.R.layout.bottom_sheet_evaluate);
      sKeys.put("layout/bottom_sheet_health_tracker_result_0", com.ats.hospital.R.layout.bottom_sheet_health_tracker_result);
      sKeys.put("layout/bottom_sheet_invoice_filter_0", com.ats.hospital.R.layout.bottom_sheet_invoice_filter);
      sKeys.put("layout/bottom_sheet_questions_0", com.ats.hospital.R.layout.bottom_sheet_questions);
      sKeys.put("layout/bottom_sheet_questions_list_0", com.ats.hospital.R.layout.bottom_sheet_questions_list);
      sKeys.put("layout/bottom_sheet_select_health_tracker_type_0", com.ats.hospital.R.layout.bottom_sheet_select_health_tracker_type);
      sKeys.put("layout/bottom_sheet_select_location_0", com.ats.hospital.R.layout.bottom_sheet_select_location);
      sKeys.put("layout/bottom_sheet_select_location_persistent_0", com.ats.hospital.R.layout.bottom_sheet_select_location_persistent);
      sKeys.put("layout/bottom_sheet_show_message_0", com.ats.hospital.R.layout.bottom_sheet_show_message);
      sKeys.put("layout/bottom_sheet_stc_pay_0", com.ats.hospital.R.layout.bottom_sheet_stc_pay);
      sKeys.put("layout/bottom_sheet_timeline_cate_0", com.ats.hospital.R.layout.bottom_sheet_timeline_cate);
      sKeys.put("layout/bottom_sheet_unit_types_0", com.ats.hospital.R.layout.bottom_sheet_unit_types);
      sKeys.put("layout/bottom_sheet_vital_filter_0", com.ats.hospital.R.layout.bottom_sheet_vital_filter);
      // bottomsheet_add_resumption keeps its spelling without the middle underscore in the key. A
      // lookup written with bottom_sheet_ returns 0.
      sKeys.put("layout/bottomsheet_add_resumption_0", com.ats.hospital.R.layout.bottomsheet_add_resumption);
      sKeys.put("layout/bottomsheet_feedback_complaint_types_0", com.ats.hospital.R.layout.bottomsheet_feedback_complaint_types);
      sKeys.put("layout/bottomsheet_feedback_filter_v2_0", com.ats.hospital.R.layout.bottomsheet_feedback_filter_v2);
      sKeys.put("layout/bottomsheet_feedback_types_0", com.ats.hospital.R.layout.bottomsheet_feedback_types);
      sKeys.put("layout/bottomsheet_select_companies_0", com.ats.hospital.R.layout.bottomsheet_select_companies);
      sKeys.put("layout/bottomsheet_select_file_type_0", com.ats.hospital.R.layout.bottomsheet_select_file_type);
      sKeys.put("layout/bottomsheet_support_categories_0", com.ats.hospital.R.layout.bottomsheet_support_categories);
      sKeys.put("layout/custom_badge_layout_0", com.ats.hospital.R.layout.custom_badge_layout);
      sKeys.put("layout/dialog_feedback_success_0", com.ats.hospital.R.layout.dialog_feedback_success);
      sKeys.put("layout/dialog_full_attachment_image_0", com.ats.hospital.R.layout.dialog_full_attachment_image);
      sKeys.put("layout/dialog_patient_barcode_0", com.ats.hospital.R.layout.dialog_patient_barcode);
      sKeys.put("layout/dialog_pregnant_0", com.ats.hospital.R.layout.dialog_pregnant);
      sKeys.put("layout/dialog_save_appoinment_0", com.ats.hospital.R.layout.dialog_save_appoinment);
      sKeys.put("layout/dialog_sucess_payment_0", com.ats.hospital.R.layout.dialog_sucess_payment);
      sKeys.put("layout/fragment_about_us_0", com.ats.hospital.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_add_attachments_0", com.ats.hospital.R.layout.fragment_add_attachments);
      sKeys.put("layout/fragment_add_feedback_0", com.ats.hospital.R.layout.fragment_add_feedback);
      sKeys.put("layout/fragment_add_support_request_0", com.ats.hospital.R.layout.fragment_add_support_request);
      sKeys.put("layout/fragment_all_time_slots_0", com.ats.hospital.R.layout.fragment_all_time_slots);
      sKeys.put("layout/fragment_approval_details_0", com.ats.hospital.R.layout.fragment_approval_details);
      sKeys.put("layout/fragment_approvals_0", com.ats.hospital.R.layout.fragment_approvals);
      sKeys.put("layout/fragment_appt_info_0", com.ats.hospital.R.layout.fragment_appt_info);
      sKeys.put("layout/fragment_ask_for_calendar_permission_0", com.ats.hospital.R.layout.fragment_ask_for_calendar_permission);
      sKeys.put("layout/fragment_ask_for_location_permission_0", com.ats.hospital.R.layout.fragment_ask_for_location_permission);
      sKeys.put("layout/fragment_attachment_list_0", com.ats.hospital.R.layout.fragment_attachment_list);
      sKeys.put("layout/fragment_biometric_auth_0", com.ats.hospital.R.layout.fragment_biometric_auth);
      sKeys.put("layout/fragment_change_password_0", com.ats.hospital.R.layout.fragment_change_password);
      // fragment_contactus' key leads to the resource id that maps to 151, the first id of
      // internalGetViewDataBinding3.
      sKeys.put("layout/fragment_contactus_0", com.ats.hospital.R.layout.fragment_contactus);
      sKeys.put("layout/fragment_create_user_0", com.ats.hospital.R.layout.fragment_create_user);
      sKeys.put("layout/fragment_disclosure_0", com.ats.hospital.R.layout.fragment_disclosure);
      sKeys.put("layout/fragment_doctor_login_0", com.ats.hospital.R.layout.fragment_doctor_login);
      sKeys.put("layout/fragment_doctor_profile_0", com.ats.hospital.R.layout.fragment_doctor_profile);
      sKeys.put("layout/fragment_doctor_profile_v2_0", com.ats.hospital.R.layout.fragment_doctor_profile_v2);
      sKeys.put("layout/fragment_feedback_0", com.ats.hospital.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_details_0", com.ats.hospital.R.layout.fragment_feedback_details);
      sKeys.put("layout/fragment_feedback_list_0", com.ats.hospital.R.layout.fragment_feedback_list);
      sKeys.put("layout/fragment_feedback_my_visits_0", com.ats.hospital.R.layout.fragment_feedback_my_visits);
      sKeys.put("layout/fragment_fill_guest_info_0", com.ats.hospital.R.layout.fragment_fill_guest_info);
      sKeys.put("layout/fragment_forget_password_0", com.ats.hospital.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_guest_home_0", com.ats.hospital.R.layout.fragment_guest_home);
      sKeys.put("layout/fragment_h_location_0", com.ats.hospital.R.layout.fragment_h_location);
      sKeys.put("layout/fragment_health_tracker_0", com.ats.hospital.R.layout.fragment_health_tracker);
      // fragment_home has its own key, distinct from fragment_home2 and fragment_home_doctor just
      // below, because each key is the full name followed by _0.
      sKeys.put("layout/fragment_home_0", com.ats.hospital.R.layout.fragment_home);
      sKeys.put("layout/fragment_home2_0", com.ats.hospital.R.layout.fragment_home2);
      sKeys.put("layout/fragment_home_doctor_0", com.ats.hospital.R.layout.fragment_home_doctor);
      sKeys.put("layout/fragment_homecare_appt_details_0", com.ats.hospital.R.layout.fragment_homecare_appt_details);
      sKeys.put("layout/fragment_homecare_appt_list_0", com.ats.hospital.R.layout.fragment_homecare_appt_list);
      sKeys.put("layout/fragment_hospitals_list_0", com.ats.hospital.R.layout.fragment_hospitals_list);
      sKeys.put("layout/fragment_image_slider_dialog_0", com.ats.hospital.R.layout.fragment_image_slider_dialog);
      sKeys.put("layout/fragment_insert_patient_new_file_0", com.ats.hospital.R.layout.fragment_insert_patient_new_file);
      sKeys.put("layout/fragment_insurance_0", com.ats.hospital.R.layout.fragment_insurance);
      sKeys.put("layout/fragment_insurance_details_0", com.ats.hospital.R.layout.fragment_insurance_details);
      sKeys.put("layout/fragment_insurance_list_0", com.ats.hospital.R.layout.fragment_insurance_list);
      sKeys.put("layout/fragment_invoice_details_0", com.ats.hospital.R.layout.fragment_invoice_details);
      sKeys.put("layout/fragment_invoices_list_0", com.ats.hospital.R.layout.fragment_invoices_list);
      sKeys.put("layout/fragment_lab_details_0", com.ats.hospital.R.layout.fragment_lab_details);
      sKeys.put("layout/fragment_lab_history_0", com.ats.hospital.R.layout.fragment_lab_history);
      sKeys.put("layout/fragment_lab_list_0", com.ats.hospital.R.layout.fragment_lab_list);
      sKeys.put("layout/fragment_language_0", com.ats.hospital.R.layout.fragment_language);
      sKeys.put("layout/fragment_loading_0", com.ats.hospital.R.layout.fragment_loading);
      sKeys.put("layout/fragment_location_0", com.ats.hospital.R.layout.fragment_location);
      sKeys.put("layout/fragment_login_0", com.ats.hospital.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_national_id_0", com.ats.hospital.R.layout.fragment_login_with_national_id);
      sKeys.put("layout/fragment_med_availablity_0", com.ats.hospital.R.layout.fragment_med_availablity);
      sKeys.put("layout/fragment_medical_report_0", com.ats.hospital.R.layout.fragment_medical_report);
      sKeys.put("layout/fragment_medication_details_0", com.ats.hospital.R.layout.fragment_medication_details);
      sKeys.put("layout/fragment_medications_list_0", com.ats.hospital.R.layout.fragment_medications_list);
      sKeys.put("layout/fragment_my_regular_appt_0", com.ats.hospital.R.layout.fragment_my_regular_appt);
      sKeys.put("layout/fragment_new_password_0", com.ats.hospital.R.layout.fragment_new_password);
      sKeys.put("layout/fragment_notification_list_0", com.ats.hospital.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_optometry_0", com.ats.hospital.R.layout.fragment_optometry);
      sKeys.put("layout/fragment_otp_0", com.ats.hospital.R.layout.fragment_otp);
      sKeys.put("layout/fragment_patient_dashboard_0", com.ats.hospital.R.layout.fragment_patient_dashboard);
      sKeys.put("layout/fragment_patient_visit_details_0", com.ats.hospital.R.layout.fragment_patient_visit_details);
      sKeys.put("layout/fragment_patient_visits_0", com.ats.hospital.R.layout.fragment_patient_visits);
      sKeys.put("layout/fragment_payment_methods_0", com.ats.hospital.R.layout.fragment_payment_methods);
      sKeys.put("layout/fragment_pdf_viewer_0", com.ats.hospital.R.layout.fragment_pdf_viewer);
      // fragment_procedural's key leads to its resource id, which maps to 201, the first case of
      // internalGetViewDataBinding4.
      sKeys.put("layout/fragment_procedural_0", com.ats.hospital.R.layout.fragment_procedural);
      sKeys.put("layout/fragment_procedural_details_0", com.ats.hospital.R.layout.fragment_procedural_details);
      sKeys.put("layout/fragment_profile_0", com.ats.hospital.R.layout.fragment_profile);
      sKeys.put("layout/fragment_questions_0", com.ats.hospital.R.layout.fragment_questions);
      sKeys.put("layout/fragment_radiology_details_0", com.ats.hospital.R.layout.fragment_radiology_details);
      sKeys.put("layout/fragment_radiology_image_0", com.ats.hospital.R.layout.fragment_radiology_image);
      sKeys.put("layout/fragment_radiology_list_0", com.ats.hospital.R.layout.fragment_radiology_list);
      sKeys.put("layout/fragment_refill_orders_0", com.ats.hospital.R.layout.fragment_refill_orders);
      sKeys.put("layout/fragment_refill_visits_0", com.ats.hospital.R.layout.fragment_refill_visits);
      sKeys.put("layout/fragment_regular_clinics_0", com.ats.hospital.R.layout.fragment_regular_clinics);
      sKeys.put("layout/fragment_resources_list_0", com.ats.hospital.R.layout.fragment_resources_list);
      sKeys.put("layout/fragment_resumption_details_0", com.ats.hospital.R.layout.fragment_resumption_details);
      sKeys.put("layout/fragment_review_appt_info_0", com.ats.hospital.R.layout.fragment_review_appt_info);
      sKeys.put("layout/fragment_select_clinic_0", com.ats.hospital.R.layout.fragment_select_clinic);
      sKeys.put("layout/fragment_select_location_from_map_0", com.ats.hospital.R.layout.fragment_select_location_from_map);
      sKeys.put("layout/fragment_settings_0", com.ats.hospital.R.layout.fragment_settings);
      sKeys.put("layout/fragment_signup_step1_0", com.ats.hospital.R.layout.fragment_signup_step1);
      sKeys.put("layout/fragment_signup_step2_0", com.ats.hospital.R.layout.fragment_signup_step2);
      sKeys.put("layout/fragment_support_details_0", com.ats.hospital.R.layout.fragment_support_details);
      sKeys.put("layout/fragment_support_list_0", com.ats.hospital.R.layout.fragment_support_list);
      sKeys.put("layout/fragment_tele_appt_list_0", com.ats.hospital.R.layout.fragment_tele_appt_list);
      sKeys.put("layout/fragment_tele_clinics_0", com.ats.hospital.R.layout.fragment_tele_clinics);
      sKeys.put("layout/fragment_tele_home_0", com.ats.hospital.R.layout.fragment_tele_home);
      sKeys.put("layout/fragment_timeline_0", com.ats.hospital.R.layout.fragment_timeline);
      sKeys.put("layout/fragment_today_slots_0", com.ats.hospital.R.layout.fragment_today_slots);
      sKeys.put("layout/fragment_vaccine_list_0", com.ats.hospital.R.layout.fragment_vaccine_list);
      sKeys.put("layout/fragment_verification_0", com.ats.hospital.R.layout.fragment_verification);
      sKeys.put("layout/fragment_vital_sign_list_0", com.ats.hospital.R.layout.fragment_vital_sign_list);
      sKeys.put("layout/fragment_vital_signs_categories_0", com.ats.hospital.R.layout.fragment_vital_signs_categories);
      sKeys.put("layout/layout_add_attachments_0", com.ats.hospital.R.layout.layout_add_attachments);
      sKeys.put("layout/layout_empty_approvals_0", com.ats.hospital.R.layout.layout_empty_approvals);
      sKeys.put("layout/layout_empty_appt_list_0", com.ats.hospital.R.layout.layout_empty_appt_list);
      sKeys.put("layout/layout_empty_appt_list_mini_0", com.ats.hospital.R.layout.layout_empty_appt_list_mini);
      sKeys.put("layout/layout_empty_general_0", com.ats.hospital.R.layout.layout_empty_general);
      sKeys.put("layout/layout_empty_general_mini_0", com.ats.hospital.R.layout.layout_empty_general_mini);
      sKeys.put("layout/layout_empty_notification_0", com.ats.hospital.R.layout.layout_empty_notification);
      sKeys.put("layout/layout_empty_procedures_0", com.ats.hospital.R.layout.layout_empty_procedures);
      sKeys.put("layout/layout_left_eye_0", com.ats.hospital.R.layout.layout_left_eye);
      sKeys.put("layout/layout_lense_0", com.ats.hospital.R.layout.layout_lense);
      sKeys.put("layout/layout_loading_0", com.ats.hospital.R.layout.layout_loading);
      sKeys.put("layout/layout_loading_mini_0", com.ats.hospital.R.layout.layout_loading_mini);
      sKeys.put("layout/layout_navigation_view_doctor_0", com.ats.hospital.R.layout.layout_navigation_view_doctor);
      sKeys.put("layout/layout_navigation_view_login_0", com.ats.hospital.R.layout.layout_navigation_view_login);
      sKeys.put("layout/layout_no_attachments_0", com.ats.hospital.R.layout.layout_no_attachments);
      sKeys.put("layout/layout_no_internet_connection_0", com.ats.hospital.R.layout.layout_no_internet_connection);
      sKeys.put("layout/layout_no_internet_connection_mini_0", com.ats.hospital.R.layout.layout_no_internet_connection_mini);
      sKeys.put("layout/layout_payment_0", com.ats.hospital.R.layout.layout_payment);
      sKeys.put("layout/layout_remark_0", com.ats.hospital.R.layout.layout_remark);
      sKeys.put("layout/layout_right_eye_0", com.ats.hospital.R.layout.layout_right_eye);
      sKeys.put("layout/layout_server_error_0", com.ats.hospital.R.layout.layout_server_error);
      // layout_server_error_mini's key leads to 251, the first of the four ids in
      // internalGetViewDataBinding5.
      sKeys.put("layout/layout_server_error_mini_0", com.ats.hospital.R.layout.layout_server_error_mini);
      sKeys.put("layout/layout_success_tick_0", com.ats.hospital.R.layout.layout_success_tick);
      sKeys.put("layout/layout_tint_0", com.ats.hospital.R.layout.layout_tint);
      // This is the last of the 254 keys. A layout that had a case but no key here could still be
      // bound by getDataBinder, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/layout_uploading_in_progress_0", com.ats.hospital.R.layout.layout_uploading_in_progress);
    }
  }
}
